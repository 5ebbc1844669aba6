package res;

/**
 * Styleable attribute arrays and indexes by use, taken from the generated R.
 */
public final class Styleables {
    public static final int[] TitleView = com.bluetooth.assistant.R.styleable.TitleView;
    public static final int TitleView_leftIcon = com.bluetooth.assistant.R.styleable.TitleView_leftIcon;
    public static final int TitleView_rightIcon = com.bluetooth.assistant.R.styleable.TitleView_rightIcon;
    public static final int TitleView_title = com.bluetooth.assistant.R.styleable.TitleView_title;
    public static final int TitleView_rightText = com.bluetooth.assistant.R.styleable.TitleView_rightText;
}
