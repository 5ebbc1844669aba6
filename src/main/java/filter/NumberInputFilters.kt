package filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the resulting text is a prefix of a valid number: a signed integer
 * within [min, max], or, when decimal, a decimal number.
 */
abstract class NumberInputFilter(
    private val min: Long,
    private val max: Long,
    private val decimal: Boolean
) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        if (result.isEmpty() || result == "-" || (decimal && (result == "." || result == "-."))) {
            return null
        }
        val valid = if (decimal) {
            Regex("-?\\d*\\.?\\d*").matches(result) && result.toDoubleOrNull()?.isFinite() != false
        } else {
            Regex("-?\\d+").matches(result) && result.toBigInteger().let { it >= min.toBigInteger() && it <= max.toBigInteger() }
        }
        return if (valid) null else ""
    }
}

class ShortInputFilter : NumberInputFilter(Short.MIN_VALUE.toLong(), Short.MAX_VALUE.toLong(), false)

class IntInputFilter : NumberInputFilter(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong(), false)

class LongInputFilter : NumberInputFilter(Long.MIN_VALUE, Long.MAX_VALUE, false)

class FloatInputFilter : NumberInputFilter(0, 0, true)

class DoubleInputFilter : NumberInputFilter(0, 0, true)
