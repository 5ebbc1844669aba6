/*
 * Resolves colors, drawables and strings through the application instance, so callers need no
 * Context. getFormattedString spreads its arguments into getString's format arguments.
 */
package app.util

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bluetooth.assistant.BlueToothApplication

object ResourceHelper {
    fun getColorValue(colorRes: Int): Int {
        return ContextCompat.getColor(
            BlueToothApplication.instance, colorRes
        )
    }

    /**
     * May return null when the resource cannot be loaded as a drawable.
     */
    fun getDrawableRes(resId: Int): Drawable? {
        return ContextCompat.getDrawable(
            BlueToothApplication.instance, resId
        )
    }

    fun getStringRes(resId: Int): String {
        return BlueToothApplication.instance.getString(resId)
    }

    fun getFormattedString(resId: Int, vararg formatArgs: Any): String {
        return BlueToothApplication.instance.getString(resId, *formatArgs)
    }
}
