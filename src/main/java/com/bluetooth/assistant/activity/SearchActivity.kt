/*
 * Searches for nearby Bluetooth devices and shows the signal strength of one selected device. Scan
 * results arrive through the view model's deviceInfo LiveData into deviceObserver, which throttles
 * them into addDevice. addDevice fills the list dialog and selects the first device when none is
 * chosen. Each ScanFinished state resets the readout for a vanished selection and posts
 * rssiRunnable, so scans repeat while the screen is resumed. Picking a device runs
 * connectToDevice, which opens a GATT link only if the device is already connected. Timer ticks
 * then call readRemoteRssi, and onReadRemoteRssi feeds updateRssiView, where an RSSI of 100 means
 * no reading. markExited undoes all of this.
 */
package com.bluetooth.assistant.activity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.ad.AdCallback
import app.databinding.ActivitySearchBinding
import app.dialog.BluetoothScanDialog
import app.dialog.ConfirmDialog
import app.dialog.TipConfirmDialog
import app.res.InsertAdUnit
import app.res.Layouts
import app.res.RewardResourceIds
import app.util.AdConfigHolder
import app.util.BluetoothAudioHelper
import app.util.BluetoothEventListener
import app.util.DecibelUtils
import app.util.ResourceHelper
import app.util.ViewModelCache
import app.viewmodel.BaseBleViewModel
import app.viewmodel.BluetoothPermissionViewModel
import app.viewmodel.DualBleViewModel
import bluetooth.BluetoothHelper
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.data.TimerSchedule
import com.bluetooth.assistant.data.convertName
import com.bluetooth.assistant.data.format2
import com.bluetooth.assistant.database.StoreDevice
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max

/**
 * The class also observes the process lifecycle, for the ON_START ad throttle, and listens to the
 * audio helper's events, of which only onConnected has a body.
 */
@SuppressLint("MissingPermission")
class SearchActivity : BaseActivity<ActivitySearchBinding, BaseBleViewModel>(), LifecycleObserver, BluetoothEventListener {

    /**
     * Used only for its isReady() gate; onResume finishes the activity when it reports not ready.
     */
    val scanViewModel: BluetoothPermissionViewModel by lazy { ViewModelProvider(this).get(BluetoothPermissionViewModel::class.java) }
    /**
     * Device whose GATT link is open. The GATT callbacks ignore events from any other address, and
     * while it is null ScanFinished may reset the readout.
     */
    private var connectedDevice: BluetoothDevice? = null
    /**
     * Current GATT client; it is closed before every new connect and at exit, and replaced from
     * inside the callbacks.
     */
    private var gatt: BluetoothGatt? = null
    /**
     * Empty until a stored device, a list pick or the first added device sets it; addDevice treats
     * empty as nothing selected.
     */
    private var selectedMac = ""
    /**
     * Start of the 60 s window in onForeground; 0 lets the first ON_START pass.
     */
    private var lastForegroundTime: Long = 0
    /**
     * Time of the last queue flush in deviceObserver.
     */
    private var lastScanTime = 0L
    /**
     * Start of the 120 s window in maybeShowSearchAd.
     */
    private var lastAdShowTime = 0L
    companion object {
        /**
         * The device extra is optional. When it is given, the screen works on that fixed device:
         * the list is never shown, a connect is tried at start, and exit keeps the other cached
         * view models.
         */
        fun start(context: Context, device: StoreDevice?) {
            val intent = Intent(context, SearchActivity::class.java)
            device?.let { intent.putExtra("store_device", it) }
            context.startActivity(intent)
        }
    }
    val searchAd: InsertAdUnit by lazy { createSearchAd(this) }
    val deviceManager: BluetoothAudioHelper by lazy { createDeviceManager() }
    // ===== Store ===============================================================
    private val storeDevice by lazy { loadStoreDevice(this) }

    /**
     * Shown from the title's right icon; no confirm listener is attached here.
     */
    val connectDialog by lazy { createDisconnectDialog(this) }
    val searchTipDialog by lazy { createSearchTipDialog(this) }
    /**
     * Its right button disconnects the selected address through the audio helper.
     */
    private val hintDialog by lazy { createHintDialog(this) }
    /**
     * The scan dialog is both the list UI and the store of DeviceInfo objects that findByMac
     * returns and whose rssi is changed in place.
     */
    val deviceList by lazy { createDeviceList(this) }

    // ===== Scan Queue ==========================================================
    private val pendingDevices = ConcurrentHashMap<String, DeviceInfo>()
    /**
     * MACs seen in the current scan round; handed to the list and cleared at ScanFinished, and
     * also cleared on resume.
     */
    private val scannedMacs = HashSet<String>()

    /**
     * Posted 1.5 s after each finished scan to start the next one; it is removed in onPause and
     * markExited so no scan restarts off screen.
     */
    private val rssiRunnable = Runnable {
        refreshScan(this)
    }
    /**
     * Throttles updates for known devices. Example: an update at t=0 flushes the queue; at t=300 a
     * known device is queued but an unknown one is added at once; at t=900 the next update
     * flushes, itself included. Queued entries wait for a later update and are dropped at
     * ScanFinished.
     */
    private val deviceObserver = object : Observer<DeviceInfo?> {
        override fun onChanged(deviceInfo: DeviceInfo?) {
            if (deviceInfo == null) return

            val now = System.currentTimeMillis()

            // Queued updates are flushed at most every 800 ms; in between only unknown devices are added at once
            if (now - lastScanTime > 800) {
                // The current update is put in the map before the flush, so it is applied and
                // replaces any older queued entry for the same MAC.
                pendingDevices[deviceInfo.mac] = deviceInfo

                for ((_, info) in pendingDevices) {
                    addDevice(info)
                }

                pendingDevices.clear()
                lastScanTime = System.currentTimeMillis()
                return
            }

            // Unknown devices skip the throttle so the list grows at once; this also reveals the
            // info panel.
            if (deviceList.findByMac(deviceInfo.mac) == null) {
                vb.deviceInfoLayout.visibility = View.VISIBLE
                addDevice(deviceInfo)
            } else {
                pendingDevices[deviceInfo.mac] = deviceInfo
            }
        }
    }

    private val stateObserver = object : Observer<State?> {
        override fun onChanged(value: State?) {
            if (value == null) return
            when (value) {
                State.ScanStart -> {}
                State.ScanFinished -> {
                    pendingDevices.clear()
                    vb.scanButton.isEnabled = true

                    // If the selection was not seen this round and no GATT link exists, the
                    // readout is zeroed and its list entry gets the 100 no-reading value.
                    if (scannedMacs.find { it == selectedMac } == null && connectedDevice == null) {
                        vb.tvRssi.text = "--dBm"
                        vb.signalProgress.animateProgress(0F, 500L)
                        vb.tvPercent.text = "0%"
                        deviceList.findByMac(selectedMac)?.rssi = 100
                    }
                    // The list receives this round's MACs before the set is cleared for the next
                    // round.
                    deviceList.onMacsUpdated(scannedMacs, selectedMac)
                    scannedMacs.clear()
                    vb.tvRssi.postDelayed(rssiRunnable, 1500)
                }
                else -> {}
            }
        }

    }

    /**
     * Comes from ViewModelCache, so it can outlive the activity; markExited clears the search
     * entry.
     */
    override fun createViewModel(): BaseBleViewModel {
        return ViewModelCache.getSearchViewModel()
    }

    override fun createViewBinding(): ActivitySearchBinding {
        return DataBindingUtil.setContentView(this, Layouts.activitySearch)
    }

    override fun getHintAnchor(): View = vb.titleView

    /**
     * The listener is set before init so early helper events reach this activity. In fixed-device
     * mode the panel is filled from the stored device and a connect is attempted straight away.
     */
    override fun onInitView() {
        deviceManager.setListener(this)
        deviceManager.init()
        viewModel.startObserving()
        vb.titleView.setRightIconCallback { onRightIconClick(this) }
        vb.selectDeviceView.setOnClickListener { onDeviceSearchClick(this, it) }
        vb.tipView.setOnClickListener { onTipClick(this, it) }
        vb.scanButton.setOnClickListener { onScanClick(this, it) }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        storeDevice?.let {
            selectedMac = it.mac
            vb.tvName.text = it.name.convertName(it.aliasId)
            vb.tvMac.text = it.mac
            vb.deviceInfoLayout.visibility = View.VISIBLE
            vb.tvRssi.text = "--dBm"
            connectToDevice(selectedMac)
        }
        // Posted so the content becomes visible, and the list opens, after the first layout pass.
        vb.contentLayout.post { showListDelayed(this) }
    }

    override fun onInitData() {
        super.onInitData()
        // observeForever is not bound to the lifecycle and delivers updates while paused, so both
        // observers are removed by hand in markExited.
        viewModel.deviceInfo.observeForever(deviceObserver)
        viewModel.connectState.observeForever(stateObserver)
        // Each timer tick reads RSSI from the open GATT link; the timer is restarted by a
        // successful connectToDevice.
        viewModel.timerSchedule.observe(this) {onScheduleTick(this, it)}
    }

    /**
     * Closes the GATT link and releases the helper, observers, timer, pending rescan, ad and
     * cached view model. Reconnect is enabled, and all caches are cleared, only when no stored
     * device was given.
     */
    override fun markExited() {
        super.markExited()
        try {
            gatt?.disconnect()
            gatt?.close()
            gatt = null
        } catch (_: Exception) {
        }
        deviceManager.release()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        viewModel.stopTimer()
        vb.tvRssi.removeCallbacks(rssiRunnable)
        viewModel.deviceInfo.removeObserver(deviceObserver)
        viewModel.connectState.removeObserver(stateObserver)
        if (viewModel is DualBleViewModel) {
            (viewModel as DualBleViewModel).reconnectEnabled = storeDevice == null
        }
        viewModel.release()
        searchAd.destroy()
        ViewModelCache.clearSearch()
        if (storeDevice == null) {
            ViewModelCache.clearAll()
        }
    }
    /**
     * Stops scanning and cancels a pending rescan so no scan runs in the background.
     */
    override fun onPause() {
        super.onPause()
        if (isScanReady()) viewModel.stopScan(this)
        vb.tvRssi.removeCallbacks(rssiRunnable)
    }

    /**
     * Seeds the list with bonded devices before scanning. Type is 1 when the classic bit is set,
     * so DUAL (3) gives 1, and otherwise 2, for LE or unknown. rssi 100 marks them as having no
     * reading yet.
     */
    override fun onResume() {
        super.onResume()
        if (isScanReady()) {
            vb.scanButton.isEnabled = false
            vb.tvStatus.text = ResourceHelper.getStringRes(RewardResourceIds.resIdSearchStatus)
            scannedMacs.clear()
            for (initDevice in BluetoothHelper.getInstance().getBondedDevices()) {
                val deviceInfo = DeviceInfo(
                    type = if ((initDevice.type and BluetoothDevice.DEVICE_TYPE_CLASSIC) != 0) 1 else 2,
                    name = initDevice.name ?: "",
                    mac = initDevice.address,
                    rssi = 100,
                    rssiList = ArrayList(),
                    deviceType = BluetoothHelper.getInstance().getDeviceType(initDevice)
                )
                // Routed through deviceObserver, which adds unknown devices at once, so bonded
                // devices appear even inside the throttle window.
                if (deviceList.findByMac(deviceInfo.mac) == null) {
                    deviceObserver.onChanged(deviceInfo)
                }
            }
            viewModel.startScan(this)
        } else {
            finish()
        }
    }

    private fun loadStoreDevice(activity: SearchActivity): StoreDevice? {
        val serializable = activity.intent?.getSerializableExtra("store_device")
        return if (serializable is StoreDevice) serializable else null
    }

    /**
     * The schedule value is ignored; a tick only triggers a read, and only when a GATT link
     * exists.
     */
    private fun onScheduleTick(activity: SearchActivity, t: TimerSchedule?) {
        activity.gatt?.readRemoteRssi()
    }

    private fun createSearchAd(activity: SearchActivity): InsertAdUnit {
        return InsertAdUnit(
            activity,
            AdConfigHolder.getAdIds().insertSearch,
            AdCallbackAdapter(),
            AdConfigHolder.getAdConfig().searchDeviceAdCustomer,
        )
    }

    private fun createDisconnectDialog(activity: SearchActivity): TipConfirmDialog {
        val dialog = TipConfirmDialog(activity, "")
        dialog.setTitle(ResourceHelper.getStringRes(RewardResourceIds.resIdTipTitle))
        dialog.hideCheckBox()
        dialog.setContent(ResourceHelper.getStringRes(RewardResourceIds.resIdConnectTipContent))
        return dialog
    }

    private fun createSearchTipDialog(activity: SearchActivity): TipConfirmDialog {
        val dialog = TipConfirmDialog(activity, "")
        dialog.setTitle(ResourceHelper.getStringRes(RewardResourceIds.resIdTipTitle))
        dialog.setConfirmText(ResourceHelper.getStringRes(RewardResourceIds.resIdTipConfirm))
        dialog.hideCheckBox()
        dialog.setContent(ResourceHelper.getStringRes(RewardResourceIds.resIdSearchTipContent))
        // The tip type is ignored; confirming may show the cached ad.
        dialog.setOnConfirmListener { tipType, _ -> onSearchTipConfirmed(activity) }
        return dialog
    }

    private fun createHintDialog(activity: SearchActivity): ConfirmDialog {
        val dialog = ConfirmDialog(activity)
        dialog.setTitle(ResourceHelper.getStringRes(RewardResourceIds.resIdTipTitle))
        dialog.setContent(ResourceHelper.getStringRes(RewardResourceIds.resIdHintContent))
        dialog.setButtonLabels(
            ResourceHelper.getStringRes(RewardResourceIds.resIdHintLeftButton),
            ResourceHelper.getStringRes(RewardResourceIds.resIdHintRightButton)
        )
        dialog.onRightClick = { reportSelectedMac(activity) }
        return dialog
    }

    private fun createDeviceList(activity: SearchActivity): BluetoothScanDialog {
        val dialog = BluetoothScanDialog(activity)
        // Dismissing the list while it holds no devices leaves the screen.
        dialog.onDismissCallback = { onListEmpty(dialog, activity) }
        dialog.onDeviceSelectedListener = { name, mac, rssi ->
            onDeviceSelected(activity, name, mac, rssi)
        }
        return dialog
    }

    fun isScanReady(): Boolean {
        return scanViewModel.isReady()
    }

    // ===== Lifecycle ===========================================================

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        if (System.currentTimeMillis() - lastForegroundTime > 60000) {
            lastForegroundTime = System.currentTimeMillis()
            if (AdConfigHolder.getAdConfig().searchDeviceAd) {
                searchAd.showCachedAdPaused()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
    }

    private fun onRightIconClick(activity: SearchActivity) {
        activity.connectDialog.show()
    }

    private fun onDeviceSearchClick(activity: SearchActivity, v: View) {
        // In fixed-device mode the device cannot be changed.
        if (activity.storeDevice == null) {
            activity.deviceList.show()
        }
    }

    private fun onTipClick(activity: SearchActivity, v: View) {
        activity.searchTipDialog.show()
    }

    private fun onSearchTipConfirmed(activity: SearchActivity) {
        if (AdConfigHolder.getAdConfig().searchDeviceAd) {
            activity.searchAd.showCachedAdPaused()
        }
    }

    /**
     * Manual rescan: the button stays disabled until ScanFinished enables it again.
     */
    private fun onScanClick(activity: SearchActivity, v: View) {
        vb.scanButton.isEnabled = false
        deviceList.beginScan()
        vb.tvStatus.text = ResourceHelper.getStringRes(RewardResourceIds.resIdSearchStatus)
        vb.tvRssi.text = "--dBm"
        viewModel.startScan(activity)
    }

    private fun showListDelayed(activity: SearchActivity) {
        vb.contentLayout.visibility = View.VISIBLE
        if (activity.storeDevice == null) {
            activity.deviceList.show()
        }
    }

    override fun onScanStarted() {
    }

    override fun onProfilesReady() {
    }

    override fun onDeviceFound(device: BluetoothDevice?) {
    }

    override fun onConnecting(device: BluetoothDevice?) {
    }

    override fun onConnectFailed(device: BluetoothDevice?) {
    }

    override fun onBondStateChanged(device: BluetoothDevice?) {
    }

    override fun onDisconnected(device: BluetoothDevice?) {
    }

    /**
     * An audio connection of the selected device is reported, so the lookup is run again and can
     * now open GATT.
     */
    override fun onConnected(device: BluetoothDevice?, isBonded: Boolean) {
        // When the selected device's audio connection is reported, the connection lookup is run
        // again.
        if (device != null && device.address == selectedMac) {
            connectToDevice(selectedMac)
        }
    }

    override fun onStateChanged(rssi: Int) {
    }

    override fun onScanFinished(power: Int) {
    }

    private fun createDeviceManager(): BluetoothAudioHelper {
        return BluetoothAudioHelper()
    }

    /**
     * Skipped once the ad has been shown. The 120 s window restarts even when the config disables
     * the ad.
     */
    fun maybeShowSearchAd() {
        if (searchAd.wasShown()) return
        val now = System.currentTimeMillis()
        if (now - lastAdShowTime > 120000) {
            lastAdShowTime = now
            if (AdConfigHolder.getAdConfig().searchDeviceAd) {
                searchAd.showCachedAdPaused()
            }
        }
    }

    /**
     * Does nothing while no device is selected.
     */
    private fun reportSelectedMac(activity: SearchActivity) {
        if (activity.selectedMac.isNotEmpty()) {
            activity.deviceManager.disconnectByAddress(activity.selectedMac)
        }
    }

    private fun refreshScan(activity: SearchActivity) {
        activity.viewModel.startScan(activity)
    }

    private fun onListEmpty(dialog: BluetoothScanDialog, activity: SearchActivity) {
        if (dialog.isEmpty()) {
            activity.onBackPressed()
        }
    }

    /**
     * The readout shows the RSSI from the list item at once, then a GATT connect is tried for live
     * readings.
     */
    private fun onDeviceSelected(activity: SearchActivity, name: String, mac: String, rssi: Int) {
        activity.selectedMac = mac
        activity.vb.tvName.text = name
        activity.vb.tvMac.text = mac
        activity.updateRssiView(rssi)
        activity.vb.deviceInfoLayout.visibility = View.VISIBLE
        activity.connectToDevice(activity.selectedMac)
    }



    /**
     * Looks for the device in three places in order: the audio helper, then the first
     * GATT-connected device, then the first GATT-server device. Only index 0 of each list is
     * compared. With no match, gatt and connectedDevice stay null and the timer stays stopped, so
     * the readout depends on scan results only.
     */
    fun connectToDevice(macAddress: String) {
        val manager = getSystemService(BLUETOOTH_SERVICE) as? BluetoothManager
        // Both lists are read before the old link is closed.
        val gattDevice = manager?.getConnectedDevices(BluetoothProfile.GATT)?.getOrNull(0)
        val gattServerDevice = manager?.getConnectedDevices(BluetoothProfile.GATT_SERVER)?.getOrNull(0)
        try {
            gatt?.disconnect()
            gatt?.close()
        } catch (_: Exception) {
        }
        gatt = null
        connectedDevice = null
        // Stopped first so no tick reads RSSI while the old link is being replaced.
        viewModel.stopTimer()
        if (deviceManager.isAddressConnected(macAddress)) {
            connectedDevice = BluetoothHelper.getInstance().getRemoteDevice(macAddress)
            connectGatt()
            // The timer is restarted only after connectGatt, so its ticks find a handle to read
            // from.
            viewModel.restartTimer(3000L)
        } else {
            if (gattDevice?.address == macAddress) {
                connectedDevice = gattDevice
                connectGatt()
                viewModel.restartTimer(3000L)
            } else {
                if (gattServerDevice?.address == macAddress) {
                    connectedDevice = gattServerDevice
                    connectGatt()
                    viewModel.restartTimer(3000L)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun connectGatt() {
        // autoConnect is true. The returned handle is stored at once, and the callbacks may
        // replace it or set it to null.
        gatt = connectedDevice?.connectGatt(this@SearchActivity, true, object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gattConn: BluetoothGatt?, status: Int, newState: Int) {
                super.onConnectionStateChange(gattConn, status, newState)
                // Drops callbacks from an earlier link after the selection has changed.
                if (gattConn?.device?.address != connectedDevice?.address) return
                val device = connectedDevice
                // Devices the helper accepts keep their handle whatever the new state is.
                if (device != null && deviceManager.isDeviceAccepted(device)) {
                    gatt = gattConn
                    gatt?.readRemoteRssi()
                } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt = gattConn
                    gatt?.readRemoteRssi()
                } else if (status == 133 && gattConn != null) {
                    // status 133: keep the gatt and still try to read the RSSI
                    gatt = gattConn
                    gatt?.readRemoteRssi()
                } else {
                    try {
                        gattConn?.disconnect()
                        gattConn?.close()
                    } catch (_: Exception) {}
                    gatt = null
                }
            }

            // GATT callbacks run off the main thread, so the view update is posted to the UI
            // thread. The read status is not checked.
            override fun onReadRemoteRssi(gattConn: BluetoothGatt?, rssi: Int, status: Int) {
                super.onReadRemoteRssi(gattConn, rssi, status)
                if (gattConn?.device?.address != connectedDevice?.address) return
                var correctedRssi = rssi
                // Readings of devices accepted by the helper are lowered by 36 dBm
                if (deviceManager.isDeviceAccepted(connectedDevice)) {
                    // Example: a reading of -40 is shown as -76.
                    correctedRssi -= 36
                }
                runOnUiThread {
                    updateDeviceRssi(correctedRssi)
                }
            }
        })
    }

    /**
     * The list entry is refreshed only when the device is present, but the readout is always
     * updated.
     */
    private fun updateDeviceRssi(correctedRssi: Int) {
        val address = connectedDevice?.address ?: ""
        val info = deviceList.findByMac(address)
        if (info != null) {
            info.rssi = correctedRssi
            if (deviceList.indexOfDevice(info) != -1) {
                deviceList.refreshItem(deviceList.indexOfDevice(info))
            }
        }
        updateRssiView(correctedRssi)
    }

    /**
     * Example: with nothing selected, the first device found is marked selected, shown and
     * connected. Later updates for the same MAC refresh the readout and the existing entry.
     */
    fun addDevice(deviceInfo: DeviceInfo) {
        scannedMacs.add(deviceInfo.mac)
        if (selectedMac.isEmpty()) {
            selectedMac = deviceInfo.mac
            vb.tvName.text = deviceInfo.name.convertName(deviceInfo.aliasId)
            vb.tvMac.text = deviceInfo.mac
            updateRssiView(deviceInfo.rssi)
            deviceInfo.selected = true
            connectToDevice(selectedMac)
        }
        if (selectedMac == deviceInfo.mac) {
            updateRssiView(deviceInfo.rssi)
        }
        // When merging, the latest RSSI replaces the old one and its history samples are appended.
        val existing = deviceList.findByMac(deviceInfo.mac)
        if (existing != null) {
            val index = deviceList.indexOfDevice(existing)
            existing.rssi = deviceInfo.rssi
            existing.rssiList.addAll(deviceInfo.rssiList)
            deviceList.refreshItem(index)
        } else {
            deviceList.addDevice(deviceInfo)
        }
    }

    // Linear mapping to 0..100; -39 dBm and stronger gives 100
    fun rssiToPercent(rssi: Int): Int {
        // Example: -70 gives 30/61*100 = 49.18, which becomes 49; -110 gives a negative value,
        // clamped to 0; the 100 no-reading value gives 0.
        val percentage = (100 - kotlin.math.abs(rssi)) / 61.0f * 100
        return max(0, percentage.toInt().coerceAtMost(100))
    }

    fun rssiToPercentText(rssi: Int): String {
        return "${rssiToPercent(rssi)}%"
    }

    /**
     * 100 is the no-reading value and shows "--dBm"; any other value also shows a converted figure
     * on the status line.
     */
    fun updateRssiView(rssi: Int) {
        if (rssi == 100) {
            vb.tvRssi.text = "--dBm"
            vb.tvStatus.text = ResourceHelper.getStringRes(RewardResourceIds.resIdSearchStatus)
        } else {
            scheduleHint()
            vb.tvRssi.text = "${rssi}dBm"
            vb.tvStatus.text = ResourceHelper.getStringRes(RewardResourceIds.resIdSearchStatus) + "\n" + ResourceHelper.getFormattedString(RewardResourceIds.resIdValueFormat, DecibelUtils.dbToLinear(rssi.toDouble()).toFloat().format2())
        }
        vb.signalProgress.animateProgress(rssiToPercent(rssi).toFloat(), 500L)
        vb.tvPercent.text = rssiToPercentText(rssi)
        // 90% is reached at -45 dBm or stronger: -45 gives 90.16 and -46 gives 88.52, which
        // truncate to 90 and 88.
        if (rssiToPercent(rssi) >= 90) {
            maybeShowSearchAd()
        }
    }

    /**
     * Ad events need no handling here.
     */
    private class AdCallbackAdapter : AdCallback {
        override fun onAdShow() {
        }
    }
}
