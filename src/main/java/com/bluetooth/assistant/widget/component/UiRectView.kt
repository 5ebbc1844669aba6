/*
 * Lets the user move and resize one child view, the target, by dragging a frame drawn over it. The
 * frame lives in rect, in this view's coordinates. After each change, applyToTarget writes the
 * frame back to the target as FrameLayout size and top-left margins, and the change is redrawn and
 * reported through onRectChanged. hitTest classifies each down as sides, MOVE or NONE;
 * onTouchEvent then feeds integer deltas to moveBy or resizeBy. A touch that never leaves the
 * touch slop is forwarded to the target as a click. After clearTarget empties rect, nothing is
 * drawn or hit until updateRect sets a new frame.
 */
package com.bluetooth.assistant.widget.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Edit overlay of the control panel, laid over the widget container with the same bounds. It
 * draws a frame with handles around the selected widget (the target). Dragging inside the frame
 * moves the target, dragging a handle resizes it (never below the minimum size, never outside the
 * overlay), and a tap inside the frame is passed on to the target as a click.
 */
class UiRectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val rect = Rect()
    private var target: View? = null
    private var minWidth = 0
    private var minHeight = 0
    private var canChangeWidth = true
    private var canChangeHeight = true
    private var onlyCorner = false
    var onRectChanged: ((Rect) -> Unit)? = null

    /**
     * Serves as both the side of each drawn handle square and the hit tolerance around each edge:
     * 12 dp in pixels, so 24 px at density 2.
     */
    private val handle = (12 * resources.displayMetrics.density).toInt()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var mode = NONE
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var moved = false

    private val framePaint = Paint().apply {
        color = Color.parseColor("#2F6BFF")
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        isAntiAlias = true
    }
    private val handlePaint = Paint().apply {
        color = Color.parseColor("#2F6BFF")
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    fun setMinWidth(width: Int) {
        minWidth = width
    }

    fun setMinHeight(height: Int) {
        minHeight = height
    }

    fun setCanChangeSize(width: Boolean, height: Boolean) {
        canChangeWidth = width
        canChangeHeight = height
        invalidate()
    }

    fun setChangeSizeOnlyCorner(onlyCorner: Boolean) {
        this.onlyCorner = onlyCorner
        invalidate()
    }

    fun setTarget(view: View) {
        target = view
        invalidate()
    }

    fun clearTarget() {
        target = null
        rect.setEmpty()
        invalidate()
    }

    /** Moves the target to [newRect]; with [notify] the change is reported to onRectChanged. */
    fun updateRect(newRect: Rect, notify: Boolean) {
        rect.set(newRect)
        applyToTarget()
        invalidate()
        if (notify) onRectChanged?.invoke(rect)
    }

    private fun applyToTarget() {
        val view = target ?: return
        // Reuses the target's FrameLayout params when it has them, and otherwise starts new ones
        // sized to rect.
        val params = view.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(rect.width(), rect.height())
        params.width = rect.width()
        params.height = rect.height()
        params.leftMargin = rect.left
        params.topMargin = rect.top
        // Top-start gravity makes the margins count from the parent's top-left corner, the same
        // origin rect uses.
        params.gravity = Gravity.TOP or Gravity.START
        view.layoutParams = params
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (target == null || rect.isEmpty) return
        canvas.drawRect(rect, framePaint)
        if (!canChangeWidth && !canChangeHeight) return
        val half = handle / 2f
        for (point in handlePoints()) {
            canvas.drawRect(point.first - half, point.second - half, point.first + half, point.second + half, handlePaint)
        }
    }

    private fun handlePoints(): List<Pair<Float, Float>> {
        val l = rect.left.toFloat(); val t = rect.top.toFloat(); val r = rect.right.toFloat(); val b = rect.bottom.toFloat()
        // Every corner always gets a handle. Mid-edge handles follow the dimensions that can
        // change, unless onlyCorner is set.
        val points = arrayListOf(l to t, r to t, l to b, r to b)
        if (!onlyCorner) {
            if (canChangeWidth) points.addAll(listOf(l to rect.exactCenterY(), r to rect.exactCenterY()))
            if (canChangeHeight) points.addAll(listOf(rect.exactCenterX() to t, rect.exactCenterX() to b))
        }
        return points
    }

    /** Which part of the frame lies under (x, y): a side/corner as a bit set, MOVE inside, or NONE. */
    fun hitTest(x: Float, y: Float): Int {
        if (target == null || rect.isEmpty) return NONE
        var sides = 0
        if (canChangeWidth || canChangeHeight) {
            // Example with rect (100,100)-(300,200), handle 24 and both dimensions free: (110,150)
            // gives LEFT; (90,95) gives LEFT or TOP, which is 3; and (200,150) matches no side and
            // falls through to MOVE.
            val nearLeft = abs(x - rect.left) <= handle
            val nearRight = abs(x - rect.right) <= handle
            val nearTop = abs(y - rect.top) <= handle
            val nearBottom = abs(y - rect.bottom) <= handle
            val withinX = x >= rect.left - handle && x <= rect.right + handle
            val withinY = y >= rect.top - handle && y <= rect.bottom + handle
            if (canChangeWidth && withinY) {
                // Left wins over right when the frame is narrow enough for a touch to be near
                // both, and top wins over bottom in the same way.
                if (nearLeft) sides = sides or LEFT else if (nearRight) sides = sides or RIGHT
            }
            if (canChangeHeight && withinX) {
                if (nearTop) sides = sides or TOP else if (nearBottom) sides = sides or BOTTOM
            }
            val corner = (sides and (LEFT or RIGHT)) != 0 && (sides and (TOP or BOTTOM)) != 0
            // With onlyCorner set, a single side is dropped, so a touch at a mid-edge inside the
            // frame moves the frame instead of resizing it.
            if (onlyCorner && !corner) sides = 0
        }
        if (sides != 0) return sides
        return if (rect.contains(x.toInt(), y.toInt())) MOVE else NONE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mode = hitTest(event.x, event.y)
                // Returning false leaves the down for the views under the overlay, which then
                // receive the rest of that gesture.
                if (mode == NONE) return false
                downX = event.x; downY = event.y; lastX = event.x; lastY = event.y
                moved = false
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (mode == NONE) return false
                // Movement inside the touch slop changes nothing but keeps the gesture claimed, so
                // small jitter still counts as a tap on up.
                if (!moved && abs(event.x - downX) < touchSlop && abs(event.y - downY) < touchSlop) return true
                moved = true
                // lastX and lastY advance only by the whole pixels applied, so fractions carry
                // over. With lastX 100 and event x 103.7, dx is 3 and lastX becomes 103, and the
                // 0.7 counts in the next move.
                val dx = (event.x - lastX).toInt()
                val dy = (event.y - lastY).toInt()
                lastX += dx; lastY += dy
                if (mode == MOVE) moveBy(dx, dy) else resizeBy(mode, dx, dy)
                applyToTarget()
                invalidate()
                onRectChanged?.invoke(rect)
                return true
            }
            MotionEvent.ACTION_UP -> {
                val wasTap = !moved && mode != NONE
                mode = NONE
                if (wasTap) {
                    // The overlay's own click listeners run first, then the target's.
                    performClick()
                    target?.performClick()
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                mode = NONE
                return true
            }
        }
        return mode != NONE
    }

    override fun performClick(): Boolean = super.performClick()

    /** Moves the frame, kept inside the overlay. */
    fun moveBy(dx: Int, dy: Int) {
        var ox = dx
        var oy = dy
        // Clamps the offset so the frame stays inside the view. With width 500, left 100, right
        // 300 and dx 250, the offset becomes 200, putting right at 500. Before layout, an axis
        // whose size is 0 is not clamped.
        if (width > 0) ox = ox.coerceIn(-rect.left, width - rect.right)
        if (height > 0) oy = oy.coerceIn(-rect.top, height - rect.bottom)
        rect.offset(ox, oy)
    }

    /** Moves the given sides; a side stops where the frame would get smaller than the minimum. */
    fun resizeBy(sides: Int, dx: Int, dy: Int) {
        val maxRight = if (width > 0) width else Int.MAX_VALUE
        val maxBottom = if (height > 0) height else Int.MAX_VALUE
        // Example with minWidth 80, left 100, right 300 and dx +150: left would be 250 but is
        // clamped to 220, so the width stays 80. Right and bottom stop at the view's size, or are
        // unbounded before layout.
        if (sides and LEFT != 0) rect.left = (rect.left + dx).coerceIn(0, rect.right - minWidth)
        if (sides and RIGHT != 0) rect.right = (rect.right + dx).coerceIn(rect.left + minWidth, maxRight)
        if (sides and TOP != 0) rect.top = (rect.top + dy).coerceIn(0, rect.bottom - minHeight)
        if (sides and BOTTOM != 0) rect.bottom = (rect.bottom + dy).coerceIn(rect.top + minHeight, maxBottom)
    }

    /**
     * Each side is a single bit so corners combine; for example, RIGHT or BOTTOM is 12. MOVE is
     * 16, above any combination of sides, which is at most 15.
     */
    companion object {
        const val NONE = 0
        const val LEFT = 1
        const val TOP = 2
        const val RIGHT = 4
        const val BOTTOM = 8
        const val MOVE = 16
    }
}
