/*
 * An InputFilter the platform calls on each edit.
 */
package filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets through hex digits and spaces only.
 */
class HexInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it == ' ' || Character.digit(it, 16) >= 0 }
        // Null keeps the edit as typed; otherwise only kept characters go in, so "1G 2" becomes "1
        // 2".
        return if (kept.length == end - start) null else kept
    }
}
