package app.res;

/**
 * Resource ids by use, taken from the generated R. Add a name here as its callers need it.
 */
public final class Colors {
    public static int refreshScheme = com.bluetooth.assistant.R.color.ui_primary;
}
