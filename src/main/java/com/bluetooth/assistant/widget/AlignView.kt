/*
 * Draws an optional grid centred on the view and, on top of it, measurement guides for the
 * rectangles passed to setLines. setLines sorts the entries. Each onDraw then outlines the
 * non-current entries with dashes and labels the gap between each entry and the next one in sorted
 * order. For each entry flagged current, it calls prev or next, chosen by orientation, to label
 * that entry's edge offsets from one sorted neighbour. onDraw and those helpers share the align
 * flag, which is reset at the start of each measurement pass and, when set, fires hitAlignCallback
 * and a throttled haptic pulse at the end of the frame.
 */
package com.bluetooth.assistant.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import com.bluetooth.assistant.data.AlignLineInfo
import app.res.Strings
import app.util.ResourceHelper
import app.util.ScreenUtils
import kotlin.math.abs
import kotlin.math.max

class AlignView : View {

    private var linePaint = Paint()
    private var dashPaint = Paint()
    private var textPaint = Paint()
    /**
     * One RectF reused for every entry on every frame, so drawing allocates no rectangles.
     */
    private val lineRect = RectF()
    /**
     * Recomputed during each onDraw. It is written by onDraw and by the prev/next helpers, and
     * read once after the loop.
     */
    private var align = false
    private val gridSize = ScreenUtils.dp(16)
    private val textSpace = ScreenUtils.dp(10)
    /**
     * Kept sorted by setLines. Neighbours for gap labels and offset labels are taken by index in
     * this order, so the sort order decides which rectangles are measured against each other.
     */
    private val alignLines = ArrayList<AlignLineInfo>()
    var hitAlignCallback: ((type: Int) -> Unit)? = null
    /**
     * Time of the last haptic pulse, used to space pulses at least 500 ms apart.
     */
    private var lastHintTime = 0L
    /**
     * When true, only the grid is drawn and the whole measurement pass is skipped, including the
     * align check and the callback.
     */
    var hidden = false
    private var notLimit = true

    /**
     * Only the (context, attrs) constructor exists, so the view is built with attributes, as when
     * inflated from a layout.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initWidget()
    }

    fun setShowGrid(showGrid: Boolean) {
        notLimit = showGrid
        invalidate()
    }

    fun initWidget() {
        linePaint.apply {
            color = ResourceHelper.getColorValue(Strings.lineColor)
            isAntiAlias = true
            strokeWidth = ScreenUtils.dp(1).toFloat()
        }
        dashPaint.apply {
            color = ResourceHelper.getColorValue(Strings.dashColor)
            isAntiAlias = true
            strokeWidth = ScreenUtils.dp(1).toFloat()
            style = Paint.Style.STROKE
            // Dashes 8dp long with 4dp gaps, starting at phase 0.
            pathEffect = DashPathEffect(floatArrayOf(ScreenUtils.dp(8).toFloat(), ScreenUtils.dp(4).toFloat()), 0f)
        }
        textPaint.apply {
            textSize = ScreenUtils.sp(10).toFloat()
            isAntiAlias = true
            color = ResourceHelper.getColorValue(Strings.textColor)
            // With centre alignment, the x passed to drawText is the horizontal middle of the
            // label.
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Copies the entries into the view's own list and sorts that copy. The caller's list is never
     * reordered, and later changes to it do not reach the view until setLines is called again.
     */
    fun setLines(rows: ArrayList<AlignLineInfo>) {
        alignLines.clear()
        alignLines.addAll(rows)
        alignLines.sort()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width
        val h = height
        if (notLimit) {
            // The line colour is read again on every frame, not only once in initWidget.
            linePaint.color = ResourceHelper.getColorValue(Strings.lineColor)
            // Grid lines are laid out from the centre towards each edge
            var y = h / 2
            var up = y
            while (up >= 0) {
                canvas.drawLine(0f, up.toFloat(), w.toFloat(), up.toFloat(), linePaint)
                up -= gridSize
            }
            // y is advanced before drawing, so the centre line drawn by the upward loop is not
            // drawn twice. The last step can land one grid step past the edge. For example, h=100
            // with a 16px step draws 66, 82, 98 and 114, and the last line falls outside the
            // canvas.
            while (y <= h) {
                y += gridSize
                canvas.drawLine(0f, y.toFloat(), w.toFloat(), y.toFloat(), linePaint)
            }
            var x = w / 2
            var left = x
            while (left >= 0) {
                canvas.drawLine(left.toFloat(), 0f, left.toFloat(), h.toFloat(), linePaint)
                left -= gridSize
            }
            while (x <= w) {
                x += gridSize
                canvas.drawLine(x.toFloat(), 0f, x.toFloat(), h.toFloat(), linePaint)
            }
        }

        if (hidden)
            return
        // Baseline offset that centres text vertically on a given y. For example, top=-12 and
        // bottom=3 give 7.5-3=4.5, which truncates to 4.
        val fontHeight = textPaint.fontMetrics.let {
            ((it.bottom - it.top) / 2 - it.bottom).toInt()
        }
        // Reset before the loop so that alignment from an earlier frame does not carry over.
        align = false
        alignLines.forEachIndexed { index, lineInfo ->
            lineRect.left = lineInfo.rect.left.toFloat()
            lineRect.top = lineInfo.rect.top.toFloat()
            lineRect.right = lineInfo.rect.right.toFloat()
            lineRect.bottom = lineInfo.rect.bottom.toFloat()
            // Outlines whose width is 1 or less are not drawn. The corner radius is height/16, so
            // a 64px tall rectangle gets a 4px radius.
            if (lineInfo.isCurrent.not() && lineInfo.rect.width() > 1) {
                canvas.drawRoundRect(lineRect, (lineRect.height().toInt() shr 4).toFloat(), (lineRect.height().toInt() shr 4).toFloat(), dashPaint)
            }
            if (lineInfo.isCurrent) {
                val l = alignLines.getOrNull(index - 1)
                val r = alignLines.getOrNull(index + 1)
                // Assigned rather than OR-ed. This check against the view's centre starts the
                // current entry's result, and the helper called next can only turn it on, never
                // off.
                align = lineInfo.rect.centerX() == width / 2 || lineInfo.rect.centerY() == height / 2
                when (lineInfo.orientation) {
                    0 -> prev(l, r, lineInfo, canvas, fontHeight)
                    else -> next(l, r, lineInfo, canvas, fontHeight)
                }
            }
            // Labels the gap between each entry and the next one, using the left entry's
            // orientation. With orientation 0 and right=100, next left=140, the text "40" is drawn
            // at x=120. An overlap gives a negative number, and the position is clamped to at
            // least 10dp from the edge.
            alignLines.getOrNull(index + 1)?.let { nextLine ->
                val cX = (lineInfo.rect.centerX() + nextLine.rect.centerX()) / 2
                val cy = (lineInfo.rect.centerY() + nextLine.rect.centerY()) / 2
                when (lineInfo.orientation) {
                    0 -> canvas.drawText((nextLine.rect.left - lineInfo.rect.right).toString(),
                        max((nextLine.rect.left + lineInfo.rect.right) / 2, ScreenUtils.dp(10)).toFloat(), cy.toFloat() + fontHeight, textPaint)
                    else -> canvas.drawText((nextLine.rect.top - lineInfo.rect.bottom).toString(),
                        cX.toFloat(), (max((nextLine.rect.top + lineInfo.rect.bottom) / 2, ScreenUtils.dp(10)) + fontHeight).toFloat(), textPaint)
                }
            }
        }
        // hitAlignCallback is invoked on every aligned frame. Only the haptic pulse is limited to
        // once per 500 ms, because onDraw can run on every invalidate.
        if (align) {
            hitAlignCallback?.invoke(0)
            if (System.currentTimeMillis() - lastHintTime > 500) {
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                lastHintTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Used for orientation 0. It labels the current entry's top offset just above its top edge and
     * its bottom offset just below its bottom edge, both measured against one neighbour. A
     * matching edge or centre sets align only if that neighbour is wider than 5.
     */
    fun prev(prev: AlignLineInfo?, next: AlignLineInfo?, current: AlignLineInfo, canvas: Canvas, fontHeight: Int) {
        fun prevLine() {
            prev?.let { prevLine ->
                canvas.drawText((current.rect.top - prevLine.rect.top).toString(),
                    current.rect.centerX().toFloat(), current.rect.top.toFloat() + fontHeight - textSpace, textPaint)
                canvas.drawText((current.rect.bottom - prevLine.rect.bottom).toString(),
                    current.rect.centerX().toFloat(), current.rect.bottom.toFloat() + fontHeight + textSpace, textPaint)
                if (current.rect.top - prevLine.rect.top == 0 || current.rect.bottom - prevLine.rect.bottom == 0
                    || current.rect.centerX() == prevLine.rect.centerX()
                    || current.rect.centerY() == prevLine.rect.centerY()) {
                    align = prevLine.rect.width() > 5 || align
                }
            }
        }

        fun nextLine() {
            next?.let { nextLine ->
                canvas.drawText((current.rect.top - nextLine.rect.top).toString(),
                    current.rect.centerX().toFloat(), current.rect.top.toFloat() + fontHeight - textSpace, textPaint)
                canvas.drawText((current.rect.bottom - nextLine.rect.bottom).toString(),
                    current.rect.centerX().toFloat(), current.rect.bottom.toFloat() + fontHeight + textSpace, textPaint)
                if (current.rect.top - nextLine.rect.top == 0 || current.rect.bottom - nextLine.rect.bottom == 0
                    || current.rect.centerX() == nextLine.rect.centerX()
                    || current.rect.centerY() == nextLine.rect.centerY()) {
                    align = nextLine.rect.width() > 5 || align
                }
            }
        }

        // Measure against the nearer neighbour unless it is too narrow to be useful
        if (prev != null && next != null) {
            // Distances are vertical. For example, prev at centerY 100, next at 180 and current at
            // 150 give 50 against 30, so next is used. A tie goes to prev. If both neighbours are
            // narrow, next is still used, but it cannot set align.
            val prevDistance = abs(prev.rect.centerY() - current.rect.centerY())
            val nextDistance = abs(next.rect.centerY() - current.rect.centerY())
            when {
                prev.rect.width() < 5 -> nextLine()
                next.rect.width() < 5 -> prevLine()
                prevDistance > nextDistance -> nextLine()
                else -> prevLine()
            }
        } else if (prev != null) {
            prevLine()
        } else if (next != null) {
            nextLine()
        }
    }

    /**
     * Mirror of prev, used for any orientation other than 0. It labels left and right edge offsets
     * beside those edges, textSpace outward, at the current entry's vertical centre.
     */
    fun next(prev: AlignLineInfo?, next: AlignLineInfo?, current: AlignLineInfo, canvas: Canvas, fontHeight: Int) {

        fun prevLine() {
            prev?.let { prevLine ->
                canvas.drawText((current.rect.left - prevLine.rect.left).toString(),
                    current.rect.left.toFloat() - textSpace, current.rect.centerY().toFloat() + fontHeight, textPaint)
                canvas.drawText((current.rect.right - prevLine.rect.right).toString(),
                    current.rect.right.toFloat() + textSpace, current.rect.centerY().toFloat() + fontHeight, textPaint)
                if (current.rect.left - prevLine.rect.left == 0 || current.rect.right - prevLine.rect.right == 0
                    || current.rect.centerX() == prevLine.rect.centerX()
                    || current.rect.centerY() == prevLine.rect.centerY()) {
                    // Here the neighbour must be taller than 5, rather than wider, to count for
                    // alignment.
                    align = prevLine.rect.height() > 5 || align
                }
            }
        }

        fun nextLine() {
            next?.let { nextLine ->
                canvas.drawText((current.rect.left - nextLine.rect.left).toString(),
                    current.rect.left.toFloat() - textSpace, current.rect.centerY().toFloat() + fontHeight, textPaint)
                canvas.drawText((current.rect.right - nextLine.rect.right).toString(),
                    current.rect.right.toFloat() + textSpace, current.rect.centerY().toFloat() + fontHeight, textPaint)
                if (current.rect.left - nextLine.rect.left == 0 || current.rect.right - nextLine.rect.right == 0
                    || current.rect.centerX() == nextLine.rect.centerX()
                    || current.rect.centerY() == nextLine.rect.centerY()) {
                    align = nextLine.rect.height() > 5 || align
                }
            }
        }

        // Measure against the nearer neighbour unless it is too narrow to be useful
        if (prev != null && next != null) {
            // Side neighbours: distances along X, usefulness by height.
            val prevDistance = abs(prev.rect.centerX() - current.rect.centerX())
            val nextDistance = abs(next.rect.centerX() - current.rect.centerX())
            when {
                // Checks run in order, so a short prev is skipped before next's height is even
                // looked at.
                prev.rect.height() < 5 -> nextLine()
                next.rect.height() < 5 -> prevLine()
                prevDistance > nextDistance -> nextLine()
                else -> prevLine()
            }
        } else if (prev != null) {
            prevLine()
        } else if (next != null) {
            nextLine()
        }
    }

}
