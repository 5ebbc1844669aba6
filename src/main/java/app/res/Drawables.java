package app.res;

/**
 * Declared abstract and holding no instance state, so its fields are read as Drawables.NAME. The
 * abstract modifier stops creation with new, though a subclass could still be declared.
 */
public abstract class Drawables {
	/**
	 * Because these fields are not final, none of them is a constant expression. They cannot serve
	 * as switch case labels or annotation values, and any comparison reads whatever value the
	 * field holds at that moment.
	 */
	public static int DRAWABLE_A = 0x7f0800be;
	public static int DRAWABLE_B = 0x7f0800d9;
	public static int DRAWABLE_C = 0x7f0800e1;
	public static int DRAWABLE_D = 0x7f0800e2;
	public static int DRAWABLE_E = 0x7f0800e3;
	public static int DRAWABLE_F = 0x7f0800e4;
	public static int DRAWABLE_G = 0x7f0800e5;
	public static int DRAWABLE_H = 0x7f0800e6;
	public static int DRAWABLE_I = 0x7f0800e7;
	public static int DRAWABLE_J = 0x7f0800e8;
	public static int DRAWABLE_K = 0x7f0800e9;
	public static int DRAWABLE_L = 0x7f0800ea;
	public static int DRAWABLE_M = 0x7f0800eb;
	public static int DRAWABLE_N = 0x7f0800ec;
	public static int DRAWABLE_O = 0x7f0800ed;
	/**
	 * The value skips 0x7f0800ee between DRAWABLE_O and DRAWABLE_P, and 0x7f0800f6 before
	 * DRAWABLE_W, so letters do not map to consecutive IDs. Never derive one field's value by
	 * adding to another's.
	 */
	public static int DRAWABLE_P = 0x7f0800ef;
	public static int DRAWABLE_Q = 0x7f0800f0;
	public static int DRAWABLE_R = 0x7f0800f1;
	public static int DRAWABLE_S = 0x7f0800f2;
	public static int DRAWABLE_T = 0x7f0800f3;
	public static int DRAWABLE_U = 0x7f0800f4;
	public static int DRAWABLE_V = 0x7f0800f5;
	public static int DRAWABLE_W = 0x7f0800f7;
	public static int DRAWABLE_X = 0x7f0800f8;
	public static int DRAWABLE_Y = 0x7f0800f9;
	/**
	 * DRAWABLE_Z leaves the 0x7f0800xx run and jumps to 0x7f080128. The lowercase block starts at
	 * drawable_a0 = 0x7f080129, one past it, which shows how the two series are stitched together.
	 */
	public static int DRAWABLE_Z = 0x7f080128;
	
	/**
	 * Uppercase block 0 ascends from 0x7f080143 to 0x7f0801f9. It starts right after drawable_z0
	 * at 0x7f080142 and ends right before drawable_a1 at 0x7f0801fa.
	 */
	public static int DRAWABLE_A0 = 0x7f080143;
	public static int DRAWABLE_B0 = 0x7f080144;
	public static int DRAWABLE_C0 = 0x7f080145;
	public static int DRAWABLE_D0 = 0x7f080146;
	public static int DRAWABLE_E0 = 0x7f080147;
	public static int DRAWABLE_F0 = 0x7f08014c;
	/**
	 * From DRAWABLE_G0 the steps widen (0x7f080162, 0x7f080164, then 0x7f0801e3), so neighbouring
	 * names in this block are not neighbouring IDs.
	 */
	public static int DRAWABLE_G0 = 0x7f080162;
	public static int DRAWABLE_H0 = 0x7f080164;
	public static int DRAWABLE_I0 = 0x7f0801e3;
	public static int DRAWABLE_J0 = 0x7f0801e7;
	/**
	 * DRAWABLE_K0 through DRAWABLE_Z0 are contiguous. K0 is 0x7f0801ea and each following letter
	 * adds one, so Z0 = 0x7f0801ea + 15 = 0x7f0801f9.
	 */
	public static int DRAWABLE_K0 = 0x7f0801ea;
	public static int DRAWABLE_L0 = 0x7f0801eb;
	public static int DRAWABLE_M0 = 0x7f0801ec;
	public static int DRAWABLE_N0 = 0x7f0801ed;
	public static int DRAWABLE_O0 = 0x7f0801ee;
	public static int DRAWABLE_P0 = 0x7f0801ef;
	public static int DRAWABLE_Q0 = 0x7f0801f0;
	public static int DRAWABLE_R0 = 0x7f0801f1;
	public static int DRAWABLE_S0 = 0x7f0801f2;
	public static int DRAWABLE_T0 = 0x7f0801f3;
	public static int DRAWABLE_U0 = 0x7f0801f4;
	public static int DRAWABLE_V0 = 0x7f0801f5;
	public static int DRAWABLE_W0 = 0x7f0801f6;
	public static int DRAWABLE_X0 = 0x7f0801f7;
	public static int DRAWABLE_Y0 = 0x7f0801f8;
	public static int DRAWABLE_Z0 = 0x7f0801f9;
	
	/**
	 * Uppercase block 1 starts at 0x7f080214, directly after drawable_z1 at 0x7f080213, and skips
	 * 0x7f080216 between B1 and C1.
	 */
	public static int DRAWABLE_A1 = 0x7f080214;
	public static int DRAWABLE_B1 = 0x7f080215;
	public static int DRAWABLE_C1 = 0x7f080217;
	public static int DRAWABLE_D1 = 0x7f080218;
	public static int DRAWABLE_E1 = 0x7f080219;
	/**
	 * DRAWABLE_F1 jumps from 0x7f080219 to 0x7f0804e5. From G1 at 0x7f0804eb the values run one
	 * apart, so Z1 = 0x7f0804eb + 19 = 0x7f0804fe.
	 */
	public static int DRAWABLE_F1 = 0x7f0804e5;
	public static int DRAWABLE_G1 = 0x7f0804eb;
	public static int DRAWABLE_H1 = 0x7f0804ec;
	public static int DRAWABLE_I1 = 0x7f0804ed;
	public static int DRAWABLE_J1 = 0x7f0804ee;
	public static int DRAWABLE_K1 = 0x7f0804ef;
	public static int DRAWABLE_L1 = 0x7f0804f0;
	public static int DRAWABLE_M1 = 0x7f0804f1;
	public static int DRAWABLE_N1 = 0x7f0804f2;
	public static int DRAWABLE_O1 = 0x7f0804f3;
	public static int DRAWABLE_P1 = 0x7f0804f4;
	public static int DRAWABLE_Q1 = 0x7f0804f5;
	public static int DRAWABLE_R1 = 0x7f0804f6;
	public static int DRAWABLE_S1 = 0x7f0804f7;
	public static int DRAWABLE_T1 = 0x7f0804f8;
	public static int DRAWABLE_U1 = 0x7f0804f9;
	public static int DRAWABLE_V1 = 0x7f0804fa;
	public static int DRAWABLE_W1 = 0x7f0804fb;
	public static int DRAWABLE_X1 = 0x7f0804fc;
	public static int DRAWABLE_Y1 = 0x7f0804fd;
	public static int DRAWABLE_Z1 = 0x7f0804fe;
	
	/**
	 * Uppercase block 2 begins at 0x7f080519, one past drawable_z2 at 0x7f080518. It climbs by one
	 * per letter except for a skip of 0x7f08052a between Q2 and R2.
	 */
	public static int DRAWABLE_A2 = 0x7f080519;
	public static int DRAWABLE_B2 = 0x7f08051a;
	public static int DRAWABLE_C2 = 0x7f08051b;
	public static int DRAWABLE_D2 = 0x7f08051c;
	public static int DRAWABLE_E2 = 0x7f08051d;
	public static int DRAWABLE_F2 = 0x7f08051e;
	public static int DRAWABLE_G2 = 0x7f08051f;
	public static int DRAWABLE_H2 = 0x7f080520;
	public static int DRAWABLE_I2 = 0x7f080521;
	public static int DRAWABLE_J2 = 0x7f080522;
	public static int DRAWABLE_K2 = 0x7f080523;
	public static int DRAWABLE_L2 = 0x7f080524;
	public static int DRAWABLE_M2 = 0x7f080525;
	public static int DRAWABLE_N2 = 0x7f080526;
	public static int DRAWABLE_O2 = 0x7f080527;
	public static int DRAWABLE_P2 = 0x7f080528;
	public static int DRAWABLE_Q2 = 0x7f080529;
	public static int DRAWABLE_R2 = 0x7f08052b;
	public static int DRAWABLE_S2 = 0x7f08052c;
	public static int DRAWABLE_T2 = 0x7f08052d;
	public static int DRAWABLE_U2 = 0x7f08052e;
	public static int DRAWABLE_V2 = 0x7f08052f;
	public static int DRAWABLE_W2 = 0x7f080530;
	public static int DRAWABLE_X2 = 0x7f080531;
	public static int DRAWABLE_Y2 = 0x7f080532;
	/**
	 * DRAWABLE_Z2 at 0x7f080533 is followed in value by drawable_a3 at 0x7f080534, not by
	 * DRAWABLE_A3.
	 */
	public static int DRAWABLE_Z2 = 0x7f080533;
	
	/**
	 * Uppercase block 3 starts at 0x7f0805bb, right after drawable_z3 at 0x7f0805ba. It has gaps
	 * after E3, G3, I3 and J3, then runs one apart from K3 at 0x7f0805d8 to Z3 = 0x7f0805d8 + 15 =
	 * 0x7f0805e7.
	 */
	public static int DRAWABLE_A3 = 0x7f0805bb;
	public static int DRAWABLE_B3 = 0x7f0805bc;
	public static int DRAWABLE_C3 = 0x7f0805bd;
	public static int DRAWABLE_D3 = 0x7f0805be;
	public static int DRAWABLE_E3 = 0x7f0805bf;
	public static int DRAWABLE_F3 = 0x7f0805c3;
	public static int DRAWABLE_G3 = 0x7f0805c4;
	public static int DRAWABLE_H3 = 0x7f0805cc;
	public static int DRAWABLE_I3 = 0x7f0805cd;
	public static int DRAWABLE_J3 = 0x7f0805cf;
	public static int DRAWABLE_K3 = 0x7f0805d8;
	public static int DRAWABLE_L3 = 0x7f0805d9;
	public static int DRAWABLE_M3 = 0x7f0805da;
	public static int DRAWABLE_N3 = 0x7f0805db;
	public static int DRAWABLE_O3 = 0x7f0805dc;
	public static int DRAWABLE_P3 = 0x7f0805dd;
	public static int DRAWABLE_Q3 = 0x7f0805de;
	public static int DRAWABLE_R3 = 0x7f0805df;
	public static int DRAWABLE_S3 = 0x7f0805e0;
	public static int DRAWABLE_T3 = 0x7f0805e1;
	public static int DRAWABLE_U3 = 0x7f0805e2;
	public static int DRAWABLE_V3 = 0x7f0805e3;
	public static int DRAWABLE_W3 = 0x7f0805e4;
	public static int DRAWABLE_X3 = 0x7f0805e5;
	public static int DRAWABLE_Y3 = 0x7f0805e6;
	public static int DRAWABLE_Z3 = 0x7f0805e7;
	
	/**
	 * Uppercase block 4 opens at 0x7f0806b6, two above drawable_z4 at 0x7f0806b4. It skips two
	 * values before B4, and from B4 at 0x7f0806b9 the IDs run consecutively to Z4 = 0x7f0806b9 +
	 * 24 = 0x7f0806d1.
	 */
	public static int DRAWABLE_A4 = 0x7f0806b6;
	public static int DRAWABLE_B4 = 0x7f0806b9;
	public static int DRAWABLE_C4 = 0x7f0806ba;
	public static int DRAWABLE_D4 = 0x7f0806bb;
	public static int DRAWABLE_E4 = 0x7f0806bc;
	public static int DRAWABLE_F4 = 0x7f0806bd;
	public static int DRAWABLE_G4 = 0x7f0806be;
	public static int DRAWABLE_H4 = 0x7f0806bf;
	public static int DRAWABLE_I4 = 0x7f0806c0;
	public static int DRAWABLE_J4 = 0x7f0806c1;
	public static int DRAWABLE_K4 = 0x7f0806c2;
	public static int DRAWABLE_L4 = 0x7f0806c3;
	public static int DRAWABLE_M4 = 0x7f0806c4;
	public static int DRAWABLE_N4 = 0x7f0806c5;
	public static int DRAWABLE_O4 = 0x7f0806c6;
	public static int DRAWABLE_P4 = 0x7f0806c7;
	public static int DRAWABLE_Q4 = 0x7f0806c8;
	public static int DRAWABLE_R4 = 0x7f0806c9;
	public static int DRAWABLE_S4 = 0x7f0806ca;
	public static int DRAWABLE_T4 = 0x7f0806cb;
	public static int DRAWABLE_U4 = 0x7f0806cc;
	public static int DRAWABLE_V4 = 0x7f0806cd;
	public static int DRAWABLE_W4 = 0x7f0806ce;
	public static int DRAWABLE_X4 = 0x7f0806cf;
	public static int DRAWABLE_Y4 = 0x7f0806d0;
	public static int DRAWABLE_Z4 = 0x7f0806d1;
	
	/**
	 * Uppercase block 5 starts one past drawable_z5 (0x7f0806ec). It has short gaps after E5 and
	 * after H5, then runs one apart from I5 at 0x7f0806f9 to Z5 at 0x7f08070a.
	 */
	public static int DRAWABLE_A5 = 0x7f0806ed;
	public static int DRAWABLE_B5 = 0x7f0806ee;
	public static int DRAWABLE_C5 = 0x7f0806ef;
	public static int DRAWABLE_D5 = 0x7f0806f0;
	public static int DRAWABLE_E5 = 0x7f0806f1;
	public static int DRAWABLE_F5 = 0x7f0806f4;
	public static int DRAWABLE_G5 = 0x7f0806f5;
	public static int DRAWABLE_H5 = 0x7f0806f6;
	public static int DRAWABLE_I5 = 0x7f0806f9;
	public static int DRAWABLE_J5 = 0x7f0806fa;
	public static int DRAWABLE_K5 = 0x7f0806fb;
	public static int DRAWABLE_L5 = 0x7f0806fc;
	public static int DRAWABLE_M5 = 0x7f0806fd;
	public static int DRAWABLE_N5 = 0x7f0806fe;
	public static int DRAWABLE_O5 = 0x7f0806ff;
	public static int DRAWABLE_P5 = 0x7f080700;
	public static int DRAWABLE_Q5 = 0x7f080701;
	public static int DRAWABLE_R5 = 0x7f080702;
	public static int DRAWABLE_S5 = 0x7f080703;
	public static int DRAWABLE_T5 = 0x7f080704;
	public static int DRAWABLE_U5 = 0x7f080705;
	public static int DRAWABLE_V5 = 0x7f080706;
	public static int DRAWABLE_W5 = 0x7f080707;
	public static int DRAWABLE_X5 = 0x7f080708;
	public static int DRAWABLE_Y5 = 0x7f080709;
	public static int DRAWABLE_Z5 = 0x7f08070a;
	
	/**
	 * Block 6 holds eleven uppercase fields, A6 to K6. A6 at 0x7f080728 sits two past drawable_z6
	 * at 0x7f080726, B6 to J6 are consecutive from 0x7f08072e to 0x7f080736, and K6 jumps to
	 * 0x7f080742.
	 */
	public static int DRAWABLE_A6 = 0x7f080728;
	public static int DRAWABLE_B6 = 0x7f08072e;
	public static int DRAWABLE_C6 = 0x7f08072f;
	public static int DRAWABLE_D6 = 0x7f080730;
	public static int DRAWABLE_E6 = 0x7f080731;
	public static int DRAWABLE_F6 = 0x7f080732;
	public static int DRAWABLE_G6 = 0x7f080733;
	public static int DRAWABLE_H6 = 0x7f080734;
	public static int DRAWABLE_I6 = 0x7f080735;
	public static int DRAWABLE_J6 = 0x7f080736;
	public static int DRAWABLE_K6 = 0x7f080742;

	/**
	 * The lowercase series fills the spaces around the uppercase one. drawable_z at 0x7f0800bd
	 * sits just below DRAWABLE_A at 0x7f0800be. Each lowercase block begins right after the
	 * uppercase block one suffix lower, with the unsuffixed block counting as the one before
	 * suffix 0. To find which field holds a given value, search both series.
	 */
	public static int drawable_a = 0x7f08006d;
	public static int drawable_b = 0x7f08007d;
	public static int drawable_c = 0x7f080083;
	public static int drawable_d = 0x7f080084;
	public static int drawable_e = 0x7f080098;
	public static int drawable_f = 0x7f080099;
	public static int drawable_g = 0x7f08009a;
	public static int drawable_h = 0x7f08009b;
	public static int drawable_i = 0x7f08009c;
	/**
	 * The unsuffixed lowercase block is the most scattered. Gaps follow drawable_a, b, d, i, q, r,
	 * u and y, so its 26 names spread over 0x7f08006d to 0x7f0800bd.
	 */
	public static int drawable_j = 0x7f0800a0;
	public static int drawable_k = 0x7f0800a1;
	public static int drawable_l = 0x7f0800a2;
	public static int drawable_m = 0x7f0800a3;
	public static int drawable_n = 0x7f0800a4;
	public static int drawable_o = 0x7f0800a5;
	public static int drawable_p = 0x7f0800a6;
	public static int drawable_q = 0x7f0800a7;
	public static int drawable_r = 0x7f0800b2;
	public static int drawable_s = 0x7f0800b4;
	public static int drawable_t = 0x7f0800b5;
	public static int drawable_u = 0x7f0800b6;
	public static int drawable_v = 0x7f0800b8;
	public static int drawable_w = 0x7f0800b9;
	public static int drawable_x = 0x7f0800ba;
	public static int drawable_y = 0x7f0800bb;
	public static int drawable_z = 0x7f0800bd;
	
	/**
	 * Lowercase block 0 is fully contiguous: drawable_a0 is 0x7f080129 and each letter adds one,
	 * so drawable_z0 = 0x7f080129 + 25 = 0x7f080142, one below DRAWABLE_A0.
	 */
	public static int drawable_a0= 0x7f080129;
	public static int drawable_b0= 0x7f08012a;
	public static int drawable_c0= 0x7f08012b;
	public static int drawable_d0= 0x7f08012c;
	public static int drawable_e0= 0x7f08012d;
	public static int drawable_f0= 0x7f08012e;
	public static int drawable_g0= 0x7f08012f;
	public static int drawable_h0= 0x7f080130;
	public static int drawable_i0= 0x7f080131;
	public static int drawable_j0= 0x7f080132;
	public static int drawable_k0= 0x7f080133;
	public static int drawable_l0= 0x7f080134;
	public static int drawable_m0= 0x7f080135;
	public static int drawable_n0= 0x7f080136;
	public static int drawable_o0= 0x7f080137;
	public static int drawable_p0= 0x7f080138;
	public static int drawable_q0= 0x7f080139;
	public static int drawable_r0= 0x7f08013a;
	public static int drawable_s0= 0x7f08013b;
	public static int drawable_t0= 0x7f08013c;
	public static int drawable_u0= 0x7f08013d;
	public static int drawable_v0= 0x7f08013e;
	public static int drawable_w0= 0x7f08013f;
	public static int drawable_x0= 0x7f080140;
	public static int drawable_y0= 0x7f080141;
	public static int drawable_z0= 0x7f080142;
	
	/**
	 * Lowercase block 1 also has no gaps. It runs from 0x7f0801fa through 0x7f080213 and ends one
	 * below DRAWABLE_A1 at 0x7f080214.
	 */
	public static int drawable_a1=0x7f0801fa;
	public static int drawable_b1=0x7f0801fb;
	public static int drawable_c1=0x7f0801fc;
	public static int drawable_d1=0x7f0801fd;
	public static int drawable_e1=0x7f0801fe;
	public static int drawable_f1=0x7f0801ff;
	public static int drawable_g1=0x7f080200;
	public static int drawable_h1=0x7f080201;
	public static int drawable_i1=0x7f080202;
	public static int drawable_j1=0x7f080203;
	public static int drawable_k1=0x7f080204;
	public static int drawable_l1=0x7f080205;
	public static int drawable_m1=0x7f080206;
	public static int drawable_n1=0x7f080207;
	public static int drawable_o1=0x7f080208;
	public static int drawable_p1=0x7f080209;
	public static int drawable_q1=0x7f08020a;
	public static int drawable_r1=0x7f08020b;
	public static int drawable_s1=0x7f08020c;
	public static int drawable_t1=0x7f08020d;
	public static int drawable_u1=0x7f08020e;
	public static int drawable_v1=0x7f08020f;
	public static int drawable_w1=0x7f080210;
	public static int drawable_x1=0x7f080211;
	public static int drawable_y1=0x7f080212;
	public static int drawable_z1=0x7f080213;
	
	/**
	 * Lowercase block 2 is contiguous from 0x7f0804ff to 0x7f080518, between DRAWABLE_Z1
	 * (0x7f0804fe) and DRAWABLE_A2 (0x7f080519).
	 */
	public static int drawable_a2=0x7f0804ff;
	public static int drawable_b2=0x7f080500;
	public static int drawable_c2=0x7f080501;
	public static int drawable_d2=0x7f080502;
	public static int drawable_e2=0x7f080503;
	public static int drawable_f2=0x7f080504;
	public static int drawable_g2=0x7f080505;
	public static int drawable_h2=0x7f080506;
	public static int drawable_i2=0x7f080507;
	public static int drawable_j2=0x7f080508;
	public static int drawable_k2=0x7f080509;
	public static int drawable_l2=0x7f08050a;
	public static int drawable_m2=0x7f08050b;
	public static int drawable_n2=0x7f08050c;
	public static int drawable_o2=0x7f08050d;
	public static int drawable_p2=0x7f08050e;
	public static int drawable_q2=0x7f08050f;
	public static int drawable_r2=0x7f080510;
	public static int drawable_s2=0x7f080511;
	public static int drawable_t2=0x7f080512;
	public static int drawable_u2=0x7f080513;
	public static int drawable_v2=0x7f080514;
	public static int drawable_w2=0x7f080515;
	public static int drawable_x2=0x7f080516;
	public static int drawable_y2=0x7f080517;
	public static int drawable_z2=0x7f080518;
	
	/**
	 * Lowercase block 3 is sparse. drawable_a3 and b3 are consecutive, then gaps come before c3,
	 * d3, h3, j3, p3, q3, r3 and s3. The block closes with s3 to z3 as a consecutive run from
	 * 0x7f0805b3 to 0x7f0805ba.
	 */
	public static int drawable_a3=0x7f080534;
	public static int drawable_b3=0x7f080535;
	public static int drawable_c3=0x7f08053a;
	public static int drawable_d3=0x7f08053e;
	public static int drawable_e3=0x7f08053f;
	public static int drawable_f3=0x7f080540;
	public static int drawable_g3=0x7f080541;
	public static int drawable_h3=0x7f08055c;
	public static int drawable_i3=0x7f08055d;
	public static int drawable_j3=0x7f08056a;
	public static int drawable_k3=0x7f08056b;
	public static int drawable_l3=0x7f08056c;
	public static int drawable_m3=0x7f08056d;
	public static int drawable_n3=0x7f08056e;
	public static int drawable_o3=0x7f08056f;
	public static int drawable_p3=0x7f080596;
	public static int drawable_q3=0x7f0805a6;
	public static int drawable_r3=0x7f0805ac;
	public static int drawable_s3=0x7f0805b3;
	public static int drawable_t3=0x7f0805b4;
	public static int drawable_u3=0x7f0805b5;
	public static int drawable_v3=0x7f0805b6;
	public static int drawable_w3=0x7f0805b7;
	public static int drawable_x3=0x7f0805b8;
	public static int drawable_y3=0x7f0805b9;
	public static int drawable_z3=0x7f0805ba;
	
	/**
	 * Lowercase block 4 mixes short runs with large jumps, for example drawable_n4 at 0x7f080632
	 * then drawable_o4 at 0x7f080654. drawable_z4 at 0x7f0806b4 is two below DRAWABLE_A4.
	 */
	public static int drawable_a4=0x7f0805e8;
	public static int drawable_b4=0x7f0805e9;
	public static int drawable_c4=0x7f0805ea;
	public static int drawable_d4=0x7f0805eb;
	public static int drawable_e4=0x7f0805ec;
	public static int drawable_f4=0x7f0805f1;
	public static int drawable_g4=0x7f0805f2;
	public static int drawable_h4=0x7f0805f3;
	public static int drawable_i4=0x7f0805f4;
	public static int drawable_j4=0x7f0805f5;
	public static int drawable_k4=0x7f0805f6;
	public static int drawable_l4=0x7f080618;
	public static int drawable_m4=0x7f080619;
	public static int drawable_n4=0x7f080632;
	public static int drawable_o4=0x7f080654;
	public static int drawable_p4=0x7f080655;
	public static int drawable_q4=0x7f080656;
	public static int drawable_r4=0x7f080658;
	public static int drawable_s4=0x7f080659;
	public static int drawable_t4=0x7f08067d;
	public static int drawable_u4=0x7f0806ae;
	public static int drawable_v4=0x7f0806b0;
	public static int drawable_w4=0x7f0806b1;
	public static int drawable_x4=0x7f0806b2;
	public static int drawable_y4=0x7f0806b3;
	public static int drawable_z4=0x7f0806b4;
	
	/**
	 * Lowercase block 5 runs one apart from 0x7f0806d2, except for a skip of 0x7f0806de between l5
	 * and m5. It ends at 0x7f0806ec, just below DRAWABLE_A5.
	 */
	public static int drawable_a5=0x7f0806d2;
	public static int drawable_b5=0x7f0806d3;
	public static int drawable_c5=0x7f0806d4;
	public static int drawable_d5=0x7f0806d5;
	public static int drawable_e5=0x7f0806d6;
	public static int drawable_f5=0x7f0806d7;
	public static int drawable_g5=0x7f0806d8;
	public static int drawable_h5=0x7f0806d9;
	public static int drawable_i5=0x7f0806da;
	public static int drawable_j5=0x7f0806db;
	public static int drawable_k5=0x7f0806dc;
	public static int drawable_l5=0x7f0806dd;
	public static int drawable_m5=0x7f0806df;
	public static int drawable_n5=0x7f0806e0;
	public static int drawable_o5=0x7f0806e1;
	public static int drawable_p5=0x7f0806e2;
	public static int drawable_q5=0x7f0806e3;
	public static int drawable_r5=0x7f0806e4;
	public static int drawable_s5=0x7f0806e5;
	public static int drawable_t5=0x7f0806e6;
	public static int drawable_u5=0x7f0806e7;
	public static int drawable_v5=0x7f0806e8;
	public static int drawable_w5=0x7f0806e9;
	public static int drawable_x5=0x7f0806ea;
	public static int drawable_y5=0x7f0806eb;
	public static int drawable_z5=0x7f0806ec;
	
	/**
	 * Lowercase block 6 starts at 0x7f08070b, right after DRAWABLE_Z5. It skips 0x7f08070e between
	 * c6 and d6 and 0x7f08071a between n6 and o6, and drawable_z6 at 0x7f080726 is the highest
	 * lowercase value.
	 */
	public static int drawable_a6=0x7f08070b;
	public static int drawable_b6=0x7f08070c;
	public static int drawable_c6=0x7f08070d;
	public static int drawable_d6=0x7f08070f;
	public static int drawable_e6=0x7f080710;
	public static int drawable_f6=0x7f080711;
	public static int drawable_g6=0x7f080712;
	public static int drawable_h6=0x7f080713;
	public static int drawable_i6=0x7f080714;
	public static int drawable_j6=0x7f080715;
	public static int drawable_k6=0x7f080716;
	public static int drawable_l6=0x7f080717;
	public static int drawable_m6=0x7f080718;
	public static int drawable_n6=0x7f080719;
	public static int drawable_o6=0x7f08071b;
	public static int drawable_p6=0x7f08071c;
	public static int drawable_q6=0x7f08071d;
	public static int drawable_r6=0x7f08071e;
	public static int drawable_s6=0x7f08071f;
	public static int drawable_t6=0x7f080720;
	public static int drawable_u6=0x7f080721;
	public static int drawable_v6=0x7f080722;
	public static int drawable_w6=0x7f080723;
	public static int drawable_x6=0x7f080724;
	public static int drawable_y6=0x7f080725;
	public static int drawable_z6=0x7f080726;
	/**
	 * From here the values come from the generated R class rather than literals, so they follow
	 * whatever the resource build assigns. The first three are R.id view IDs, not drawables.
	 */
	public static int iv_close = com.bluetooth.assistant.R.id.iv_close;
	public static int cl_banner = com.bluetooth.assistant.R.id.cl_banner;
	public static int banner = com.bluetooth.assistant.R.id.banner;
	/**
	 * The selected and unselected product backgrounds are two separate drawables, unlike many icon
	 * fields below that share one placeholder.
	 */
	public static int BACKGROUND_SELECTED = com.bluetooth.assistant.R.drawable.bg_product_selected;
	public static int BACKGROUND_UNSELECTED = com.bluetooth.assistant.R.drawable.bg_product_unselected;
	/**
	 * agreementLink through viewOption are all R.id values, stored as plain ints like the
	 * drawables around them.
	 */
	public static int agreementLink = com.bluetooth.assistant.R.id.agreement_link;
	public static int contentText = com.bluetooth.assistant.R.id.content_text;
	/**
	 * englishOption, simplifiedChineseOption and traditionalChineseOption are three distinct IDs,
	 * separate from the ID of languageRadioGroup.
	 */
	public static int englishOption = com.bluetooth.assistant.R.id.english_option;
	public static int etInput = com.bluetooth.assistant.R.id.et_input;
	public static int etNumber = com.bluetooth.assistant.R.id.et_number;
	public static int languageRadioGroup = com.bluetooth.assistant.R.id.language_radio_group;
	public static int leftButton = com.bluetooth.assistant.R.id.left_button;
	public static int negativeButton = com.bluetooth.assistant.R.id.negative_button;
	public static int positiveButton = com.bluetooth.assistant.R.id.positive_button;
	public static int privacyLink = com.bluetooth.assistant.R.id.privacy_link;
	public static int rightButton = com.bluetooth.assistant.R.id.right_button;
	public static int scrollView = com.bluetooth.assistant.R.id.scroll_view;
	public static int simplifiedChineseOption = com.bluetooth.assistant.R.id.simplified_chinese_option;
	public static int titleText = com.bluetooth.assistant.R.id.title_text;
	public static int traditionalChineseOption = com.bluetooth.assistant.R.id.traditional_chinese_option;
	public static int tvContent = com.bluetooth.assistant.R.id.tv_content;
	public static int tvLeft = com.bluetooth.assistant.R.id.tv_left;
	public static int tvMessage = com.bluetooth.assistant.R.id.tv_message;
	public static int tvRight = com.bluetooth.assistant.R.id.tv_right;
	public static int tvTitle = com.bluetooth.assistant.R.id.tv_title;
	public static int viewOption = com.bluetooth.assistant.R.id.view_option;
	/**
	 * card reads R.id.widget_card, so the field name and the resource name differ; search layouts
	 * by the R name.
	 */
	public static int card = com.bluetooth.assistant.R.id.widget_card;
	public static int cbSchedule = com.bluetooth.assistant.R.id.cb_schedule;
	public static int etInterval = com.bluetooth.assistant.R.id.et_interval;
	public static int llContent = com.bluetooth.assistant.R.id.ll_content;
	public static int llFooter = com.bluetooth.assistant.R.id.ll_footer;
	public static int llHidden = com.bluetooth.assistant.R.id.ll_hidden;
	public static int llOptional = com.bluetooth.assistant.R.id.ll_optional;
	public static int llSchedule = com.bluetooth.assistant.R.id.ll_schedule;
	public static int rgGroup = com.bluetooth.assistant.R.id.rg_group;
	public static int spinnerData = com.bluetooth.assistant.R.id.spinner_data;
	public static int tvCancel = com.bluetooth.assistant.R.id.tv_cancel;
	public static int tvConfirm = com.bluetooth.assistant.R.id.tv_confirm;
	/**
	 * spinnerChannel1 to spinnerChannel4 point to R.id.type, sort_order, region and mode. The
	 * numbers in the field names have no counterpart in the resource names, so keep each pairing
	 * exactly as written.
	 */
	public static int spinnerChannel1 = com.bluetooth.assistant.R.id.type;
	public static int spinnerChannel2 = com.bluetooth.assistant.R.id.sort_order;
	public static int spinnerChannel3 = com.bluetooth.assistant.R.id.region;
	public static int spinnerChannel4 = com.bluetooth.assistant.R.id.mode;
	/**
	 * Many icon fields share one placeholder drawable. icSelected and icWidgetButton both hold
	 * ph_icon_green, and ph_icon_blue backs icWidgetText, icLogSaved, icBleLe, icDeviceLe and
	 * iconBle. Equal values mean these fields cannot be told apart by comparing IDs. Each is still
	 * its own variable, so reassigning one leaves the others unchanged.
	 */
	public static int icSelected = com.bluetooth.assistant.R.drawable.ph_icon_green;
	public static int icWidgetText = com.bluetooth.assistant.R.drawable.ph_icon_blue;
	public static int icWidgetButton = com.bluetooth.assistant.R.drawable.ph_icon_green;
	public static int icWidgetSwitch = com.bluetooth.assistant.R.drawable.ph_icon_orange;
	public static int icWidgetSeekBar = com.bluetooth.assistant.R.drawable.ph_icon_purple;
	public static int icWidgetRocker = com.bluetooth.assistant.R.drawable.ph_icon_red;
	public static int icWidgetInfo = com.bluetooth.assistant.R.drawable.ph_icon_teal;
	public static int icWidgetPower = com.bluetooth.assistant.R.drawable.ph_icon_yellow;
	public static int icWidgetLight = com.bluetooth.assistant.R.drawable.ph_icon_grey;
	/**
	 * icWidgetBtn and shape_round_corner_button both hold ph_button_blue, while icWidgetWave and
	 * imageRetry both hold ph_image_blue.
	 */
	public static int icWidgetBtn = com.bluetooth.assistant.R.drawable.ph_button_blue;
	public static int icWidgetWave = com.bluetooth.assistant.R.drawable.ph_image_blue;
	public static int icBack = com.bluetooth.assistant.R.drawable.ic_back;
	/**
	 * etContent is an R.id view ID placed among drawables, like etInput and etNumber above.
	 */
	public static int etContent = com.bluetooth.assistant.R.id.et_content;
	public static int icLog = com.bluetooth.assistant.R.drawable.ph_icon_grey;
	public static int icLogSaved = com.bluetooth.assistant.R.drawable.ph_icon_blue;
	/**
	 * The icBle and icDevice sets use the same colour for each kind: classic green, default grey,
	 * dual purple and LE blue. iconBle and iconClassic repeat the LE and classic choices.
	 */
	public static int icBleClassic = com.bluetooth.assistant.R.drawable.ph_icon_green;
	public static int icBleDefault = com.bluetooth.assistant.R.drawable.ph_icon_grey;
	public static int icBleDual = com.bluetooth.assistant.R.drawable.ph_icon_purple;
	public static int icBleLe = com.bluetooth.assistant.R.drawable.ph_icon_blue;
	public static int icDeviceClassic = com.bluetooth.assistant.R.drawable.ph_icon_green;
	public static int icDeviceDefault = com.bluetooth.assistant.R.drawable.ph_icon_grey;
	public static int icDeviceDual = com.bluetooth.assistant.R.drawable.ph_icon_purple;
	public static int icDeviceLe = com.bluetooth.assistant.R.drawable.ph_icon_blue;
	public static int iconBle = com.bluetooth.assistant.R.drawable.ph_icon_blue;
	public static int iconClassic = com.bluetooth.assistant.R.drawable.ph_icon_green;
	public static int iconTitleRight = com.bluetooth.assistant.R.drawable.ph_icon_teal;
	/**
	 * imageEmpty uses ph_image_grey, the same drawable as Animations.fadeIn, Ids.placeholder and
	 * Ids.ic_empty.
	 */
	public static int imageEmpty = com.bluetooth.assistant.R.drawable.ph_image_grey;
	public static int imageRetry = com.bluetooth.assistant.R.drawable.ph_image_blue;
	public static int shape_round_corner_button = com.bluetooth.assistant.R.drawable.ph_button_blue;
	public static int shape_round_corner_button_gray = com.bluetooth.assistant.R.drawable.ph_button_grey;
	/**
	 * The equalizer toggle, style, bass boost and preset fields are R.id view IDs. The equalizer
	 * drawables follow them.
	 */
	public static int equalizerToggle = com.bluetooth.assistant.R.id.equalizer_toggle;
	public static int equalizerStyle = com.bluetooth.assistant.R.id.equalizer_style;
	public static int bassBoostValue = com.bluetooth.assistant.R.id.bass_boost_value;
	public static int presetValue = com.bluetooth.assistant.R.id.preset_value;
	/**
	 * icEqDefault reads R.drawable.ic_custom_preset, so its field name and resource name differ.
	 */
	public static int icEqDefault = com.bluetooth.assistant.R.drawable.ic_custom_preset;
	/**
	 * bgEqSelected and bgEqNormal are a distinct pair of drawables, parallel to
	 * BACKGROUND_SELECTED and BACKGROUND_UNSELECTED above.
	 */
	public static int bgEqSelected = com.bluetooth.assistant.R.drawable.bg_eq_selected;
	public static int bgEqNormal = com.bluetooth.assistant.R.drawable.bg_eq_normal;
	/**
	 * The three tab fields are view IDs named by position: tabBluetooth is layoutTop, tabDiscovery
	 * is layoutMiddle and tabMe is layoutBottom. Their icons are held in Ids as icTabBluetooth,
	 * icTabDiscovery and icTabMe.
	 */
	public static int tabBluetooth = com.bluetooth.assistant.R.id.layoutTop;
	public static int tabDiscovery = com.bluetooth.assistant.R.id.layoutMiddle;
	public static int tabMe = com.bluetooth.assistant.R.id.layoutBottom;
}
