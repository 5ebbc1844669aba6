/*
 * Exposes the BatteryView attribute array and its index constants for reading that view's XML
 * attributes.
 */
package res;

/**
 * The BatteryView styleable array and indexes, taken from the generated R.
 */
public final class Unit {
    /**
     * Holds the same array object as R, not a copy, so writing into it changes R's array too. Pass
     * it to obtainStyledAttributes.
     */
    public static final int[] BatteryView = com.bluetooth.assistant.R.styleable.BatteryView;
    /**
     * Each index is a position in the TypedArray built from BatteryView. For example,
     * getDimension(BatteryView_borderWidth, default) reads that attribute, or returns the default
     * when the layout omits it.
     */
    public static final int BatteryView_innerPadding = com.bluetooth.assistant.R.styleable.BatteryView_innerPadding;
    public static final int BatteryView_borderWidth = com.bluetooth.assistant.R.styleable.BatteryView_borderWidth;
    public static final int BatteryView_headWidth = com.bluetooth.assistant.R.styleable.BatteryView_headWidth;
    public static final int BatteryView_cornerRadius = com.bluetooth.assistant.R.styleable.BatteryView_cornerRadius;
    public static final int BatteryView_borderColor = com.bluetooth.assistant.R.styleable.BatteryView_borderColor;
    public static final int BatteryView_lowColor = com.bluetooth.assistant.R.styleable.BatteryView_lowColor;
    /**
     * The TypedArray these indexes are read from must be recycled after the last read.
     */
    public static final int BatteryView_lowThreshold = com.bluetooth.assistant.R.styleable.BatteryView_lowThreshold;
    public static final int BatteryView_midColor = com.bluetooth.assistant.R.styleable.BatteryView_midColor;
    public static final int BatteryView_midThreshold = com.bluetooth.assistant.R.styleable.BatteryView_midThreshold;
    public static final int BatteryView_highColor = com.bluetooth.assistant.R.styleable.BatteryView_highColor;
    public static final int BatteryView_headColor = com.bluetooth.assistant.R.styleable.BatteryView_headColor;
}
