package app.res;

/**
 * Not final, so reads see the current value at run time, switch case labels cannot use these, and
 * any assignment changes them for every reader.
 */
public abstract class Strings {
	/**
	 * All values share the upper half 0x7f05; STRING_A, 0x7f050312, is 2131034898 in decimal.
	 */
	public static int STRING_A = 0x7f050312;
	public static int STRING_B = 0x7f050316;
	public static int STRING_C = 0x7f050318;
	public static int STRING_D = 0x7f050323;
	public static int STRING_E = 0x7f050324;
	public static int STRING_F = 0x7f050331;
	public static int STRING_G = 0x7f050332;
	public static int STRING_H = 0x7f050334;
	public static int STRING_I = 0x7f050340;
	public static int STRING_J = 0x7f050344;
	public static int STRING_K = 0x7f050345;
	public static int STRING_L = 0x7f050347;
	public static int STRING_M = 0x7f050348;
	
	/**
	 * Every lower-case value sits below STRING_A.
	 */
	public static int string_a = 0x7f050023;
	public static int string_b = 0x7f050031;
	public static int string_c = 0x7f050032;
	public static int string_d = 0x7f050033;
	public static int string_e = 0x7f050034;
	public static int string_f = 0x7f050035;
	public static int string_g = 0x7f050037;
	public static int string_h = 0x7f05003b;
	public static int string_i = 0x7f05003c;
	public static int string_j = 0x7f05003d;
	public static int string_k = 0x7f05003e;
	public static int string_l = 0x7f05003f;
	public static int string_m = 0x7f05006a;
	public static int string_n = 0x7f05006f;
	public static int string_o = 0x7f0500d0;
	public static int string_p = 0x7f0500fb;
	public static int string_q = 0x7f0500fe;
	public static int string_r = 0x7f050100;
	public static int string_s = 0x7f050101;
	public static int string_t = 0x7f050102;
	public static int string_u = 0x7f050103;
	public static int string_v = 0x7f050104;
	public static int string_w = 0x7f050105;
	public static int string_x = 0x7f050255;
	public static int string_y = 0x7f050256;
	public static int string_z = 0x7f0502da;
}
