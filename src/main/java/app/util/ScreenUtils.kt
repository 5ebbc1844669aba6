/*
 * Converts between dp, sp and pixels and reports screen sizes from the application's display
 * metrics, read anew on every call; the navigation bar height comes from the system resources
 * instead.
 */
package app.util

import android.content.res.Resources
import com.bluetooth.assistant.BlueToothApplication

/**
 * Screen sizes and unit conversions, read from the application's display metrics.
 */
object ScreenUtils {
    @JvmField
    val instance: ScreenUtils = this

    private val metrics get() = BlueToothApplication.getInstance().resources.displayMetrics

    /**
     * Rounds half up for positive values: at density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
     */
    fun dp(value: Int): Int = (value * metrics.density + 0.5f).toInt()

    fun dpToPx(value: Int): Int = dp(value)

    fun dp2px(value: Int): Int = dp(value)

    fun px(value: Int): Int = (value / metrics.density + 0.5f).toInt()

    fun pxToDp(value: Int): Int = px(value)

    fun px2dp(value: Int): Int = px(value)

    fun sp(value: Int): Int = (value * metrics.scaledDensity + 0.5f).toInt()

    fun screenWidth(): Int = metrics.widthPixels

    fun screenHeight(): Int = metrics.heightPixels

    fun getScreenWidth(): Int = screenWidth()

    fun getScreenHeight(): Int = screenHeight()

    fun getWidth(): Int = screenWidth()

    /** The most a height-limited view may take: three quarters of the screen. */
    fun screenMaxHeight(): Float = screenHeight() * 3f / 4f

    fun getNavigationBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // Returns 0 when the system defines no such dimension.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
