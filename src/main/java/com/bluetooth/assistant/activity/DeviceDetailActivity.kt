/*
 * Shows one saved Bluetooth device, BLE or classic, connects to it and keeps a session log of what
 * happens on the link. onInitData attaches observeForever observers to the connection and timer
 * view models and markExited detaches them, so the two must stay paired. Connection state drives
 * the status row, the service list, the MTU request and auto-reconnect. Reads, writes and received
 * packets become LogInfo entries that go to the LiveEventBus, the shared companion logs list and
 * an append-only file that is registered once in the log list. A grid of feature tiles routes
 * through confirm dialogs to search, broadcast, UI mode, input, services, log and settings
 * screens.
 */
package com.bluetooth.assistant.activity

import app.databinding.ActivityDeviceDetailBinding
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import b1.LogEvent
import b1.MtuEvent
import com.bluetooth.assistant.adapters.DeviceInfoAdapter
import com.bluetooth.assistant.data.DeviceItemInfo
import com.bluetooth.assistant.data.EncodeType
import com.bluetooth.assistant.data.LogInfo
import com.bluetooth.assistant.data.OperateOpenResult
import com.bluetooth.assistant.data.ReceiveData
import com.bluetooth.assistant.data.ServiceInfo
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.data.TimerSchedule
import com.bluetooth.assistant.data.ValueInfo
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.data.WriteOperation
import com.bluetooth.assistant.data.convertInfo
import com.bluetooth.assistant.data.convertName
import com.bluetooth.assistant.data.format1
import com.bluetooth.assistant.database.LogList
import com.bluetooth.assistant.database.StoreDevice
import com.bluetooth.assistant.database.UiData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.clj.fastble.data.BleDevice
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ad.AdCallback
import app.util.AdConfigHolder
import app.util.AppStatus
import app.util.AppUtils
import app.util.UuidFormatter
import app.util.ViewModelCache
import app.util.ScreenUtils
import app.util.DeviceSearchHelper
import app.util.FileSaver
import app.util.LogCollector
import app.util.PreferenceHelper as PrefsStore
import app.util.ResourceHelper
import app.util.StoragePaths
import app.util.UserSession
import app.util.UuidSelector
import app.util.ToastUtils
import java.io.File
import k1.ReceiveDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodel.BaseBleViewModel
import app.viewmodel.BleViewModel
import app.viewmodel.LogViewModel2
import app.viewmodel.PermissionViewModel
import app.viewmodel.DeviceViewModel
import app.viewmodel.TimerViewModel
import app.viewmodel.UiDataViewModel
import app.dialog.ConfirmDialog
import app.dialog.DeviceInfoDialog
import app.dialog.ServiceDialog
import app.dialog.TipConfirmDialog
import app.widget.WidgetEditDialog
import popup.TwoButtonPopup
import app.res.BannerAdUnit
import app.res.InsertAdUnit
import com.bluetooth.assistant.R
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleConnectionUpdateCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.exception.BleException
import android.net.Uri
import android.provider.Settings

/**
 * Bound to BaseBleViewModel. createViewModel picks the BLE or classic instance from ViewModelCache
 * by storeDevice.isBle, so every getViewModel call below talks to that one object.
 */
class DeviceDetailActivity : BaseActivity<ActivityDeviceDetailBinding, BaseBleViewModel>() {
    /**
     * Created in onInitView only when the banner is enabled in the ad config, and dropped in
     * onResume once the user is VIP; null otherwise, so every use goes through a safe call.
     */
    private var bannerAd: BannerAdUnit? = null

    /**
     * The layout linked to this device through storeDevice.uiId. uiObserver sets it from the
     * queried list, and widgetEditDialog sets it after an insert; it is null when no layout
     * matches.
     */
    private var uiData: UiData? = null

    /**
     * Set just before a disconnect the user asked for. stateObserver reads it on the next
     * DisConnected to skip auto-reconnect, then clears it.
     */
    private var disconnectRequested = false
    /**
     * Makes logUuidInfo write the UUID lines once per screen, and only after the needed UUIDs are
     * non-empty.
     */
    private var logUuidsWritten = false

    private val storeDeviceViewModel: DeviceViewModel by lazy {
        ViewModelProvider(this).get(DeviceViewModel::class.java)
    }

    private val uiDataViewModel: UiDataViewModel by lazy {
        ViewModelProvider(this).get(UiDataViewModel::class.java)
    }

    val logListViewModel: LogViewModel2 by lazy { ViewModelProvider(this).get(LogViewModel2::class.java) }

    private val permissionViewModel: PermissionViewModel by lazy { ViewModelProvider(this).get(PermissionViewModel::class.java) }

    val timerViewModel: TimerViewModel by lazy { ViewModelProvider(this).get(TimerViewModel::class.java) }

    /**
     * Entries waiting for the next timer tick. Writes and received data add to it, timerObserver
     * flushes it, and it is cleared on connect success, failure and disconnect.
     */
    private val pendingLogs = ArrayList<LogInfo>()

    /**
     * The device this screen works on, read from the "store_device" extra that both start methods
     * put; the cast requires that extra to be a StoreDevice. Several handlers change its fields in
     * place, such as uiId and the settings copy, and persist it through storeDeviceViewModel.
     */
    private val storeDevice: StoreDevice by lazy {
        @Suppress("DEPRECATION") val serializableExtra = intent?.getSerializableExtra("store_device")
        serializableExtra as StoreDevice
    }

    /**
     * Remembers which tile led to UUID configuration: tile 4 sets true and tile 2 sets false. The
     * completion handler of uuidConfigHelper reads it to continue into the input screen or into UI
     * mode.
     */
    private var inputMode: Boolean = true

    /**
     * On completion a BLE view model gets the new config and the UUID lines are logged. The flow
     * then resumes as if the tile were tapped again with UUIDs set: the input screen, the create
     * dialog when uiId is -1, the UI screen with true when the layout has widgets, or the edit
     * prompt when it has none.
     */
    val uuidConfigHelper: UuidSelector by lazy {
        UuidSelector(this, storeDevice, storeDeviceViewModel, getViewModel(), recentItems).apply {
            setOnComplete {
                val viewModel = getViewModel()
                if (viewModel is BleViewModel) {
                    logUuidInfo()
                    viewModel.updateUuidConfig(getDevice())
                }
                if (inputMode) {
                    InputActivity.start(this@DeviceDetailActivity, getDevice())
                } else if (getDevice().uiId == -1L) {
                    createUiDialog.show()
                } else {
                    val widgetInfoList = uiData?.widgetInfoList
                    if (widgetInfoList != null && !widgetInfoList.isEmpty()) {
                        uiData?.let { UiComponentActivity.start(this@DeviceDetailActivity, it, true, getDevice()) }
                    } else {
                        editUiDialog.show()
                    }
                }
            }
        }
    }

    /**
     * 获取UI数据成功
     */
    private val uiObserver =
        Observer<List<UiData>> {
            // Reset first, so a layout that no longer exists does not stay linked. If several
            // entries share the id, the last one in the list wins.
            uiData = null
            for (item in it) {
                if (item.id == storeDevice.uiId) {
                    uiData = item
                }
            }
            // No layout has this id, so the device is unlinked. The UI-mode tile then offers to
            // create a layout instead of opening a missing one.
            if (uiData == null) {
                storeDevice.uiId = -1L
            }
        }

    /**
     * One log file per screen instance, named when the activity object is built; every saveLog
     * call on this screen appends to it.
     */
    private val logFileName: String = StoragePaths.newLogFileName()

    // True until the current log file has been registered in the log list
    private var isNewLogFile = true

    /**
     * Preloaded in onInitData when deviceDetailAd is on, shown from stateObserver on connect
     * success, and destroyed in markExited.
     */
    private val insertAd: InsertAdUnit by lazy {
        InsertAdUnit(
            this,
            AdConfigHolder.getAdIds().insertDevice,
            object : AdCallback {
                override fun onAdClose() {
                    // Offer the VIP dialog at most once per day after an ad closes
                    val lastTipDay = PrefsStore.getInt("remove_ad_tip", 0)
                    // The day stamp is compared for equality, so any new stamp allows one more
                    // prompt; the stamp is stored right after showing.
                    if (lastTipDay != AppStatus.getDayStamp()) {
                        vipDialog.show()
                        PrefsStore.putInt("remove_ad_tip", AppStatus.getDayStamp())
                    }
                }

                override fun onAdShow() {}
            },
            AdConfigHolder.getAdConfig().deviceDetailAdCustomer,
        )
    }

    /**
     * Shown for the back key and for the title back icon. Only the right button leaves, and it
     * releases everything through markExited before finish.
     */
    val exitDialog: ConfirmDialog by lazy {
        ConfirmDialog(this).apply {
            setTitle(ResourceHelper.getStringRes(R.string.tips))
            setContent(ResourceHelper.getStringRes(R.string.exit_tip))
            setButtonLabels(ResourceHelper.getStringRes(R.string.no), ResourceHelper.getStringRes(R.string.yes))
            onRightClick = {
                markExited()
                finish()
            }
        }
    }

    /**
     * Shown when the permission flow reports result 4. Its content is filled with the
     * missing-permission text just before show, and confirming opens this app's system details
     * page.
     */
    private val permissionSettingDialog: TipConfirmDialog by lazy {
        TipConfirmDialog(this, "").apply {
            setTitle(ResourceHelper.getStringRes(R.string.tips))
            hideCheckBox()
            setOnConfirmListener { _, _ -> startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))) }
        }
    }

    /**
     * Shown by startConnecting when permissions are missing. The right button hands over to the
     * permission view model, whose later status arrives in onPermissionResult.
     */
    private val permissionDialog: ConfirmDialog by lazy {
        ConfirmDialog(this).apply {
            setTitle(ResourceHelper.getStringRes(R.string.permission_title))
            setButtonLabels(ResourceHelper.getStringRes(R.string.not_now), ResourceHelper.getStringRes(R.string.go_authorize))
            onRightClick = {
                dismissSafely()
                permissionViewModel.requestNextStep(null, this@DeviceDetailActivity)
            }
        }
    }

    /**
     * Holds the feature tiles built in onInitView. onItemClick dispatches on each tile's type
     * code, so the codes in both places must match.
     */
    private var adapter: DeviceInfoAdapter = DeviceInfoAdapter()

    val deviceInfoDialog: DeviceInfoDialog by lazy {
        DeviceInfoDialog(this)
    }

    /**
     * Title-bar menu. The first button opens the device info dialog and requests the RSSI; a value
     * of 100 is skipped here, while stateObserver shows it as --. The second button asks to delete
     * the device.
     */
    val menuPopup: TwoButtonPopup by lazy {
        TwoButtonPopup(this).apply {
            setSecondClickListener {
                deleteDialog.show()
                dismiss()
            }
            setFirstClickListener {
                getViewModel().onDeviceFetched(storeDevice) { rssi ->
                    if (rssi != 100) {
                        deviceInfoDialog.onRssiReceived(rssi.toString())
                    }
                }
                deviceInfoDialog.showDevice(storeDevice)
                dismiss()
            }
        }
    }

    /**
     * Confirming opens the widget editor in edit mode with a blank name and type 1.
     * widgetEditDialog copies that type into the new layout's orientation.
     */
    val createUiDialog: ConfirmDialog by lazy {
        ConfirmDialog(this).apply {
            setTitle(ResourceHelper.getStringRes(R.string.ui_mode))
            setContent(ResourceHelper.getStringRes(R.string.create_ui_tip))
            setButtonLabels(ResourceHelper.getStringRes(R.string.cancel), ResourceHelper.getStringRes(R.string.confirm))
            onRightClick = {
                widgetEditDialog.setEditMode(true)
                widgetEditDialog.setWidgetInfo(
                    WidgetInfo().apply {
                        name = ""
                        type = 1
                    },
                )
                widgetEditDialog.show()
            }
        }
    }

    private val searchHelper: DeviceSearchHelper by lazy {
        DeviceSearchHelper(this)
    }

    /**
     * Removes the saved device and every log list entry with its MAC. It then sets RESULT_OK so a
     * caller that started this screen for result can refresh, and tears the screen down through
     * markExited.
     */
    private val deleteDialog: ConfirmDialog by lazy {
        ConfirmDialog(this).apply {
            setTitle(ResourceHelper.getStringRes(R.string.delete_device_title))
            setContent(ResourceHelper.getStringRes(R.string.delete_device_content))
            setButtonLabels(ResourceHelper.getStringRes(R.string.cancel), ResourceHelper.getStringRes(R.string.confirm))
            onRightClick = {
                storeDeviceViewModel.delete(storeDevice)
                logListViewModel.delete(storeDevice.mac)
                ToastUtils.showResource(R.string.delete_success)
                setResult(RESULT_OK)
                markExited()
                finish()
            }
        }
    }

    /**
     * Follows a successful layout insert. Confirming opens the new layout with false, as
     * editUiDialog does, rather than the true used when the layout already has widgets.
     */
    private val uiCreatedDialog: TipConfirmDialog by lazy {
        TipConfirmDialog(this, "").apply {
            setTitle(ResourceHelper.getStringRes(R.string.tips))
            hideCheckBox()
            setContent(ResourceHelper.getStringRes(R.string.ui_created_tip))
            setOnConfirmListener { _, _ ->
                uiData?.let { UiComponentActivity.start(this@DeviceDetailActivity, it, false) }
            }
        }
    }

    val editUiDialog: ConfirmDialog by lazy {
        ConfirmDialog(this).apply {
            setTitle(ResourceHelper.getStringRes(R.string.tips))
            setContent(ResourceHelper.getStringRes(R.string.ui_empty_tip))
            setButtonLabels(ResourceHelper.getStringRes(R.string.cancel), ResourceHelper.getStringRes(R.string.go_edit))
            onRightClick = {
                uiData?.let { UiComponentActivity.start(this@DeviceDetailActivity, it, false) }
            }
        }
    }

    /**
     * The link to the device is made only inside the insert callback, which reads data.id there.
     * It then persists storeDevice and shows uiCreatedDialog.
     */
    private val widgetEditDialog: WidgetEditDialog by lazy {
        WidgetEditDialog(this, false).apply {
            setOnConfirm { widgetInfo ->
                val data = UiData()
                data.name = widgetInfo.name
                data.orientation = widgetInfo.type
                uiDataViewModel.insert(data) {
                    uiData = data
                    storeDevice.uiId = data.id
                    storeDeviceViewModel.update(storeDevice)
                    uiCreatedDialog.show()
                }
            }
        }
    }

    /**
     * Shown when the broadcast tile is tapped while the link is connected or connecting.
     */
    val broadcastDialog: ConfirmDialog by lazy {
        ConfirmDialog(this).apply {
            setTitle(ResourceHelper.getStringRes(R.string.tips))
            setContent(ResourceHelper.getStringRes(R.string.broadcast_disconnect_tip))
            setButtonLabels(ResourceHelper.getStringRes(R.string.no), ResourceHelper.getStringRes(R.string.yes))
            onRightClick = {
                // IDLE is set by hand before disconnecting, so the screen shows the connect button
                // at once. The disconnect is marked as requested, so no auto-reconnect follows it
                // before the broadcast screen opens.
                getViewModel().connectState.value = State.IDLE
                disconnectRequested = true
                getViewModel().stop()
                BroadcastActivity.start(this@DeviceDetailActivity, storeDevice)
            }
        }
    }

    /**
     * Shown from tiles 2 and 4 when storeDevice.isUuidConfig is false. The right button starts
     * UUID selection, whose completion continues according to inputMode.
     */
    val uuidConfigDialog: ConfirmDialog by lazy {
        ConfirmDialog(this).apply {
            setTitle(ResourceHelper.getStringRes(R.string.tips))
            setContent(ResourceHelper.getStringRes(R.string.uuid_not_config_tip))
            setButtonLabels(ResourceHelper.getStringRes(R.string.cancel), ResourceHelper.getStringRes(R.string.go_config))
            onRightClick = { uuidConfigHelper.start() }
        }
    }

    /**
     * Right button: a user who is not logged in goes to login first, except on the Google channel.
     * A logged-in or Google-channel user who is not VIP goes to purchase, and a VIP user gets
     * nothing.
     */
    val vipDialog: ConfirmDialog by lazy {
        ConfirmDialog(this).apply {
            setTitle(ResourceHelper.getStringRes(R.string.vip_title))
            setContent(ResourceHelper.getStringRes(R.string.vip_content))
            setButtonLabels(ResourceHelper.getStringRes(R.string.vip_cancel), ResourceHelper.getStringRes(R.string.vip_confirm))
            onRightClick = {
                if (!UserSession.isLoggedIn() && !AppUtils.isGoogleChannel()) {
                    LoginActivity.start(this@DeviceDetailActivity, true)
                } else if (!UserSession.isVip()) {
                    VipBuyActivity.start(this@DeviceDetailActivity)
                }
            }
        }
    }

    /**
     * Uses the same disconnect steps as broadcastDialog, then searches. Tile 1 shows it only for
     * classic devices that are connected or connecting.
     */
    val searchDialog: ConfirmDialog by lazy {
        ConfirmDialog(this).apply {
            setTitle(ResourceHelper.getStringRes(R.string.tips))
            setContent(ResourceHelper.getStringRes(R.string.search_disconnect_tip))
            setButtonLabels(ResourceHelper.getStringRes(R.string.no), ResourceHelper.getStringRes(R.string.yes))
            onRightClick = {
                getViewModel().connectState.value = State.IDLE
                disconnectRequested = true
                getViewModel().stop()
                searchHelper.start(storeDevice)
            }
        }
    }

    /**
     * Retry starts a new connect with the stored device and switches the dialog back to its
     * content view.
     */
    val serviceDialog: ServiceDialog by lazy {
        ServiceDialog(this).apply {
            setOnRetryClickListener {
                getViewModel().connect(storeDevice)
                showContent()
            }
        }
    }

    /**
     * Logs the outcome of turning on notify or indicate for a characteristic. A null result, or
     * one with an empty UUID, is ignored. Otherwise isNotify picks the notify or indicate message
     * and success picks success or failure; failures are logged with success false.
     */
    private val operateResultObserver = Observer<OperateOpenResult?> {
        if (it?.operateUUID?.isEmpty() == true) {
            return@Observer
        }
        if (it != null) {
            if (it.isNotify) {
                if (it.success) {
                    addLog(LogInfo.createSystemLog(ResourceHelper.getFormattedString(R.string.notify_open_success, UuidFormatter.format(it.operateUUID))))
                } else {
                    addLog(LogInfo.createSystemLog(ResourceHelper.getFormattedString(R.string.notify_open_failure, UuidFormatter.format(it.operateUUID)), false))
                }
            } else {
                if (it.success) {
                    addLog(LogInfo.createSystemLog(ResourceHelper.getFormattedString(R.string.indicate_open_success, UuidFormatter.format(it.operateUUID))))
                } else {
                    addLog(LogInfo.createSystemLog(ResourceHelper.getFormattedString(R.string.indicate_open_failure, UuidFormatter.format(it.operateUUID)), false))
                }
            }
        }
    }

    /**
     * Maps each connection state onto the status row, the log and follow-up work. ConnectStart
     * also installs the connection-parameter callback, and ConnectSuccess resets batching, logs
     * and starts per-link queries. IDLE, ConnectFailure and DisConnected all show the connect
     * button, but only the last two stop the timer and write a log line.
     */
    private val stateObserver = Observer<State?> {
        if (it == State.ConnectStart) {
            showConnectingState()
            // Picks the BLE or classic connecting message from isBle.
            val connectLogRes = if (storeDevice.isBle) R.string.ble_connecting else R.string.classic_connecting
            addLog(
                LogInfo.createSystemLog(
                    ResourceHelper.getStringRes(connectLogRes),
                ),
            )
            logConnectionParams()
        } else if (it == State.ConnectSuccess) {
            // Cancels a pending auto-reconnect, because the link is already up.
            getBinding().connectButton.removeCallbacks(reconnectTask)
            // The service list, the UUID selector refresh and the MTU request run 300 ms later on
            // the button's handler, not inside the state-change callback.
            getBinding().connectButton.postDelayed({
                serviceDialog.setLoadingVisible(recentItems.isNotEmpty())
                serviceDialog.setServices(recentItems)
                uuidConfigHelper.refreshList()
                // Requests the MTU saved with the device. The callback in requestMtu logs the
                // result and sets the write packet size.
                requestMtu(storeDevice.mtu)
            }, 300L)
            showDisconnectButton()
            val adConfig = AdConfigHolder.getAdConfig()
            // connectCount lives in the companion, so it counts across screens. With a gap of 3
            // the ad shows when the count is 0, 3 or 6, that is on the first, fourth and seventh
            // success, because the count rises after the check.
            if (adConfig.deviceDetailAd && connectCount % adConfig.deviceDetailAdGap == 0) {
                insertAd.showCachedAdPaused()
            }
            connectCount++
            pendingLogs.clear()
            addLog(LogInfo.createSystemLog(ResourceHelper.getFormattedString(R.string.connect_success, storeDevice.mac)))
            logUuidInfo()
            // Starts the timer whose ticks flush pendingLogs through timerObserver. It is ended by
            // the stop calls on failure and disconnect, and in markExited.
            timerViewModel.startTimer(25L)
            // An RSSI of 100 is shown as --, and any other value as its number.
            getViewModel().onDeviceFetched(storeDevice) { rssi ->
                if (rssi == 100) {
                    deviceInfoDialog.onRssiReceived("--")
                } else {
                    deviceInfoDialog.onRssiReceived(rssi.toString())
                }
            }
            // PHY info is requested only on API 31 and up; a status other than 0 shows --.
            if (Build.VERSION.SDK_INT >= 31) {
                getViewModel().onDeviceChanged(storeDevice) { txPhy, rxPhy, status ->
                    if (status == 0) {
                        deviceInfoDialog.onPhyReceived("TX: " + UuidFormatter.formatPhy(txPhy) + ", RX: " + UuidFormatter.formatPhy(rxPhy))
                    } else {
                        deviceInfoDialog.onPhyReceived("--")
                    }
                }
            }
            // Counts successful connections in preferences, across app runs.
            PrefsStore.putInt("app_use_count", PrefsStore.getInt("app_use_count", 0) + 1)
        } else if (it == State.IDLE || it == State.ConnectFailure || it == State.DisConnected) {
            // The service dialog's loading flag follows whether a service list is held from the
            // last discovery.
            serviceDialog.setLoadingVisible(recentItems.isNotEmpty())
            showConnectButton()
            if (it == State.ConnectFailure) {
                pendingLogs.clear()
                timerViewModel.stopTimer()
                addLog(LogInfo.createSystemLog(ResourceHelper.getFormattedString(R.string.connect_failure, storeDevice.mac)))
            } else if (it == State.DisConnected) {
                pendingLogs.clear()
                timerViewModel.stopTimer()
                addLog(LogInfo.createSystemLog(ResourceHelper.getStringRes(R.string.disconnected)))
            }
            if (it == State.DisConnected) {
                // Reconnects only for devices with connectWhenDisconnected, and only when the drop
                // was not asked for. Any earlier pending task is removed first, so one drop queues
                // one reconnect.
                if (storeDevice.connectWhenDisconnected && !disconnectRequested) {
                    getBinding().connectButton.removeCallbacks(reconnectTask)
                    getBinding().connectButton.postDelayed(reconnectTask, 300L)
                }
                // Cleared on every DisConnected, so a request affects only the disconnect that
                // follows it.
                disconnectRequested = false
            }
        }
    }

    /**
     * Waits another 300 ms before startConnecting, so after a drop the new attempt starts about
     * 600 ms later. startConnecting goes through the permission check again.
     */
    private val reconnectTask = Runnable {
        getBinding().connectButton.postDelayed({ startConnecting() }, 300L)
    }

    /**
     * Mirrors the BLE view model's discovered services into the shared recentItems list, which
     * serviceDialog, uuidConfigHelper and other screens read. A null list empties it.
     */
    private val logListObserver =
        Observer<ArrayList<ServiceInfo>?> {
            recentItems.clear()
            it?.let { it1 -> recentItems.addAll(it1) }
        }

    /**
     * Both data observers share logReceivedData: receiveData is logged as notify and
     * lastReceiveData as indicate.
     */
    private val receiveObserver = Observer<ReceiveData?> {
        logReceivedData(it, notify = true)
    }

    private val indicateObserver = Observer<ReceiveData?> {
        logReceivedData(it, notify = false)
    }

    /**
     * On each tick, sends the whole pending batch to the log screen as one LogEvent and adds it to
     * the shared logs list. The event gets its own copy, so clearing pendingLogs right after does
     * not empty it.
     */
    private val timerObserver = Observer<TimerSchedule?> {
        if (it != null && pendingLogs.isNotEmpty()) {
            LiveEventBus
                .get(LogEvent::class.java)
                .post(LogEvent(ArrayList<LogInfo>().apply { addAll(pendingLogs) }))
            logs.addAll(pendingLogs)
            pendingLogs.clear()
        }
    }

    /**
     * Handles only reads the user did not start; the service dialog receives every such value.
     * Successful data is decoded with the device's receive encoding, and a failure logs the
     * read_failure text with the UUID.
     */
    private val valueObserver = Observer<ValueInfo?> {
        if (it != null && !it.callByUser) {
            serviceDialog.updateValue(it)
            if (it.success) {
                addLog(
                    LogInfo.createReadLog(
                        it.characteristicUUID,
                        it.data.convertInfo(
                            EncodeType.getEncodeTypeByType(storeDevice.receiveEncodeType),
                        ),
                        it.success,
                    ),
                )
            } else {
                addLog(
                    LogInfo.createReadLog(
                        it.characteristicUUID,
                        ResourceHelper.getFormattedString(R.string.read_failure, UuidFormatter.format(it.characteristicUUID)),
                        false,
                    ),
                )
            }
        }
    }

    /**
     * Write logs skip the logs list and LiveEventBus here; they reach the screen only when the
     * timer flushes pendingLogs, and they always go to the file. A write sent as several packets
     * is logged once, when it is completed.
     */
    private val writeObserver = Observer<WriteOperation?> {
        if (it != null && !it.callByUser && it.isCompleted) {
            val writeLog =
                LogInfo.createSendLog(
                    storeDevice.writeUuid,
                    it.requestId,
                    it.isSuccess,
                )
            // The line reaches the screen on the next timer tick. Unlike received data, it is
            // batched whether or not LogCollector is collecting.
            pendingLogs.add(writeLog)
            saveLog(writeLog)
        }
    }

    /**
     * 退出方法
     */
    override fun markExited() {
        // Undoes onInitData. Every observeForever observer is removed, because observers that are
        // not tied to a lifecycle would keep this activity referenced. The shared companion lists,
        // the timer, the connection update callback and the cached view models are cleared too.
        super.markExited()
        insertAd.destroy()
        getBinding().connectButton.removeCallbacks(reconnectTask)
        logs.clear()
        recentItems.clear()
        bannerAd?.onDestroy()
        val viewModel = getViewModel()
        if (viewModel is BleViewModel) {
            viewModel.services.removeObserver(logListObserver)
        }
        // The connection update callback was registered per MAC in logConnectionParams, so a fresh
        // BleDevice for the same address is built to remove it.
        if (storeDevice.isBle) {
            val remoteDevice = BleManager.getInstance().bluetoothAdapter.getRemoteDevice(storeDevice.mac)
            if (remoteDevice != null) {
                val bleDevice = BleDevice(remoteDevice, 0, null, 0L)
                BleManager.getInstance().removeConnectionUpdateCallback(bleDevice)
            }
        }
        uiDataViewModel.getUiDataList().removeObserver(uiObserver)
        getViewModel().connectState.removeObserver(stateObserver)
        getViewModel().valueInfo.removeObserver(valueObserver)
        getViewModel().operateOpenResult.removeObserver(operateResultObserver)
        timerViewModel.timerSchedule.removeObserver(timerObserver)
        getViewModel().receiveData.removeObserver(receiveObserver)
        getViewModel().lastReceiveData.removeObserver(indicateObserver)
        getViewModel().writeOperation.removeObserver(writeObserver)
        timerViewModel.stopTimer()
        getViewModel().release()
        ViewModelCache.clearAll()
    }

    override fun getHintAnchor(): View {
        return getBinding().titleView
    }

    /**
     * All three status methods return early for non-connectable devices, which keeps the
     * not-connectable text set in onInitView.
     */
    fun showDisconnectButton() {
        if (!storeDevice.isConnectable) {
            return
        }
        getBinding().connectButton.visibility = View.VISIBLE
        getBinding().loadingView.visibility = View.GONE
        getBinding().statusText.text = ResourceHelper.getStringRes(R.string.connected)
        getBinding().statusText.setTextColor(ResourceHelper.getColorValue(R.color.connected_status))
        getBinding().connectButton.text = ResourceHelper.getStringRes(R.string.disconnect)
        getBinding().connectButton.setBackgroundResource(R.drawable.bg_disconnect_button)
        getBinding().connectButton.setTextColor(ResourceHelper.getColorValue(R.color.neutral_text))
    }

    /**
     * Hides the button behind the loading view while a connect is in progress; the button label
     * stays as it was.
     */
    fun showConnectingState() {
        if (!storeDevice.isConnectable) {
            return
        }
        getBinding().connectButton.visibility = View.GONE
        getBinding().loadingView.visibility = View.VISIBLE
        getBinding().statusText.text = ResourceHelper.getStringRes(R.string.connecting)
        getBinding().statusText.setTextColor(ResourceHelper.getColorValue(R.color.primary))
    }

    /**
     * The immediate path: the entry is posted alone to the log screen, added to the shared logs
     * list and appended to the file. The batched path goes through pendingLogs and timerObserver
     * instead.
     */
    fun addLog(info: LogInfo) {
        LiveEventBus
            .get(LogEvent::class.java)
            .post(LogEvent(ArrayList<LogInfo>().apply { add(info) }))
        logs.add(info)
        saveLog(info)
    }

    // Appends the log line to the session file and registers the file in the log list on first write
    fun saveLog(info: LogInfo) {
        getViewModel().viewModelScope.launch(Dispatchers.IO) {
            // Line layout: uuid, then "*", then type and timestamp run together, then "-", the
            // text, "-" and the success flag. For example uuid abc, type 2, time 1000, text hi and
            // true give abc*21000-hi-true.
            val line = "${info.uuid}*${info.type}${info.timeStamp}-${info.info}-${info.success}"
            // Checked before appending, so only the write that creates the file registers it in
            // the log list. The writes of one screen run on parallel IO threads, so the check and
            // the append are one step and the answer stays local to this write.
            val createsFile: Boolean
            val filePath: String
            synchronized(logFileName) {
                createsFile = !File(StoragePaths.getLogDir() + logFileName).exists()
                filePath = FileSaver.appendText(line + "\n", logFileName)
            }
            // isNewLogFile is read and set only on the main thread. Together with createsFile it
            // keeps one LogList row per screen, even if the file is later deleted and created
            // again.
            withContext(Dispatchers.Main) {
                if (createsFile && isNewLogFile) {
                    logListViewModel.insert(
                        LogList().apply {
                            mac = storeDevice.mac
                            name = storeDevice.name.convertName(storeDevice.aliasId)
                            type = storeDevice.type
                            timeStamp = System.currentTimeMillis()
                            this.filePath = filePath
                        },
                    )
                    isNewLogFile = false
                }
            }
        }
    }

    /**
     * BLE needs both the read and the write UUID, and classic needs readWriteUuid. Until they are
     * set nothing is logged and the flag stays false, so a later call from UUID completion or the
     * next ConnectSuccess can log them.
     */
    fun logUuidInfo() {
        if (!logUuidsWritten) {
            if (storeDevice.isBle) {
                if (storeDevice.readUuid.isNotEmpty() && storeDevice.writeUuid.isNotEmpty()) {
                    addLog(LogInfo.createSystemLog(ResourceHelper.getStringRes(R.string.read_uuid) + "\n" + storeDevice.readUuid))
                    addLog(LogInfo.createSystemLog(ResourceHelper.getStringRes(R.string.write_uuid) + "\n" + storeDevice.writeUuid))
                    logUuidsWritten = true
                }
            } else if (storeDevice.readWriteUuid.isNotEmpty()) {
                addLog(LogInfo.createSystemLog(ResourceHelper.getStringRes(R.string.read_write_uuid) + "\n" + storeDevice.readWriteUuid))
                logUuidsWritten = true
            }
        }
    }

    fun logReceivedData(
        receiveData: ReceiveData?,
        notify: Boolean,
    ) {
        // A null event or a null payload ends here.
        val data = receiveData?.data ?: return
        // A non-empty payload goes to ReceiveDispatcher for the UI-mode widgets, and is logged
        // below.
        if (data.isNotEmpty()) {
            ReceiveDispatcher.dispatch(data)
        }
        if (data.isEmpty()) {
            return
        }
        // When LogCollector is not collecting, the entry is only written to the file; it reaches
        // neither the log screen nor the logs list.
        val batching = LogCollector.isCollecting()
        if (notify) {
            val log =
                LogInfo.createNotifyLog(
                    receiveData.operateUUID,
                    data.convertInfo(
                        EncodeType.getEncodeTypeByType(storeDevice.receiveEncodeType),
                    ),
                )
            if (batching) {
                pendingLogs.add(log)
            }
            saveLog(log)
        } else {
            val log =
                LogInfo.createIndicateLog(
                    receiveData.operateUUID,
                    data.convertInfo(
                        EncodeType.getEncodeTypeByType(storeDevice.receiveEncodeType),
                    ),
                )
            if (batching) {
                pendingLogs.add(log)
            }
            saveLog(log)
        }
    }

    /**
     * Restores the idle look after IDLE, a failure or a disconnect.
     */
    fun showConnectButton() {
        if (!storeDevice.isConnectable) {
            return
        }
        getBinding().connectButton.visibility = View.VISIBLE
        getBinding().loadingView.visibility = View.GONE
        getBinding().statusText.setTextColor(ResourceHelper.getColorValue(R.color.neutral_text))
        getBinding().statusText.text = ResourceHelper.getStringRes(R.string.not_connected)
        getBinding().connectButton.text = ResourceHelper.getStringRes(R.string.connect)
        getBinding().connectButton.setBackgroundResource(R.drawable.bg_connect_button)
        getBinding().connectButton.setTextColor(ResourceHelper.getColorValue(R.color.primary))
    }

    /**
     * 请求MTU
     */
    fun requestMtu(mtu: Int) {
        // Only BLE devices request an MTU. Both ConnectSuccess and the MtuEvent listener call
        // here.
        if (!storeDevice.isBle) {
            return
        }
        val bluetoothAdapter: BluetoothAdapter? = BleManager.getInstance().bluetoothAdapter
        if (bluetoothAdapter != null) {
            val remoteDevice = bluetoothAdapter.getRemoteDevice(storeDevice.mac)
            if (remoteDevice != null) {
                val bleDevice = BleDevice(remoteDevice, 0, null, 0L)
                BleManager.getInstance()
                    .setMtu(
                        bleDevice,
                        mtu,
                        object : BleMtuChangedCallback() {
                            override fun onMtuChanged(newMtu: Int) {
                                getViewModel().mtu = newMtu
                                // Payload size per write is the MTU minus the 3-byte ATT header
                                val packetSize = newMtu - 3
                                if (packetSize > 0) {
                                    BleManager.getInstance().setSplitWriteNum(packetSize)
                                }
                                deviceInfoDialog.onMtuReceived(newMtu.toString())
                                // Example: asking for 512 and getting 247 logs mtu_changed with
                                // 247 and sets the packet size to 244 bytes. Getting exactly the
                                // requested value logs mtu_set_success instead.
                                if (newMtu != mtu) {
                                    addLog(LogInfo.createSystemLog(ResourceHelper.getStringRes(R.string.mtu_changed) + newMtu))
                                } else {
                                    addLog(LogInfo.createSystemLog(ResourceHelper.getStringRes(R.string.mtu_set_success) + newMtu))
                                }
                            }

                            // A failure logs the requested value, since no new one was received.
                            override fun onSetMTUFailure(exception: BleException?) {
                                addLog(LogInfo.createSystemLog(ResourceHelper.getFormattedString(R.string.mtu_set_failure, mtu)))
                            }
                        },
                    )
            }
        }
    }

    /**
     * Builds the static part of the screen from storeDevice: the title, the connect controls and
     * the tile list.
     */
    override fun onInitView() {
        deviceInfoDialog.bindDevice(storeDevice)
        logs.clear()
        when (storeDevice.receiveEncodeType) {
            EncodeType.UTF.type -> EncodeType.UTF
            EncodeType.GBK.type -> EncodeType.GBK
            else -> EncodeType.HEX
        }
        getBinding().titleView.setTitle(storeDevice.name.convertName(storeDevice.aliasId), null)
        getBinding().titleView.setLeftIconCallback { onBackClicked() }
        getBinding().titleView.setRightIconCallback { onRightIconClick() }
        // Connectable devices start with both the button and the loading view visible; the first
        // IDLE from onInitData then sets the connect look.
        if (storeDevice.isConnectable) {
            getBinding().connectButton.visibility = View.VISIBLE
            getBinding().loadingView.visibility = View.VISIBLE
        } else {
            getBinding().connectButton.visibility = View.GONE
            getBinding().loadingView.visibility = View.GONE
            getBinding().statusText.setTextColor(ResourceHelper.getColorValue(R.color.neutral_text))
            getBinding().statusText.text = ResourceHelper.getStringRes(R.string.not_connectable)
        }
        getBinding().recyclerView.layoutManager = GridLayoutManager(this, 2)
        getBinding().recyclerView.adapter = adapter
        adapter.setOnItemClickListener { quickAdapter, view, position -> onItemClick(quickAdapter, view, position) }
        // Tiles appear in this order: search (1, unless disabled in config), broadcast (3, BLE
        // only), UI mode (2), input (4), services (7, BLE only), log (5) and settings (6). The
        // last five need a connectable device, so a non-connectable classic device shows search or
        // nothing.
        val list = ArrayList<DeviceItemInfo>()
        if (!AdConfigHolder.getAdConfig().disableSearchFeature) {
            list.add(DeviceItemInfo(ResourceHelper.getStringRes(R.string.item_search), R.drawable.ic_search, 1))
        }
        if (storeDevice.isBle) {
            list.add(DeviceItemInfo(ResourceHelper.getStringRes(R.string.item_broadcast), R.drawable.ic_broadcast, 3))
        }
        if (storeDevice.isConnectable) {
            list.add(DeviceItemInfo(ResourceHelper.getStringRes(R.string.ui_mode), R.drawable.ic_ui_mode, 2))
        }
        if (storeDevice.isConnectable) {
            list.add(DeviceItemInfo(ResourceHelper.getStringRes(R.string.item_input), R.drawable.ic_input, 4))
        }
        if (storeDevice.isBle && storeDevice.isConnectable) {
            list.add(DeviceItemInfo(ResourceHelper.getStringRes(R.string.item_services), R.drawable.ic_services, 7))
        }
        if (storeDevice.isConnectable) {
            list.add(DeviceItemInfo(ResourceHelper.getStringRes(R.string.item_log), R.drawable.ic_log, 5))
        }
        if (storeDevice.isConnectable) {
            list.add(DeviceItemInfo(ResourceHelper.getStringRes(R.string.item_settings), R.drawable.ic_settings, 6))
        }
        adapter.setList(list)
        if (AdConfigHolder.getAdConfig().deviceDetailBannerAd) {
            val adContainer = getBinding().adContainer
            val bannerDevice = AdConfigHolder.getAdIds().bannerDevice
            val deviceDetailBannerAdCustomer = AdConfigHolder.getAdConfig().deviceDetailBannerAdCustomer
            bannerAd = BannerAdUnit(adContainer, bannerDevice, null, deviceDetailBannerAdCustomer).also { it.loadAd() }
        }
        getBinding().connectButton.setOnClickListener { view -> onConnectClick(view) }
    }

    /**
     * 初始化数据
     */
    override fun onInitData() {
        // IDLE is set before stateObserver is attached. observeForever delivers the current value
        // at once, so the screen is in the connect-button state before startConnecting runs.
        super.onInitData()
        if (AdConfigHolder.getAdConfig().deviceDetailAd) {
            insertAd.preloadAd()
        }
        val viewModel = getViewModel()
        if (viewModel is BleViewModel) {
            viewModel.services.observeForever(logListObserver)
        }
        // Permission results are observed with this activity's lifecycle, unlike the connection
        // observers, so they need no manual removal.
        permissionViewModel.status.observe(this) { result -> onPermissionResult(result) }
        uiDataViewModel.getUiDataList().observeForever(uiObserver)
        getViewModel().connectState.value = State.IDLE
        getViewModel().connectState.observeForever(stateObserver)
        getViewModel().valueInfo.observeForever(valueObserver)
        getViewModel().receiveData.observeForever(receiveObserver)
        getViewModel().lastReceiveData.observeForever(indicateObserver)
        getViewModel().operateOpenResult.observeForever(operateResultObserver)
        timerViewModel.timerSchedule.observeForever(timerObserver)
        getViewModel().writeOperation.observeForever(writeObserver)
        startConnecting()
        // Queries layouts; the result arrives through uiObserver.
        uiDataViewModel.query()
        // While this screen is alive, an MtuEvent from another screen requests the MTU again with
        // its value.
        LiveEventBus.get(MtuEvent::class.java).observe(this) { event -> requestMtu(event.mtu) }
    }

    /**
     * Result 4 shows the settings prompt listing missing permissions, and result 5 connects, for
     * connectable devices only. Any other value just hides the loading view.
     */
    private fun onPermissionResult(result: Int?) {
        hideLoading()
        when (result) {
            4 -> {
                permissionSettingDialog.setContent(permissionViewModel.buildMissingPermissionsMessage(this))
                permissionSettingDialog.show()
            }

            5 -> {
                if (storeDevice.isConnectable) {
                    getViewModel().connect(storeDevice)
                }
            }
        }
    }

    /**
     * Registers per-MAC callbacks that log connection-parameter and PHY updates. It is called on
     * each ConnectStart, and the callback is removed in markExited.
     */
    fun logConnectionParams() {
        if (!storeDevice.isBle) {
            return
        }
        val remoteDevice = BleManager.getInstance().bluetoothAdapter.getRemoteDevice(storeDevice.mac)
        if (remoteDevice != null) {
            val bleDevice = BleDevice(remoteDevice, 0, null, 0L)
            BleManager.getInstance()
                .setConnectionUpdateCallback(
                    bleDevice,
                    object : BleConnectionUpdateCallback() {
                        override fun onConnectionUpdated(
                            gatt: BluetoothGatt?,
                            interval: Int,
                            latency: Int,
                            timeout: Int,
                            status: Int,
                        ) {
                            // Interval is in 1.25 ms units and timeout in 10 ms units, as the
                            // Bluetooth LE spec defines: an interval of 24 gives 30 ms, and a
                            // timeout of 400 gives 4000 ms.
                            addLog(
                                LogInfo.createSystemLog(
                                    ResourceHelper.getStringRes(R.string.connection_params) + "interval: " + (interval * 1.25f).format1() +
                                        "ms, latency: " + latency + ", timeout: " + timeout * 10 + "ms",
                                ),
                            )
                        }

                        override fun onPhyUpdate(gatt: BluetoothGatt?, txPhy: Int, rxPhy: Int, status: Int) {
                            // PHY updates with a non-zero status are not logged.
                            if (status == 0) {
                                addLog(
                                    LogInfo.createSystemLog(
                                        ResourceHelper.getStringRes(R.string.phy_update) + "TX: " + UuidFormatter.formatPhy(txPhy) +
                                            ", RX: " + UuidFormatter.formatPhy(rxPhy),
                                    ),
                                )
                            }
                        }
                    },
                )
        }
    }

    /**
     * Never connects directly. With permissions it asks the permission view model for the next
     * step, whose status 5 triggers the connect in onPermissionResult; without them it first shows
     * what is missing.
     */
    private fun startConnecting() {
        if (permissionViewModel.hasRequiredPermissions()) {
            permissionViewModel.requestNextStep(null, this)
        } else {
            permissionDialog.setContent(permissionViewModel.buildMissingPermissionsMessage(this))
            permissionDialog.show()
        }
        getBinding().recyclerView.postDelayed({ }, 500L)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        when {
            // A RESULT_OK with code 500 that carries a StoreDevice hands it to storeDevice.copy.
            // uiData is then dropped and layouts are queried again, so a changed uiId is matched
            // afresh. The title is redrawn for a new name or alias, and RESULT_OK is passed up.
            requestCode == 500 && resultCode == RESULT_OK -> {
                intent?.also {
                    @Suppress("DEPRECATION")
                    val serializableExtra = it.getSerializableExtra("store_device")
                    serializableExtra?.also { serializable ->
                        val deviceSettings = serializable as StoreDevice
                        storeDevice.copy(deviceSettings)
                    }
                }
                uiData = null
                uiDataViewModel.query()
                setResult(RESULT_OK)
                getBinding().titleView.setTitle(storeDevice.name.convertName(storeDevice.aliasId), null)
            }

            // Code 600 with OK only queries layouts again, which refreshes uiData through
            // uiObserver.
            requestCode == 600 && resultCode == RESULT_OK -> {
                uiDataViewModel.query()
            }

            else -> {
                // Every other result goes to the permission flow.
                permissionViewModel.onActivityResult(requestCode, resultCode, null, this)
            }
        }
    }

    /**
     * Back never leaves directly; exitDialog must be confirmed first.
     */
    override fun onBackPressed() {
        exitDialog.show()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A recreated activity, which has non-null saved state, closes itself at once instead of
        // running on restored state.
        bundle?.also {
            markExited()
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // A scan is stopped only when permissions are held; the banner is paused either way.
        if (permissionViewModel.hasRequiredPermissions()) {
            getViewModel().stopScan(this)
        }
        bannerAd?.onPause()
    }

    override fun onResume() {
        super.onResume()
        LogCollector.refresh()
        // If the user became VIP while away, the banner is removed for good. bannerAd is then
        // null, so the resume call below does nothing.
        if (UserSession.isVip()) {
            bannerAd?.onDestroy()
            bannerAd = null
            getBinding().adContainer.removeAllViews()
        }
        bannerAd?.onResume()
    }

    override fun createViewBinding(): ActivityDeviceDetailBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_device_detail)
    }

    override fun createViewModel(): BaseBleViewModel {
        // The choice follows isBle, so the BLE-only paths elsewhere check for BleViewModel before
        // using its extra members.
        return if (storeDevice.isBle) {
            ViewModelCache.getBleViewModel(this)
        } else {
            ViewModelCache.getClassicViewModel(this)
        }
    }

    private fun onBackClicked() {
        onBackPressed()
    }

    private fun onRightIconClick() {
        menuPopup.showAsAlignBottomRight(getBinding().titleView.getRightImageView(), ScreenUtils.dp2px(12), ScreenUtils.dp2px(6))
    }

    private fun onConnectClick(view: View) {
        // A tap while connected is a user disconnect, flagged so that no auto-reconnect follows;
        // otherwise the connect goes through the permission path.
        if (getViewModel().isConnected()) {
            disconnectRequested = true
            getViewModel().stop()
        } else {
            startConnecting()
        }
    }

    private fun onItemClick(
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Dispatches on the tile type codes set in onInitView.
        when (adapter.getItem(position).type) {
            1 -> {
                // Only classic links must be dropped before a search; BLE devices search even
                // while connected.
                if (storeDevice.isClassic && (getViewModel().isConnected() || getViewModel().isConnecting())) {
                    searchDialog.show()
                } else {
                    searchHelper.start(storeDevice)
                }
            }

            2 -> {
                inputMode = false
                // UI mode needs configured UUIDs, then a linked layout, then widgets. Each missing
                // step shows its own dialog and stops.
                if (!storeDevice.isUuidConfig) {
                    uuidConfigDialog.show()
                    return
                }
                if (storeDevice.uiId == -1L) {
                    createUiDialog.show()
                    return
                }
                val widgetInfoList = uiData?.widgetInfoList
                // A layout with widgets opens with true and the device, and an empty one offers
                // editing instead.
                if (widgetInfoList != null && !widgetInfoList.isEmpty()) {
                    uiData?.also { uiData ->
                        UiComponentActivity.start(
                            this,
                            uiData,
                            true,
                            storeDevice,
                        )
                    }
                } else {
                    editUiDialog.show()
                }
            }

            3 -> {
                // For BLE and classic alike, an active or pending connection must be confirmed
                // away before broadcasting.
                if (getViewModel().isConnected() || getViewModel().isConnecting()) {
                    broadcastDialog.show()
                } else {
                    BroadcastActivity.start(this, storeDevice)
                }
            }

            4 -> {
                inputMode = true
                if (storeDevice.isUuidConfig) {
                    InputActivity.start(this, storeDevice)
                } else {
                    uuidConfigDialog.show()
                }
            }

            5 -> {
                LogListActivity.start(this, storeDevice)
            }

            6 -> {
                BlueToothSettingActivity.start(this, storeDevice, uiData)
            }

            7 -> {
                // With services held it calls setLoadingVisible(true), as stateObserver does. With
                // none, a connecting link shows the content, a down link sets it false and a
                // connected link leaves it as it was.
                if (recentItems.isEmpty()) {
                    if (getViewModel().isConnecting()) {
                        serviceDialog.showContent()
                    } else if (!getViewModel().isConnected()) {
                        serviceDialog.setLoadingVisible(false)
                    }
                } else {
                    serviceDialog.setLoadingVisible(true)
                }
                serviceDialog.setServices(recentItems)
                serviceDialog.show()
            }

            else -> {}
        }
    }

    /**
     * This state outlives any one screen. connectCount spans the app process for the ad gap, and
     * logs and recentItems are the lists other screens read through the two accessors until
     * markExited empties them.
     */
    companion object {
        private var connectCount = 0

        val logs = ArrayList<LogInfo>()

        val recentItems = ArrayList<ServiceInfo>()

        /** The live service list, shared with the settings screen. */
        fun newServiceList(): ArrayList<ServiceInfo> = recentItems

        /** The session log of the current device screen, shared with the send screen. */
        fun emptyLog(): ArrayList<LogInfo> = logs

        /**
         * Starts without expecting a result; the flag is accepted and not used.
         */
        fun start(
            activity: Activity,
            storeDevice: StoreDevice,
            @Suppress("UNUSED_PARAMETER") flag: Boolean = false,
        ) {
            val intent = Intent(activity, DeviceDetailActivity::class.java)
            intent.putExtra("store_device", storeDevice)
            activity.startActivity(intent)
        }

        /**
         * From a fragment the screen is started for result with code 400, so the fragment sees
         * RESULT_OK after a delete or a settings change.
         */
        fun start(
            fragment: Fragment,
            storeDevice: StoreDevice,
            @Suppress("UNUSED_PARAMETER") flag: Boolean = false,
        ) {
            val intent = Intent(fragment.context, DeviceDetailActivity::class.java)
            intent.putExtra("store_device", storeDevice)
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(intent, 400)
        }
    }
}
