/*
 * Maps device-type names to drawable resource ids from the app's R class, with several names
 * sharing one drawable.
 */
package res;

/**
 * Device-type icons of BluetoothHelper, taken from the generated R (placeholder shapes).
 */
public final class AppRes {
    /**
     * typeBle and typeBleStatus hold the same id, as do each matching type and icon pair below.
     * Comparing these ids cannot tell such names apart. Each value is a resource id for
     * setImageResource or similar, not a bitmap.
     */
    public static final int typeBle = com.bluetooth.assistant.R.drawable.ph_icon_orange;
    public static final int typeBleStatus = com.bluetooth.assistant.R.drawable.ph_icon_orange;
    public static final int typeClassic = com.bluetooth.assistant.R.drawable.ph_icon_red;
    public static final int typeHeadset = com.bluetooth.assistant.R.drawable.ph_icon_green;
    public static final int typeHandsfree = com.bluetooth.assistant.R.drawable.ph_icon_teal;
    /**
     * typeAudio holds the same green drawable as typeHeadset, iconHeadset and iconAudio.
     */
    public static final int typeAudio = com.bluetooth.assistant.R.drawable.ph_icon_green;
    public static final int typeCarAudio = com.bluetooth.assistant.R.drawable.ph_icon_purple;
    public static final int typePhone = com.bluetooth.assistant.R.drawable.ph_icon_yellow;
    public static final int typeOther = com.bluetooth.assistant.R.drawable.ph_icon_blue;
    public static final int iconHeadset = com.bluetooth.assistant.R.drawable.ph_icon_green;
    public static final int iconHandsfree = com.bluetooth.assistant.R.drawable.ph_icon_teal;
    public static final int iconAudio = com.bluetooth.assistant.R.drawable.ph_icon_green;
    public static final int iconCarAudio = com.bluetooth.assistant.R.drawable.ph_icon_purple;
    public static final int iconPhone = com.bluetooth.assistant.R.drawable.ph_icon_yellow;
}
