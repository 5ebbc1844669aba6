/*
 * Builds the on-screen views for each WidgetInfo type, places them in a resizable editing
 * container, and feeds live channel values into line-chart widgets. buildWidgetView creates a view
 * and tags it with its WidgetInfo. addResizableView then adds it to a container and, after layout,
 * hands it to setupResizeView, which works out its pixel rect, syncs the percentage fields of
 * WidgetInfo and sets the resize rules on the UiRectView. For charts, setChannelData turns raw
 * numbers into entries and updateChartEntries rescales both axes. The object-wide minY and maxY
 * are shared by every chart; setupChart resets them to 0, and updateChartEntries only widens them.
 */
package app.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.dialog.CircleButton
import app.dialog.ProgressSlider
import com.bluetooth.assistant.R
import app.util.ResourceHelper
import app.util.ScreenUtils
import app.util.ScreenUtils.dp
import com.bluetooth.assistant.BlueToothApplication
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.widget.component.SwitchButton
import com.bluetooth.assistant.widget.component.UiRectView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.google.android.material.button.MaterialButton
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.pow

/**
 * Stateless apart from minY and maxY, so every chart on screen shares the same running Y extremes.
 */
internal object WidgetViews {
    /**
     * Smallest Y value seen so far, reset to 0 in setupChart and grown in updateChartEntries; maxY
     * below works the same way for the largest value.
     */
    var minY: Float = 0.0f
    var maxY: Float = 0.0f
    
    // Types that cannot change size
    private val fixedSizeTypes = arrayListOf(3)
    /**
     * Widget types whose width may change but whose height may not; the code comments mark type 4
     * as the slider.
     */
    private val widthOnlyTypes = arrayListOf(4)
    private val placeholderList = arrayListOf<Int>()
    /**
     * Types that may only be resized from a corner; the code comments mark these as the up arrow,
     * the down arrow and the circle button.
     */
    private val cornerOnlyTypes = arrayListOf(7, 8, 9)
    /**
     * Insertion order matters: setupChart adds one dataset per entry in this order, so channel_1
     * ends up at dataset index 0 and channel_4 at index 3, which matches the index mapping in
     * setChannelData.
     */
    private val channelColors = linkedMapOf(
        "channel_1" to R.color.channel_blue,
        "channel_2" to R.color.channel_green,
        "channel_3" to R.color.channel_yellow,
        "channel_4" to R.color.channel_red
    )

    /**
     * Runs after the container has laid out subView (addResizableView posts it), because it reads
     * real widths, heights and screen positions. With isFirst it rebuilds the pixel rect from the
     * stored percentages; otherwise it measures where the view actually sits and writes
     * percentages back. Example for the first case: container width 1000, oriLeftPercent 0.1 and
     * oriWidthPercent 0.25 give left 100 and right 350. The tag must be a WidgetInfo or the cast
     * throws.
     */
    fun setupResizeView(
        callback: (View) -> Unit,
        subView: View,
        isFirst: Boolean,
        oriRect: Rect,
        tag: Any?,
        container: ViewGroup,
        uiRectView: UiRectView,
        type: Int
    ) {
        // The callback sees the view before any rect or permission changes are made.
        callback(subView)
        // A stored layout is restored here, and its size becomes the minimum size the UiRectView
        // allows.
        if (isFirst) {
            val tagInfo = tag as WidgetInfo
            oriRect.left = (tagInfo.oriLeftPercent * container.width).toInt()
            oriRect.top = (tagInfo.oriTopPercent * container.height).toInt()
            oriRect.right = oriRect.left + (tagInfo.oriWidthPercent * container.width).toInt()
            oriRect.bottom = oriRect.top + (tagInfo.oriHeightPercent * container.height).toInt()

            uiRectView.setMinWidth(oriRect.width())
            uiRectView.setMinHeight(oriRect.height())
        } else {
            uiRectView.setMinWidth(subView.width)
            uiRectView.setMinHeight(subView.height)

            // Both positions are on-screen coordinates, so their difference is the offset of
            // subView inside the container.
            val parentLocation = intArrayOf(0, 0)
            container.getLocationOnScreen(parentLocation)

            val viewLocation = intArrayOf(0, 0)
            subView.getLocationOnScreen(viewLocation)

            // Adds half the size difference between the UiRectView and subView. This places the
            // rect as if subView were centred in the frame: a frame 40 px wider than the view
            // shifts left by 20.
            val left = viewLocation[0] - parentLocation[0] + (uiRectView.width - subView.width) / 2
            val top = viewLocation[1] - parentLocation[1] + (uiRectView.height - subView.height) / 2
            oriRect.left = left
            oriRect.top = top
            oriRect.right = left + subView.width
            oriRect.bottom = top + subView.height
        }
        // The default tag now holds the base rect, which scaleTextSize later reads as the size the
        // text was laid out for. WidgetInfo itself stays under the R.id.widget_info key.
        subView.tag = oriRect

        // Update widget info
        val info = tag as WidgetInfo
        // Only a freshly measured placement is written back. The ori* and current percentage
        // fields get the same values, so the new position becomes both the original and the
        // current layout.
        if (!isFirst) {
            info.oriLeftPercent = oriRect.left.toFloat() / container.width
            info.oriTopPercent = oriRect.top.toFloat() / container.height
            info.oriWidthPercent = oriRect.width().toFloat() / container.width
            info.oriHeightPercent = oriRect.height().toFloat() / container.height

            info.leftPercent = oriRect.left.toFloat() / container.width
            info.topPercent = oriRect.top.toFloat() / container.height
            info.widthPercent = oriRect.width().toFloat() / container.width
            info.heightPercent = oriRect.height().toFloat() / container.height
        }
        
        // Apply custom rect if exists
        if (isFirst) {
            // A rect stored under R.id.widget_rect overrides the restored rect. It is copied so
            // the UiRectView does not share the tagged object.
            val customRect = subView.getTag(R.id.widget_rect)
            if (customRect is Rect) {
                val newRect = Rect(customRect.left, customRect.top, customRect.right, customRect.bottom)
                uiRectView.updateRect(newRect, false)
            }
        } else {
            // In the non-first case the UiRectView takes a copy of the measured rect, with true as
            // the second argument, whereas the restore path passes false.
            val newRect = Rect(oriRect.left, oriRect.top, oriRect.right, oriRect.bottom)
            uiRectView.updateRect(newRect, true)
        }

        // Set resize permissions
        when (type) {
            in fixedSizeTypes -> {
                info.canChangeWidthSize = false
                info.canChangeHeightSize = false
                info.onlyCanChangeCorner = false
            }
            in widthOnlyTypes -> {
                info.canChangeWidthSize = true
                info.canChangeHeightSize = false
                info.onlyCanChangeCorner = false
            }
            in cornerOnlyTypes -> {
                info.canChangeWidthSize = true
                info.canChangeHeightSize = true
                info.onlyCanChangeCorner = true
            }
            else -> {
                info.canChangeWidthSize = true
                info.canChangeHeightSize = true
                info.onlyCanChangeCorner = false
            }
        }
        // Pushes the flags just written to WidgetInfo into the UiRectView, so the editor and the
        // stored info agree.
        uiRectView.setCanChangeSize(info.canChangeWidthSize, info.canChangeHeightSize)
        uiRectView.setChangeSizeOnlyCorner(info.onlyCanChangeCorner)

        // Handle click events
        subView.setOnClickListener { view ->
            onSubViewClick(type, tag, uiRectView, container, subView, callback, oriRect, view)
        }
        
        // The view was made INVISIBLE in addResizableView; posting makes it visible only after the
        // rect above has been applied.
        if (!isFirst) {
            subView.post {
                showView(subView)
            }
        }
    }

    /**
     * Selecting a widget re-applies its resize rules, brings it to the front and moves the
     * UiRectView onto it. The permission block repeats the one in setupResizeView, so both must be
     * changed together.
     */
    private fun onSubViewClick(
        type: Int,
        tag: Any?,
        uiRectView: UiRectView,
        container: ViewGroup,
        subView: View,
        callback: (View) -> Unit,
        oriRect: Rect,
        view: View
    ) {
        // Picks the flags by the type argument, while the later early return checks info.type;
        // both come from the same widget in practice, but they are read separately.
        when (type) {
            in fixedSizeTypes -> {
                val info = tag as WidgetInfo
                info.canChangeWidthSize = false
                info.canChangeHeightSize = false
                info.onlyCanChangeCorner = false
            }
            in widthOnlyTypes -> {
                val info = tag as WidgetInfo
                info.canChangeWidthSize = true
                info.canChangeHeightSize = false
                info.onlyCanChangeCorner = false
            }
            in cornerOnlyTypes -> {
                val info = tag as WidgetInfo
                info.canChangeWidthSize = true
                info.canChangeHeightSize = true
                info.onlyCanChangeCorner = true
            }
            else -> {
                val info = tag as WidgetInfo
                info.canChangeWidthSize = true
                info.canChangeHeightSize = true
                info.onlyCanChangeCorner = false
            }
        }
        val info = tag as WidgetInfo
        uiRectView.setCanChangeSize(info.canChangeWidthSize, info.canChangeHeightSize)
        uiRectView.setChangeSizeOnlyCorner(info.onlyCanChangeCorner)

        // Adjust render order
        container.removeView(subView)
        // Removing the view and adding it again puts it last among the container's children, so it
        // draws above the other widgets; its existing layout params are kept.
        container.addView(subView, subView.layoutParams)
        container.requestLayout()
        callback(subView)
        uiRectView.setMinWidth(oriRect.width())
        uiRectView.setMinHeight(oriRect.height())
        
        // Type -1 (the map image built in buildWidgetView) gets the permissions and reordering but
        // no rect update.
        if (info.type == -1) return
        
        // A custom rect under R.id.widget_rect wins over oriRect, matching the order used in
        // setupResizeView.
        val customRect = subView.getTag(R.id.widget_rect)
        if (customRect is Rect) {
            val newRect = Rect(customRect)
            uiRectView.updateRect(newRect, true)
        } else {
            uiRectView.updateRect(oriRect, true)
        }
    }

    private fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * Adds entries to one dataset of a chart and rescales the axes. It does nothing for an empty
     * list or for a chart not yet marked selected by setupChart. Worked example with 5 Y labels:
     * after a first entry y=10, minY becomes 10 and yRange 20. A second entry of 3.4 makes minY 3
     * and maxY 10, so yRange is 13. Then center = roundAxisValue(6.5) = 10, range = max(10-10,
     * 10-3) = 7, step = roundAxisValue(3.5) = 4, giving an axis from 2 to 18.
     */
    fun updateChartEntries(
        chart: LineChart,
        entries: ArrayList<Entry>,
        index: Int,
        item: WidgetInfo
    ) {
        if (entries.isEmpty() || !chart.isSelected) {
            return
        }
        
        // setObj and dataSet are the same LineData. The entry count covers every dataset, so
        // isFirst means the whole chart is empty, not just this channel.
        var setObj = chart.data as LineData
        val dataSet = setObj
        var isFirst = dataSet.getEntryCount() == 0
        var yRange = 0f

        for (entry in entries) {
            minY = minY.coerceAtMost(entry.getY())
            maxY = maxY.coerceAtLeast(entry.getY())

            setObj.addEntry(entry, index)
            
            // On the first entry of an empty chart, both bounds collapse onto that value and
            // yRange becomes twice that value. A first value of 0 leaves yRange at 0.
            if (isFirst) {
                if (maxY > 0) {
                    minY = maxY
                    yRange = 2 * maxY
                } else if (maxY == 0f && minY < 0) {
                    maxY = minY
                    yRange = 2 * minY
                }
                isFirst = false
            } else {
                // Later entries round the bounds outward to whole numbers before yRange is taken
                // from them.
                maxY = ceil(maxY.toDouble()).toFloat()
                minY = floor(minY.toDouble()).toFloat()
                yRange = maxY + minY
            }
        }

        // X axis range
        if (entries[entries.size - 1].getX() < computeAxisRange(chart.width)) {
            // While the newest x is still inside one screen width of data, the axis is pinned to
            // that width and labels are forced to an even spread; beyond that the maximum follows
            // the data.
            chart.xAxis.setAxisMaximum(computeAxisRange(chart.width))
            chart.xAxis.setLabelCount(getLabelCount(chart.width), true)
        } else {
            chart.xAxis.resetAxisMaximum()
            chart.xAxis.setLabelCount(getLabelCount(chart.width), false)
        }

        // Calculate Y range
        var count = chart.height / ScreenUtils.sp(15)
        // The label count is forced to be odd so that one label falls on the centre value, e.g. 6
        // becomes 5.
        if (count % 2 == 0) count--

        val valueCeil = ceil(yRange.toDouble()).toFloat()
        // The axis is centred on half of yRange, rounded to the step grid by roundAxisValue.
        val center = roundAxisValue(valueCeil / 2)
        val range = Math.max(roundAxisValue(maxY) - center, center - roundAxisValue(minY))
        // (count - 1) / 2 is integer division, i.e. the number of labels on each side of the
        // centre: 2 when count is 5.
        var step = roundAxisValue(range / ((count - 1) / 2))
        
        // If all values are equal or the spread rounds to zero, the step comes from the magnitude
        // of maxY instead, e.g. 1 for a constant 3.
        if (maxY == minY || Math.abs(range) < 1e-6f) {
            step = Math.abs(getAxisStep(roundAxisValue(maxY)))
        }

        // The axis spans count / 2 steps on each side of the centre, so with count 5 and step 4 it
        // is center ± 8.
        val half = (count / 2) * step
        val axisMax = center + half
        val axisMin = center - half

        // Set Y axis
        val yAxis = chart.axisLeft
        // With autoY off, the fixed bounds from setupChart or viewDatas are left untouched, even
        // though the statistics above are still updated.
        if (item.autoY) {
            yAxis.setAxisMinimum(axisMin)
            yAxis.setAxisMaximum(axisMax)
            yAxis.setGranularity(step)
            yAxis.setLabelCount(count, true)
        }

        dataSet.notifyDataChanged()
        chart.notifyDataSetChanged()
        
        // Auto scroll
        chart.setVisibleXRangeMaximum(computeAxisRange(chart.width))
        // Scrolls to an x equal to this dataset's entry count, which is one past the newest
        // entry's x, keeping the latest data in view.
        chart.moveViewToX(dataSet.getDataSetByIndex(index).getEntryCount().toFloat())
    }

    /**
     * Converts raw channel values into entries, giving them consecutive x values after the
     * dataset's current count. For example, with 40 existing entries, three values land at x 40,
     * 41 and 42.
     */
    fun setChannelData(
        lineChart: LineChart,
        yValues: LinkedList<Number>,
        channel: String,
        channelName: String,
        item: WidgetInfo
    ) {
        if (!lineChart.isSelected) return
        
        // Unknown channel names fall back to index 0, so they write into the first dataset.
        val index = when (channel) {
            "channel_1" -> 0
            "channel_2" -> 1
            "channel_3" -> 2
            "channel_4" -> 3
            else -> 0
        }

        lineChart.lineData.getDataSetByIndex(index).setLabel(channelName)

        // Once a dataset holds this many entries, the whole chart is cleared and rebuilt, and x
        // numbering restarts from 0.
        if (lineChart.lineData.getDataSetByIndex(index).getEntryCount() >= 2147483646) {
            resetChart(lineChart, item)
        }
        
        val start = lineChart.lineData.getDataSetByIndex(index).getEntryCount()
        val entries = ArrayList<Entry>()

        for (i in 0 until yValues.size) {
            val value = yValues[i]
            val floatValue = value.toFloat()
            val entry = Entry((start + i).toFloat(), floatValue)
            entries.add(entry)
        }

        updateChartEntries(lineChart, entries, index, item)
    }

    /**
     * Adds subView right away but defers all sizing to a post, so setupResizeView runs after the
     * container has measured it. A view with no WidgetInfo under R.id.widget_info stays in the
     * container but gets no resize setup.
     */
    fun addResizableView(
        container: ViewGroup,
        uiRectView: UiRectView,
        subView: View,
        type: Int,
        isFirst: Boolean,
        callback: (View) -> Unit
    ) {
        // Non-first placements stay hidden but still take part in layout, so they can be measured
        // without flashing at their default position.
        if (!isFirst) subView.visibility = View.INVISIBLE
        
        val rect = Rect()
        container.addView(subView)
        val tag = subView.getTag(R.id.widget_info) as? WidgetInfo ?: return
        
        subView.post {
            setupResizeView(callback, subView, isFirst, rect, tag, container, uiRectView, type)
        }
    }

    /**
     * Scales a TextView's font from a base of 14 by the smaller of the width and height ratios
     * against the base rect stored in its default tag. Example: base 200×50 resized to 300×50
     * gives ratios 1.5 and 1.0, so the size stays 14. Any other view, or a missing rect tag, is
     * left alone.
     */
    fun scaleTextSize(rect: Rect, subView: View, item: WidgetInfo) {
        val viewTag = subView.tag
        if (subView is TextView && viewTag is Rect) {
            val scaleX = 1.0f * rect.width() / viewTag.width()
            val scaleY = 1.0f * rect.height() / viewTag.height()
            // The new size is stored in WidgetInfo, which buildWidgetView reads back as textSize.
            item.textSize = kotlin.math.min(scaleX, scaleY) * 14f
            subView.textSize = item.textSize
        }
    }

    /**
     * Refreshes an already built view from its WidgetInfo. It expects the child layout that
     * buildWidgetView creates for each type; types not listed are left unchanged.
     */
    fun viewDatas(item: WidgetInfo, subView: View?) {
        if(subView == null) return
        when (item.type) {
            // text
            1 -> {
                val view = subView as TextView
                view.text = item.text
            }
            // button
            2 -> {
                val view = subView as ViewGroup
                val button = view.getChildAt(0) as TextView
                button.text = item.name
            }
            // circle button
            9 -> {
                val view = subView as ViewGroup
                val button = view.getChildAt(0) as CircleButton
                button.setText(item.name)
            }
            // line chart
            6 -> {
                val view = subView as ViewGroup
                val lineChart = view.getChildAt(0) as LineChart
                val yAxis = lineChart.axisLeft
                if (item.autoY) {
                    yAxis.setAxisMinimum(0f)
                    yAxis.setAxisMaximum(100f)
                } else {
                    // Manual bounds are widened by 0.1 on each side, the same margin used in
                    // setupChart and resetChart.
                    yAxis.setAxisMinimum(item.yMin - 0.1f)
                    yAxis.setAxisMaximum(item.yMax + 0.1f)
                }
                lineChart.fitScreen()
                val data = lineChart.data as LineData
                data.notifyDataChanged()
                lineChart.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns how many x units fit on screen: the width in dp divided by 5, and above 20 rounded
     * up to a multiple of 20. Example: 1080 px at density 3 gives 72, then 80; 240 px at density 3
     * gives 16, kept as is.
     */
    private fun computeAxisRange(width: Int): Float {
        val dp = (width / BlueToothApplication.getInstance().resources.displayMetrics.density / 5).toInt().toFloat()
        return if (dp < 20) dp else ceil(dp / 20).toFloat().toInt() * 20f
    }

    /**
     * Picks a tick step from a value's size, keeping its sign: 0.8 → 0.5, 3 → 1, 50 → 5. Above 100
     * it is half of the power of ten one digit below the value's own, so 2500 → 50. Zero counts as
     * negative and gives -0.5.
     */
    private fun getAxisStep(value: Float): Float {
        val sign = if (value > 0) 1 else -1
        val absValue = Math.abs(value)

        val result = when {
            absValue <= 1.0f -> sign * 0.5f
            absValue <= 5.0f -> sign * 1.0f
            absValue <= 100.0f -> sign * (10.0f / 2)
            else -> {
                // floor(log10) is the number of digits minus one; subtracting 1 more picks the
                // power just below, e.g. 100 for 2500.
                val magnitude = 10.0.pow(floor(Math.log10(absValue.toDouble())) - 1).toInt().toFloat()
                magnitude * sign / 2
            }
        }
        return result
    }

    /**
     * Rounds a value away from zero onto its step grid, keeping the sign. Examples: 7.3 → ceil 8,
     * step 5, result 10; 0.3 is raised to 0.5 and stays 0.5; -12 → 15 with its sign, -15; anything
     * within 1e-6 of zero gives 0.
     */
    private fun roundAxisValue(value: Float): Float {
        if (Math.abs(value) <= 1e-6) return 0f

        val sign = if (value > 0) 1 else -1
        val absValue: Float = if (Math.abs(value) <= 0.5) {
            0.5f
        } else {
            ceil(abs(value).toDouble()).toFloat().toInt().toFloat()
        }

        // The step is taken from the already rounded-up whole number, so the grid matches that
        // number's size range.
        val interval = getAxisStep(absValue)
        var roundedValue = absValue / interval
        roundedValue = if (absValue % interval != 0f) {
            (roundedValue.toInt() * interval) + interval
        } else {
            roundedValue.toInt() * interval
        }

        return sign.toFloat() * roundedValue
    }

    /**
     * X label count is one more than the number of gaps: 16 units gives 17 labels, and 80 units
     * divided into steps of 5 also gives 17.
     */
    private fun getLabelCount(width: Int): Int {
        val value = computeAxisRange(width)
        var axisLabelCount = (if (value < 20) value else (value / 5)).toInt()
        axisLabelCount += 1
        return axisLabelCount
    }

    /**
     * Estimates how much room each x label has: the width in pixels split into one more slot than
     * the label levels, divided by ScreenUtils.sp(8). Levels are counted per 20 units on wide
     * charts and per 5 on narrow ones, matching the label spacing in the formatter.
     */
    private fun computeGridStep(width: Int): Int {
        val value = computeAxisRange(width)
        if (value >= 20) {
            val levels = Math.ceil((value / 20).toDouble()).toFloat().toInt()
            val spacing = width / (levels + 1.0f)
            val digits = floor(spacing).toInt()
            return digits / ScreenUtils.sp(8)
        }
        val levels = Math.ceil((value / 5).toDouble()).toFloat().toInt()
        val spacing = width / (levels + 1.0f)
        val digits = floor(spacing).toInt()
        return digits / ScreenUtils.sp(8)
    }

    /**
     * Builds an empty dataset for one channel. textId is a colour resource for the line; circles
     * and value text are switched off.
     */
    private fun createLineDataSet(channel: String, textId: Int): LineDataSet {
        val label = getChannelLabel(channel)
        val dataSet = LineDataSet(null, label)
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        dataSet.setColor(ResourceHelper.getColorValue(textId))
        dataSet.setDrawCircles(false)
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        dataSet.setLineWidth(2f)
        dataSet.setCircleRadius(1f)
        dataSet.setFillAlpha(65)
        dataSet.setCircleColor(ResourceHelper.getColorValue(R.color.colorPrimary))
        dataSet.setCircleHoleColor(Color.TRANSPARENT)
        dataSet.setHighLightColor(ResourceHelper.getColorValue(R.color.colorPrimary))
        dataSet.setValueTextSize(8f)
        dataSet.setDrawValues(false)
        return dataSet
    }

    private fun getChannelLabel(channel: String): String {
        return when (channel) {
            "channel_1" -> ResourceHelper.getStringRes(R.string.widget_channel_1)
            "channel_2" -> ResourceHelper.getStringRes(R.string.widget_channel_2)
            "channel_3" -> ResourceHelper.getStringRes(R.string.widget_channel_3)
            "channel_4" -> ResourceHelper.getStringRes(R.string.widget_channel_4)
            else -> ""
        }
    }

    /**
     * Clears every dataset and recreates the four channel datasets in the same order setupChart
     * uses, so channel indices stay valid. The X axis goes back to 0 and the Y axis to its
     * starting bounds. minY and maxY are not reset here.
     */
    private fun resetChart(chart: LineChart, item: WidgetInfo) {
        if (!chart.isSelected) return

        val data = chart.data as LineData
        // clearValues drops the datasets themselves, not just their entries, which is why they are
        // added again below.
        data.clearValues()

        val channelColors = linkedMapOf(
            "channel_1" to R.color.channel_blue,
            "channel_2" to R.color.channel_green,
            "channel_3" to R.color.channel_yellow,
            "channel_4" to R.color.channel_red
        )

        for ((channel, textId) in channelColors) {
            val dataSet = createLineDataSet(channel, textId)
            data.addDataSet(dataSet)
        }

        val xAxis = chart.xAxis
        // The X range is taken from the chart's current pixel width, not the width passed to
        // setupChart.
        xAxis.setAxisMaximum(computeAxisRange(chart.width))
        xAxis.setAxisMinimum(0f)

        val yAxis = chart.axisLeft
        if (item.autoY) {
            yAxis.setAxisMinimum(0f)
            yAxis.setAxisMaximum(100f)
        } else {
            yAxis.setAxisMinimum(item.yMin - 0.1f)
            yAxis.setAxisMaximum(item.yMax + 0.1f)
        }

        chart.fitScreen()
        data.notifyDataChanged()
        chart.notifyDataSetChanged()
    }

    /**
     * Sets up a new chart: touch is off, a white grid is used, one left Y axis is shown, and one
     * dataset is added per channel. isSelected is used as a ready flag: it is false during setup
     * and true only once the datasets exist, and the update methods return early while it is
     * false.
     */
    private fun setupChart(
        lineChart: LineChart,
        width: Int,
        item: WidgetInfo
    ) {
        lineChart.isSelected = false

        lineChart.description.setEnabled(false)
        lineChart.setDoubleTapToZoomEnabled(false)
        lineChart.setTouchEnabled(false)
        lineChart.setDragEnabled(false)
        lineChart.setPinchZoom(false)
        lineChart.setScaleEnabled(false)
        lineChart.setHighlightPerDragEnabled(true)
        lineChart.setDrawGridBackground(true)
        lineChart.setGridBackgroundColor(Color.WHITE)
        lineChart.setBackgroundColor(Color.WHITE)

        val data = LineData()
        val colorValue: Int = ResourceHelper.getColorValue(R.color.cardview_dark_background)
        data.setValueTextColor(colorValue)
        lineChart.setData(data)

        // Legend
        val legend = lineChart.getLegend()
        legend.setForm(Legend.LegendForm.CIRCLE)
        legend.setEnabled(true)

        // X axis
        val xAxis = lineChart.xAxis
        xAxis.setGranularity(1f)
        xAxis.setTextColor(ResourceHelper.getColorValue(R.color.cardview_dark_background))
        xAxis.setDrawGridLines(true)
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setEnabled(true)
        xAxis.setTextSize(8f)
        xAxis.setAxisMinimum(0f)
        xAxis.setAxisMaximum(computeAxisRange(width))
        xAxis.setLabelCount(getLabelCount(width), true)
        // Shows only multiples of 20 (or of 5 on narrow charts), then shortens labels that would
        // not fit the space computeGridStep reports.
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(floatValue: Float): String {
                // The grid is computed from the chart's live width each time, so labels adapt
                // after a resize; below 1 every label is blank.
                val grid = computeGridStep(lineChart.width)
                if (grid < 1) return ""
                val label: String = if (computeAxisRange(lineChart.width) >= 20) {
                    val v = floatValue.toInt()
                    if (v % 20 == 0) v.toString() else ""
                } else {
                    val v = floatValue.toInt()
                    if (v % 5 == 0) v.toString() else ""
                }
                var result = label
                // Only labels at least as long as grid are shortened. Examples: grid 4 turns
                // "12345" into "1..45", grid 3 turns "1000" into "1.00", grid 2 turns "100" into
                // ".0", and grid 1 blanks anything longer than one character.
                if (result.length >= grid) {
                    if (grid >= 4) {
                        val left = result.substring(0, 1)
                        val right = result.substring(3)
                        result = "$left..$right"
                    } else if (grid == 1) {
                        if (result.length > 1) result = ""
                    } else if (grid == 2) {
                        if (result.length > 2) result = "." + result.substring(result.length - 1)
                    } else if (grid == 3) {
                        if (result.length > 3) {
                            val left = result.substring(0, 1)
                            val right = result.substring(2)
                            result = "$left.$right"
                        }
                    }
                }
                return result
            }
        })

        val leftAxis: YAxis = lineChart.axisLeft
        leftAxis.setTextColor(ResourceHelper.getColorValue(R.color.cardview_dark_background))

        if (item.autoY) {
            leftAxis.setAxisMinimum(0f)
            leftAxis.setAxisMaximum(100f)
        } else {
            leftAxis.setAxisMinimum(item.yMin - 0.1f)
            leftAxis.setAxisMaximum(item.yMax + 0.1f)
        }

        leftAxis.setTextSize(8f)

        // Resets the shared Y extremes, which affects every chart that updateChartEntries feeds
        // afterwards.
        minY = 0f
        maxY = 0f

        leftAxis.setDrawGridLines(true)
        leftAxis.setLabelCount(10, false)
        leftAxis.setGranularity(0.1f)

        val rightAxis = lineChart.axisRight
        rightAxis.setEnabled(false)

        // Channel datasets
        for ((channel, textId) in channelColors) {
            // One dataset per channelColors entry, added in map order, which gives channel_1 index
            // 0.
            val dataSet = createLineDataSet(channel, textId)
            (lineChart.data as LineData).addDataSet(dataSet)
        }
        lineChart.isSelected = true
    }

    /**
     * Returns horizontal then vertical padding, the same defaults setDefaultPadding uses.
     */
    fun getDefaultPadding(): IntArray {
        return intArrayOf(
            dp(10),
            dp(6)
        )
    }

    fun setDefaultPadding(subView: View, paddingH: Int = dp(10), paddingV: Int = dp(6)) {
        subView.setPadding(paddingH, paddingV, paddingH, paddingV)
    }

    /**
     * Creates the view for a WidgetInfo type and tags it with that info under R.id.widget_info.
     * Unknown types return null and get no tag. isPreview is passed to setPassTouchEvent, or used
     * as focusability for the switch.
     */
    fun buildWidgetView(
        context: Context,
        item: WidgetInfo,
        isPreview: Boolean = false
    ): View? {
        var contentView: View? = null
        
        when (item.type) {
            -1 -> {
                contentView = ImageView(context).apply {
                    setDefaultPadding(this, dp(20), dp(20))
                    setImageResource(R.drawable.ic_map)
                    layoutParams = FrameLayout.LayoutParams(dp(60), dp(60))
                }
            }
            // text
            1 -> {
                contentView = TextView(context).apply {
                    textSize = item.textSize
                    text = item.text
                    gravity = Gravity.CENTER
                    setDefaultPadding(this)
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            // button
            2 -> {
                contentView = PassTouchFrameLayout(context).apply {
                    setPassTouchEvent(isPreview)
                    val button = MaterialButton(context).apply {
                        this.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
                        setTextColor(ResourceHelper.getColorValue(R.color.green))
                        text = item.name
                    }
                    addView(button)
                    setDefaultPadding(this)
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            // switch
            3 -> {
                contentView = FrameLayout(context).apply {
                    val switchButton = SwitchButton(context).apply {
                        setThumbColorRes(R.color.green)
                        setBackColorRes(R.color.colorPrimaryDark)
                        val lp = FrameLayout.LayoutParams(-2, -2).apply {
                            gravity = Gravity.CENTER
                        }
                        layoutParams = lp
                        setDefaultPadding(this)
                        isFocusable = isPreview
                    }
                    addView(switchButton)
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            // slider
            4 -> {
                contentView = PassTouchFrameLayout(context).apply {
                    setPassTouchEvent(isPreview)
                    val slider = ProgressSlider(context).apply {
                        layoutParams = FrameLayout.LayoutParams(-1, -1).apply {
                            rightMargin = dp(40)
                        }
                    }
                    addView(slider)
                    val paramsV = FrameLayout.LayoutParams(-2, -2)
                    val textView = TextView(context).apply {
                        layoutParams = paramsV
                        textSize = 12f
                        setTextColor(ResourceHelper.getColorValue(R.color.colorPrimary))
                    }
                    paramsV.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                    addView(textView, paramsV)
                    slider.setRange(item.min, item.max)
                    setDefaultPadding(this)
                    layoutParams = FrameLayout.LayoutParams(
                        dp(160),
                        dp(36)
                    )
                }
            }
            // joystick
            5 -> {
                contentView = PassTouchFrameLayout(context).apply {
                    setPassTouchEvent(isPreview)
                    val view = RockerView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(-1, -1).apply {
                            gravity = Gravity.CENTER
                        }
                    }
                    addView(view)
                    setDefaultPadding(this)
                    layoutParams = FrameLayout.LayoutParams(
                        dp(180),
                        dp(180)
                    )
                }
            }
            // line chart
            6 -> {
                contentView = PassTouchFrameLayout(context).apply {
                    setPassTouchEvent(isPreview)
                    val lineChart = LineChart(context).apply {
                        layoutParams = FrameLayout.LayoutParams(-1, -1)
                    }
                    addView(lineChart)
                    // A chart is a square of the smaller screen side divided by 2.5, e.g. 432 px
                    // on a 1080×2400 screen. That size also sets the chart's initial X range,
                    // because the view has not been laid out yet.
                    val dimen = minOf(
                        ScreenUtils.getScreenWidth() / 2.5,
                        ScreenUtils.getScreenHeight() / 2.5
                    ).toInt()
                    setupChart(lineChart, dimen, item)
                    setDefaultPadding(this)
                    layoutParams = FrameLayout.LayoutParams(
                        dimen,
                        dimen
                    )
                }
            }
            // up arrow image
            7 -> {
                contentView = PassTouchFrameLayout(context).apply {
                    setPassTouchEvent(isPreview)
                    val arrowImage = ImageView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(-1, -1)
                        setImageResource(R.drawable.ic_arrow_up)
                    }
                    addView(arrowImage)
                    layoutParams = FrameLayout.LayoutParams(dp(60), dp(60))
                    setDefaultPadding(this)
                }
            }
            // down arrow image
            8 -> {
                contentView = PassTouchFrameLayout(context).apply {
                    setPassTouchEvent(isPreview)
                    val arrowImage = ImageView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(-1, -1)
                        setImageResource(R.drawable.ic_arrow_down)
                    }
                    addView(arrowImage)
                    layoutParams = FrameLayout.LayoutParams(dp(80), dp(80))
                    setDefaultPadding(this)
                }
            }
            // circle button
            9 -> {
                contentView = PassTouchFrameLayout(context).apply {
                    setPassTouchEvent(isPreview)
                    val circleButton = CircleButton(context).apply {
                        layoutParams = FrameLayout.LayoutParams(-1, -1)
                    }
                    addView(circleButton)
                    circleButton.setText(item.name)
                    setDefaultPadding(this)
                    layoutParams = FrameLayout.LayoutParams(
                        dp(60),
                        dp(60)
                    )
                }
            }
            // log list
            10 -> {
                contentView = FrameLayout(context).apply {
                    setBackgroundResource(R.drawable.shape_corner)
                    val listView = ListView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(-1, -1)
                        divider = null
                        overScrollMode = View.OVER_SCROLL_NEVER
                        isVerticalScrollBarEnabled = false
                        setSelector(R.color.status_tranparent)
                    }
                    addView(listView)
                    val textTip = TextView(context).apply {
                        textSize = 10f
                        text = ResourceHelper.getStringRes(R.string.empty_logs)
                        gravity = Gravity.CENTER
                        layoutParams = FrameLayout.LayoutParams(-1, -1)
                    }
                    addView(textTip)
                    layoutParams = FrameLayout.LayoutParams(dp(80), dp(40))
                }
            }
        }

        // The info goes under a keyed tag because setupResizeView later puts the base Rect into
        // the default tag.
        contentView?.setTag(R.id.widget_info, item)
        return contentView
    }
}
