// Stand-in for the FastBle library (com.clj.fastble, not served by Maven Central): a small working
// replacement over android.bluetooth with only the members this app calls.
package com.clj.fastble.utils;

public class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /** Two-digit hex of one byte, e.g. 0x0a gives "0a". */
    public static String formatHexString(byte b) {
        return new String(new char[]{DIGITS[(b >> 4) & 0x0f], DIGITS[b & 0x0f]});
    }

    /** Lower-case two-digit hex of each byte; an empty or null array gives "". */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (addSpace && i > 0) {
                sb.append(' ');
            }
            sb.append(formatHexString(data[i]));
        }
        return sb.toString();
    }
}
