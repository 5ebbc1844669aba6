/*
 * Parses numeric strings into primitives and falls back to the caller's default for null, empty or
 * unparsable input. A parse failure prints its stack trace instead of propagating. The $default
 * variants take a bit mask, and when bit value 2 is set they replace the given default with -1
 * before delegating.
 */
package app.util;

public final class ParseUtils {

    public static final ParseUtils INSTANCE = new ParseUtils();

    public static double parseDouble(String string, double defaultValue) {
        if (string != null && string.length() != 0) {
            try {
                defaultValue = Double.parseDouble(string);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return defaultValue;
    }

    public static float parseFloat$default(ParseUtils $this, String string, float defaultValue, int mask, Object object) {
        // Example: mask 2, default 5 and input "abc" returns -1. With mask 0 the same input
        // returns 5.
        if ((mask & 2) != 0) {
            defaultValue = -1F;
        }
        return $this.parseFloat(string, defaultValue);
    }

    public static float parseFloat(String string, float defaultValue) {
        if (string != null && string.length() != 0) {
            try {
                defaultValue = Float.parseFloat(string);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return defaultValue;
    }

    public static int parseInt$default(ParseUtils $this, String string, int i, int mask, Object object) {
        if ((mask & 2) != 0) {
            i = -1;
        }
        return $this.parseInt(string, i);
    }

    /**
     * "42" gives 42, while "4x" or an empty string gives -1.
     */
    public static int parseInt(String string) {
        return parseInt(string, -1);
    }

    /**
     * Integer.parseInt does not trim, so " 7" returns the default. Double.parseDouble does trim,
     * so parseDouble accepts " 7".
     */
    public static int parseInt(String string, int i) {
        if (string != null && string.length() != 0) {
            try {
                i = Integer.parseInt(string);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return i;
    }

    public static long parseLong(String string, long l) {
        if (string != null && string.length() != 0) {
            try {
                l = Long.parseLong(string);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return l;
    }

    /**
     * Values outside -32768..32767, such as "40000", fail to parse and return the default.
     */
    public static short parseShort(String string, short s2) {
        if (string != null && string.length() != 0) {
            try {
                s2 = Short.parseShort(string);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return s2;
    }

}
