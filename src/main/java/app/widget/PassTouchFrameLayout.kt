package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Frame of a panel widget. While the panel is edited (pass touch on) it takes every touch from its
 * control, so a tap selects the widget instead of pressing its button or slider.
 */
class PassTouchFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var passTouchEvent = false

    fun setPassTouchEvent(pass: Boolean) {
        passTouchEvent = pass
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = passTouchEvent || super.onInterceptTouchEvent(ev)
}
