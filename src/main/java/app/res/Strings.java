/*
 * Maps field names to resource IDs as mutable static ints, starting with hex literals in an
 * uppercase STRING_ series and a lowercase string_ series. The R-based fields that follow are not
 * all strings: they mix R.string, R.color and one R.drawable entry. A field's place in this class
 * therefore does not tell which resource lookup it needs. Several fields hold the same string,
 * such as the two names for each failure format.
 */
package app.res;

public abstract class Strings {
	/**
	 * STRING_A to STRING_M are thirteen fields ascending with gaps from 0x7f050312 to 0x7f050348.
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
	 * The lowercase string_ block lies wholly below STRING_A, from 0x7f050023 to 0x7f0502da, and
	 * its values are widely spread. string_r to string_w form one consecutive run, 0x7f050100 to
	 * 0x7f050105.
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
	/**
	 * countdown_text holds an R.color ID, so it needs a colour lookup, not a string one.
	 */
	public static int countdown_text = com.bluetooth.assistant.R.color.countdown_text;
	public static int userPrivacy = com.bluetooth.assistant.R.string.user_privacy;
	public static int userProtocol = com.bluetooth.assistant.R.string.user_protocol;
	public static int agreementFormat = com.bluetooth.assistant.R.string.agreement_format;
	public static int agreeTermsHint = com.bluetooth.assistant.R.string.agree_terms_hint;
	public static int loggingIn = com.bluetooth.assistant.R.string.logging_in;
	public static int payFailed = com.bluetooth.assistant.R.string.pay_failed;
	public static int agreeProtocolHint = com.bluetooth.assistant.R.string.agree_protocol_hint;
	public static int createOrderFailed = com.bluetooth.assistant.R.string.create_order_failed;
	public static int vipBuyTip = com.bluetooth.assistant.R.string.vip_buy_tip;
	public static int vipBuyTipGoogle = com.bluetooth.assistant.R.string.vip_buy_tip_google;
	public static int vipProtocolName = com.bluetooth.assistant.R.string.vip_protocol_name;
	public static int vipProtocolAgreement = com.bluetooth.assistant.R.string.vip_protocol_agreement;
	public static int vipProtocolTitle = com.bluetooth.assistant.R.string.vip_protocol_title;
	/**
	 * Product name fields exist here for suffixes 2, 4 and 5.
	 */
	public static int PRODUCT_NAME_2 = com.bluetooth.assistant.R.string.product_name_2;
	public static int PRODUCT_NAME_4 = com.bluetooth.assistant.R.string.product_name_4;
	public static int PRODUCT_NAME_5 = com.bluetooth.assistant.R.string.product_name_5;
	public static int feedbackContentEmpty = com.bluetooth.assistant.R.string.feedback_content_empty;
	public static int feedbackSuccess = com.bluetooth.assistant.R.string.feedback_success;
	public static int feedbackFailed = com.bluetooth.assistant.R.string.feedback_failed;
	/**
	 * immersionBarColor through tabSelected are R.color IDs for the immersion, level, navigation
	 * bar, status bar and tab colours.
	 */
	public static int immersionBarColor = com.bluetooth.assistant.R.color.immersion_bar_color;
	public static int immersionSecondaryColor = com.bluetooth.assistant.R.color.immersion_secondary_color;
	public static int levelOneColor = com.bluetooth.assistant.R.color.level_one_color;
	public static int levelTwoColor = com.bluetooth.assistant.R.color.level_two_color;
	public static int navigationBarColor = com.bluetooth.assistant.R.color.navigation_bar_color;
	public static int statusBarColor = com.bluetooth.assistant.R.color.status_bar_color;
	public static int tabNormal = com.bluetooth.assistant.R.color.tab_normal;
	public static int tabSelected = com.bluetooth.assistant.R.color.tab_selected;
	/**
	 * popupBackground reads R.drawable.popup_background, the one drawable in this class. It is a
	 * different resource from Ids.popupBg, which reads ph_panel_dark.
	 */
	public static int popupBackground = com.bluetooth.assistant.R.drawable.popup_background;
	public static int userPrivateTitle = com.bluetooth.assistant.R.string.user_private_title;
	public static int userProtocolTitle = com.bluetooth.assistant.R.string.user_protocol_title;
	public static int websiteTitle = com.bluetooth.assistant.R.string.website_title;
	/**
	 * arc_normal through trackColor read the widget_ colours. arc_normal keeps snake case while
	 * its neighbours use camel case, so search for both forms.
	 */
	public static int arc_normal = com.bluetooth.assistant.R.color.widget_arc_normal;
	public static int buttonColor = com.bluetooth.assistant.R.color.widget_button;
	public static int buttonPressedColor = com.bluetooth.assistant.R.color.widget_button_pressed;
	public static int dashColor = com.bluetooth.assistant.R.color.widget_dash;
	public static int lineColor = com.bluetooth.assistant.R.color.widget_line;
	public static int progressColor = com.bluetooth.assistant.R.color.widget_progress;
	public static int screenshotBackground = com.bluetooth.assistant.R.color.widget_screenshot_background;
	public static int textColor = com.bluetooth.assistant.R.color.widget_text;
	public static int textSelected = com.bluetooth.assistant.R.color.widget_text_selected;
	public static int textUnselected = com.bluetooth.assistant.R.color.widget_text_unselected;
	public static int thumbColor = com.bluetooth.assistant.R.color.widget_thumb;
	public static int trackColor = com.bluetooth.assistant.R.color.widget_track;
	/**
	 * rewardExpiry and rewardPrompt are strings, although they sit in the block of widget_
	 * resources.
	 */
	public static int rewardExpiry = com.bluetooth.assistant.R.string.widget_reward_expiry;
	public static int rewardPrompt = com.bluetooth.assistant.R.string.widget_reward_prompt;
	/**
	 * FAILED_FORMAT_TYPE_2 and connectFailed both read connect_failed_format, and
	 * FAILED_FORMAT_TYPE_5 and sendFailed both read command_failed_format. Each pair is two
	 * independent fields holding one ID.
	 */
	public static int FAILED_FORMAT_TYPE_2 = com.bluetooth.assistant.R.string.connect_failed_format;
	public static int FAILED_FORMAT_TYPE_5 = com.bluetooth.assistant.R.string.command_failed_format;
	public static int connectFailed = com.bluetooth.assistant.R.string.connect_failed_format;
	public static int sendFailed = com.bluetooth.assistant.R.string.command_failed_format;
	/**
	 * The ble_ resources start here and mix strings with the three battery colours.
	 */
	public static int aliasHint = com.bluetooth.assistant.R.string.ble_alias_hint;
	public static int aliasTitle = com.bluetooth.assistant.R.string.ble_alias_title;
	/**
	 * battery_high, battery_low and battery_mid are colours, listed in that order rather than by
	 * level.
	 */
	public static int battery_high = com.bluetooth.assistant.R.color.ble_battery_high;
	public static int battery_low = com.bluetooth.assistant.R.color.ble_battery_low;
	public static int battery_mid = com.bluetooth.assistant.R.color.ble_battery_mid;
	public static int copied = com.bluetooth.assistant.R.string.ble_copied;
	public static int copySuccess = com.bluetooth.assistant.R.string.ble_copy_success;
	public static int deviceListTitle = com.bluetooth.assistant.R.string.ble_device_list_title;
	public static int deviceTypeBle = com.bluetooth.assistant.R.string.ble_device_type_ble;
	public static int deviceTypeClassic = com.bluetooth.assistant.R.string.ble_device_type_classic;
	public static int emptyDevices = com.bluetooth.assistant.R.string.ble_empty_devices;
	public static int noDevice = com.bluetooth.assistant.R.string.ble_no_device;
	public static int permissionCancel = com.bluetooth.assistant.R.string.ble_permission_cancel;
	public static int permissionConfirm = com.bluetooth.assistant.R.string.ble_permission_confirm;
	public static int permissionTitle = com.bluetooth.assistant.R.string.ble_permission_title;
	public static int resetAlias = com.bluetooth.assistant.R.string.ble_reset_alias;
	public static int retry = com.bluetooth.assistant.R.string.ble_retry;
	public static int tipDialogTitle = com.bluetooth.assistant.R.string.ble_tip_dialog_title;
	/**
	 * swipeRefreshColor reads R.color.ui_primary, a name unlike the field's, while
	 * notificationColor reads notification_color.
	 */
	public static int swipeRefreshColor = com.bluetooth.assistant.R.color.ui_primary;
	public static int notificationColor = com.bluetooth.assistant.R.color.notification_color;
	/**
	 * The four audio connection states read audio_state_ strings for connecting, connected,
	 * disconnecting and failed.
	 */
	public static int stateConnecting = com.bluetooth.assistant.R.string.audio_state_connecting;
	public static int stateConnected = com.bluetooth.assistant.R.string.audio_state_connected;
	public static int stateDisconnecting = com.bluetooth.assistant.R.string.audio_state_disconnecting;
	public static int stateFailed = com.bluetooth.assistant.R.string.audio_state_failed;
}
