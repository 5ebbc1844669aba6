package hex

/**
 * Hex text <-> bytes. Hex text is upper case, two digits per byte, bytes separated by one space.
 */
object HexUtils {

    /** One hex token to its value: "AA" gives 170; text that is not hex gives 0. */
    fun hexToInt(hex: String): Int = hex.trim().toIntOrNull(16) ?: 0

    /** "01 0A ff" or "010Aff" gives 01 0A FF; an odd last digit counts as the low nibble ("A" = 0A). */
    fun hexStringToBytes(hex: String): ByteArray {
        val digits = hex.filterNot { it.isWhitespace() }
        val result = ByteArray((digits.length + 1) / 2)
        for (i in result.indices) {
            val token = digits.substring(i * 2, minOf(digits.length, i * 2 + 2))
            result[i] = hexToInt(token).toByte()
        }
        return result
    }

    fun bytesToHexString(bytes: ByteArray, space: Boolean = true): String =
        bytes.joinToString(if (space) " " else "") { String.format("%02X", it.toInt() and 0xFF) }

    fun toHexString(bytes: ByteArray): String = bytesToHexString(bytes)

    fun formatHexString(bytes: ByteArray): String = bytesToHexString(bytes)

    /** "0102" gives "01 02". */
    fun formatHex(hex: String): String = bytesToHexString(hexStringToBytes(hex))
}
