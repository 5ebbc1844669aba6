/*
 * Plots the signal strength of one stored device over time during a BLE scan and shows its latest
 * raw advertising data as text and as a list. The device arrives as a serializable intent extra
 * written by start(). Each deviceInfo update for that device's MAC may add a chart point, and the
 * chart scrolls within a 10-unit x window. The retry button clears the time origin and the chart
 * before scanning again. Back navigation goes through markExited, which stops the scan and clears
 * the chart's pending viewport jobs.
 */
package com.bluetooth.assistant.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluetooth.assistant.adapters.RawDataAdapter
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.data.convertName
import com.bluetooth.assistant.database.StoreDevice
import com.github.mikephil.charting.data.Entry
import app.databinding.ChartFragmentBinding
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import res.Colors
import app.res.Layouts
import app.res.Strings
import app.util.ResourceHelper
import app.util.ToastUtils
import app.util.ViewModelCache
import app.viewmodel.BleViewModel
import kotlin.math.abs

class BroadcastActivity : BaseActivity<ChartFragmentBinding, BleViewModel>() {

    companion object {
        fun start(context: Context, storeDevice: StoreDevice) {
            val intent = Intent(context, BroadcastActivity::class.java)
            intent.putExtra("store_device", storeDevice)
            context.startActivity(intent)
        }
    }

    /**
     * Read lazily on first use, which is the title in onInitView. If the extra is missing or of
     * another type, the cast in loadStoreDevice throws.
     */
    private val storeDevice: StoreDevice by lazy { loadStoreDevice() }

    /**
     * Time origin of the chart; 0 means unset, so the next matching sample becomes the origin.
     * onRestartClick resets it, restartScan does not.
     */
    private var startTimeNanos = 0L
    /**
     * Time of the last plotted point. While it is 0, every sample passes the half-second gap
     * check.
     */
    private var lastTimeSeconds = 0f
    /**
     * X of the last appended entry, with -1 meaning none yet. addEntry also resets it when the
     * data set is empty.
     */
    private var lastEntryX = -1f

    override fun getHintAnchor(): View = this@BroadcastActivity.binding.rootLayout

    private lateinit var rawDataAdapter: RawDataAdapter

    override fun createViewModel(): BleViewModel {
        // The view model comes from ViewModelCache rather than ViewModelProvider(this), so it is
        // not scoped to this activity's own store.
        return ViewModelCache.getBleViewModel()
    }

    override fun createViewBinding(): ChartFragmentBinding {
        return DataBindingUtil.setContentView(
            this, Layouts.broadcastActivity
        )
    }

    override fun onInitView() {
        super.onInitView()
        binding.titleText.text = storeDevice.name.convertName(storeDevice.aliasId)
        // Initial spinner and retry icon visibility follow viewModel.isReady(). The posted
        // restartScan below then shows the spinner regardless.
        binding.spinner.visibility = if (viewModel.isReady()) View.VISIBLE else View.GONE
        binding.iconTertiary.visibility = if (!viewModel.isReady()) View.VISIBLE else View.GONE
        binding.iconPrimary.setOnClickListener {
            onBackClick(it)
        }
        binding.iconTertiary.setOnClickListener {
            onRestartClick(it)
        }
        // Posted so the scan starts after onInitView returns. Unlike the retry button, it keeps
        // the current time origin and chart.
        binding.iconTertiary.post {
            restartScan()
        }
        rawDataAdapter = RawDataAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = rawDataAdapter
        // addEntry relies on the LineData and the single data set that this creates.
        setupChart()
        binding.iconSecondary.setOnClickListener {
            onCopyClick(it)
        }
    }

    override fun onInitData() {
        super.onInitData()
        // Updates for any device arrive here; onDeviceInfoChanged drops those whose MAC differs.
        viewModel.deviceInfo.observe(this, ::onDeviceInfoChanged)
        viewModel.connectState.observe(this, ::onStateChanged)
    }

    private fun onBackClick(anchor: View) {
        onBackPressed()
    }

    private fun onRestartClick(anchor: View) {
        // Clearing the origin restarts time at 0. resetChart empties the data set so addEntry
        // accepts those small x values again.
        startTimeNanos = 0L
        lastTimeSeconds = 0f
        showScanning()
        resetChart()
        viewModel.startScan(this)
    }

    private fun restartScan() {
        showScanning()
        viewModel.startScan(this)
    }

    private fun onCopyClick(anchor: View) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies whatever subtitleText shows, which is the last sample's originalRawData once one
        // has arrived.
        val clipData = ClipData.newPlainText("rawData", binding.subtitleText.text.toString())
        clipboardManager.setPrimaryClip(clipData)
        val toastText = ResourceHelper.getStringRes(Strings.copied)
        ToastUtils.showIfNotEmpty(toastText)
    }

    private fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        if (deviceInfo.mac != storeDevice.mac) {
            return
        }
        // Only the first rssiList element is used. An empty list skips the whole update, so the
        // cards stay hidden until a sample arrives.
        val broadcastInfo = deviceInfo.rssiList.getOrNull(0) ?: return
        if (startTimeNanos == 0L) {
            startTimeNanos = broadcastInfo.timestampNanos
            lastTimeSeconds = 0f
        }
        binding.cardDetail.visibility = View.VISIBLE
        binding.cardSummary.visibility = View.VISIBLE
        // Time is measured from the first sample after a (re)start, as the timestamp difference
        // divided by 1000, since the scan library stores System.currentTimeMillis() there. For
        // example, with a start of 1_000_000 and a sample at 1_000_600, the time is 0.6.
        val currentTimeSeconds: Float = (broadcastInfo.timestampNanos - startTimeNanos).toFloat() / 1000
        // The first branch lets every sample through while lastTimeSeconds is still 0. Otherwise
        // points are at least 0.5 apart: with the last point at 2.0, a sample at 2.3 is skipped
        // and one at 2.5 is plotted.
        if (abs(lastTimeSeconds - 0) <= 1.0e-06 || (currentTimeSeconds - lastTimeSeconds >= 0.5)) {
            lastTimeSeconds = currentTimeSeconds
            addEntry(Entry(currentTimeSeconds, broadcastInfo.rssi.toFloat()))
        }
        // Text and list are updated for every matching sample, including ones not plotted.
        binding.subtitleText.text = broadcastInfo.originalRawData
        rawDataAdapter.setList(broadcastInfo.rawDataList)
    }

    private fun onStateChanged(state: State) {
        // Only ScanFinished changes the UI here; it hides the spinner and shows the retry icon.
        if (state == State.ScanFinished) {
            showScanFinished()
        }
    }

    private fun loadStoreDevice(): StoreDevice {
        val intent = intent
        val serializableExtra = intent.getSerializableExtra("store_device")
        return serializableExtra as StoreDevice
    }

    override fun markExited() {
        super.markExited()
        // Stops the scan before leaving. Clearing viewport jobs drops chart moves still queued by
        // moveViewToX.
        viewModel.stopScan(null)
        binding.lineChart.clearAllViewportJobs()
    }

    private fun addEntry(newEntry: Entry) {
        val lineData = binding.lineChart.data
        // After resetChart installs an empty data set, this clears lastEntryX, which
        // onRestartClick leaves unchanged. Without it, times restarting from 0 would be rejected
        // as not to the right of the old last x.
        if (lineData.getDataSetByIndex(0).entryCount == 0) {
            this.lastEntryX = -1f
        }
        // Only entries to the right of the last one are appended
        if (this.lastEntryX == -1f || newEntry.x > this.lastEntryX) {
            // Below x = 10 the x axis is given the same 10 used in setupChart and resetChart. From
            // 10 on, the maximum follows the data instead.
            if (newEntry.x < 10.0f) {
                binding.lineChart.xAxis.axisMaximum = 10.0f
            } else {
                binding.lineChart.xAxis.resetAxisMaximum()
            }
            // Index 0 is the only data set, created in setupChart or resetChart.
            lineData.addEntry(newEntry, 0)
            refreshChart()
            this.lastEntryX = newEntry.x
        }
    }

    /**
     * A fresh, empty series is built for setupChart and for each resetChart. It is bound to the
     * left axis and drawn as straight segments with solid circles and no value labels.
     */
    private fun createLineDataSet(): LineDataSet {
        val lineDataSet = LineDataSet(null, "")
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        val resourceHelper = ResourceHelper
        lineDataSet.color = resourceHelper.getColorValue(Colors.colorPrimary)
        lineDataSet.setDrawCircles(true)
        lineDataSet.mode = LineDataSet.Mode.LINEAR
        lineDataSet.circleColor = resourceHelper.getColorValue(Colors.colorSecondary)
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.lineWidth = 3f
        lineDataSet.circleRadius = 3f
        lineDataSet.setFillColor(resourceHelper.getColorValue(Colors.colorSecondary))
        lineDataSet.circleHoleColor = 0
        lineDataSet.setHighLightColor(Color.parseColor("#008B8B"))
        lineDataSet.setValueTextSize(9f)
        lineDataSet.setDrawValues(false)
        return lineDataSet
    }

    private fun showScanning() {
        binding.spinner.visibility = View.VISIBLE
        binding.iconTertiary.visibility = View.GONE
    }

    private fun showScanFinished() {
        binding.spinner.visibility = View.GONE
        binding.iconTertiary.visibility = View.VISIBLE
    }

    private fun setupChart() {
        binding.lineChart.description.isEnabled = false
        binding.lineChart.setDoubleTapToZoomEnabled(false)
        binding.lineChart.setTouchEnabled(true)
        binding.lineChart.setDragEnabled(true)
        binding.lineChart.setPinchZoom(false)
        binding.lineChart.setScaleEnabled(false)
        binding.lineChart.setHighlightPerDragEnabled(true)
        binding.lineChart.setDrawGridBackground(true)
        binding.lineChart.setGridBackgroundColor(Color.WHITE)
        val lineData = LineData()
        val resourceHelper = ResourceHelper
        lineData.setValueTextColor(
            resourceHelper.getColorValue(Colors.colorAxis)
        )
        binding.lineChart.data = lineData
        val legend = binding.lineChart.legend
        legend.isEnabled = false
        val xAxis = binding.lineChart.xAxis
        xAxis.setGranularity(1.0f)
        xAxis.textColor = resourceHelper.getColorValue(Colors.colorAxis)
        xAxis.setDrawGridLines(true)
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.isEnabled = true
        xAxis.axisMinimum = 0.0f
        // X starts as 0..10 seconds with about 10 labels. addEntry later lets the maximum follow
        // the data.
        xAxis.axisMaximum = 10.0f
        xAxis.setLabelCount(10, false)
        val axisLeft = binding.lineChart.axisLeft
        axisLeft.textColor = resourceHelper.getColorValue(Colors.colorAxis)
        // The left axis is fixed to -100..0, so rssi values outside that range fall outside the
        // plot area.
        axisLeft.axisMinimum = -100.0f
        axisLeft.axisMaximum = -0.0f
        axisLeft.setDrawGridLines(true)
        axisLeft.setLabelCount(10, false)
        axisLeft.setGranularity(1.0f)
        val axisRight = binding.lineChart.axisRight
        axisRight.isEnabled = false
        // The single data set is added last; addEntry always writes to index 0.
        binding.lineChart.data.let { it.addDataSet(createLineDataSet()) }
    }

    private fun refreshChart() {
        // Both the data and the chart are notified so ranges are recomputed before the visible
        // range is capped at 10 x units and the view moves to the newest x.
        binding.lineChart.data.notifyDataChanged()
        binding.lineChart.notifyDataSetChanged()
        binding.lineChart.setVisibleXRangeMaximum(10.0f)
        binding.lineChart.moveViewToX(binding.lineChart.data.xMax)
    }

    private fun resetChart() {
        // clearValues removes the data sets as well, so a new empty one is added straight after.
        binding.lineChart.data.clearValues()
        binding.lineChart.data.addDataSet(createLineDataSet())
        val xAxis = binding.lineChart.xAxis
        xAxis.axisMaximum = 10.0f
        xAxis.axisMinimum = 0.0f
        // fitScreen undoes any scroll left from the previous run so the reset 0..10 axis is
        // visible.
        binding.lineChart.fitScreen()
        binding.lineChart.data.notifyDataChanged()
        binding.lineChart.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // markExited runs before the default back handling, so the scan is stopped as the activity
        // closes.
        markExited()
        super.onBackPressed()
    }
}
