/*
 * Maps field names to layout resource IDs as mutable static ints. Hex literals come first, in an
 * uppercase LAYOUT_ series and a lowercase layout_ series whose blocks interleave by value. The
 * rest copy IDs from R.layout in the generated R class. Many of those layouts are reachable under
 * two names, a snake_case one matching the resource and a camelCase or uppercase alias. The two
 * names are separate variables holding the same value.
 */
package app.res;

public abstract class Layouts {
	/**
	 * LAYOUT_A to LAYOUT_Z climb by one from 0x7f0b0048, except for a skip of 0x7f0b004e between F
	 * and G. That skip makes LAYOUT_Z = 0x7f0b0048 + 25 + 1 = 0x7f0b0062.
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
	 * layout_a to layout_w are consecutive from 0x7f0b001c to 0x7f0b001c + 22 = 0x7f0b0032, all
	 * below LAYOUT_A. layout_x then jumps to 0x7f0b0045, and layout_z at 0x7f0b0047 is one below
	 * LAYOUT_A.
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
	public static int layout_x = 0x7f0b0045;
	public static int layout_y = 0x7f0b0046;
	public static int layout_z = 0x7f0b0047;
	
	
	/**
	 * LAYOUT_A0 at 0x7f0b0170 follows layout_z0 at 0x7f0b016f. After jumps at C0 and F0, the block
	 * runs one apart from 0x7f0b01be to LAYOUT_Z0 at 0x7f0b01d2, which layout_a1 then follows.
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
	 * The suffix-0 lowercase block starts at 0x7f0b0063, one past LAYOUT_Z. It jumps at layout_j0
	 * to 0x7f0b009c and at layout_m0 to 0x7f0b0162, then runs consecutively to layout_z0 =
	 * 0x7f0b0162 + 13 = 0x7f0b016f.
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
	 * The suffix-1 lowercase block has four fields, a1 to d1, running one apart from 0x7f0b01d3,
	 * right after LAYOUT_Z0.
	 */
	public static int layout_a1=0x7f0b01d3;
	public static int layout_b1=0x7f0b01d4;
	public static int layout_c1=0x7f0b01d5;
	public static int layout_d1=0x7f0b01d6;
	/**
	 * From here the values come from R.layout, so they follow the resource build rather than fixed
	 * literals.
	 */
	public static int customer_banner_ad = com.bluetooth.assistant.R.layout.customer_banner_ad;
	/**
	 * confirmDialog reads R.layout.confirm_dialog, while dialogConfirm reads
	 * R.layout.dialog_confirm. The names look alike but point to two different layouts.
	 */
	public static int confirmDialog = com.bluetooth.assistant.R.layout.confirm_dialog;
	public static int dialogActionSheet = com.bluetooth.assistant.R.layout.dialog_action_sheet;
	public static int dialogConfirm = com.bluetooth.assistant.R.layout.dialog_confirm;
	public static int dialogInput = com.bluetooth.assistant.R.layout.dialog_input;
	public static int dialogMessage = com.bluetooth.assistant.R.layout.dialog_message;
	public static int dialogNumberInput = com.bluetooth.assistant.R.layout.dialog_number_input;
	public static int dialogTip = com.bluetooth.assistant.R.layout.dialog_tip;
	/**
	 * languageDialog, privacyDialog and scrollDialog reverse the word order of their resources:
	 * dialog_language, dialog_privacy and dialog_scroll.
	 */
	public static int languageDialog = com.bluetooth.assistant.R.layout.dialog_language;
	public static int privacyDialog = com.bluetooth.assistant.R.layout.dialog_privacy;
	public static int scrollDialog = com.bluetooth.assistant.R.layout.dialog_scroll;
	/**
	 * activitySplash and activity_splash both hold activity_splash, and aboutActivity and
	 * activity_about both hold activity_about. As separate non-final fields, reassigning one twin
	 * does not update the other.
	 */
	public static int activitySplash = com.bluetooth.assistant.R.layout.activity_splash;
	public static int aboutActivity = com.bluetooth.assistant.R.layout.activity_about;
	public static int activity_about = com.bluetooth.assistant.R.layout.activity_about;
	/**
	 * Each activity_ field copies the R.layout entry of the same name. Several also have camelCase
	 * aliases further down, for example activity_app_permission and appPermissionActivity.
	 */
	public static int activity_app_permission = com.bluetooth.assistant.R.layout.activity_app_permission;
	public static int activity_base_web = com.bluetooth.assistant.R.layout.activity_base_web;
	public static int activity_bluetooth_audio = com.bluetooth.assistant.R.layout.activity_bluetooth_audio;
	public static int activity_bluetooth_list = com.bluetooth.assistant.R.layout.activity_bluetooth_list;
	public static int activity_bluetooth_setting = com.bluetooth.assistant.R.layout.activity_bluetooth_setting;
	public static int activity_broadcast = com.bluetooth.assistant.R.layout.activity_broadcast;
	public static int activity_data_binding = com.bluetooth.assistant.R.layout.activity_data_binding;
	public static int activity_device_detail = com.bluetooth.assistant.R.layout.activity_device_detail;
	public static int activity_equalizer = com.bluetooth.assistant.R.layout.activity_equalizer;
	public static int activity_feedback_receive = com.bluetooth.assistant.R.layout.activity_feedback_receive;
	public static int activity_input = com.bluetooth.assistant.R.layout.activity_input;
	public static int activity_insert_ad = com.bluetooth.assistant.R.layout.activity_insert_ad;
	public static int activity_log = com.bluetooth.assistant.R.layout.activity_log;
	public static int activity_log_list = com.bluetooth.assistant.R.layout.activity_log_list;
	public static int activity_login = com.bluetooth.assistant.R.layout.activity_login;
	public static int activity_main = com.bluetooth.assistant.R.layout.activity_main;
	public static int activity_search = com.bluetooth.assistant.R.layout.activity_search;
	public static int activity_setting = com.bluetooth.assistant.R.layout.activity_setting;
	public static int activity_splash = com.bluetooth.assistant.R.layout.activity_splash;
	public static int activity_ui_component_config = com.bluetooth.assistant.R.layout.activity_ui_component_config;
	public static int activity_user_feedback = com.bluetooth.assistant.R.layout.activity_user_feedback;
	public static int activity_vip_buy = com.bluetooth.assistant.R.layout.activity_vip_buy;
	/**
	 * Each dialog_ field copies the R.layout entry of the same name. Some have aliases further
	 * down, for example dialog_audio_effect_list and dialogAudioEffect.
	 */
	public static int dialog_audio_effect_list = com.bluetooth.assistant.R.layout.dialog_audio_effect_list;
	public static int dialog_base_input = com.bluetooth.assistant.R.layout.dialog_base_input;
	public static int dialog_ble_slave = com.bluetooth.assistant.R.layout.dialog_ble_slave;
	public static int dialog_bluetooth_audio_list = com.bluetooth.assistant.R.layout.dialog_bluetooth_audio_list;
	public static int dialog_bluetooth_list = com.bluetooth.assistant.R.layout.dialog_bluetooth_list;
	public static int dialog_bluetooth_server = com.bluetooth.assistant.R.layout.dialog_bluetooth_server;
	public static int dialog_button = com.bluetooth.assistant.R.layout.dialog_button;
	public static int dialog_device_info = com.bluetooth.assistant.R.layout.dialog_device_info;
	public static int dialog_hex_edit = com.bluetooth.assistant.R.layout.dialog_hex_edit;
	public static int dialog_receive_encode_type = com.bluetooth.assistant.R.layout.dialog_receive_encode_type;
	public static int dialog_rocker = com.bluetooth.assistant.R.layout.dialog_rocker;
	public static int dialog_round_button = com.bluetooth.assistant.R.layout.dialog_round_button;
	public static int dialog_seekbar = com.bluetooth.assistant.R.layout.dialog_seekbar;
	public static int dialog_select = com.bluetooth.assistant.R.layout.dialog_select;
	public static int dialog_simple_bluetooth_server = com.bluetooth.assistant.R.layout.dialog_simple_bluetooth_server;
	public static int dialog_state_action = com.bluetooth.assistant.R.layout.dialog_state_action;
	public static int dialog_switch = com.bluetooth.assistant.R.layout.dialog_switch;
	public static int dialog_text_input = com.bluetooth.assistant.R.layout.dialog_text_input;
	public static int dialog_ui_create = com.bluetooth.assistant.R.layout.dialog_ui_create;
	public static int dialog_ui_edit = com.bluetooth.assistant.R.layout.dialog_ui_edit;
	public static int dialog_ui_list = com.bluetooth.assistant.R.layout.dialog_ui_list;
	public static int dialog_wave = com.bluetooth.assistant.R.layout.dialog_wave;
	/**
	 * fragment_discovery, fragment_home and fragment_mine have no alias elsewhere in this class.
	 */
	public static int fragment_discovery = com.bluetooth.assistant.R.layout.fragment_discovery;
	public static int fragment_home = com.bluetooth.assistant.R.layout.fragment_home;
	public static int fragment_mine = com.bluetooth.assistant.R.layout.fragment_mine;
	/**
	 * include_layout_empty and layout_empty are two different resources despite the similar names,
	 * and include_layout_retry stands alone.
	 */
	public static int include_layout_empty = com.bluetooth.assistant.R.layout.include_layout_empty;
	public static int include_layout_log_filter = com.bluetooth.assistant.R.layout.include_layout_log_filter;
	public static int include_layout_retry = com.bluetooth.assistant.R.layout.include_layout_retry;
	public static int layout_bottom_write = com.bluetooth.assistant.R.layout.layout_bottom_write;
	public static int layout_customer_ui = com.bluetooth.assistant.R.layout.layout_customer_ui;
	public static int layout_device_add = com.bluetooth.assistant.R.layout.layout_device_add;
	public static int layout_device_popup = com.bluetooth.assistant.R.layout.layout_device_popup;
	public static int layout_empty = com.bluetooth.assistant.R.layout.layout_empty;
	/**
	 * The encode and select layouts each come in a list form and a spinner form.
	 * base_text_text_image further down is an alias of layout_select_spinner.
	 */
	public static int layout_encode_select_list = com.bluetooth.assistant.R.layout.layout_encode_select_list;
	public static int layout_encode_select_spinner = com.bluetooth.assistant.R.layout.layout_encode_select_spinner;
	public static int layout_log_menu = com.bluetooth.assistant.R.layout.layout_log_menu;
	public static int layout_network = com.bluetooth.assistant.R.layout.layout_network;
	public static int layout_select_list = com.bluetooth.assistant.R.layout.layout_select_list;
	public static int layout_select_spinner = com.bluetooth.assistant.R.layout.layout_select_spinner;
	public static int layout_title = com.bluetooth.assistant.R.layout.layout_title;
	public static int layout_top_receive = com.bluetooth.assistant.R.layout.layout_top_receive;
	public static int layout_top_tip = com.bluetooth.assistant.R.layout.layout_top_tip;
	/**
	 * Each rv_ field copies the R.layout entry of the same name. rv_item_destriptor keeps the
	 * resource spelling, so renaming either the field's source or the resource breaks the
	 * reference.
	 */
	public static int rv_add_device = com.bluetooth.assistant.R.layout.rv_add_device;
	public static int rv_audio_effect = com.bluetooth.assistant.R.layout.rv_audio_effect;
	public static int rv_dialog_item_bluetooth = com.bluetooth.assistant.R.layout.rv_dialog_item_bluetooth;
	public static int rv_item_app_permission = com.bluetooth.assistant.R.layout.rv_item_app_permission;
	public static int rv_item_bluetooth = com.bluetooth.assistant.R.layout.rv_item_bluetooth;
	public static int rv_item_bluetooth_audio = com.bluetooth.assistant.R.layout.rv_item_bluetooth_audio;
	public static int rv_item_broadcast_data = com.bluetooth.assistant.R.layout.rv_item_broadcast_data;
	public static int rv_item_characteristic = com.bluetooth.assistant.R.layout.rv_item_characteristic;
	public static int rv_item_customer_ui = com.bluetooth.assistant.R.layout.rv_item_customer_ui;
	public static int rv_item_destriptor = com.bluetooth.assistant.R.layout.rv_item_destriptor;
	public static int rv_item_device = com.bluetooth.assistant.R.layout.rv_item_device;
	public static int rv_item_device_info = com.bluetooth.assistant.R.layout.rv_item_device_info;
	public static int rv_item_encode_select_list = com.bluetooth.assistant.R.layout.rv_item_encode_select_list;
	public static int rv_item_eq_level = com.bluetooth.assistant.R.layout.rv_item_eq_level;
	public static int rv_item_key = com.bluetooth.assistant.R.layout.rv_item_key;
	public static int rv_item_log = com.bluetooth.assistant.R.layout.rv_item_log;
	public static int rv_item_log_list = com.bluetooth.assistant.R.layout.rv_item_log_list;
	public static int rv_item_menu = com.bluetooth.assistant.R.layout.rv_item_menu;
	public static int rv_item_product = com.bluetooth.assistant.R.layout.rv_item_product;
	public static int rv_item_select_list = com.bluetooth.assistant.R.layout.rv_item_select_list;
	public static int rv_item_service = com.bluetooth.assistant.R.layout.rv_item_service;
	public static int rv_item_simple_text_select = com.bluetooth.assistant.R.layout.rv_item_simple_text_select;
	public static int rv_item_small_widget = com.bluetooth.assistant.R.layout.rv_item_small_widget;
	public static int rv_item_user_feedback = com.bluetooth.assistant.R.layout.rv_item_user_feedback;
	/**
	 * From here the names repeat layouts already held above. For example, appPermissionActivity
	 * equals activity_app_permission and ITEM_RAW_DATA equals rv_item_broadcast_data, so reading
	 * either name gives the same ID.
	 */
	public static int appPermissionActivity = com.bluetooth.assistant.R.layout.activity_app_permission;
	public static int activityBlueToothList = com.bluetooth.assistant.R.layout.activity_bluetooth_list;
	public static int activityBlueToothSetting = com.bluetooth.assistant.R.layout.activity_bluetooth_setting;
	public static int broadcastActivity = com.bluetooth.assistant.R.layout.activity_broadcast;
	/**
	 * input_activity is the alias of activity_input, with its words in reverse order.
	 */
	public static int input_activity = com.bluetooth.assistant.R.layout.activity_input;
	public static int activityLogin = com.bluetooth.assistant.R.layout.activity_login;
	public static int activityMain = com.bluetooth.assistant.R.layout.activity_main;
	public static int activitySearch = com.bluetooth.assistant.R.layout.activity_search;
	public static int activitySetting = com.bluetooth.assistant.R.layout.activity_setting;
	public static int activityUserFeedback = com.bluetooth.assistant.R.layout.activity_user_feedback;
	public static int activityVipBuy = com.bluetooth.assistant.R.layout.activity_vip_buy;
	/**
	 * dialogAudioEffect, dialogDeviceInfo and dialogEncodeType alias dialog_audio_effect_list,
	 * dialog_device_info and dialog_receive_encode_type.
	 */
	public static int dialogAudioEffect = com.bluetooth.assistant.R.layout.dialog_audio_effect_list;
	public static int dialogDeviceInfo = com.bluetooth.assistant.R.layout.dialog_device_info;
	public static int dialogEncodeType = com.bluetooth.assistant.R.layout.dialog_receive_encode_type;
	public static int itemAudioEffect = com.bluetooth.assistant.R.layout.rv_audio_effect;
	public static int itemDialogBluetooth = com.bluetooth.assistant.R.layout.rv_dialog_item_bluetooth;
	public static int itemAppPermission = com.bluetooth.assistant.R.layout.rv_item_app_permission;
	/**
	 * ITEM_RAW_DATA, ITEM_PRODUCT and ITEM_SELECT use uppercase names for rv_item_broadcast_data,
	 * rv_item_product and rv_item_select_list.
	 */
	public static int ITEM_RAW_DATA = com.bluetooth.assistant.R.layout.rv_item_broadcast_data;
	public static int rvItemCharacteristic = com.bluetooth.assistant.R.layout.rv_item_characteristic;
	public static int itemCustomerUi = com.bluetooth.assistant.R.layout.rv_item_customer_ui;
	public static int itemDeviceInfo = com.bluetooth.assistant.R.layout.rv_item_device_info;
	public static int itemEncodeType = com.bluetooth.assistant.R.layout.rv_item_encode_select_list;
	public static int itemEqLevel = com.bluetooth.assistant.R.layout.rv_item_eq_level;
	public static int itemKey = com.bluetooth.assistant.R.layout.rv_item_key;
	public static int itemLog = com.bluetooth.assistant.R.layout.rv_item_log;
	public static int itemLogList = com.bluetooth.assistant.R.layout.rv_item_log_list;
	public static int itemMenu = com.bluetooth.assistant.R.layout.rv_item_menu;
	public static int ITEM_PRODUCT = com.bluetooth.assistant.R.layout.rv_item_product;
	public static int ITEM_SELECT = com.bluetooth.assistant.R.layout.rv_item_select_list;
	/**
	 * serviceItem and feedbackItem put the noun first; they read rv_item_service and
	 * rv_item_user_feedback.
	 */
	public static int serviceItem = com.bluetooth.assistant.R.layout.rv_item_service;
	public static int itemSmallWidget = com.bluetooth.assistant.R.layout.rv_item_small_widget;
	public static int feedbackItem = com.bluetooth.assistant.R.layout.rv_item_user_feedback;
	/**
	 * itemDevice, itemAudioDevice and itemAddDevice alias rv_item_device, rv_item_bluetooth_audio
	 * and rv_add_device.
	 */
	public static int itemDevice = com.bluetooth.assistant.R.layout.rv_item_device;
	public static int itemAudioDevice = com.bluetooth.assistant.R.layout.rv_item_bluetooth_audio;
	public static int itemAddDevice = com.bluetooth.assistant.R.layout.rv_add_device;
	/**
	 * base_text_text_image reads layout_select_spinner. Its name does not describe the resource,
	 * so search by the R name.
	 */
	public static int base_text_text_image = com.bluetooth.assistant.R.layout.layout_select_spinner;
	/**
	 * The fields from item_hex_input to equalizerNotification read layouts that no other field in
	 * this class holds, for example rv_item_device_title and layout_equalizer_notification.
	 */
	public static int item_hex_input = com.bluetooth.assistant.R.layout.item_hex_input;
	public static int itemDeviceTitle = com.bluetooth.assistant.R.layout.rv_item_device_title;
	public static int dialogWidget = com.bluetooth.assistant.R.layout.dialog_widget;
	public static int dialogSmallComponent = com.bluetooth.assistant.R.layout.dialog_small_component;
	public static int dialog_uuid_input = com.bluetooth.assistant.R.layout.dialog_uuid_input;
	public static int equalizerNotification = com.bluetooth.assistant.R.layout.layout_equalizer_notification;
	/**
	 * The last four are aliases whose names are unlike their resources. uiDataDialog is
	 * dialog_ui_edit, bluetoothScanDialog is dialog_bluetooth_list, serviceDialog is
	 * dialog_bluetooth_server and dialogServiceSelect is dialog_simple_bluetooth_server.
	 */
	public static int uiDataDialog = com.bluetooth.assistant.R.layout.dialog_ui_edit;
	public static int bluetoothScanDialog = com.bluetooth.assistant.R.layout.dialog_bluetooth_list;
	public static int serviceDialog = com.bluetooth.assistant.R.layout.dialog_bluetooth_server;
	public static int dialogServiceSelect = com.bluetooth.assistant.R.layout.dialog_simple_bluetooth_server;
}
