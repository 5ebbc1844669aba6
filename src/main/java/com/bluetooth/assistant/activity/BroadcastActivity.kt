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
import i5.g_2
import i5.h_2
import q5.d_2
import res.Colors
import app.res.Layouts
import app.res.Strings
import util.ResourceHelper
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
     * Lazy, so the extra is first read in onInitView. The cast throws if the activity was started
     * without a StoreDevice, so use start().
     */
    private val storeDevice: StoreDevice by lazy { loadStoreDevice() }

    private var startTimeNanos = 0L
    private var lastTimeSeconds = 0f
    private var lastEntryX = -1f

    override fun getHintAnchor(): View = this@BroadcastActivity.binding.rootLayout

    private lateinit var rawDataAdapter: RawDataAdapter

    override fun createViewModel(): BleViewModel {
        return ViewModelCache.getBleViewModel()
    }

    override fun createViewBinding(): ChartFragmentBinding {
        return DataBindingUtil.setContentView(
            this, Layouts.broadcastActivity
        )
    }

    override fun onInitView() {
        super.onInitView()
        binding.titleText.text = convertName(storeDevice.name, storeDevice.aliasId)
        binding.spinner.visibility = if (viewModel.isReady()) View.VISIBLE else View.GONE
        binding.iconTertiary.visibility = if (!viewModel.isReady()) View.VISIBLE else View.GONE
        binding.iconPrimary.setOnClickListener {
            onBackClick(it)
        }
        binding.iconTertiary.setOnClickListener {
            onRestartClick(it)
        }
        // Posted, so the scan starts after view setup has finished.
        binding.iconTertiary.post {
            restartScan()
        }
        rawDataAdapter = RawDataAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = rawDataAdapter
        setupChart()
        binding.iconSecondary.setOnClickListener {
            onCopyClick(it)
        }
    }

    override fun onInitData() {
        super.onInitData()
        viewModel.deviceInfo.observe(this, ::onDeviceInfoChanged)
        viewModel.connectState.observe(this, ::onStateChanged)
    }

    private fun onBackClick(anchor: View) {
        onBackPressed()
    }

    private fun onRestartClick(anchor: View) {
        // Clearing the origin makes the next matching sample time zero again.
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
        val clipData = ClipData.newPlainText("rawData", binding.subtitleText.text.toString())
        clipboardManager.setPrimaryClip(clipData)
        val toastText = ResourceHelper.getStringRes(Strings.copied)
        ToastUtils.showIfNotEmpty(toastText)
    }

    private fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        // deviceInfo comes from a shared view model and can belong to any scanned device, so other
        // MACs are dropped.
        if (deviceInfo.mac != storeDevice.mac) {
            return
        }
        // Only the newest sample is used. An empty list changes nothing.
        val broadcastInfo = deviceInfo.rssiList.getOrNull(0) ?: return
        if (startTimeNanos == 0L) {
            startTimeNanos = broadcastInfo.timestampNanos
            lastTimeSeconds = 0f
        }
        binding.cardDetail.visibility = View.VISIBLE
        binding.cardSummary.visibility = View.VISIBLE
        // Time is measured from the first sample after a (re)start, as the timestamp difference
        // divided by 1000. For example, with a start of 1_000_000 and a sample at 1_000_600, the
        // time is 0.6.
        val currentTimeSeconds: Float = ((broadcastInfo.timestampNanos - startTimeNanos).toFloat() / 1000).toFloat()
        // While lastTimeSeconds is still zero every sample is plotted. After that, a point needs a
        // gap of at least 0.5, which thins out the chart. The raw data below is still updated for
        // every sample.
        if (abs(lastTimeSeconds - 0) <= 1.0e-06 || (currentTimeSeconds - lastTimeSeconds >= 0.5)) {
            lastTimeSeconds = currentTimeSeconds
            addEntry(Entry(currentTimeSeconds, broadcastInfo.rssi.toFloat()))
        }
        binding.subtitleText.text = broadcastInfo.originalRawData
        rawDataAdapter.setList(broadcastInfo.rawDataList)
    }

    private fun onStateChanged(state: State) {
        if (state == State.ScanFinished) {
            showScanFinished()
        }
    }

    private fun loadStoreDevice(): StoreDevice {
        val intent = intent
        val serializableExtra = intent.getSerializableExtra("store_device")
        return serializableExtra as StoreDevice
    }

    /**
     * Stops the scan when leaving. It runs before super.onBackPressed, and the toolbar back icon
     * takes the same path.
     */
    override fun markExited() {
        super.markExited()
        viewModel.stopScan(null)
        binding.lineChart.d()
        replaceChartFormatters()
    }

    private fun addEntry(newEntry: Entry) {
        val lineData = binding.lineChart.data as g_2
        // An empty data set (after resetChart) clears lastEntryX, so the first new point is
        // accepted.
        if (lineData.h(0).V() == 0) {
            this.lastEntryX = -1f
        }
        // Only entries to the right of the last one are appended
        if (this.lastEntryX == -1f || newEntry.h() > this.lastEntryX) {
            // Below x = 10 the x axis is given the same 10 used in setupChart and resetChart. From
            // 10 on, E() is called instead.
            if (newEntry.h() < 10.0f) {
                binding.lineChart.xAxis.F(10.0f)
            } else {
                binding.lineChart.xAxis.E()
            }
            lineData.b(newEntry, 0)
            refreshChart()
            this.lastEntryX = newEntry.h()
        }
    }

    private fun createLineDataSet(): h_2 {
        val lineDataSet = h_2(null, "")
        lineDataSet.e0(h5.h_2.a_2.LEFT)
        val resourceHelper = ResourceHelper
        lineDataSet.f0(resourceHelper.getColorValue(Colors.colorPrimary))
        lineDataSet.x0(true)
        lineDataSet.y0(h_2.a_2.LINEAR)
        lineDataSet.u0(resourceHelper.getColorValue(Colors.colorSecondary))
        lineDataSet.w0(false)
        lineDataSet.s0(3f)
        lineDataSet.v0(3f)
        lineDataSet.r0(resourceHelper.getColorValue(Colors.colorSecondary))
        lineDataSet.p0(0)
        lineDataSet.I(Color.parseColor("#008B8B"))
        lineDataSet.h0(9f)
        lineDataSet.g0(false)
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
        binding.lineChart.description.g(false)
        binding.lineChart.setDoubleTapToZoomEnabled(false)
        binding.lineChart.setTouchEnabled(true)
        binding.lineChart.setDragEnabled(true)
        binding.lineChart.setPinchZoom(false)
        binding.lineChart.setScaleEnabled(false)
        binding.lineChart.setHighlightPerDragEnabled(true)
        binding.lineChart.setDrawGridBackground(true)
        binding.lineChart.setGridBackgroundColor(Color.WHITE)
        val lineData = g_2()
        val resourceHelper = ResourceHelper
        lineData.v(
            resourceHelper.getColorValue(Colors.colorAxis)
        )
        binding.lineChart.data = lineData
        val legend = binding.lineChart.legend
        legend.g(false)
        val xAxis = binding.lineChart.xAxis
        xAxis.I(1.0f)
        xAxis.h(resourceHelper.getColorValue(Colors.colorAxis))
        xAxis.H(true)
        xAxis.P(false)
        xAxis.Q(h5.g_2.a_2.BOTTOM)
        xAxis.g(true)
        xAxis.G(0.0f)
        xAxis.F(10.0f)
        xAxis.K(10, false)
        val axisLeft = binding.lineChart.axisLeft
        axisLeft.h(resourceHelper.getColorValue(Colors.colorAxis))
        axisLeft.G(-100.0f)
        axisLeft.F(-0.0f)
        axisLeft.H(true)
        axisLeft.K(10, false)
        axisLeft.I(1.0f)
        val axisRight = binding.lineChart.axisRight
        axisRight.g(false)
        binding.lineChart.data.let { (it as g_2).a(createLineDataSet()) }
    }

    private fun refreshChart() {
        binding.lineChart.data.u()
        binding.lineChart.o()
        // At most 10 x units are visible at once, so older points scroll off to the left.
        binding.lineChart.setVisibleXRangeMaximum(10.0f)
        binding.lineChart.M(binding.lineChart.data.o())
    }

    private fun resetChart() {
        // Replaces the data set instead of only clearing points, so styling comes again from
        // createLineDataSet.
        binding.lineChart.data.g()
        binding.lineChart.data.a(createLineDataSet())
        val xAxis = binding.lineChart.xAxis
        xAxis.F(10.0f)
        xAxis.G(0.0f)
        binding.lineChart.w()
        binding.lineChart.data.u()
        binding.lineChart.o()
    }

    override fun onBackPressed() {
        markExited()
        super.onBackPressed()
    }

    // Replaces two static fields of the chart library with fresh instances via reflection
    private fun replaceChartFormatters() {
        // The field names "i" and "m" must match the library classes, or getDeclaredField throws
        // NoSuchFieldException when the screen is left.
        val firstField = n5.a_2::class.java.getDeclaredField("i")
        firstField.isAccessible = true
        firstField.set(null, d_2.a(2, n5.a_2(null, 0f, 0f, null, null)))

        val secondField = n5.c_2::class.java.getDeclaredField("m")
        secondField.isAccessible = true
        secondField.set(null, d_2.a(2, n5.c_2(null, 0.0f, 0.0f, 0.0f, 0.0f, null, null, null)))
    }
}
