package app.res;

/**
 * The fields are static and not final like the other classes here. Every value shares the upper
 * half 0x7f0b and no value repeats.
 */
public abstract class Layouts {
	/**
	 * This group starts one above layout_z and ends at 0x7f0b0062, one below layout_a0. Only
	 * 0x7f0b004e is skipped, between LAYOUT_F and LAYOUT_G.
	 */
	public static int LAYOUT_A = 0x7f0b0048;
	public static int LAYOUT_B = 0x7f0b0049;
	public static int LAYOUT_C = 0x7f0b004a;
	public static int LAYOUT_D = 0x7f0b004b;
	public static int LAYOUT_E = 0x7f0b004c;
	public static int LAYOUT_F = 0x7f0b004d;
	public static int LAYOUT_G = 0x7f0b004f;
	public static int LAYOUT_H = 0x7f0b0050;
	public static int LAYOUT_I = 0x7f0b0051;
	public static int LAYOUT_J = 0x7f0b0052;
	public static int LAYOUT_K = 0x7f0b0053;
	public static int LAYOUT_L = 0x7f0b0054;
	public static int LAYOUT_M = 0x7f0b0055;
	public static int LAYOUT_N = 0x7f0b0056;
	public static int LAYOUT_O = 0x7f0b0057;
	public static int LAYOUT_P = 0x7f0b0058;
	public static int LAYOUT_Q = 0x7f0b0059;
	public static int LAYOUT_R = 0x7f0b005a;
	public static int LAYOUT_S = 0x7f0b005b;
	public static int LAYOUT_T = 0x7f0b005c;
	public static int LAYOUT_U = 0x7f0b005d;
	public static int LAYOUT_V = 0x7f0b005e;
	public static int LAYOUT_W = 0x7f0b005f;
	public static int LAYOUT_X = 0x7f0b0060;
	public static int LAYOUT_Y = 0x7f0b0061;
	public static int LAYOUT_Z = 0x7f0b0062;
	
	/**
	 * layout_a to layout_w are 23 consecutive values starting at 0x7f0b001c, the lowest value in
	 * this class.
	 */
	public static int layout_a = 0x7f0b001c;
	public static int layout_b = 0x7f0b001d;
	public static int layout_c = 0x7f0b001e;
	public static int layout_d = 0x7f0b001f;
	public static int layout_e = 0x7f0b0020;
	public static int layout_f = 0x7f0b0021;
	public static int layout_g = 0x7f0b0022;
	public static int layout_h = 0x7f0b0023;
	public static int layout_i = 0x7f0b0024;
	public static int layout_j = 0x7f0b0025;
	public static int layout_k = 0x7f0b0026;
	public static int layout_l = 0x7f0b0027;
	public static int layout_m = 0x7f0b0028;
	public static int layout_n = 0x7f0b0029;
	public static int layout_o = 0x7f0b002a;
	public static int layout_p = 0x7f0b002b;
	public static int layout_q = 0x7f0b002c;
	public static int layout_r = 0x7f0b002d;
	public static int layout_s = 0x7f0b002e;
	public static int layout_t = 0x7f0b002f;
	public static int layout_u = 0x7f0b0030;
	public static int layout_v = 0x7f0b0031;
	public static int layout_w = 0x7f0b0032;	
	/**
	 * The values jump from 0x7f0b0032 to 0x7f0b0045, so layout_z sits one below LAYOUT_A.
	 */
	public static int layout_x = 0x7f0b0045;
	public static int layout_y = 0x7f0b0046;
	public static int layout_z = 0x7f0b0047;
	
	
	/**
	 * This group starts one above layout_z0. From LAYOUT_F0 at 0x7f0b01be the values run without
	 * gaps to 0x7f0b01d2.
	 */
	public static int LAYOUT_A0 = 0x7f0b0170;
	public static int LAYOUT_B0 = 0x7f0b0171;
	public static int LAYOUT_C0 = 0x7f0b0178;
	public static int LAYOUT_D0 = 0x7f0b0179;
	public static int LAYOUT_E0 = 0x7f0b017a;
	public static int LAYOUT_F0 = 0x7f0b01be;
	public static int LAYOUT_G0 = 0x7f0b01bf;
	public static int LAYOUT_H0 = 0x7f0b01c0;
	public static int LAYOUT_I0 = 0x7f0b01c1;
	public static int LAYOUT_J0 = 0x7f0b01c2;
	public static int LAYOUT_K0 = 0x7f0b01c3;
	public static int LAYOUT_L0 = 0x7f0b01c4;
	public static int LAYOUT_M0 = 0x7f0b01c5;
	public static int LAYOUT_N0 = 0x7f0b01c6;
	public static int LAYOUT_O0 = 0x7f0b01c7;
	public static int LAYOUT_P0 = 0x7f0b01c8;
	public static int LAYOUT_Q0 = 0x7f0b01c9;
	public static int LAYOUT_R0 = 0x7f0b01ca;
	public static int LAYOUT_S0 = 0x7f0b01cb;
	public static int LAYOUT_T0 = 0x7f0b01cc;
	public static int LAYOUT_U0 = 0x7f0b01cd;
	public static int LAYOUT_V0 = 0x7f0b01ce;
	public static int LAYOUT_W0 = 0x7f0b01cf;
	public static int LAYOUT_X0 = 0x7f0b01d0;
	public static int LAYOUT_Y0 = 0x7f0b01d1;
	public static int LAYOUT_Z0 = 0x7f0b01d2;
	
	/**
	 * This group starts one above LAYOUT_Z. After gaps following layout_i0 and layout_l0, it ends
	 * at 0x7f0b016f, one below LAYOUT_A0.
	 */
	public static int layout_a0 = 0x7f0b0063;
	public static int layout_b0 = 0x7f0b0064;
	public static int layout_c0 = 0x7f0b0065;
	public static int layout_d0 = 0x7f0b0066;
	public static int layout_e0 = 0x7f0b0067;
	public static int layout_f0 = 0x7f0b0068;
	public static int layout_g0 = 0x7f0b0069;
	public static int layout_h0 = 0x7f0b006a;
	public static int layout_i0 = 0x7f0b006b;
	public static int layout_j0 = 0x7f0b009c;
	public static int layout_k0 = 0x7f0b009d;
	public static int layout_l0 = 0x7f0b009e;
	public static int layout_m0 = 0x7f0b0162;
	public static int layout_n0 = 0x7f0b0163;
	public static int layout_o0 = 0x7f0b0164;
	public static int layout_p0 = 0x7f0b0165;
	public static int layout_q0 = 0x7f0b0166;
	public static int layout_r0 = 0x7f0b0167;
	public static int layout_s0 = 0x7f0b0168;
	public static int layout_t0 = 0x7f0b0169;
	public static int layout_u0 = 0x7f0b016a;
	public static int layout_v0 = 0x7f0b016b;
	public static int layout_w0 = 0x7f0b016c;
	public static int layout_x0 = 0x7f0b016d;
	public static int layout_y0 = 0x7f0b016e;
	public static int layout_z0 = 0x7f0b016f;
	
	/**
	 * These are four consecutive values directly after LAYOUT_Z0, ending at 0x7f0b01d6, the
	 * highest value in this class.
	 */
	public static int layout_a1=0x7f0b01d3;
	public static int layout_b1=0x7f0b01d4;
	public static int layout_c1=0x7f0b01d5;
	public static int layout_d1=0x7f0b01d6;
}
