/*
 * Serializable frame settings: header and tail as space-separated hex strings, length and check
 * field widths in bytes, and flags for what the length field counts. headerBytes and tailBytes
 * parse the hex strings, and dataLengthOffset adds up the included parts.
 */
package com.bluetooth.assistant.data

import androidx.annotation.Keep
import hex.HexUtils
import java.io.Serializable

@Keep
class SplitCheckLengthConfig : Serializable {

    var header: String = ""
    var tail: String = ""
    var length = 0
    var check = 0
    var includeHeader = false
    var includeTail = false
    var includeSelf = false
    var includeCheck = false
    var useSmallOrder = false
    var testData: String = ""

    /** Number of bytes counted in addition to the data when a length field is used. */
    val dataLengthOffset: Int
        get() {
            // With no length field the offset is 0, whatever the include flags say. Example:
            // header "AA BB" included, length 2 with includeSelf, and check 1 included gives 2 + 2
            // + 1 = 5.
            if (length <= 0) {
                return 0
            }
            var index = 0
            if (header.isNotEmpty() && includeHeader) {
                index += headerBytes().size
            }
            if (length > 0 && includeSelf) {
                index += length
            }
            if (check > 0 && includeCheck) {
                index += check
            }
            if (tail.isNotEmpty() && includeTail) {
                index += tailBytes().size
            }
            return index
        }

    fun headerBytes(): ByteArray {
        if (header.isEmpty()) {
            return ByteArray(0)
        }
        // Each space-separated token becomes one byte, and toByte keeps only the low 8 bits of the
        // parsed int.
        val s = header.split(" ")
        val result = ByteArray(s.size)
        for (item in s.withIndex()) {
            result[item.index] = HexUtils.hexToInt(item.value).toByte()
        }
        return result
    }

    fun tailBytes(): ByteArray {
        if (tail.isEmpty()) {
            return ByteArray(0)
        }
        // Parsed the same way as headerBytes.
        val s = tail.split(" ")
        val result = ByteArray(s.size)
        for (item in s.withIndex()) {
            result[item.index] = HexUtils.hexToInt(item.value).toByte()
        }
        return result
    }

    companion object {
        private const val serialVersionUID: Long = 1933463994433464664L

    }

}
