/*
 * Maps numbered or use-based names to string resource ids.
 */
package res;

/**
 * Resource ids by use, taken from the generated R. Add a name here as its callers need it.
 */
public final class Strings {
    /**
     * These fields are not final, so any code can reassign them at run time. They are also not
     * compile-time constants, which rules them out as switch case labels. bt_text_65 and
     * bt_text_115 point at ble_confirm and ble_cancel.
     */
    public static int bt_text_38 = com.bluetooth.assistant.R.string.ble_device_alias_title;
    public static int bt_text_39 = com.bluetooth.assistant.R.string.ble_device_alias_hint;
    public static int bt_text_46 = com.bluetooth.assistant.R.string.ble_not_set;
    public static int bt_text_53 = com.bluetooth.assistant.R.string.ble_reset;
    public static int bt_text_54 = com.bluetooth.assistant.R.string.ble_pick_read_uuid;
    public static int bt_text_55 = com.bluetooth.assistant.R.string.ble_pick_write_uuid;
    public static int bt_text_65 = com.bluetooth.assistant.R.string.ble_confirm;
    public static int bt_text_115 = com.bluetooth.assistant.R.string.ble_cancel;
    public static int bt_text_341 = com.bluetooth.assistant.R.string.ble_delete_ui_title;
    public static int bt_text_343 = com.bluetooth.assistant.R.string.ble_delete_ui_content;
    public static int rssiValue = com.bluetooth.assistant.R.string.ble_rssi_value;
}
