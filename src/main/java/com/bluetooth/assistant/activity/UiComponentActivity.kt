/*
 * Builds a device's widget panel from the UiData in the intent and keeps each widget's settings in
 * the WidgetInfo stored in its view tag. layoutWorkspace rebuilds every view through addWidget,
 * which turns stored fractions into pixel rects. onRectChanged turns edited rects back into
 * fractions. save writes the tagged infos to JSON and to the UiData before the capture. In command
 * mode, bindCommands attaches listeners that write commands through deviceDriverOf. A timer
 * resends the selected button's command, and received key=value text is routed to the widgets
 * bound to those keys.
 */
package com.bluetooth.assistant.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.ScanSettingsBindingBase
import app.dialog.ButtonWidgetEditor
import app.dialog.CommandPairWidget
import app.dialog.JoystickWidgetEditor
import app.dialog.ProgressSlider
import app.dialog.RangeWidgetEditor
import app.dialog.TextInputWidget
import app.dialog.TypeWidget
import app.res.InsertAdUnit
import app.res.Layouts
import app.res.RewardResourceIds
import app.util.AdConfigHolder
import app.util.ResourceHelper
import app.util.UserSession
import app.util.ViewModelCache
import app.viewmodel.BaseBleViewModel
import app.viewmodel.UiDataViewModel
import app.widget.RockerView
import app.widget.WidgetViews
import com.bluetooth.assistant.R
import com.bluetooth.assistant.RewardVideoAdUnit
import com.bluetooth.assistant.data.AlignLineInfo
import com.bluetooth.assistant.data.DataInfo
import com.bluetooth.assistant.data.GSON
import com.bluetooth.assistant.data.ReceiveData
import com.bluetooth.assistant.data.TimerSchedule
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.data.formatHexString
import com.bluetooth.assistant.data.removeBlank
import com.bluetooth.assistant.database.StoreDevice
import com.bluetooth.assistant.database.UiData
import com.bluetooth.assistant.widget.BaseWidgetDialog
import com.bluetooth.assistant.widget.ChannelWidgetDialog
import com.bluetooth.assistant.widget.component.DialogSmallComponent
import com.bluetooth.assistant.widget.component.SwitchButton
import com.github.mikephil.charting.charts.LineChart
import hex.HexUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.LinkedList

/**
 * The control panel of one device. In edit mode (checkCommandMode false) widgets are added from
 * DialogSmallComponent, moved and resized through the UiRectView overlay, aligned with the
 * AlignView guides, configured in their editors, deleted, and saved with a thumbnail. In command
 * mode each widget sends its commands through the connected device's view model.
 */
class UiComponentActivity : BaseActivity<ScanSettingsBindingBase, UiDataViewModel>() {

    /**
     * Required extra: start always puts it, and without it the cast throws on first use.
     */
    val uiDataOf: UiData by lazy {
        @Suppress("DEPRECATION")
        intent.getSerializableExtra("customerUiData") as UiData
    }

    /**
     * Optional; absent when start was called without a device.
     */
    val storeDeviceOf: StoreDevice? by lazy {
        @Suppress("DEPRECATION")
        intent.getSerializableExtra("store_device") as? StoreDevice
    }

    /**
     * False means edit mode. initWindow sets it from the intent and enterEditMode clears it;
     * applyMode, addWidget, onWidgetTapped and resendSelected read it.
     */
    var checkCommandMode = false

    val insertAdOf: InsertAdUnit by lazy {
        InsertAdUnit(this, AdConfigHolder.getAdIds().insertUiEdit, AdCloseFinishListener(this),
            AdConfigHolder.getAdConfig().editUiAdCustomer)
    }

    private val rewardAd: RewardVideoAdUnit by lazy {
        RewardVideoAdUnit(this, AdConfigHolder.getAdIds().advanceFunction, RewardAdListener(this))
    }

    /** The connected device's view model: the BLE one for BLE devices, the classic one otherwise. */
    val deviceDriverOf: BaseBleViewModel by lazy {
        // Only an explicit non-BLE device picks the classic model. With no store device the
        // comparison is null == false, which is false, so the BLE model is used.
        if (storeDeviceOf?.isBle == false) ViewModelCache.getClassicViewModel() else ViewModelCache.getBleViewModel()
    }

    var selectedIndex = 0
    val selectedIndexOf: Int
        get() = selectedIndex

    /**
     * Set through setSelectedView and cleared by layoutWorkspace, deleteSelected and save;
     * onRectChanged, deleteSelected and resendSelected act on it.
     */
    var selectedView: View? = null
        private set
    /**
     * Widget views in the order they were added; currentWidgets, and so save and export, keep this
     * order.
     */
    private val widgetViews = ArrayList<View>()

    private val smallComponent: DialogSmallComponent by lazy {
        DialogSmallComponent(this).apply {
            setItemCallback { type, vip -> onWidgetPicked(type, vip) }
        }
    }

    /**
     * Each timer emission resends the selected widget's command; the emitted schedule itself is
     * ignored.
     */
    private val timerObserver = Observer<TimerSchedule> { resendSelected() }
    private val receiveObserver = Observer<ReceiveData?> { it?.let(::showReceived) }

    override fun createViewBinding(): ScanSettingsBindingBase =
        DataBindingUtil.setContentView(this, Layouts.activity_ui_component_config)

    override fun createViewModel(): UiDataViewModel = ViewModelProvider(this).get(UiDataViewModel::class.java)

    override fun initWindow() {
        super.initWindow()
        // A missing extra means edit mode.
        checkCommandMode = intent.getBooleanExtra("checkCommandMode", false)
        // orientation 2 is landscape (WidgetEditDialog's second choice); anything else portrait.
        requestedOrientation = if (uiDataOf.orientation == 2) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onInitView() {
        super.onInitView()
        binding.tvTitle.text = uiDataOf.name
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivMenu.setOnClickListener {
            binding.scrollMenu.visibility = if (binding.scrollMenu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.tvEdit.setOnClickListener { enterEditMode() }
        binding.llAdd.setOnClickListener {
            // The reward line is refreshed on every open, so the picker shows the current reward
            // state.
            smallComponent.updateRewardView { showRewardVideo() }
            smallComponent.show()
        }
        binding.llDataKey.setOnClickListener { DataBindingActivity.start(this, uiDataOf) }
        binding.llDelete.setOnClickListener { deleteSelected() }
        binding.llImport.setOnClickListener { pickImportFile() }
        binding.llExport.setOnClickListener { exportWidgets() }
        binding.llSave.setOnClickListener { save() }
        // The initial states are set before the listeners are attached, so those listeners don't
        // run for them.
        binding.sbGrid.isChecked = true
        binding.sbGrid.setOnCheckedChangeListener { _, checked -> binding.alignView.setShowGrid(checked) }
        binding.sbAlign.isChecked = true
        binding.sbAlign.setOnCheckedChangeListener { _, checked ->
            binding.alignView.hidden = !checked
            binding.alignView.invalidate()
        }
        binding.uiRectView.onRectChanged = { rect -> onRectChanged(rect) }
        applyMode()
        // The stored fractions need the container's size, so the widgets are placed once it is laid out.
        binding.flUiContainer.doOnLayout { layoutWorkspace(uiDataOf.widgetInfoList) }
    }

    override fun onInitData() {
        super.onInitData()
        // Both observers are tied to this activity's lifecycle, so they stop receiving once it is
        // destroyed.
        deviceDriverOf.timerSchedule.observe(this, timerObserver)
        deviceDriverOf.receiveData.observe(this, receiveObserver)
        if (AdConfigHolder.getAdConfig().editUiAd) {
            insertAdOf.preloadAd()
        }
        // Saved panels with enough widgets that the server has not got yet are sent now.
        viewModel.uploadUiConfigs()
    }

    private fun applyMode() {
        val edit = !checkCommandMode
        val editVisibility = if (edit) View.VISIBLE else View.GONE
        binding.scrollMenu.visibility = editVisibility
        binding.llSave.visibility = editVisibility
        binding.ivMenu.visibility = editVisibility
        binding.uiRectView.visibility = editVisibility
        binding.alignView.visibility = editVisibility
        binding.tvEdit.visibility = if (edit) View.GONE else View.VISIBLE
        binding.tvTip.visibility = editVisibility
    }

    private fun enterEditMode() {
        // The timer is stopped first, so no repeat keeps sending once command mode ends.
        deviceDriverOf.stopTimer()
        checkCommandMode = false
        applyMode()
        // Views are rebuilt because addWidget builds them for the current mode and binds commands
        // only in command mode. Each info keeps its last fractions, so every widget reappears
        // where it was.
        layoutWorkspace(ArrayList(currentWidgets()))
    }

    /** Removes every widget and places the given ones, each at its stored fractions. */
    fun layoutWorkspace(list: ArrayList<WidgetInfo>) {
        val container = binding.flUiContainer
        container.removeAllViews()
        // Selection and overlay are reset along with the views, since the old views are gone.
        widgetViews.clear()
        selectedView = null
        binding.uiRectView.clearTarget()
        for (info in list) {
            // isFirst true makes each widget use its stored rect when it has one.
            addWidget(info, true)
        }
        // Guides are computed once for the whole set rather than per widget.
        updateAlignLines()
    }

    private fun addWidget(info: WidgetInfo, isFirst: Boolean): View? {
        val container = binding.flUiContainer
        // A type the builder cannot turn into a view adds nothing and returns null.
        val view = WidgetViews.buildWidgetView(this, info, !checkCommandMode) ?: return null
        // A new WidgetInfo has both widths at 0, so it keeps the builder's default size.
        if (isFirst && (info.widthPercent > 0f || info.oriWidthPercent > 0f)) {
            // The stored rect wins over the default size; setupResizeView applies it.
            view.setTag(R.id.widget_rect, percentRect(info, container))
        }
        if (!isFirst) {
            // setupResizeView may run before the next layout pass; it reads the new widget's own
            // size, so the widget is measured and laid out at its natural size first.
            view.measure(View.MeasureSpec.makeMeasureSpec(container.width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(container.height, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        widgetViews.add(view)
        WidgetViews.addResizableView(container, binding.uiRectView, view, info.type, isFirst) { v -> onWidgetTapped(v) }
        // In edit mode no device listeners are attached, so touching a widget only selects it or
        // opens its editor.
        if (checkCommandMode) {
            bindCommands(view, info)
        }
        return view
    }

    /** The widget's current rect in pixels; a widget never moved or resized uses its first one. */
    private fun percentRect(info: WidgetInfo, container: ViewGroup): Rect {
        // Example: in a 1000 x 500 container with current fractions 0.1, 0.2, 0.3, 0.4 the rect is
        // (100, 100, 400, 300). When widthPercent is 0 all four original fractions are used
        // instead, and toInt truncates.
        val current = info.widthPercent > 0f
        val left = ((if (current) info.leftPercent else info.oriLeftPercent) * container.width).toInt()
        val top = ((if (current) info.topPercent else info.oriTopPercent) * container.height).toInt()
        val width = ((if (current) info.widthPercent else info.oriWidthPercent) * container.width).toInt()
        val height = ((if (current) info.heightPercent else info.oriHeightPercent) * container.height).toInt()
        return Rect(left, top, left + width, top + height)
    }

    private fun onWidgetTapped(view: View) {
        // A tap on the widget that is already selected opens its editor.
        if (!checkCommandMode && view === selectedView && view.visibility == View.VISIBLE) {
            openEditor(view)
        } else {
            // In command mode every tap only selects, and the selected widget is the one
            // resendSelected repeats.
            setSelectedView(view)
        }
    }

    fun setSelectedView(view: View) {
        selectedView = view
        // The overlay also places the widgets in command mode, where it stays hidden.
        binding.uiRectView.setTarget(view)
        // Guides are only updated in edit mode, where the align view is visible.
        if (!checkCommandMode) {
            updateAlignLines()
        }
    }

    fun widgetInfoOf(view: View): WidgetInfo? = view.getTag(R.id.widget_info) as? WidgetInfo

    /**
     * Views without a WidgetInfo tag are left out.
     */
    fun currentWidgets(): List<WidgetInfo> = widgetViews.mapNotNull { widgetInfoOf(it) }

    private fun onWidgetPicked(type: Int, vip: Boolean) {
        // A VIP widget without premium access opens the reward video instead, and no widget is
        // added.
        if (vip && !UserSession.hasPremiumAccess()) {
            showRewardVideo()
            return
        }
        val view = addWidget(WidgetInfo().apply { this.type = type }, false) ?: return
        // Posting delays the editor until the UI thread has handled the add.
        view.post { openEditor(view) }
    }

    private fun showRewardVideo() {
        showLoading()
        rewardAd.show()
    }

    /** Unlocks the VIP widgets for the rewarded minutes and refreshes the picker's reward line. */
    fun startCountdownAt(minutes: Int) {
        // Example: 5 minutes extends the reward by 300000 ms; zero or negative minutes change
        // nothing.
        if (minutes <= 0) return
        UserSession.markAdRewardTime(true)
        UserSession.extendAdReward(minutes * 60_000L)
        smallComponent.updateRewardView { showRewardVideo() }
    }

    private fun openEditor(view: View) {
        val info = widgetInfoOf(view) ?: return
        // Orientation 2 gives every editor its landscape layout.
        val landscape = uiDataOf.orientation == 2
        val key = uiDataOf.dataStructure
        // Types 2 and 9 share the button editor, and 3, 7 and 8 share the paired-command editor;
        // both are told the type. Any other type falls to TypeWidget.
        val editor: BaseWidgetDialog<*> = when (info.type) {
            1 -> TextInputWidget(this, landscape, key)
            2, 9 -> ButtonWidgetEditor(this, landscape, key, info.type)
            3, 7, 8 -> CommandPairWidget(this, landscape, key, info.type)
            4 -> RangeWidgetEditor(this, landscape, key)
            5 -> JoystickWidgetEditor(this, landscape, key)
            6 -> ChannelWidgetDialog(this, landscape, key)
            else -> TypeWidget(this, info.type, landscape, key)
        }
        editor.applyInfo(info)
        // The editor's saved result replaces the view's info through applyWidgetInfo.
        editor.onSave = { saved -> applyWidgetInfo(view, saved) }
        editor.showDialog()
    }

    private fun applyWidgetInfo(view: View, info: WidgetInfo) {
        // Replacing the tag is what makes the edit reach currentWidgets, and so save and export.
        view.setTag(R.id.widget_info, info)
        WidgetViews.viewDatas(info, view)
        // Type 4 also takes its slider range from min and max.
        if (info.type == 4) {
            ((view as ViewGroup).getChildAt(0) as ProgressSlider).setRange(info.min, info.max)
        }
    }

    private fun deleteSelected() {
        // With no selection nothing is removed.
        val view = selectedView ?: return
        binding.flUiContainer.removeView(view)
        widgetViews.remove(view)
        selectedView = null
        binding.uiRectView.clearTarget()
        updateAlignLines()
    }

    private fun onRectChanged(rect: Rect) {
        val view = selectedView ?: return
        val info = widgetInfoOf(view) ?: return
        val container = binding.flUiContainer
        // A copy is stored, so the tag does not share the overlay's rect object; updateAlignLines
        // reads it.
        view.setTag(R.id.widget_rect, Rect(rect))
        // Fractions are updated only once the container has a size, which avoids dividing by zero.
        // Example: rect (50, 25, 250, 125) in 1000 x 500 gives left 0.05, top 0.05, width 0.2,
        // height 0.2.
        if (container.width > 0 && container.height > 0) {
            info.leftPercent = rect.left.toFloat() / container.width
            info.topPercent = rect.top.toFloat() / container.height
            info.widthPercent = rect.width().toFloat() / container.width
            info.heightPercent = rect.height().toFloat() / container.height
        }
        WidgetViews.scaleTextSize(rect, view, info)
        binding.tvSize.text = "${rect.width()} x ${rect.height()}"
        binding.tvPosition.text = "${rect.left}, ${rect.top}"
        updateAlignLines()
    }

    private fun updateAlignLines() {
        val lines = ArrayList<AlignLineInfo>()
        for (view in widgetViews) {
            // The edited rect tag wins over the plain view tag; a view with neither gets no guide.
            val rect = (view.getTag(R.id.widget_rect) as? Rect) ?: (view.tag as? Rect) ?: continue
            // Only the selected widget's rect is flagged.
            lines.add(AlignLineInfo(Rect(rect), view === selectedView, AlignLineInfo.VERTICAL))
        }
        binding.alignView.setLines(lines)
    }

    /** Wires each widget's controls to the device (command mode only). */
    private fun bindCommands(view: View, info: WidgetInfo) {
        when (info.type) {
            // Types 2 and 9 send through ButtonTouchListener on the inner control.
            2, 9 -> (view as ViewGroup).getChildAt(0).setOnTouchListener(ButtonTouchListener(this, view, info))
            3 -> ((view as ViewGroup).getChildAt(0) as SwitchButton).setOnCheckedChangeListener { _, checked ->
                sendPair(info, checked)
            }
            7, 8 -> view.setOnClickListener {
                // The open state lives in the widget_state tag. When it is unset or false, a click
                // sends the open command and stores true; the next click sends close.
                val open = view.getTag(R.id.widget_state) != true
                view.setTag(R.id.widget_state, open)
                sendPair(info, open)
            }
            4 -> ((view as ViewGroup).getChildAt(0) as ProgressSlider)
                .setOnProgressChangeListener(SeekProgressListener(this, info, view))
            // Every direction the rocker reports sends its command, centre included; an empty
            // command is dropped in sendCommand.
            5 -> ((view as ViewGroup).getChildAt(0) as RockerView).setOnDirectionListener { direction ->
                sendCommand(rockerCommand(info, direction))
            }
        }
    }

    private fun sendPair(info: WidgetInfo, open: Boolean) {
        sendCommand(if (open) info.openCommand else info.closeCommand)
    }

    /** Directions as RockerView reports them: 0 centre, then clockwise from up (1) to up-left (8). */
    fun rockerCommand(info: WidgetInfo, direction: Int): String = when (direction) {
        RockerView.UP -> info.upCommand
        RockerView.RIGHT_UP -> info.rightUpCommand
        RockerView.RIGHT -> info.rightCommand
        RockerView.RIGHT_BOTTOM -> info.rightBottomCommand
        RockerView.BOTTOM -> info.bottomCommand
        RockerView.LEFT_BOTTOM -> info.leftBottomCommand
        RockerView.LEFT -> info.leftCommand
        RockerView.LEFT_UP -> info.leftUpCommand
        else -> info.centerCommand
    }

    private fun sendCommand(command: String) {
        // Empty commands, such as unset rocker directions, are dropped before the block check.
        if (command.isEmpty()) return
        // A true result from isActionBlocked stops the send.
        if (isActionBlocked(ResourceHelper.getStringRes(RewardResourceIds.actionBlockedTip))) return
        // The formatted string and the bytes parsed from the command with blanks removed are
        // passed together to writeData.
        deviceDriverOf.writeData(command.formatHexString(), HexUtils.hexStringToBytes(command.removeBlank()))
    }

    /** Each timer tick resends the pressed button's command while its schedule is on. */
    private fun resendSelected() {
        val info = selectedView?.let { widgetInfoOf(it) } ?: return
        // A resend needs command mode, a schedule that is on and a non-empty button command.
        // Tapping another widget changes what repeats.
        if (checkCommandMode && info.schedule && info.buttonCommand.isNotEmpty()) {
            deviceDriverOf.writeData(info.buttonCommand.formatHexString(),
                HexUtils.hexStringToBytes(info.buttonCommand.removeBlank()))
        }
    }

    /**
     * Received text of the form "key=value" (pairs split by ',', ';' or new lines; ':' also
     * separates) is shown on text widgets bound to that key and fed to the wave channels bound to
     * it. Log widgets list every received line.
     */
    private fun showReceived(receiveData: ReceiveData) {
        val bytes = receiveData.data ?: return
        // Decoded with the platform default charset, UTF-8 on Android.
        val text = String(bytes)
        val values = parseKeyValues(text)
        // A UiData without a data structure has no keys, so only log widgets react.
        val keys = uiDataOf.dataStructure?.list ?: emptyList()
        for (view in widgetViews) {
            val info = widgetInfoOf(view) ?: continue
            when (info.type) {
                1 -> info.bindingData?.let { bound ->
                    valueOf(values, keys, bound.id)?.let { (view as TextView).text = it }
                }
                6 -> for ((channel, bound) in info.bindingMap) {
                    // Values that are missing or not numbers are skipped per channel; each message
                    // passes a single value for that channel.
                    val number = valueOf(values, keys, bound.id)?.toFloatOrNull() ?: continue
                    val chart = (view as ViewGroup).getChildAt(0) as LineChart
                    WidgetViews.setChannelData(chart, LinkedList<Number>(listOf(number)), channel, bound.name, info)
                }
                10 -> {
                    val group = view as ViewGroup
                    val listView = group.getChildAt(0) as ListView
                    @Suppress("UNCHECKED_CAST")
                    val adapter = listView.adapter as? ArrayAdapter<String>
                        ?: ArrayAdapter<String>(this, android.R.layout.simple_list_item_1).also { listView.adapter = it }
                    adapter.add(text.trim())
                    // The second child is hidden once a line arrives.
                    group.getChildAt(1).visibility = View.GONE
                }
            }
        }
    }

    private fun valueOf(values: Map<String, String>, keys: List<DataInfo>, id: String): String? {
        // Example: keys [id a, name temp] and text "temp=21.5;hum:40" give values {temp=21.5,
        // hum=40}, so id a yields 21.5; an id missing from the keys gives null.
        val name = keys.firstOrNull { it.id == id }?.name ?: return null
        return values[name]
    }

    fun parseKeyValues(text: String): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        for (part in text.split(',', ';', '\n', '\r')) {
            // The first '=' or ':' splits the part, and index > 0 drops parts with no separator or
            // an empty key. Example: "a=1,b:2;=x,c" gives {a=1, b=2}; a repeated key keeps its
            // first position but takes the last value.
            val index = part.indexOfFirst { it == '=' || it == ':' }
            if (index > 0) {
                result[part.substring(0, index).trim()] = part.substring(index + 1).trim()
            }
        }
        return result
    }

    private fun save() {
        val widgets = ArrayList(currentWidgets())
        // The JSON is written before the held list is replaced, so both carry the same widgets.
        uiDataOf.uiConfigJson = GSON.toJson(widgets)
        // Taken once: the getter refills an empty list from uiConfigJson.
        val held = uiDataOf.widgetInfoList
        held.clear()
        held.addAll(widgets)
        uiDataOf.timeStamp = System.currentTimeMillis()
        // The selection is cleared before the capture starts.
        selectedView = null
        binding.uiRectView.clearTarget()
        showLoading()
        // A UiData with no filePath passes an empty path.
        SaveCaptureCoroutine(this, uiDataOf.filePath ?: "").run()
    }

    private fun exportWidgets() {
        showLoading()
        val widgets = ArrayList(currentWidgets())
        // The list is copied on the main thread, then written on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) { SaveWidgetListCoroutine(widgets, this@UiComponentActivity).run() }
    }

    private fun pickImportFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        startActivityForResult(intent, REQUEST_IMPORT)
    }

    fun importFrom(uri: Uri) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            // A URI with no path passes an empty string; the reading runs on the IO dispatcher.
            ImportWidgetFileCoroutine(uri, uri.path ?: "", this@UiComponentActivity).run()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results without data do nothing.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_IMPORT -> data.data?.let { importFrom(it) }
            // Request 700: a result without dataStructureJson keeps the current JSON.
            700 -> {
                // DataBindingActivity hands back the edited keys; the editors read them from here.
                uiDataOf.dataStructureJson = data.getStringExtra("dataStructureJson") ?: uiDataOf.dataStructureJson
                uiDataOf.updateKey()
            }
        }
    }

    /** Stops the repeat timer and marks the screen as left. */
    fun markStopped() {
        deviceDriverOf.stopTimer()
        markExited()
    }

    override fun onBackPressed() {
        // In command mode back stops the timer and leaves. In edit mode it only saves, and this
        // method does not close the screen.
        if (checkCommandMode) {
            markStopped()
            super.onBackPressed()
        } else {
            save()
        }
    }

    override fun markExited() {
        super.markExited()
        deviceDriverOf.stopTimer()
    }

    companion object {
        /**
         * Request code of the file picker, matched in onActivityResult.
         */
        const val REQUEST_IMPORT = 800

        fun start(activity: Activity, uiData: UiData, checkCommandMode: Boolean, storeDevice: StoreDevice? = null) {
            val intent = Intent(activity, UiComponentActivity::class.java)
            intent.putExtra("customerUiData", uiData)
            intent.putExtra("checkCommandMode", checkCommandMode)
            storeDevice?.let { intent.putExtra("store_device", it) }
            // DeviceDetailActivity re-reads the panels on request 600.
            activity.startActivityForResult(intent, 600)
        }
    }
}
