/*
 * Exposes static int resource ids for three strings plus a dialog style, theme and animation.
 */
package app.res;

public abstract class RewardStringIds {
    public static int stringIdA;
    public static int stringIdB;
    public static int stringIdC;

    static {
        // Set at class load as fixed literals, while the style ids below come from the generated R
        // class.
        RewardStringIds.stringIdA = 2131820830;
        RewardStringIds.stringIdB = 2131820840;
        RewardStringIds.stringIdC = 2131820841;
    }
    public static int dialogStyle = com.bluetooth.assistant.R.style.DialogStyle;
    public static int dialogTheme = com.bluetooth.assistant.R.style.DialogTheme;
    public static int dialogAnimation = com.bluetooth.assistant.R.style.BleDialogAnimation;
}
