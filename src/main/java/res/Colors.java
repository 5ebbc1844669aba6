/*
 * Holds colour resource ids under use-based names, and several of these names alias the same R
 * colour.
 */
package res;

/**
 * Colour resources by use, taken from the generated R. Add a name here as its callers need it.
 */
public final class Colors {
    /**
     * Each value is a resource id, not an ARGB colour. Resolve it with ContextCompat.getColor or
     * Context.getColor before passing it to setTextColor or a Paint.
     */
    public static final int linkColor = com.bluetooth.assistant.R.color.account_link;
    public static final int highlightColor = com.bluetooth.assistant.R.color.account_link_highlight;
    public static final int protocolLink = com.bluetooth.assistant.R.color.vip_protocol_link;
    public static final int COLOR_TEXT_PRIMARY = com.bluetooth.assistant.R.color.product_text_primary;
    public static final int COLOR_TEXT_SECONDARY = com.bluetooth.assistant.R.color.product_text_secondary;
    /**
     * success and COLOR_SUCCESS share log_success. error, COLOR_ERROR and COLOR_NOT_SUCCESS share
     * log_error. hint and COLOR_TIME share log_time. Changing one R colour therefore changes every
     * alias of it.
     */
    public static final int success = com.bluetooth.assistant.R.color.log_success;
    public static final int error = com.bluetooth.assistant.R.color.log_error;
    public static final int receive = com.bluetooth.assistant.R.color.log_receive;
    public static final int broadcast = com.bluetooth.assistant.R.color.log_broadcast;
    public static final int text = com.bluetooth.assistant.R.color.log_text;
    public static final int hint = com.bluetooth.assistant.R.color.log_time;
    public static final int COLOR_SUCCESS = com.bluetooth.assistant.R.color.log_success;
    public static final int COLOR_ERROR = com.bluetooth.assistant.R.color.log_error;
    public static final int COLOR_NOT_SUCCESS = com.bluetooth.assistant.R.color.log_error;
    public static final int COLOR_TYPE_3 = com.bluetooth.assistant.R.color.log_receive;
    public static final int COLOR_TYPE_4 = com.bluetooth.assistant.R.color.log_broadcast;
    public static final int COLOR_DEFAULT = com.bluetooth.assistant.R.color.log_text;
    public static final int COLOR_TIME = com.bluetooth.assistant.R.color.log_time;
    public static final int cardBackground = com.bluetooth.assistant.R.color.ui_card;
    /**
     * colorAxis reads ui_text_secondary, not the product_text_secondary that COLOR_TEXT_SECONDARY
     * uses.
     */
    public static final int colorAxis = com.bluetooth.assistant.R.color.ui_text_secondary;
    public static final int colorPrimary = com.bluetooth.assistant.R.color.ui_primary;
    public static final int colorSecondary = com.bluetooth.assistant.R.color.ble_color_secondary;
    public static final int disabledBackground = com.bluetooth.assistant.R.color.ble_disabled_background;
    public static final int itemBackground = com.bluetooth.assistant.R.color.ui_background;
    /**
     * Same id as colorPrimary.
     */
    public static final int text_selected = com.bluetooth.assistant.R.color.ui_primary;
    public static final int textPrimary = com.bluetooth.assistant.R.color.audio_text_primary;
    public static final int textHighlight = com.bluetooth.assistant.R.color.audio_text_highlight;
}
