package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * Joystick of the panel: a base circle and a knob that follows the finger. It reports one of nine
 * directions (CENTER or one of eight 45-degree sectors clockwise from UP) each time the direction
 * changes, and CENTER again when released.
 */
class RockerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val basePaint = Paint().apply { color = Color.parseColor("#DDE3EE"); isAntiAlias = true }
    private val knobPaint = Paint().apply { color = Color.parseColor("#2F6BFF"); isAntiAlias = true }
    private var knobX = -1f
    private var knobY = -1f
    private var direction = CENTER
    private var listener: ((Int) -> Unit)? = null

    fun setOnDirectionListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    private fun radius() = min(width, height) / 2f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val r = radius()
        canvas.drawCircle(cx, cy, r, basePaint)
        canvas.drawCircle(if (knobX < 0) cx else knobX, if (knobY < 0) cy else knobY, r / 3f, knobPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                val cx = width / 2f
                val cy = height / 2f
                val dx = event.x - cx
                val dy = event.y - cy
                val distance = hypot(dx, dy)
                val limit = radius() * 2f / 3f
                val scale = if (distance > limit && distance > 0f) limit / distance else 1f
                knobX = cx + dx * scale
                knobY = cy + dy * scale
                report(directionOf(dx, dy, radius()))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                knobX = -1f
                knobY = -1f
                report(CENTER)
            }
        }
        invalidate()
        return true
    }

    private fun report(newDirection: Int) {
        if (newDirection != direction) {
            direction = newDirection
            listener?.invoke(newDirection)
        }
    }

    companion object {
        const val CENTER = 0
        const val UP = 1
        const val RIGHT_UP = 2
        const val RIGHT = 3
        const val RIGHT_BOTTOM = 4
        const val BOTTOM = 5
        const val LEFT_BOTTOM = 6
        const val LEFT = 7
        const val LEFT_UP = 8

        /** Offset (dx right, dy down) from the centre to a direction; within a third of the radius it is CENTER. */
        fun directionOf(dx: Float, dy: Float, radius: Float): Int {
            if (hypot(dx, dy) < radius / 3f) return CENTER
            // Angle clockwise from straight up, in degrees 0..360.
            var angle = Math.toDegrees(atan2(dx.toDouble(), (-dy).toDouble()))
            if (angle < 0) angle += 360.0
            return (((angle + 22.5) / 45.0).toInt() % 8) + 1
        }
    }
}
