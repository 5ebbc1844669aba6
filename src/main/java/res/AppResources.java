/*
 * Groups resource ids under nested classes. Layouts gives use-based names to layout ids whose R
 * names differ. Ids, despite its name, holds drawable ids for equalizer presets.
 */
package res;

/**
 * Resource ids, taken from the generated R.
 */
public final class AppResources {
    public static final class Layouts {
        /**
         * A layout id goes to LayoutInflater.inflate or setContentView; callers use the name here,
         * not the R name.
         */
        public static final int dashboard = com.bluetooth.assistant.R.layout.fragment_discovery;
        public static final int filter_form = com.bluetooth.assistant.R.layout.dialog_wave;
        public static final int list_item = com.bluetooth.assistant.R.layout.layout_encode_select_spinner;
    }
    /** Icons of the built-in equalizer presets (AudioEffectHelper). */
    public static final class Ids {
        /**
         * Only the custom preset has a drawable of its own.
         */
        public static final int eqPresetCustomIcon = com.bluetooth.assistant.R.drawable.ic_custom_preset;
        /**
         * From preset 2 on, icons cycle through seven colours in the order blue, green, orange,
         * purple, red, teal, yellow. Preset n takes position (n − 2) mod 7, so preset 16 gives 14
         * mod 7 = 0, blue.
         */
        public static final int eqPreset2Icon = com.bluetooth.assistant.R.drawable.ph_icon_blue;
        public static final int eqPreset3Icon = com.bluetooth.assistant.R.drawable.ph_icon_green;
        public static final int eqPreset4Icon = com.bluetooth.assistant.R.drawable.ph_icon_orange;
        public static final int eqPreset5Icon = com.bluetooth.assistant.R.drawable.ph_icon_purple;
        public static final int eqPreset6Icon = com.bluetooth.assistant.R.drawable.ph_icon_red;
        public static final int eqPreset7Icon = com.bluetooth.assistant.R.drawable.ph_icon_teal;
        public static final int eqPreset8Icon = com.bluetooth.assistant.R.drawable.ph_icon_yellow;
        public static final int eqPreset9Icon = com.bluetooth.assistant.R.drawable.ph_icon_blue;
        public static final int eqPreset10Icon = com.bluetooth.assistant.R.drawable.ph_icon_green;
        public static final int eqPreset11Icon = com.bluetooth.assistant.R.drawable.ph_icon_orange;
        public static final int eqPreset12Icon = com.bluetooth.assistant.R.drawable.ph_icon_purple;
        public static final int eqPreset13Icon = com.bluetooth.assistant.R.drawable.ph_icon_red;
        public static final int eqPreset14Icon = com.bluetooth.assistant.R.drawable.ph_icon_teal;
        public static final int eqPreset15Icon = com.bluetooth.assistant.R.drawable.ph_icon_yellow;
        public static final int eqPreset16Icon = com.bluetooth.assistant.R.drawable.ph_icon_blue;
        public static final int eqPreset17Icon = com.bluetooth.assistant.R.drawable.ph_icon_green;
        /**
         * Orange, while eqPreset13Icon is red.
         */
        public static final int eqPreset13AltIcon = com.bluetooth.assistant.R.drawable.ph_icon_orange;
    }
}
