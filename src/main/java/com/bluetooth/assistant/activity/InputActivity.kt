/*
 * Lets the user compose data for a Bluetooth device, encode it in one of eight formats, and send
 * it once or repeatedly at a chosen interval, while showing traffic counters, transfer speed and
 * an operation log. onInitView seeds the encode type and restores the last send settings from the
 * StoreDevice extra. The send button then copies the UI into the shared writeInfo, saves it back
 * into the device record, returns it as the result, sends once through sendData and arms repeats
 * through scheduleSend. Ticks of the BLE view model's timer call sendData again. Connection,
 * write, receive and timer LiveData are observed forever from onInitData. They must be detached in
 * markExited, which onBackPressed calls before finishing.
 */
package com.bluetooth.assistant.activity

import ad.AdCallback
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import hex.HexUtils
import com.bluetooth.assistant.adapters.OperationLogAdapter
import com.bluetooth.assistant.data.EncodeType
import com.bluetooth.assistant.data.ReceiverOperation
import com.bluetooth.assistant.data.SelectInfo
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.data.TimerSchedule
import com.bluetooth.assistant.data.WriteInfo
import com.bluetooth.assistant.data.WriteOperation
import com.bluetooth.assistant.data.convertName
import com.bluetooth.assistant.data.toStr
import com.bluetooth.assistant.database.StoreDevice
import com.bluetooth.assistant.widget.EncodeTypeSpinner
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import app.databinding.ListPageBaseBinding
import app.dialog.ConfirmDialog
import filter.DoubleInputFilter
import filter.FloatInputFilter
import filter.HexInputFilter
import filter.IntInputFilter
import filter.LongInputFilter
import filter.ShortInputFilter
import b1.LogEvent
import app.res.InsertAdUnit
import app.res.Layouts
import com.bluetooth.assistant.R.string as Strings
import app.util.AdConfigHolder
import app.util.CollapsePanel
import app.util.IntervalTimer
import app.util.KeyboardHeightHelper
import app.util.ParseUtils
import app.util.ResourceHelper
import app.util.ToastUtils
import app.util.DeviceTextFormatter
import app.viewmodel.BaseBleViewModel
import app.viewmodel.DeviceViewModel
import app.viewmodel.TimerViewModel
import java.nio.ByteBuffer
import java.nio.charset.Charset

/**
 * The binding is inflated from the input_activity layout in createViewBinding, and the BLE view
 * model is supplied by createViewModel rather than built here.
 */
class InputActivity : BaseActivity<ListPageBaseBinding, BaseBleViewModel>() {


    companion object {
        /**
         * Shared by every opening of this screen and incremented once per onInitView; the
         * interstitial shows when the count before incrementing is a multiple of inputAdGap, so
         * with a gap of 3 it shows on the 1st, 4th and 7th openings.
         */
        var adShowCount = 0
        /**
         * Holds the millisecond timestamp of the latest start call, written through saveOpenTime.
         */
        var lastOpenTime = 0L
        /**
         * Passes the device as a Serializable extra and starts for a result, so the caller
         * receives the device record that the send button updates and returns with RESULT_OK.
         */
        fun start(activity: Activity, storeDevice: StoreDevice) {
            val intent = Intent(activity, InputActivity::class.java)
            intent.putExtra("store_device", storeDevice)
            activity.startActivityForResult(intent, 500)
            saveOpenTime(System.currentTimeMillis())
        }

        fun saveOpenTime(time: Long) {
            this.lastOpenTime = time
        }
    }

    /**
     * Read from the extra on first use; the non-null cast throws if the extra is missing, and
     * createViewModel already depends on it. The same object is mutated on each send and handed
     * back as the result.
     */
    private val storeDevice: StoreDevice by lazy {
        intent?.getSerializableExtra("store_device") as StoreDevice
    }

    /**
     * Height in pixels reported by the keyboard callback, 0 while the keyboard is hidden; it
     * becomes the bottom margin of the content frame.
     */
    private var keyboardHeight = 0
    /**
     * Built on first use with the input-page ad id and settings; onInitData preloads it,
     * onInitView may show a cached one, and markExited destroys it.
     */
    private val insertAd: InsertAdUnit by lazy {
        InsertAdUnit(
            this,
            AdConfigHolder.adIds.insertInput,
            object : AdCallback {
                override fun onAdShow() {

                }

            },
            AdConfigHolder.adConfig.inputAdCustomer
        )
    }


    /**
     * Taken from this activity's own store; its timerSchedule ticks drive the once-per-second
     * speed refresh.
     */
    private val timerViewModel: TimerViewModel by lazy {
        ViewModelProvider(this)[TimerViewModel::class.java]
    }
    /**
     * Persists the edited StoreDevice on every send.
     */
    private val deviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this)[DeviceViewModel::class.java]
    }
    /**
     * Accumulates received byte counts fed by the receive observer; the timer observer shows its
     * total as the speed.
     */
    private val intervalTimer = IntervalTimer()
    private lateinit var operationLogAdapter: OperationLogAdapter
    /**
     * True while the log list is being dragged or flung, which keeps incoming logs from jumping
     * the list to the bottom.
     */
    private var userScrolling = false


    /**
     * Send settings shared by the send button, sendData, scheduleSend and the interval tick. The
     * button overwrites every field it sends before each send, so these starting values only
     * matter before the first click.
     */
    private var writeInfo = WriteInfo("", EncodeType.HEX.type, false, "0A", false, 100L)
    /**
     * First holds the selected encode type, which the send button copies into writeInfo; second
     * mirrors the current text through contentWatcher and setEncodeType.
     */
    private var encodeInfo = Pair(EncodeType.HEX.type, "")

    /**
     * Both flags are mirrored in the tag of their toggle views and flipped by those toggles in
     * initViews.
     */
    private var autoScroll = true
    private var logEnabled = true
    /**
     * Collapsible log panel; initViews hides it instantly, and a successful connection resets its
     * expanded height.
     */
    private val logView:CollapsePanel by lazy {
        CollapsePanel(binding.statusView.cvLog, null, 0, 0)
    }

    private val keyboardHelper:KeyboardHeightHelper by lazy {
        KeyboardHeightHelper(window.decorView)
    }

    /**
     * Registered in initViews and unregistered in markExited; both callbacks push the new height
     * into the content frame's bottom margin.
     */
    private val keyboardCallback:KeyboardHeightHelper.Listener by lazy {
        object :KeyboardHeightHelper.Listener(){
            override fun onKeyboardShown(height: Int) {
                keyboardHeight = height
                updateBottomMargin()
            }

            override fun onKeyboardHidden() {
                keyboardHeight = 0
                updateBottomMargin()
            }

        }

    }
    /**
     * Renders the success and failure package and byte counts each time the write statistics are
     * reposted.
     */
    private val writeOperationObserver = Observer<WriteOperation?> {writeOperation->
        if (writeOperation != null){
            binding.headerLayout.sendCount.text = ResourceHelper.getFormattedString(Strings.send_stats_format,writeOperation.successPackage,writeOperation.successByteLength)
            binding.headerLayout.failCount.text = ResourceHelper.getFormattedString(Strings.failure_stats_format,writeOperation.failurePackage, writeOperation.failureByteLength)
            // Reset the counters before they overflow
            if (writeOperation.successByteLength.coerceAtLeast(writeOperation.failureByteLength) >= Int.MAX_VALUE - 10000) {
                // The clear handler zeroes these counters in place and reposts them, so this
                // observer runs again with zeros.
                binding.headerLayout.clearButton.performClick()
            }
        }

    }

    /**
     * Runs on each tick of the 1000 ms timer; update(0) adds no bytes before the accumulated total
     * is formatted as the speed.
     */
    private val timerObserver = Observer<TimerSchedule?> {timerSchedule->
        if (timerSchedule != null){
            intervalTimer.update(0)
            binding.headerLayout.timerText.text = ResourceHelper.getFormattedString(Strings.speed_format,intervalTimer.getTotal())
        }

    }
    /**
     * Updates flagged callByUser are skipped. Only positive byte counts feed the speed timer,
     * while the package and byte totals are redrawn for every other update.
     */
    private val receiveOperationObserver = Observer<ReceiverOperation?> {

        if (it != null){
            if (!it.callByUser){
                if (it.currentByteLength > 0) {
                    intervalTimer.update(it.currentByteLength)
                }
                binding.headerLayout.receiveCount.text = ResourceHelper.getFormattedString(Strings.receive_stats_format,it.successPackage,it.successByteLength)
                // Same overflow guard as for writes, applied to the received byte total.
                if (it.successByteLength >= Int.MAX_VALUE - 10000) {
                    binding.headerLayout.clearButton.performClick()
                }
            }

        }

    }

    /**
     * Registered with observeForever, so it can still fire after exit; the guard stops it from
     * touching views or showing the dialog then. Failure and disconnect both stop the speed timer,
     * zero the speed text and offer the exit or reconnect dialog.
     */
    private val stateObserver = Observer<State?> {
        if (exited) {
            return@Observer
        }
        when (it) {
            State.ConnectStart -> {
            }

            State.ConnectFailure -> {

                hideLoading()
                binding.headerLayout.timerText.text = ResourceHelper.getFormattedString(Strings.speed_format,0)
                timerViewModel.stopTimer()
                menuDialog.show()
            }

            State.ConnectSuccess -> {
                hideLoading()
                logView.resetExpandedHeight()
                // The send button is brightened only when the view model confirms the connection.
                // Disconnect dims it to 0.5, which is visual only, because its click listener
                // stays attached.
                if (viewModel.isConnectSuccess()) {
                    binding.toolbar.sendButton.alpha = 1.0f
                }
                timerViewModel.startTimer(1000L)

            }

            State.DisConnected -> {
                binding.toolbar.sendButton.alpha = 0.5f
                // Disconnect also stops the view model's timer that drives repeated sends.
                viewModel.stopTimer()
                binding.headerLayout.timerText.text = ResourceHelper.getFormattedString(Strings.speed_format,0)

                timerViewModel.stopTimer()
                menuDialog.show()
            }

            State.IDLE -> {
            }

            else -> {
            }
        }
    }

    /**
     * The four observeForever observers are not bound to the lifecycle and are removed only here.
     * The speed timer is stopped, and the keyboard listener and ad are released as well.
     */
    override fun markExited() {
        super.markExited()
        viewModel.connectState.removeObserver(stateObserver)
        viewModel.writeOperation.removeObserver(writeOperationObserver)
        timerViewModel.timerSchedule.removeObserver(timerObserver)
        timerViewModel.stopTimer()
        viewModel.receiverOperation.removeObserver(receiveOperationObserver)
        keyboardHelper.unregister(keyboardCallback)
        insertAd.destroy()
    }

    override fun getHintAnchor(): View {
        return binding.titleView
    }

    override fun createViewModel(): BaseBleViewModel {
        // The view model comes from ViewModelCache rather than this activity's store, chosen by
        // the device type: BLE, BLE slave (type 9, the peripheral) or classic.
        return DeviceTextFormatter.getViewModel(storeDevice)
    }



    /**
     * After each edit, stores the text into encodeInfo and shows the clear button only when there
     * is text.
     */
    private val contentWatcher = object:TextWatcher{
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable ) {
            encodeInfo = Pair(encodeInfo.first,binding.toolbar.etContent.text.toString())
            binding.toolbar.clearButton.visibility = if(binding.toolbar.etContent.text.toString().isEmpty()) View.INVISIBLE else View.VISIBLE

        }

    }
    /**
     * Restores the last send settings from storeDevice and wires every toolbar and log-panel
     * control. The watcher is attached before setText, so encodeInfo and the clear button reflect
     * the restored text. Stored HEX content has its spaces removed. Filters for the saved type are
     * installed only after the text is set.
     */
    private fun initViews() {
        initEncodeSpinner()
        binding.toolbar.cbNewLine.isChecked = storeDevice.sendAppendSelected
        binding.toolbar.etContent.addTextChangedListener(contentWatcher)
        if (storeDevice.sendEncodeType == EncodeType.HEX.type) {
            binding.toolbar.etContent.setText(storeDevice.sendContent.replace(" ", ""))
        } else {
            binding.toolbar.etContent.setText(storeDevice.sendContent)
        }
        setEncodeType(storeDevice.sendEncodeType)

        binding.toolbar.etContent.setSelection(binding.toolbar.etContent.toStr().length)
        // The interval field shows the stored intervalTime, with the cursor placed at its end.
        binding.toolbar.etInterval.setText(storeDevice.intervalTime.toString())
        if (binding.toolbar.etInterval.text.toString().isNotEmpty()) {
            binding.toolbar.etInterval.setSelection(binding.toolbar.etInterval.text.toString().length)
        }
        val activity = this@InputActivity

        // Expands the log panel, dims the status bar and shows emptyIcon as a half-transparent
        // overlay. Clicking that overlay reverses all three; both handlers ignore clicks while the
        // panel animates so toggles cannot overlap.
        binding.titleView.setRightIconCallback {
            if (logView.isAnimating()){
                return@setRightIconCallback Unit
            }
            logView.toggle()
            val bar = ImmersionBar.with(activity, false)
            bar.statusBarAlpha(0.5f)
            bar.init()

            binding.emptyIcon.alpha = 0.5f
            binding.emptyIcon.visibility = View.VISIBLE
            Unit
        }
        logView.hideInstant()
        binding.emptyIcon.setOnClickListener {
            if (logView.isAnimating()){
                return@setOnClickListener
            }
            logView.toggle()
            val bar = ImmersionBar.with(activity, false)
            bar.statusBarAlpha(0f)
            bar.init()

            binding.emptyIcon.visibility = View.GONE
            binding.emptyIcon.alpha = 0f

        }

        // Unchecking stops an active repeat at once; checking has no effect until the next send
        // arms the timer.
        binding.toolbar.cbInterval.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                viewModel.stopTimer()
            }
        }

        // Each toggle keeps its current boolean in its tag. A click flips the value, updates the
        // label and collapses the panel by clicking the overlay.
        binding.statusView.autoScrollToggle.tag = true
        binding.statusView.autoScrollToggle.setOnClickListener {
            val currentState = binding.statusView.autoScrollToggle.tag as Boolean
            autoScroll = !currentState
            binding.statusView.autoScrollToggle.tag = autoScroll
            binding.statusView.autoScrollToggle.text = ResourceHelper.getStringRes(if (autoScroll) Strings.auto_scroll_enabled else Strings.auto_scroll_disabled)
            binding.emptyIcon.performClick()
        }

        binding.statusView.logToggle.tag = true
        binding.statusView.logToggle.setOnClickListener {
            val currentState = binding.statusView.logToggle.tag as Boolean
            logEnabled = !currentState
            binding.statusView.logToggle.tag = logEnabled
            binding.statusView.logToggle.text = ResourceHelper.getStringRes(if (logEnabled) Strings.log_enabled else Strings.log_disabled)
            binding.emptyIcon.performClick()
        }

        // Empties only the log list; the header counters are left as they are.
        binding.statusView.clearLogButton.setOnClickListener {
            operationLogAdapter.setList(null)
            binding.emptyIcon.performClick()
        }

        keyboardHelper.register(keyboardCallback)

        // Order matters here. The UI is copied into writeInfo first, because sendData and
        // encodeText read writeInfo rather than the views. The values are then saved into
        // storeDevice and the database and returned as the result. The data is sent once with
        // toasts allowed, and finally scheduleSend restarts any repeat; for example, the checkbox
        // on with "250" in the field restarts the timer at 250.
        binding.toolbar.sendButton.setOnClickListener {
            scheduleHint()
            writeInfo.content = binding.toolbar.etContent.text.toString()
            writeInfo.encodeType = encodeInfo.first
            writeInfo.newLine = binding.toolbar.cbNewLine.isChecked
            writeInfo.appendStr = binding.toolbar.appendInput.getEncodedText()
            // An empty interval field is refilled with 100 so the toLong conversion below has a
            // number to parse.
            if (binding.toolbar.etInterval.text.toString().isEmpty()) {
                binding.toolbar.etInterval.setText(100.toString())
                binding.toolbar.etInterval.setSelection(100.toString().length)
            }
            val interval = binding.toolbar.etInterval.text.toString().toLong()
            writeInfo.interval = binding.toolbar.cbInterval.isChecked
            writeInfo.intervalTime = interval
            //保存最后状态
            storeDevice.sendAppendSelected = binding.toolbar.cbNewLine.isChecked   //Click to add a newline char
            storeDevice.sendEncodeType = writeInfo.encodeType
            storeDevice.sendAppendStr = writeInfo.appendStr
            // A null content is stored as an empty string.
            storeDevice.sendContent = if (writeInfo.content == null) "" else writeInfo.content!!

            storeDevice.interval = writeInfo.interval
            storeDevice.intervalTime = writeInfo.intervalTime
            deviceViewModel.update(storeDevice)
            val intent = Intent()
            intent.putExtra("store_device", storeDevice)
            setResult(RESULT_OK, intent)
            sendData(true)
            scheduleSend()
        }
        // Repeat the send on each interval tick while interval sending is on
        viewModel.timerSchedule.observe(this) {
            // Ticks resend only while interval mode is on. Empty content stops the timer instead
            // of sending, and passing false keeps sendData from toasting on every tick.
            if (writeInfo.interval) {
                if (!writeInfo.content.isNullOrEmpty()) {
                    sendData(false)
                } else {
                    viewModel.stopTimer()
                }
            }
        }
        // The append field takes HEX only; its type selector is hidden, and the stored append
        // string is restored as HEX.
        binding.toolbar.appendInput.hideEncodeType()
        binding.toolbar.appendInput.setEncodedText(storeDevice.sendAppendStr,EncodeType.HEX.type)
        binding.toolbar.clearButton.setOnClickListener {
            binding.toolbar.etContent.setText("")
        }
    }

    /**
     * Offers the eight encode types, with HEX the only entry built with true. A selection installs
     * the new type's filters and hint, then sets the text back onto itself, so the new filters run
     * over the existing text and the cursor moves to its end.
     */
    private fun initEncodeSpinner() {
        binding.toolbar.encodeSpinner.showAtTop = true
        val encodeList = ArrayList<SelectInfo>()
        val hex = SelectInfo(EncodeType.HEX.type, EncodeType.HEX.name, true)
        val utf = SelectInfo(EncodeType.UTF.type, EncodeType.UTF.name, false)
        val gbk = SelectInfo(EncodeType.GBK.type, EncodeType.GBK.name, false)
        val short = SelectInfo(EncodeType.SHORT.type, EncodeType.SHORT.name, false)
        val int = SelectInfo(EncodeType.INT.type, EncodeType.INT.name, false)
        val long = SelectInfo(EncodeType.LONG.type, EncodeType.LONG.name, false)
        val float = SelectInfo(EncodeType.FLOAT.type, EncodeType.FLOAT.name, false)
        val double = SelectInfo(EncodeType.DOUBLE.type, EncodeType.DOUBLE.name, false)
        encodeList.add(hex)
        encodeList.add(utf)
        encodeList.add(gbk)
        encodeList.add(short)
        encodeList.add(int)
        encodeList.add(long)
        encodeList.add(float)
        encodeList.add(double)
        binding.toolbar.encodeSpinner.list = encodeList
        binding.toolbar.encodeSpinner.callback = object : EncodeTypeSpinner.OnItemSelectedListener {
            override fun onSelected(
                parent: EncodeTypeSpinner,
                itemInfo: SelectInfo,
                position: Int
            ) {
                setEncodeType(itemInfo.id)
                binding.toolbar.etContent.setText(binding.toolbar.etContent.toStr())
                binding.toolbar.etContent.setSelection(binding.toolbar.etContent.toStr().length)
            }

        }

    }



    /**
     * Attaches the log adapter, tracks whether the user is scrolling, and wires the header clear
     * button.
     */
    private fun initLogList() {
        operationLogAdapter = OperationLogAdapter()
        binding.listView.setAdapter(operationLogAdapter)
        binding.listView.setOnScrollListener(object:AbsListView.OnScrollListener{
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

            }

            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                userScrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
            }
        })

        binding.headerLayout.timerText.text = ResourceHelper.getFormattedString(Strings.speed_format,0)

        // Zeroes the existing statistics objects in place and reassigns them to their LiveData so
        // the observers redraw. Only the write side is flagged callByUser. The log list is emptied
        // too, and the overflow guards click this same button.
        binding.headerLayout.clearButton.setOnClickListener {
            viewModel.writeOperation.value?.apply {
                writeByteLength = 0
                successPackage = 0
                successByteLength = 0
                failurePackage = 0
                failureByteLength = 0
                callByUser = true
                viewModel.writeOperation.value = this
            }
            viewModel.receiverOperation.value?.apply {
                currentByteLength = 0
                successPackage = 0
                successByteLength = 0
                viewModel.receiverOperation.value = this
            }
            operationLogAdapter.setList(ArrayList())
        }
    }


    override fun createViewBinding(): ListPageBaseBinding {
        return DataBindingUtil.setContentView<ListPageBaseBinding>(
            this,
            Layouts.input_activity
        )
    }

    /**
     * encodeInfo is seeded with the stored type before initViews. The ad check uses the count
     * before it is incremented, and the count is incremented whether or not an ad is shown.
     */
    override fun onInitView() {

        encodeInfo = Pair(storeDevice.sendEncodeType,"")
        binding.titleView.setTitle(storeDevice.name.convertName(storeDevice.aliasId))

        initLogList()
        initViews()
        if (AdConfigHolder.adConfig.inputAd && adShowCount % AdConfigHolder.adConfig.inputAdGap == 0) {
            insertAd.showCachedAd()
        }

        adShowCount++


    }




    override fun onInitData() {
        super.onInitData()

        // The view model's LiveData are initialised before any observer is attached below.
        viewModel.initLiveData()
        if (AdConfigHolder.adConfig.inputAd) {
          insertAd.preloadAd()
        }
        viewModel.connectState.observeForever(stateObserver)
        viewModel.writeOperation.observeForever(writeOperationObserver)
        viewModel.receiverOperation.observeForever(receiveOperationObserver)
        timerViewModel.timerSchedule.observeForever(timerObserver)

        // Starts the once-per-second tick that refreshes the speed text.
        timerViewModel.startTimer(1000L)
        val activity = this
        // Log events are bound to this activity's lifecycle and appended only while logging is
        // enabled; otherwise they are dropped, not buffered.
        LiveEventBus.get(LogEvent::class.java).observe(activity) {
            if (logEnabled) {
                operationLogAdapter.data.addAll(it.logs)
                operationLogAdapter.notifyDataSetChanged()
                scrollLogToBottom()
            }
        }
        // While the view model reports scanning, only the cancellable loading dialog is shown;
        // otherwise a connection is started only if none exists.
        if (viewModel.scanning) {
            showLoadingWithCancel(ResourceHelper.getStringRes(Strings.connecting), true)
        } else if (!viewModel.isConnected()) {
            showLoadingWithCancel(ResourceHelper.getStringRes(Strings.connecting), true)
            viewModel.connect(storeDevice)
        }


        // Seeds the list with the logs kept by DeviceDetailActivity. The scroll is posted so it
        // runs after the list has laid out the new rows.
        operationLogAdapter.addData(DeviceDetailActivity.logs)
        binding.listView.post {
            scrollLogToBottom()
        }
        // Cancelling the loading dialog leaves the screen through the same back path.
        setLoadingCallback {
            onBackPressed()
        }


    }

    /**
     * Reassigning layoutParams makes the frame lay out again with the keyboard height as its
     * bottom margin, keeping the toolbar above the keyboard.
     */
    private fun updateBottomMargin(){
        val params = binding.contentFrame.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = keyboardHeight
        binding.contentFrame.layoutParams = params
    }



    /**
     * Created on the first connection failure or disconnect. The left button leaves the screen,
     * and the right one reconnects only when the view model is not already connected.
     */
    private val menuDialog: ConfirmDialog by lazy {
        ConfirmDialog(this).apply {
            setTitle(ResourceHelper.getStringRes(Strings.connect_dialog_title))
            setContent(ResourceHelper.getStringRes(Strings.connect_dialog_content))
            setButtonLabels(ResourceHelper.getStringRes(Strings.exit), ResourceHelper.getStringRes(Strings.reconnect))
            onLeftClick = {
                this@InputActivity.onBackPressed()
            }

            onRightClick = {
                if (!viewModel.isConnected()) {
                    viewModel.connect(storeDevice)
                    showLoadingWithCancel(ResourceHelper.getStringRes(Strings.connecting), true)
                }

            }



        }
    }

    /**
     * Builds the bytes and the display text for one send. With empty content, a user click sends
     * only the append bytes when newline is on; for example, append "A 1F" gives bytes 0x0A and
     * 0x1F and the label " 0x0A 0x1F". Otherwise it toasts. A timer tick with empty content stops
     * the timer instead.
     */
    private fun sendData(showToast:Boolean) {
        var content = writeInfo.content ?: ""
        if (content.isEmpty()) {
            if (showToast) {
                if (writeInfo.newLine && writeInfo.appendStr.isNotEmpty()) {
                    val appendList = writeInfo.appendStr.split(" ")
                    val appendBytes:ByteArray =  ByteArray(appendList.size)
                    var index = 0
                    var appendString = ""
                    if (appendList.isNotEmpty()){
                        appendString += ResourceHelper.getStringRes(Strings.append_label)
                    }
                    appendList.forEach {
                        var str = it
                        appendBytes[index++] = HexUtils.hexToInt(str).toByte()
                        if (str.length == 1){
                            str = "0$str"
                        }
                        appendString += " 0x$str"
                    }
                    content += appendString
                    viewModel.writeData(content,appendBytes)
                } else {
                    ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(Strings.empty_content))
                }
            } else {
                viewModel.stopTimer()
            }
            return
        }
        var hasNewLine = false
        // An odd-length HEX string gets a 0 before its last digit, so "ABC" is sent as "AB0C".
        if (writeInfo.encodeType == EncodeType.HEX.type && (content.length % 2) != 0) {
            content = content.substring(0,content.length - 1) + "0" + content[content.length - 1]
        }
        var bytes = encodeText(content)
        var appendString = ""
        if (writeInfo.newLine  ){
            var appendList:List<String>
            if (writeInfo.appendStr.isEmpty()){
                appendList = arrayListOf()
            }else{
                appendList = writeInfo.appendStr.split(" ")
            }

            // Append bytes follow the encoded content bytes; each append token is parsed as hex
            // and written as one byte.
            val appendBytes:ByteArray =  ByteArray(bytes.size + appendList.size)
            System.arraycopy(bytes,0,appendBytes,0,bytes.size)
            var size = bytes.size
            if (appendList.isNotEmpty()){
                appendString += " "+ ResourceHelper.getStringRes(Strings.append_label)
            }
            hasNewLine = true
            appendList.forEach {
                var str = it
                appendBytes[size++] = HexUtils.hexToInt(str).toByte()

                if (str.length == 1){
                    str = "0$str"
                }
                appendString += " 0x$str"
            }
            bytes = appendBytes
            // For HEX, the display text is reformatted through formatHex; other types are shown as
            // typed.
            if (writeInfo.encodeType == EncodeType.HEX.type){
                content = HexUtils.formatHex(content)
            }


        } else{

            if (writeInfo.encodeType == EncodeType.HEX.type){
                content = HexUtils.formatHex(content)

            }
        }


        if (hasNewLine){
            viewModel.writeData(content + appendString,bytes)
        }else{
            viewModel.writeData(content,bytes)
        }



    }



    /**
     * Always stops the running repeat first, so pressing send again restarts the interval rather
     * than adding a second timer. Empty content leaves it stopped, and repeats are armed only when
     * interval mode is on.
     */
    private fun scheduleSend() {

        viewModel.stopTimer()
        if ((writeInfo.content?:"").isEmpty()) {
            return
        }

        if (writeInfo.interval) {

            viewModel.restartTimer(writeInfo.intervalTime)
        }
    }




    /**
     * The type is resolved through getEncodeTypeByType, and the resolved type is stored. The
     * spinner label, input filter and hint are set for that type. UTF and GBK clear all filters,
     * while each numeric type gets its own range filter.
     */
    private fun setEncodeType(encodeType:String) {
        encodeInfo = Pair(EncodeType.getEncodeTypeByType(encodeType).type,binding.toolbar.etContent.text.toString())
        binding.toolbar.encodeSpinner.setText(EncodeType.getEncodeTypeByType(encodeType).name)
        if (encodeInfo.first == EncodeType.HEX.type) {
            binding.toolbar.etContent.filters = arrayOf<InputFilter>(HexInputFilter())
            binding.toolbar.etContent.hint = ResourceHelper.getStringRes(Strings.hex_hint)
        } else if (encodeInfo.first == EncodeType.UTF.type) {
            binding.toolbar.etContent.filters = arrayOf<InputFilter>()
            binding.toolbar.etContent.hint = ResourceHelper.getStringRes(Strings.utf_hint)
        } else if (encodeInfo.first == EncodeType.GBK.type) {
            binding.toolbar.etContent.filters = arrayOf<InputFilter>()
            binding.toolbar.etContent.hint = ResourceHelper.getStringRes(Strings.gbk_hint)
        } else if (encodeInfo.first == EncodeType.SHORT.type) {
            binding.toolbar.etContent.filters = arrayOf<InputFilter>(ShortInputFilter())
            binding.toolbar.etContent.hint = ResourceHelper.getStringRes(Strings.number_hint)
        } else if (encodeInfo.first == EncodeType.INT.type) {
            binding.toolbar.etContent.filters = arrayOf<InputFilter>(IntInputFilter())
            binding.toolbar.etContent.hint = ResourceHelper.getStringRes(Strings.number_hint)
        } else if (encodeInfo.first == EncodeType.LONG.type) {
            binding.toolbar.etContent.filters = arrayOf<InputFilter>(LongInputFilter())
            binding.toolbar.etContent.hint = ResourceHelper.getStringRes(Strings.number_hint)
        } else if (encodeInfo.first == EncodeType.FLOAT.type) {
            binding.toolbar.etContent.filters = arrayOf<InputFilter>(FloatInputFilter())
            binding.toolbar.etContent.hint = ResourceHelper.getStringRes(Strings.number_hint)
        } else if (encodeInfo.first == EncodeType.DOUBLE.type) {
            binding.toolbar.etContent.filters = arrayOf<InputFilter>(DoubleInputFilter())
            binding.toolbar.etContent.hint = ResourceHelper.getStringRes(Strings.number_hint)
        }
    }

    /**
     * Reads writeInfo.encodeType, not encodeInfo, so it reflects the type copied in at the last
     * send click. Each branch first produces a hex string. Numbers are written big-endian by
     * ByteBuffer, so INT "258" becomes 00 00 01 02, and 0 is passed to the parser as the fallback
     * value. Any other type is treated as HEX and round-tripped.
     */
    private fun encodeText(text:String):ByteArray {
        var temp = ""
        if (writeInfo.encodeType == EncodeType.UTF.type) {
            val utf8 = Charset.forName("UTF-8")
            val bytes = text.toByteArray(utf8)
            temp = HexUtils.toHexString(bytes)
        } else if (writeInfo.encodeType == EncodeType.GBK.type) {
            val gbk = Charset.forName("GBK")
            val bytes = text.toByteArray(gbk)
            temp = HexUtils.toHexString(bytes)
        } else if (writeInfo.encodeType == EncodeType.SHORT.type) {
            temp = HexUtils.toHexString(ByteBuffer.allocate(2).putShort(ParseUtils.parseShort(text,0.toShort())).array())
        } else if (writeInfo.encodeType == EncodeType.INT.type) {
            temp = HexUtils.toHexString(ByteBuffer.allocate(4).putInt(ParseUtils.parseInt(text,0)).array())
        } else if (writeInfo.encodeType == EncodeType.LONG.type) {
            temp = HexUtils.toHexString(ByteBuffer.allocate(8).putLong(ParseUtils.parseLong(text,0L)).array())
        } else if (writeInfo.encodeType == EncodeType.FLOAT.type) {
            temp = HexUtils.toHexString(ByteBuffer.allocate(4).putFloat(ParseUtils.parseFloat(text,0F)).array())
        } else if (writeInfo.encodeType == EncodeType.DOUBLE.type) {
            temp = HexUtils.toHexString(ByteBuffer.allocate(8).putDouble(ParseUtils.parseDouble(text,0.0)).array())
        } else {
            temp = HexUtils.toHexString(HexUtils.hexStringToBytes(text))

        }
        // Any spaces are stripped before the final hex-to-bytes conversion.
        temp = temp.replace(" ", "")
        return HexUtils.hexStringToBytes(temp)
    }

    /**
     * While the log overlay is visible, back only collapses the panel. Otherwise markExited
     * detaches the forever observers before the activity finishes.
     */
    override fun onBackPressed() {

        if (binding.emptyIcon.visibility == View.VISIBLE){
            binding.emptyIcon.performClick()
        }else {
            markExited()
            super.onBackPressed()
        }
    }

    /**
     * Jumps to the last row only when auto-scroll is on and no scroll gesture is active; on an
     * empty list the index passed is -1.
     */
    private fun scrollLogToBottom() {
        if (autoScroll && !userScrolling) {
            binding.listView.setSelection(operationLogAdapter.data.size-1)
        }
    }
}
