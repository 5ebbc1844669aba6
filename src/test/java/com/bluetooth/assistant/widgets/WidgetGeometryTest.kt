/*
 * Exercises edit-mode geometry on a panel holding one widget at 5% and 5%, 25% wide and 8% tall.
 * Touches go to the resize overlay as one down, one move and one up. The widget's placement is
 * read back from its margin layout params. One test moves the widget from its centre, and the
 * other drags its bottom-right corner out and then far inward.
 */
package com.bluetooth.assistant.widgets

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.TestSupport
import com.bluetooth.assistant.activity.UiComponentActivity
import com.bluetooth.assistant.data.WidgetInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Panel edit mode: moving and resizing the selected widget through the resize overlay. */
@RunWith(RobolectricTestRunner::class)
class WidgetGeometryTest {
    @get:Rule
    val appRule = AppRule()


    private fun widget(type: Int) = WidgetInfo().apply {
        this.type = type
        text = "Speed"
        leftPercent = 0.05f; topPercent = 0.05f; widthPercent = 0.25f; heightPercent = 0.08f
        oriLeftPercent = 0.05f; oriTopPercent = 0.05f; oriWidthPercent = 0.25f; oriHeightPercent = 0.08f
    }

    private fun open(type: Int): UiComponentActivity =
        PanelTestSupport.openPanel(PanelTestSupport.insertPanel("Geometry", listOf(widget(type))), false)

    /**
     * The whole offset arrives in a single move event, so the app sees the full delta at once.
     */
    private fun drag(activity: UiComponentActivity, fromX: Float, fromY: Float, dx: Float, dy: Float) {
        val overlay = activity.binding.uiRectView
        val t = SystemClock.uptimeMillis()
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0))
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, fromX + dx, fromY + dy, 0))
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, fromX + dx, fromY + dy, 0))
        TestSupport.idle()
    }

    private fun placed(activity: UiComponentActivity): Rect {
        val view = PanelTestSupport.widgetViews(activity)[0]
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // Uses the layout width and height, so it assumes they are set in pixels.
        return Rect(params.leftMargin, params.topMargin, params.leftMargin + params.width, params.topMargin + params.height)
    }

    @Test
    fun dragInsideTheFrameMovesTheWidgetAndStoresItsFractions() {
        val activity = open(1)
        val before = placed(activity)
        drag(activity, before.exactCenterX(), before.exactCenterY(), 30f, 25f)

        val after = placed(activity)
        // The widget moves exactly 30 by 25 pixels, and its size is unchanged.
        assertEquals(Rect(before.left + 30, before.top + 25, before.right + 30, before.bottom + 25), after)
        val info = activity.widgetInfoOf(PanelTestSupport.widgetViews(activity)[0])!!
        val container = activity.binding.flUiContainer
        // The stored fraction is margin over container size; a left margin of 270 in a 1080-wide
        // container gives 0.25.
        assertEquals(after.left.toFloat() / container.width, info.leftPercent, 1e-4f)
        assertEquals(after.top.toFloat() / container.height, info.topPercent, 1e-4f)
    }

    @Test
    fun cornerDragResizesAndScalesTheTextButNeverBelowTheFirstSize() {
        val activity = open(1)
        val start = placed(activity)
        val text = PanelTestSupport.widgetViews(activity)[0] as TextView
        // Dragging the corner by the widget's own size doubles it; for example, a 270 by 80 widget
        // becomes 540 by 160.
        drag(activity, start.right.toFloat(), start.bottom.toFloat(), start.width().toFloat(), start.height().toFloat())

        val grown = placed(activity)
        assertEquals(start.width() * 2, grown.width())
        assertEquals(start.height() * 2, grown.height())
        // 14 sp is converted to pixels with scaledDensity.
        assertTrue(text.textSize > 14f * activity.resources.displayMetrics.scaledDensity)

        // shrinking far past the first size stops at it
        drag(activity, grown.right.toFloat(), grown.bottom.toFloat(), -grown.width() * 2f, -grown.height() * 2f)
        assertEquals(start.width(), placed(activity).width())
        assertEquals(start.height(), placed(activity).height())
    }
}
