/*
 * Runs the Bluetooth Low Energy side of the app on top of the FastBle BleManager singleton:
 * scanning, connecting, service discovery, reads, queued writes, and notify/indicate
 * subscriptions. Results go out through LiveData fields inherited from the base view model, such
 * as connectionState, scanResult, writeOperation, valueInfo, receiveData, lastReceive,
 * receiverOperation and openResult. Every BleManager callback switches to Dispatchers.Main before
 * it touches LiveData, because LiveData.value may only be set on the main thread. onStart must run
 * before any other call, since it initialises BleManager and its scan and write settings. A
 * successful connect builds servicesData and then subscribes to the stored read characteristic;
 * onDisConnected and every not-ready check fall back to resetState.
 */
package com.bluetooth.assistant.viewmodels

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothGatt
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.BlueToothApplication
import com.bluetooth.assistant.data.BroadcastInfo
import com.bluetooth.assistant.data.CharacteristicInfo
import com.bluetooth.assistant.data.DescriptorInfo
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.RawData
import com.bluetooth.assistant.data.ServiceInfo
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.database.StoreDevice
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleIndicateCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BlePhyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleRssiCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.exception.ConnectException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import devicecount.DeviceCounter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

/**
 * Permissions are not checked by lint here; isNotReady checks them at runtime before most
 * operations, through hasPermissions together with the adapter state.
 */
@SuppressLint("MissingPermission")
class BleViewModel : BaseBlueToothViewModel() {
    private val tag = "BleViewModel"
    /**
     * Holds the discovered GATT tree of the connected device, rebuilt on each successful connect
     * and cleared by stop.
     */
    val servicesData: MutableLiveData<ArrayList<ServiceInfo>> = MutableLiveData()
    /**
     * FIFO of pending writes as (requestId, payload); only the head is sent, and only while no
     * other write is in flight.
     */
    private val writeQueue = ArrayList<Pair<String, ByteArray>>()
    /**
     * True from the moment sendNextWrite hands a payload to BleManager until that payload either
     * fails or reports its last chunk, so at most one write is outstanding at a time.
     */
    private var writing = false
    /**
     * Set true by disconnect and reset to false by connect.
     */
    private var disconnectByUser = false

    private val scanCallback = object : BleScanCallback() {
        override fun onScanStarted(success: Boolean) {
        }

        override fun onScanning(bleDevice: BleDevice) {
            // Every advertisement received re-sets Scanning, so observers see that state
            // repeatedly during a scan.
            connectionState.value = State.Scanning
            val broadcastList = ArrayList<RawData>()
            var scanRecordStr = ""
            val scanRecord = bleDevice.scanRecord
            if (scanRecord != null) {
                broadcastList.add(RawData("LEN", "TYPE", "VALUE"))
                // Advertising data is a sequence of length / type / value records
                var offset = 0
                // Each record is [length][type][data...], where length counts the type byte plus
                // the data bytes. For example, bytes 02 01 06 give length 2, type 0x01 and one
                // data byte 0x06, and offset then advances by 3.
                while (offset < scanRecord.size) {
                    val length = scanRecord[offset].toInt()
                    // A zero length byte, such as the zero padding after the last record, ends
                    // parsing. A byte above 127 turns negative through toInt and also ends it, as
                    // does a record whose last byte, at index offset + length, would lie past the
                    // array.
                    if (length <= 0 || (offset + length) >= scanRecord.size) {
                        break
                    }
                    val type = scanRecord[offset + 1]
                    val data = ByteArray(length - 1)
                    System.arraycopy(scanRecord, offset + 2, data, 0, length - 1)
                    broadcastList.add(
                        RawData(
                            length.toString(),
                            "0x${HexUtil.formatHexString(type)}",
                            "0x${HexUtil.formatHexString(data, false)}"
                        )
                    )
                    offset += (length + 1)
                }
                // offset is only above zero if at least one record was parsed, and it then counts
                // exactly the parsed bytes. The hex string therefore leaves out any trailing
                // padding and any truncated record.
                if (offset > 0) {
                    val allData = ByteArray(offset)
                    System.arraycopy(scanRecord, 0, allData, 0, offset)
                    scanRecordStr = "0x${HexUtil.formatHexString(allData, false)}"
                }
            }
            val broadcastInfo = BroadcastInfo(
                scanRecordStr,
                broadcastList,
                bleDevice.rssi,
                bleDevice.timestampNanos
            )
            // Each scan hit publishes a fresh DeviceInfo holding only this advertisement;
            // combining repeated hits for the same device is left to observers of scanResult.
            val count = DeviceCounter.getInstance().getCount(bleDevice.device)
            scanResult.value = DeviceInfo(
                4,
                bleDevice.name ?: "",
                bleDevice.mac,
                bleDevice.rssi,
                arrayListOf(broadcastInfo),
                selected = false,
                enable = false,
                bleDevice.isConnectable,
                count = count
            )
        }

        // Reached after the 12000 ms scan timeout set in onStart, or after cancelScan from
        // stopScan.
        override fun onScanFinished(scanResultList: List<BleDevice>) {
            scanning = false
            connectionState.value = State.ScanFinished
            Log.d(tag, "onScanFinished")
        }
    }

    /**
     * Shared by every queued write. Both callbacks update writeOperation and release the writing
     * flag, which is what moves the queue forward.
     */
    private val writeCallback = object : BleWriteCallback() {
        override fun onWriteFailure(exception: BleException) {
            viewModelScope.launch(Dispatchers.Main) {
                Log.d(tag, "onWriteFailure: ${exception.description}")
                // A failure counts the whole payload, writeByteLength as recorded by
                // sendNextWrite, as failed, whichever chunk it happened on.
                writeOperation.value?.run {
                    success = false
                    failurePackage += 1
                    failureByteLength += writeByteLength
                    isCompleted = true
                    callByUser = false
                    writeOperation.value = this
                }
                // Cleared before sendNextWrite, otherwise sendNextWrite would return at once and
                // the queue would stall.
                writing = false
                sendNextWrite()
            }
        }

        // With split writes this may run once per chunk. Each call adds one package and
        // justWrite.size bytes, so successPackage counts chunks, not payloads.
        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
            viewModelScope.launch(Dispatchers.Main) {
                Log.d(
                    tag,
                    "onWriteSuccess: current = $current total = $total justWrite Size = ${justWrite.size}"
                )
                writeOperation.value?.run {
                    success = true
                    successPackage += 1
                    successByteLength += justWrite.size
                    // Only the last chunk, where current equals total, finishes the payload and
                    // starts the next queued write; earlier chunks just report progress.
                    isCompleted = current == total
                    callByUser = false
                    writeOperation.value = this
                    if (isCompleted) {
                        writing = false
                        sendNextWrite()
                    }
                }
            }
        }
    }

    /**
     * valueInfo is only updated if it already holds an object, so a read finishing after stop has
     * nulled it changes nothing there.
     */
    private val readCallback = object : BleReadCallback() {
        override fun onReadFailure(exception: BleException) {
            viewModelScope.launch(Dispatchers.Main) {
                connectionState.value = State.ReadFailure
                valueInfo.value = valueInfo.value?.apply {
                    success = false
                    callByUser = false
                }
                Log.d(tag, "onReadFailure ${exception.description}")
            }
        }

        override fun onReadSuccess(data: ByteArray) {
            viewModelScope.launch(Dispatchers.Main) {
                connectionState.value = State.ReadSuccess
                valueInfo.value = valueInfo.value?.apply {
                    this.data = data
                    callByUser = false
                    success = true
                }
                Log.d(tag, "onReadSuccess")
                // Decodes the bytes with the platform default charset just for logging; the raw
                // bytes are what valueInfo keeps.
                Log.d(tag, String(data))
            }
        }
    }

    /**
     * Shares the view model's monitor with enqueueWrite, which calls it while still holding the
     * lock.
     */
    @Synchronized
    private fun sendNextWrite() {
        if (writing) {
            return
        }
        // If Bluetooth is off or permissions are gone, resetState also drops every queued write.
        if (isNotReady()) {
            resetState()
            return
        }

        val currentDevice = device
        // With no device there is nowhere to send, so the queue is emptied and not kept for a
        // later connection.
        if (currentDevice == null) {
            writeQueue.clear()
        }
        if (writeQueue.isNotEmpty()) {
            val pending = writeQueue.removeAt(0)
            currentDevice?.run {
                Log.d(tag, "write ${pending.second.contentToString()}")
                writing = true
                // writeOperation is updated in place without being re-set, so observers see the
                // new requestId and length with the next write callback.
                writeOperation.value?.run {
                    requestId = pending.first
                    writeByteLength = pending.second.size
                    callByUser = false
                    isCompleted = false
                }
                // The payload goes to the stored write characteristic of the device, looked up by
                // MAC in BleManager; BleManager splits it into chunks of the configured split
                // size.
                BleManager.getInstance().write(
                    BleManager.getInstance().getBleDevice(currentDevice.mac),
                    currentDevice.writeServiceUuid,
                    currentDevice.writeUuid,
                    pending.second,
                    writeCallback
                )
            }
        }
    }

    override fun onStart() {
        // Repeated calls are ignored until stop clears started.
        if (started) {
            return
        }
        started = true
        BleManager.getInstance().init(BlueToothApplication.instance)
        // Scans stop on their own after 12000 ms, which ends in onScanFinished.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setScanTimeOut(12000)
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
        // One reconnect attempt after 1000 ms, 3000 ms connect timeout, 5000 ms operation timeout,
        // and writes split into 20-byte chunks, which matches the 23 - 3 value that resetState
        // restores.
        BleManager.getInstance().enableLog(true)
            .setReConnectCount(1, 1000)
            .setSplitWriteNum(20)
            .setConnectOverTime(3000)
            .setOperateTimeout(5000)
    }

    fun isNotReady(): Boolean {
        return !BleManager.getInstance().isBlueEnable || !hasPermissions()
    }

    /**
     * Brings the connection state back to defaults. An MTU of 23 leaves 20 bytes per write once
     * the 3-byte ATT header is taken off.
     */
    private fun resetState() {
        writeQueue.clear()
        connecting = false
        device = null
        mtu = 23
        BleManager.getInstance().setSplitWriteNum(mtu - 3)
        // DisConnected is set first and IDLE right after, so active observers receive the
        // disconnect event before the state settles on IDLE.
        connectionState.value = State.DisConnected
        connectionState.value = State.IDLE
    }

    /**
     * Counts as connected for writing only when the stored device has both a write service UUID
     * and a write characteristic UUID.
     */
    override fun isConnectSuccess(): Boolean {
        val currentDevice = device ?: return false
        return !currentDevice.writeServiceUuid.isNullOrEmpty() && !currentDevice.writeUuid.isNullOrEmpty()
    }

    override fun hasDevice(): Boolean {
        // With no stored device an empty MAC is passed, and the result comes from BleManager's own
        // connection check.
        return BleManager.getInstance().isConnected(device?.mac ?: "")
    }

    /**
     * Stores the device before the GATT callbacks arrive, because
     * enableCharacteristicNotifications and sendNextWrite read its UUIDs from the field.
     */
    override fun connect(storeDevice: StoreDevice) {
        if (isNotReady()) {
            connectionState.value = State.ConnectFailure
            connectionState.value = State.IDLE
            connecting = false
            return
        }
        device = storeDevice
        disconnectByUser = false
        this.connecting = true
        connectionState.value = State.ConnectStart
        BleManager.getInstance().connect(storeDevice.mac, object : BleGattCallback() {
            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                connectionState.value = State.ConnectFailure
                Log.d(tag, "onConnectFail ${exception.description}")
                connectionState.value = State.IDLE
                connecting = false
            }

            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                val serviceList = gatt.services
                // A link with no discovered services is reported as a failure through the same
                // path as a real connect failure.
                if (serviceList.isNullOrEmpty()) {
                    onConnectFail(bleDevice, ConnectException(gatt, -1))
                } else {
                    connectionState.value = State.ConnectSuccess
                    val tempServiceList = ArrayList<ServiceInfo>()
                    // Maps each GATT service to a ServiceInfo holding its characteristics, and
                    // each characteristic to a CharacteristicInfo holding its descriptors, while
                    // keeping the platform objects for later operations.
                    serviceList.forEach { bluetoothGattService ->
                        val type = bluetoothGattService.type
                        val tempCharList = ArrayList<CharacteristicInfo>()
                        bluetoothGattService.characteristics?.forEach { bluetoothGattCharacteristic ->
                            val tempDescList = ArrayList<DescriptorInfo>()
                            bluetoothGattCharacteristic.descriptors.forEach {
                                tempDescList.add(
                                    DescriptorInfo(
                                        bluetoothGattService.uuid.toString(),
                                        it.uuid.toString(),
                                        it,
                                    )
                                )
                            }
                            tempCharList.add(
                                CharacteristicInfo(
                                    storeDevice.mac,
                                    bluetoothGattService,
                                    bluetoothGattCharacteristic.uuid.toString(),
                                    bluetoothGattCharacteristic.properties,
                                    "",
                                    bluetoothGattCharacteristic,
                                    tempDescList
                                )
                            )
                        }
                        tempServiceList.add(
                            ServiceInfo(
                                storeDevice.mac,
                                bluetoothGattService.uuid.toString(),
                                tempCharList
                            )
                        )
                    }
                    servicesData.value = tempServiceList
                    // The notification pass works on a copy of the list, so it does not iterate
                    // the same list object that was just published in servicesData.
                    val fList = ArrayList<ServiceInfo>()
                    fList.addAll(tempServiceList)
                    enableCharacteristicNotifications(fList)
                }
                // Runs on both branches, so connecting also ends when a service-less connection is
                // turned into a failure.
                connecting = false
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                Log.d(tag, "onDisConnected status = $status")
                // Every disconnect, whether asked for by the user or not, clears the queue, the
                // device and the MTU.
                resetState()
            }

            override fun onStartConnect() {
                Log.d(tag, "onStartConnect")
            }
        })
    }

    /**
     * Finds characteristics whose UUID equals the device's stored readUuid and subscribes to each.
     * Notify is chosen when the characteristic supports both, indicate only when it cannot notify,
     * and a characteristic supporting neither is skipped. The stored readServiceUuid is used, not
     * the UUID of the service being iterated.
     */
    fun enableCharacteristicNotifications(services: ArrayList<ServiceInfo>) {
        val currentDevice = device ?: return
        services.forEach { serviceInfo ->
            serviceInfo.characteristics?.forEach {
                if (it.uuid == currentDevice.readUuid) {
                    when {
                        it.canNotify() -> {
                            enableNotify(currentDevice.readServiceUuid, currentDevice.readUuid)
                        }

                        it.canIndicate() -> {
                            enableIndicate(currentDevice.readServiceUuid, currentDevice.readUuid)
                        }
                    }
                }
            }
        }
    }

    override fun enableNotify(serviceUUID: String, notifyUUID: String) {
        if (isNotReady()) {
            resetState()
            return
        }
        // Empty UUIDs mean the stored device has no read characteristic configured, so nothing is
        // subscribed.
        if (serviceUUID.isEmpty() || notifyUUID.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val callback = NotifyCallback(serviceUUID, notifyUUID)
            withContext(Dispatchers.Main) {
                // device is read again on the main thread, so a disconnect that happens before
                // this runs means no subscription is made.
                device?.let {
                    BleManager.getInstance().notify(
                        BleManager.getInstance().getBleDevice(it.mac),
                        serviceUUID,
                        notifyUUID,
                        callback
                    )
                }
            }
        }
    }

    /**
     * Same flow as enableNotify, but it subscribes through indications and reports through
     * IndicateCallback.
     */
    fun enableIndicate(serviceUUID: String, indicateUUID: String) {
        if (isNotReady()) {
            resetState()
            return
        }
        if (serviceUUID.isEmpty() || indicateUUID.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val callback = IndicateCallback(serviceUUID, indicateUUID)
            withContext(Dispatchers.Main) {
                device?.let {
                    BleManager.getInstance().indicate(
                        BleManager.getInstance().getBleDevice(it.mac),
                        serviceUUID,
                        indicateUUID,
                        callback
                    )
                }
            }
        }
    }

    override fun startScan(activity: Activity) {
        if (isNotReady()) {
            scanning = false
            connectionState.value = State.ScanFinished
            return
        }
        // The pending scan job is kept in disconnectTimer; cancelling it means only the latest
        // startScan actually starts a scan.
        disconnectTimer?.cancel()
        disconnectTimer = null
        scanning = true
        disconnectTimer = viewModelScope.launch(Dispatchers.IO) {
            // Keep at least two seconds between two scans
            val elapsed = System.currentTimeMillis() - lastScanTime
            if (elapsed < 2000) {
                delay(2000 - elapsed)
            }
            withContext(Dispatchers.Main) {
                scanning = true
                connectionState.value = State.ScanStart
                BleManager.getInstance().scan(scanCallback)
                // Taken after scan() is called, so the two-second gap is measured from the start
                // of a scan, not from its end.
                lastScanTime = System.currentTimeMillis()
            }
        }
    }

    override fun stopScan(activity: Activity?) {
        if (isNotReady()) {
            scanning = false
            connectionState.value = State.ScanFinished
            return
        }
        // A running scan is cancelled, and its onScanFinished then publishes ScanFinished; without
        // a scan the state is set directly so observers still get it.
        if (scanning) {
            BleManager.getInstance().cancelScan()
        } else {
            connectionState.value = State.ScanFinished
        }
    }

    fun readCharacteristic(serviceUUID: String, readUUID: String) {
        if (isNotReady()) {
            resetState()
            return
        }
        val currentDevice = device ?: return
        // Records which characteristic is being read, so readCallback's result in valueInfo can be
        // matched to it.
        valueInfo.value?.run {
            this.serviceUUID = serviceUUID
            this.characteristicUUID = readUUID
        }
        // Any read callback still registered for this device is dropped before readCallback is
        // registered for the new read.
        BleManager.getInstance().removeReadCallback(BleManager.getInstance().getBleDevice(currentDevice.mac))
        BleManager.getInstance().read(
            BleManager.getInstance().getBleDevice(currentDevice.mac),
            serviceUUID,
            readUUID,
            readCallback
        )
    }

    /**
     * Writes always go to the stored device's write characteristic; with no device the data is
     * dropped without notice.
     */
    override fun sendData(requestId: String, data: ByteArray) {
        val currentDevice = device ?: return
        enqueueWrite(requestId, currentDevice.writeServiceUuid, currentDevice.writeUuid, data)
    }

    @Synchronized
    fun enqueueWrite(
        requestId: String,
        serviceUUID: String,
        writeUUID: String,
        data: ByteArray
    ) {
        if (isNotReady()) {
            resetState()
            return
        }
        // Data for a device without configured write UUIDs is discarded instead of queued.
        if (serviceUUID.isEmpty() || writeUUID.isEmpty()) {
            return
        }
        writeQueue.add(Pair(requestId, data))
        // Starts sending right away if nothing is in flight; otherwise the write callbacks pick up
        // this entry later.
        sendNextWrite()
    }

    override fun disconnect() {
        // Cleared first so queued writes are not sent while the link is closing.
        writeQueue.clear()
        if (isNotReady()) {
            resetState()
            return
        }
        val currentDevice = device
        currentDevice?.let {
            // The state is not reset here; cleanup happens when BleManager reports onDisConnected,
            // which calls resetState.
            disconnectByUser = true
            BleManager.getInstance().disconnect(
                BleManager.getInstance().getBleDevice(currentDevice.mac)
            )
        }
    }

    override fun stop() {
        // Cancels any delayed scan, stops a running scan, tears down BleManager and nulls the
        // shared LiveData. After that started is false, so onStart has to run again before reuse.
        super.stop()
        disconnectTimer?.cancel()
        stopScan(null)
        BleManager.getInstance().destroy()
        servicesData.value = null
        receiveData.value = null
        lastReceive.value = null
        valueInfo.value = null
        started = false
        device = null
    }

    /**
     * Reads the PHY of the device through a BleDevice built from its MAC and reports (current,
     * total, 0) on success or (0, 0, -1) on failure. Nothing is reported if no adapter is
     * available.
     */
    override fun connectDevice(storeDevice: StoreDevice, function: ((Int, Int, Int) -> Unit)?) {
        val adapter = BleManager.getInstance().bluetoothAdapter
        if (adapter != null) {
            val bluetoothDevice = adapter.getRemoteDevice(storeDevice.mac)
            if (bluetoothDevice != null) {
                BleManager.getInstance()
                    .readPhy(BleManager.getInstance().convertBleDevice(bluetoothDevice), object : BlePhyCallback() {
                        override fun onPhyFailure(exception: BleException?) {
                            function?.invoke(0, 0, -1)
                        }

                        override fun onPhyRead(current: Int, total: Int) {
                            function?.invoke(current, total, 0)
                        }
                    })
            }
        }
    }

    /**
     * Reads the RSSI of the device through a BleDevice built from its MAC and passes the value to
     * function, or 100 if the read fails; nothing is reported without an adapter.
     */
    override fun sendDevice(storeDevice: StoreDevice, function: ((Int) -> Unit)?) {
        val adapter = BleManager.getInstance().bluetoothAdapter
        if (adapter != null) {
            val bluetoothDevice = adapter.getRemoteDevice(storeDevice.mac)
            if (bluetoothDevice != null) {
                BleManager.getInstance()
                    .readRssi(BleManager.getInstance().convertBleDevice(bluetoothDevice), object : BleRssiCallback() {
                        override fun onRssiFailure(exception: BleException) {
                            function?.invoke(100)
                        }

                        override fun onRssiSuccess(progress: Int) {
                            function?.invoke(progress)
                        }
                    })
            }
        }
    }

    /**
     * Carries the service and characteristic UUIDs so every update to the shared LiveData records
     * which characteristic it came from.
     */
    private inner class NotifyCallback(
        private val serviceUUID: String,
        private val notifyUUID: String,
    ) : BleNotifyCallback() {
        override fun onCharacteristicChanged(data: ByteArray) {
            viewModelScope.launch(Dispatchers.Main) {
                // Notifications go to receiveData, while indications go to lastReceive; both feed
                // the same receiverOperation counters.
                receiveData.value?.run {
                    this.serviceUUID = this@NotifyCallback.serviceUUID
                    this.operateUUID = this@NotifyCallback.notifyUUID
                    this.data = data
                    receiveData.value = this
                }
                receiverOperation.value?.run {
                    // Each notification counts as one package, and currentByteLength keeps only
                    // the size of the latest one.
                    successPackage += 1
                    successByteLength += data.size
                    callByUser = false
                    currentByteLength = data.size
                    receiverOperation.value = this
                }
            }
        }

        override fun onNotifyFailure(exception: BleException) {
            viewModelScope.launch(Dispatchers.Main) {
                openResult.value?.run {
                    // notify = true tells observers of openResult that this result comes from a
                    // notify subscription, not an indicate one.
                    notify = true
                    this.serviceUUID = this@NotifyCallback.serviceUUID
                    this.operateUUID = this@NotifyCallback.notifyUUID
                    success = false
                    openResult.value = this
                }
            }
        }

        override fun onNotifySuccess() {
            viewModelScope.launch(Dispatchers.Main) {
                openResult.value?.run {
                    notify = true
                    this.serviceUUID = this@NotifyCallback.serviceUUID
                    this.operateUUID = this@NotifyCallback.notifyUUID
                    success = true
                    openResult.value = this
                }
            }
        }
    }

    /**
     * Mirrors NotifyCallback for indications, with notify = false in openResult and data stored in
     * lastReceive.
     */
    private inner class IndicateCallback(
        private val serviceUUID: String,
        private val indicateUUID: String
    ) : BleIndicateCallback() {
        override fun onCharacteristicChanged(data: ByteArray) {
            viewModelScope.launch(Dispatchers.Main) {
                lastReceive.value?.run {
                    this.serviceUUID = this@IndicateCallback.serviceUUID
                    this.operateUUID = this@IndicateCallback.indicateUUID
                    this.data = data
                    lastReceive.value = this
                }
                // Shares the counters with NotifyCallback, so receiverOperation totals data from
                // both subscription types.
                receiverOperation.value?.run {
                    successPackage += 1
                    successByteLength += data.size
                    callByUser = false
                    currentByteLength = data.size
                    receiverOperation.value = this
                }
            }
        }

        override fun onIndicateFailure(exception: BleException) {
            viewModelScope.launch(Dispatchers.Main) {
                openResult.value?.run {
                    // false marks the result as coming from an indicate subscription.
                    notify = false
                    this.serviceUUID = this@IndicateCallback.serviceUUID
                    this.operateUUID = this@IndicateCallback.indicateUUID
                    success = false
                    openResult.value = this
                }
            }
        }

        override fun onIndicateSuccess() {
            viewModelScope.launch(Dispatchers.Main) {
                openResult.value?.run {
                    notify = false
                    this.serviceUUID = this@IndicateCallback.serviceUUID
                    this.operateUUID = this@IndicateCallback.indicateUUID
                    success = true
                    openResult.value = this
                }
            }
        }
    }
}
