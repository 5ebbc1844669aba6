package res;

/**
 * String ids, taken from the generated R.
 */
public final class StringIds {
    public static final int version_label = com.bluetooth.assistant.R.string.version_label;
}
