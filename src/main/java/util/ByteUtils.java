package util;

/**
 * Turns bytes into text that is safe as a file name: two lower-case hex digits per byte.
 * CustomerAdModel.AdModel names its cached ad image this way after the image URL.
 */
public final class ByteUtils {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private ByteUtils() {
    }

    public static String encode(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
        }
        return builder.toString();
    }
}
