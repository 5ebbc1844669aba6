package res;

/**
 * Layout ids, taken from the generated R.
 */
public final class layout {
    public static final int include_layout_empty = com.bluetooth.assistant.R.layout.include_layout_empty;
}
