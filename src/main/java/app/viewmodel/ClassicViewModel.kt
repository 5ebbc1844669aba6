/*
 * Runs classic Bluetooth discovery and connections for the screen, turning callbacks from
 * BluetoothHelper and ClassicBluetoothManager into updates of connectState, deviceInfo,
 * receiveData and the read and write statistics. Scanning moves through startScan, the discovery
 * callback and stopScan, and the ready, discovering and pendingFinishes fields keep stale finish
 * events from ending a newer discovery. startObserving must run first so that connection events
 * reach the listener. After that, connect hands a stored device to the manager. Most entry points
 * first check that Bluetooth is on and permissions are granted, and fall back to a disconnected or
 * scan-finished state if not.
 */
package app.viewmodel

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.util.FreeTrialManager
import bluetooth.ClassicBluetoothManager
import bluetooth.BluetoothHelper
import bluetooth.ConnectionListener
import bluetooth.DiscoveryListener
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.database.StoreDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 经典蓝牙的 ViewModel
class ClassicViewModel : BaseBleViewModel() {
    private val tag = "ClassicViewModel"

    // 搜索设备回调
    private val callback = object : DiscoveryListener {
        // Null devices and LE-only devices are skipped, so classic and dual-mode devices pass.
        // Each found device replaces deviceInfo instead of adding to a list, so observers receive
        // devices one at a time while the state stays Scanning.
        override fun onDeviceFound(device: BluetoothDevice?, rssi: Int) {
            device?.run {
                if (type != BluetoothDevice.DEVICE_TYPE_LE) {
                    val deviceType = BluetoothHelper.getInstance().getDeviceType(this)
                    connectState.value = State.Scanning
                    deviceInfo.value = DeviceInfo(
                        4,
                        name ?: "", address, rssi, ArrayList(), deviceType = deviceType
                    )
                }
            }
        }

        override fun onDiscoveryFinished() {
            // A finish from a discovery stopped by a rescan belongs to the old discovery.
            if (pendingFinishes > 0) {
                pendingFinishes--
                return
            }
            // Only a genuine finish clears discovering and ready. Example: a rescan during
            // discovery raises pendingFinishes to 1. The stopped discovery's finish lowers it to 0
            // and returns early, and the new discovery's finish then reports ScanFinished.
            discovering = false
            ready = false
            connectState.value = State.ScanFinished
        }
    }

    // Whether a discovery started by startScan is running, and how many old finishes to skip
    private var discovering = false
    private var pendingFinishes = 0

    // 连接监听
    private val connectionListener = object : ConnectionListener {
        override fun onMessage(message: String?) {}
        // 连接失败
        override fun onConnectFailed(message: String?) {
            // The state passes through ConnectFailure before settling on IDLE. Clearing scanning
            // ends the attempt that connect began.
            connectState.value = State.ConnectFailure
            Log.d(tag, "onConnectFail")
            connectState.value = State.IDLE
            scanning = false
        }

        // 连接成功 (as server)
        override fun onConnectionAccepted(device: BluetoothDevice?) = onConnected(device)

        // 连接成功
        override fun onConnected(device: BluetoothDevice?) {
            // Builds a stored device only when none is set yet, for example on an incoming
            // connection; type is 8 when the manager is the server, otherwise 2.
            if (this@ClassicViewModel.getConnectedDevice() == null) {
                val storeDevice = StoreDevice()
                storeDevice.type =
                    if (ClassicBluetoothManager.getInstance().isServer()) 8 else 2
                storeDevice.name = device?.name ?: ""
                storeDevice.mac = device?.address ?: ""
                this@ClassicViewModel.device = storeDevice
            }
            connectState.value = State.ConnectSuccess
            // Both arguments are the device's readWriteUuid. This class's enableNotify ignores
            // them and only turns on notifications in the manager.
            getConnectedDevice()?.let { enableNotify(it.readWriteUuid, it.readWriteUuid) }
            Log.d(tag, "经典蓝牙 onConnectSuccess")
            scanning = false
        }

        // 开始连接
        override fun onDeviceConnecting(device: BluetoothDevice?) {
            connectState.value = State.ConnectStart
            Log.d(tag, "onStartConnect")
        }

        // 连接断开
        override fun onDisconnected() {
            handleDisconnect()
        }

        // 收到数据
        override fun onBytesReceived(message: ByteArray?) {
            // Null messages are dropped. The statistics update is posted to the main dispatcher,
            // so it runs after this callback returns.
            message?.let { ms ->
                viewModelScope.launch(Dispatchers.Main) {
                    // 记录收到的数据
                    receiveData.value?.let {
                        it.serviceUUID = getConnectedDevice()?.readWriteUuid ?: ""
                        it.operateUUID = getConnectedDevice()?.readWriteUuid ?: ""
                        it.data = ms
                        receiveData.value = it
                    }
                    // 记录接收统计
                    receiverOperation.value?.let {
                        // The receive objects are changed in place and then reassigned to notify
                        // observers, and nothing happens while their value is null. Example:
                        // packets of 20 and 30 bytes give successPackage 2, successByteLength 50
                        // and currentByteLength 30.
                        it.successPackage += 1
                        it.successByteLength += ms.size
                        it.callByUser = false
                        it.currentByteLength = ms.size
                        receiverOperation.value = it
                    }
                }
            }
        }

        override fun onReadError(message: String?) {}

        // 发送信息失败
        override fun onSendError(message: String?) {
            Log.d(tag, "onWriteFailure: $message")
            // 记录发送信息失败
            writeOperation.value?.let {
                it.isSuccess = false
                it.failurePackage += 1
                // writeByteLength holds the size of the last packet passed to writeDataPacket, so
                // a failed 64-byte write adds 64 to the failure total.
                it.failureByteLength += it.writeByteLength
                it.isCompleted = true
                it.callByUser = false
                writeOperation.value = it
            }
        }

        // 发送信息成功
        override fun onBytesSent(message: ByteArray?) {
            // 记录发送信息成功
            writeOperation.value?.let {
                it.isSuccess = true
                it.successPackage += 1
                // A success counts the size of the bytes reported as sent, or 0 when none are
                // reported.
                it.successByteLength += message?.size ?: 0
                it.isCompleted = true
                it.callByUser = false
                writeOperation.value = it
            }
        }
    }

    /**
     * Clearing device makes the next onConnected build a fresh StoreDevice. The state reports
     * DisConnected and then returns to IDLE.
     */
    private fun handleDisconnect() {
        connectState.value = State.DisConnected
        device = null
        Log.d(tag, "onDisConnected")
        connectState.value = State.IDLE
        scanning = false
    }

    /**
     * True when the adapter is off or hasPermissions fails. Callers then skip the manager
     * entirely.
     */
    private fun isUnavailable(): Boolean {
        return !BluetoothHelper.getInstance().isEnabled() || !hasPermissions()
    }

    override fun startObserving() {
        // destroyed is true once the listener is registered, so repeated calls register it only
        // once; release sets it back to false.
        if (this.destroyed) return
        this.destroyed = true
        // 注册监听
        ClassicBluetoothManager.getInstance().setConnectionListener(connectionListener)
    }

    override fun isConnected(): Boolean {
        return ClassicBluetoothManager.getInstance().isConnected()
    }

    // 启用通知
    override fun enableNotify(serviceUUID: String, notifyUUID: String) {
        if (isUnavailable()) {
            handleDisconnect()
            return
        }
        ClassicBluetoothManager.getInstance().setNotify(true)
    }

    override fun startScan(activity: Activity) {
        if (isUnavailable()) {
            ready = false
            connectState.value = State.ScanFinished
            return
        }
        // Example of a rescan: if a discovery is running, pendingFinishes goes up by one and the
        // old discovery is stopped before the new one is scheduled.
        val alreadyReady = ready
        ready = true
        if (alreadyReady) {
            if (discovering) pendingFinishes++
            discovering = false
            stopScan(activity)
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Discovery starts are spaced at least 3000 ms apart. If the last start was 1200 ms
            // ago, the coroutine waits 1800 ms.
            val timeSinceLastUpdate = System.currentTimeMillis() - lastUpdateTime
            if (timeSinceLastUpdate < 3000) {
                delay(3000 - timeSinceLastUpdate)
            }
            // The discovery starts on the main dispatcher, and only after that are discovering and
            // lastUpdateTime updated.
            withContext(Dispatchers.Main) {
                connectState.value = State.ScanStart
                BluetoothHelper.getInstance().startDiscovery(activity, callback)
                discovering = true
                lastUpdateTime = System.currentTimeMillis()
            }
        }
    }

    override fun stopScan(activity: Activity?) {
        if (isUnavailable()) {
            ready = false
            connectState.value = State.ScanFinished
            return
        }
        // ready marks a discovery started by startScan; without one, only the finished state is
        // reported.
        if (ready) {
            // ready stays true here. It is cleared only by a genuine finish or when Bluetooth
            // turns out to be unavailable.
            BluetoothHelper.getInstance().stopDiscovery(activity)
        } else {
            connectState.value = State.ScanFinished
        }
    }

    override fun writeData(requestId: String, data: ByteArray) {
        if (isUnavailable()) {
            handleDisconnect()
            return
        }
        // The UUIDs are passed as empty strings, and writeDataPacket does not use them.
        writeDataPacket(requestId, "", "", data)
    }

    // 发送数据包
    fun writeDataPacket(
        requestId: String,
        serviceUUID: String,
        writeUUID: String,
        data: ByteArray
    ) {
        // The trial check comes before the availability check, and a failed trial returns without
        // writing or touching writeOperation.
        if (!FreeTrialManager.canUseApp()) {
            stopTimer(); FreeTrialManager.dismissAdActivityIfShown(); return
        }
        if (isUnavailable()) {
            handleDisconnect()
            return
        }
        // The per-write fields are set without reassigning the value, so observers are not
        // notified yet. isCompleted stays false until onBytesSent or onSendError reports the
        // outcome.
        writeOperation.value?.let {
            it.requestId = requestId
            it.writeByteLength = data.size
            it.callByUser = false
            it.isCompleted = false
        }
        ClassicBluetoothManager.getInstance().writeData(data)
    }

    override fun isConnectSuccess() = connectState.value == State.ConnectSuccess

    override fun connect(storeDevice: StoreDevice) {
        // The device is stored before the availability check, so it stays set even on failure.
        // onConnected then reuses it instead of building a new one.
        device = storeDevice
        if (isUnavailable()) {
            connectState.value = State.ConnectFailure
            connectState.value = State.IDLE
            scanning = false
            return
        }
        // scanning marks a connect in progress. A failure, success or disconnect callback clears
        // it.
        scanning = true
        ClassicBluetoothManager.getInstance().connect(storeDevice.mac, storeDevice.readWriteUuid)
    }

    override fun release() {
        // Order: disconnect or reset the state, unregister the helper's receivers, detach the
        // listener, and stop discovery. Resetting destroyed lets a later startObserving register
        // the listener again.
        super.release()
        stop()
        BluetoothHelper.getInstance().unregisterAll()
        ClassicBluetoothManager.getInstance().setConnectionListener(null)
        // 停止搜索
        stopScan(null)
        destroyed = false
    }

    override fun stop() {
        // When Bluetooth is unavailable, the manager is not called and only the local state is
        // reset.
        if (isUnavailable()) {
            handleDisconnect()
            return
        }
        ClassicBluetoothManager.getInstance().disconnect()
    }
}
