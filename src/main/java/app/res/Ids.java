/*
 * Maps field names to Android resource IDs as mutable static ints. Hex literals come first, in an
 * uppercase ID_ series and a lowercase id_ series whose values interleave. The rest copy IDs from
 * the generated R class. Despite the class name, many of those hold drawables rather than view
 * IDs, and several repeat values held here or in Drawables.
 */
package app.res;

public abstract class Ids {
	/**
	 * ID_A to ID_Z ascend from 0x7f070105 to 0x7f070134 with gaps, so values cannot be derived
	 * from letters. ID_A sits right after id_z at 0x7f070104.
	 */
	public static int ID_A = 0x7f070105;
	public static int ID_B = 0x7f070106;
	public static int ID_C = 0x7f070107;
	public static int ID_D = 0x7f070108;
	public static int ID_E = 0x7f07010a;
	public static int ID_F = 0x7f07010b;
	public static int ID_G = 0x7f07010c;
	public static int ID_H = 0x7f070116;
	public static int ID_I = 0x7f070117;
	public static int ID_J = 0x7f070118;
	public static int ID_K = 0x7f070119;
	public static int ID_L = 0x7f07011b;
	public static int ID_M = 0x7f07011c;
	public static int ID_N = 0x7f07011d;
	public static int ID_O = 0x7f07011e;
	public static int ID_P = 0x7f07011f;
	public static int ID_Q = 0x7f070120;
	public static int ID_R = 0x7f070121;
	public static int ID_S = 0x7f070122;
	public static int ID_T = 0x7f070124;
	public static int ID_U = 0x7f070128;
	public static int ID_V = 0x7f07012a;
	public static int ID_W = 0x7f07012b;
	public static int ID_X = 0x7f07012c;
	public static int ID_Y = 0x7f070132;
	public static int ID_Z = 0x7f070134;
	
	/**
	 * The lowercase id_ block lies entirely below ID_A, from 0x7f070093 to 0x7f070104. id_f to
	 * id_r run one apart, from 0x7f0700ea to 0x7f0700ea + 12 = 0x7f0700f6.
	 */
	public static int id_a = 0x7f070093;
	public static int id_b = 0x7f070094;
	public static int id_c = 0x7f070095;
	public static int id_d = 0x7f070096;
	public static int id_e = 0x7f0700e5;
	public static int id_f = 0x7f0700ea;
	public static int id_g = 0x7f0700eb;
	public static int id_h = 0x7f0700ec;
	public static int id_i = 0x7f0700ed;
	public static int id_j = 0x7f0700ee;
	public static int id_k = 0x7f0700ef;
	public static int id_l = 0x7f0700f0;
	public static int id_m = 0x7f0700f1;
	public static int id_n = 0x7f0700f2;
	public static int id_o = 0x7f0700f3;
	public static int id_p = 0x7f0700f4;
	public static int id_q = 0x7f0700f5;
	public static int id_r = 0x7f0700f6;
	public static int id_s = 0x7f0700f8;
	public static int id_t = 0x7f0700f9;
	public static int id_u = 0x7f0700fa;
	public static int id_v = 0x7f0700fc;
	public static int id_w = 0x7f070100;
	public static int id_x = 0x7f070102;
	public static int id_y = 0x7f070103;
	public static int id_z = 0x7f070104;
	
	/**
	 * ID_A0 to ID_Q0 are seventeen fields. The first four continue right after id_z0 at
	 * 0x7f070170, and ID_E0 jumps to 0x7f0702ca.
	 */
	public static int ID_A0 = 0x7f070171;
	public static int ID_B0 = 0x7f070172;
	public static int ID_C0 = 0x7f070173;
	public static int ID_D0 = 0x7f070174;
	public static int ID_E0 = 0x7f0702ca;
	public static int ID_F0 = 0x7f0702cb;
	public static int ID_G0 = 0x7f0702cc;
	public static int ID_H0 = 0x7f0702cd;
	public static int ID_I0 = 0x7f0702d5;
	public static int ID_J0 = 0x7f0702d7;
	public static int ID_K0 = 0x7f0702d8;
	public static int ID_L0 = 0x7f0702d9;
	public static int ID_M0 = 0x7f0702db;
	public static int ID_N0 = 0x7f0702dc;
	public static int ID_O0 = 0x7f0702e5;
	public static int ID_P0 = 0x7f0702e9;
	public static int ID_Q0 = 0x7f0702ea;
	
	/**
	 * The suffix-0 id_ block falls between ID_Z (0x7f070134) and ID_A0 (0x7f070171). id_a0 is
	 * 0x7f070135 and id_z0 is 0x7f070170, with irregular gaps in between.
	 */
	public static int id_a0 = 0x7f070135;
	public static int id_b0 = 0x7f070138;
	public static int id_c0 = 0x7f07013b;
	public static int id_d0 = 0x7f07013f;
	public static int id_e0 = 0x7f070147;
	public static int id_f0 = 0x7f070148;
	public static int id_g0 = 0x7f07014a;
	public static int id_h0 = 0x7f07014c;
	public static int id_i0 = 0x7f070153;
	public static int id_j0 = 0x7f070154;
	public static int id_k0 = 0x7f070155;
	public static int id_l0 = 0x7f070157;
	public static int id_m0 = 0x7f07015a;
	public static int id_n0 = 0x7f07015b;
	public static int id_o0 = 0x7f07015c;
	public static int id_p0 = 0x7f07015d;
	public static int id_q0 = 0x7f07015e;
	public static int id_r0 = 0x7f07015f;
	public static int id_s0 = 0x7f070160;
	public static int id_t0 = 0x7f070161;
	public static int id_u0 = 0x7f070168;
	public static int id_v0 = 0x7f070169;
	public static int id_w0 = 0x7f07016d;
	public static int id_x0 = 0x7f07016e;
	public static int id_y0 = 0x7f07016f;
	public static int id_z0 = 0x7f070170;
	public static int actionFirst = com.bluetooth.assistant.R.id.action_first;
	public static int actionSecond = com.bluetooth.assistant.R.id.action_second;
	public static int actionThird = com.bluetooth.assistant.R.id.action_third;
	/**
	 * badgeLevel1, badgeLevel2 and the three tab icons are R.drawable values kept in this class.
	 * The tab icons pair with the tab view IDs in Drawables.
	 */
	public static int badgeLevel1 = com.bluetooth.assistant.R.drawable.badge_level_1;
	public static int badgeLevel2 = com.bluetooth.assistant.R.drawable.badge_level_2;
	public static int icTabBluetooth = com.bluetooth.assistant.R.drawable.ic_tab_bluetooth;
	public static int icTabDiscovery = com.bluetooth.assistant.R.drawable.ic_tab_discovery;
	public static int icTabMe = com.bluetooth.assistant.R.drawable.ic_tab_me;
	/**
	 * The menuIconType suffixes run 2 to 5 and 8 to 11, each mapped to a different ph_icon colour.
	 * No field here holds a value for 1, 6 or 7.
	 */
	public static int menuIconType2 = com.bluetooth.assistant.R.drawable.ph_icon_blue;
	public static int menuIconType3 = com.bluetooth.assistant.R.drawable.ph_icon_yellow;
	public static int menuIconType4 = com.bluetooth.assistant.R.drawable.ph_icon_green;
	public static int menuIconType5 = com.bluetooth.assistant.R.drawable.ph_icon_teal;
	public static int menuIconType8 = com.bluetooth.assistant.R.drawable.ph_icon_purple;
	public static int menuIconType9 = com.bluetooth.assistant.R.drawable.ph_icon_red;
	public static int menuIconType10 = com.bluetooth.assistant.R.drawable.ph_icon_grey;
	public static int menuIconType11 = com.bluetooth.assistant.R.drawable.ph_icon_orange;
	public static int placeholder = com.bluetooth.assistant.R.drawable.ph_image_grey;
	public static int tipCheckBox = com.bluetooth.assistant.R.id.tip_check_box;
	/**
	 * tipConfirm reads R.id.tv_right, the same ID as Drawables.tvRight, while the other tip fields
	 * have their own tip_ resources.
	 */
	public static int tipConfirm = com.bluetooth.assistant.R.id.tv_right;
	public static int tipContent = com.bluetooth.assistant.R.id.tip_content;
	public static int tipTitle = com.bluetooth.assistant.R.id.tip_title;
	/**
	 * ic_empty and placeholder both hold ph_image_grey, and ic_seek_thumb and seekBarThumb both
	 * hold seek_thumb. Each pair is two independent fields with one value.
	 */
	public static int ic_empty = com.bluetooth.assistant.R.drawable.ph_image_grey;
	public static int ic_seek_thumb = com.bluetooth.assistant.R.drawable.seek_thumb;
	public static int seekBarThumb = com.bluetooth.assistant.R.drawable.seek_thumb;
	public static int ivReward = com.bluetooth.assistant.R.id.iv_reward;
	public static int rvBasic = com.bluetooth.assistant.R.id.rv_basic;
	public static int rvVip = com.bluetooth.assistant.R.id.rv_vip;
	public static int tvReward = com.bluetooth.assistant.R.id.tv_reward;
	/**
	 * TAG_TYPE and TAG_HOLDER are R.id values, which is what View.setTag(int, Object) requires of
	 * its key.
	 */
	public static int TAG_TYPE = com.bluetooth.assistant.R.id.log_tag_type;
	public static int TAG_HOLDER = com.bluetooth.assistant.R.id.log_tag_holder;
	public static int typeIcon = com.bluetooth.assistant.R.id.type_icon;
	public static int addDeviceLayout = com.bluetooth.assistant.R.id.addDeviceLayout;
	public static int cardView = com.bluetooth.assistant.R.id.cardView;
	public static int encode_type = com.bluetooth.assistant.R.id.encode_type;
	public static int et_hex_input = com.bluetooth.assistant.R.id.et_hex_input;
	/**
	 * filterAll, filterBle and filterSpp read R.id.tr, R.id.tnr and R.id.trn. The resource names
	 * do not follow the field names, so keep each pairing as written.
	 */
	public static int filterAll = com.bluetooth.assistant.R.id.tr;
	public static int filterBle = com.bluetooth.assistant.R.id.tnr;
	public static int filterSpp = com.bluetooth.assistant.R.id.trn;
	public static int ivIcon = com.bluetooth.assistant.R.id.ivIcon;
	public static int loadingView = com.bluetooth.assistant.R.id.loadingView;
	public static int macText = com.bluetooth.assistant.R.id.macText;
	public static int nameText = com.bluetooth.assistant.R.id.nameText;
	public static int popupBg = com.bluetooth.assistant.R.drawable.ph_panel_dark;
	public static int spinnerBgClosed = com.bluetooth.assistant.R.drawable.ph_input_bg;
	public static int spinnerBgOpened = com.bluetooth.assistant.R.drawable.ble_spinner_opened;
	public static int tvMac = com.bluetooth.assistant.R.id.tvMac;
	public static int tvName = com.bluetooth.assistant.R.id.tvName;
	public static int tvRssi = com.bluetooth.assistant.R.id.tvRssi;
	/**
	 * This tvTitle reads R.id.tvTitle, while Drawables.tvTitle reads R.id.tv_title. If both
	 * classes are statically imported on demand, an unqualified tvTitle is ambiguous and fails to
	 * compile.
	 */
	public static int tvTitle = com.bluetooth.assistant.R.id.tvTitle;
	/**
	 * equalizerOn and equalizerOff are the same green and grey drawables as Drawables.icBleClassic
	 * and Drawables.icBleDefault.
	 */
	public static int equalizerOn = com.bluetooth.assistant.R.drawable.ph_icon_green;
	public static int equalizerOff = com.bluetooth.assistant.R.drawable.ph_icon_grey;
	public static int addButton = com.bluetooth.assistant.R.id.addButton;
	public static int divider = com.bluetooth.assistant.R.id.divider;
	public static int permissionChildView = com.bluetooth.assistant.R.id.permissionChildView;
	public static int verticalSeekBar = com.bluetooth.assistant.R.id.vertical_seek_bar;
	public static int tvState = com.bluetooth.assistant.R.id.tvState;
}
