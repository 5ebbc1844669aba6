/*
 * Drives a BLE peripheral through the FastBle BleManager singleton: it scans and parses
 * advertisements, connects and maps the GATT tree into ServiceInfo lists, subscribes to the
 * configured read characteristic, reads on request and sends queued writes. Results reach the UI
 * by mutating objects held in LiveData from BaseBleViewModel and reassigning them so observers
 * fire. startObserving initializes BleManager for the other calls, and release destroys it and
 * allows initialization again. Writes pass through writeQueue one item at a time, with the writing
 * flag held until the library reports the last packet or a failure. Most entry points first check
 * isNotReady and, when Bluetooth is off or permissions are missing, call resetState to clear the
 * queue and device and post DisConnected then IDLE.
 */
package app.viewmodel

import android.app.Activity
import android.bluetooth.BluetoothGatt
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bluetooth.BluetoothHelper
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
import app.util.FreeTrialManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Arrays

class BleViewModel : BaseBleViewModel() {

    private val tag = "BleViewModel"

    /**
     * Holds the connected device's services as built in onConnectSuccess; set to null by release.
     */
    private val servicesData = MutableLiveData<ArrayList<ServiceInfo>>()
    val services: MutableLiveData<ArrayList<ServiceInfo>> get() = servicesData

    // 写数据队列，元素为(requestId, 数据)，按顺序逐个写入
    private val writeQueue = ArrayList<Pair<String, ByteArray>>()

    /**
     * One shared instance is passed to every scan, so stopScan can call its onScanFinished
     * directly for a start that never scanned.
     */
    private val scanCallback = ScanCallback()

    // 初始化BLE管理器及扫描、连接参数
    override fun startObserving() {
        // destroyed works as an already-initialized guard: it is set true here and back to false
        // only in release, so repeated calls skip re-initializing BleManager until the ViewModel
        // is released.
        if (destroyed) {
            return
        }
        destroyed = true
        BleManager.getInstance().init(BlueToothApplication.context)
        // Scans stop on their own after 12000 ms, and onScanFinished then clears ready and posts
        // ScanFinished.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setScanTimeOut(12000L)
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
        // Writes are split into 20-byte packets, matching resetState's mtu 23 minus 3. Connection
        // attempts time out after 3000 ms with one reconnect after 1000 ms, and other operations
        // time out after 5000 ms.
        BleManager.getInstance().enableLog(true)
            .setReConnectCount(1, 1000L)
            .setSplitWriteNum(20)
            .setConnectOverTime(3000L)
            .setOperateTimeout(5000)
    }

    override fun isConnected(): Boolean {
        // Looks up the MAC of the StoreDevice that connect sets and that resetState and release
        // clear.
        return BleManager.getInstance().isConnected(device?.mac ?: "")
    }

    override fun onDeviceChanged(storeDevice: StoreDevice, function: ((Int, Int, Int) -> Unit)?) {
        // When the adapter or the remote device is null, function is never invoked, so callers
        // must not wait on it.
        BleManager.getInstance().bluetoothAdapter?.let { bluetoothAdapter ->
            val device = bluetoothAdapter.getRemoteDevice(storeDevice.mac)
            device?.let {
                BleManager.getInstance().readPhy(
                    BleManager.getInstance().convertBleDevice(device),
                    object : BlePhyCallback() {
                        override fun onPhyFailure(exception: BleException?) {
                            // A failure reports 0, 0 with -1 in the third slot. A success passes
                            // the library's two values with 0 there, so the third argument acts as
                            // the status.
                            function?.invoke(0, 0, -1)
                        }

                        override fun onPhyRead(current: Int, total: Int) {
                            function?.invoke(current, total, 0)
                        }
                    }
                )
            }
        }
    }

    override fun onDeviceFetched(storeDevice: StoreDevice, function: ((Int) -> Unit)?) {
        BleManager.getInstance().bluetoothAdapter?.let { bluetoothAdapter ->
            val device = bluetoothAdapter.getRemoteDevice(storeDevice.mac)
            device?.let {
                // Uses the same lookup as onDeviceChanged. A failed RSSI read reports 100 in place
                // of a reading, with no separate error argument.
                BleManager.getInstance().readRssi(
                    BleManager.getInstance().convertBleDevice(device),
                    object : BleRssiCallback() {
                        override fun onRssiFailure(exception: BleException?) {
                            function?.invoke(100)
                        }

                        override fun onRssiSuccess(current: Int) {
                            function?.invoke(current)
                        }
                    }
                )
            }
        }
    }

    /**
     * 写特性方法
     */
    override fun writeData(requestId: String, data: ByteArray) {
        // Does nothing when no device is set. The queued item always targets the device's own
        // write service and characteristic.
        device?.let {
            enqueueWrite(requestId, it.writeServiceUuid, it.writeUuid, data)
        }
    }

    /**
     * True from the moment writeNextPacket hands an item to BleManager until the callback sees its
     * last packet or a failure. While it is true, new items only wait in writeQueue.
     */
    var writing = false

    /**
     * 写特性方法，保证按顺序写入
     */
    @Synchronized
    fun enqueueWrite(requestId: String, serviceUUID: String, writeUUID: String, data: ByteArray) {
        // When the trial check fails, the data is dropped rather than queued, after the timer is
        // stopped and the ad activity dismissed.
        if (!FreeTrialManager.canUseApp()) {
            stopTimer()
            FreeTrialManager.dismissAdActivityIfShown()
            return
        }
        // resetState also empties writeQueue and drops the device, so everything still pending is
        // discarded too.
        if (isNotReady()) {
            resetState()
            return
        }
        // These UUID arguments are only checked for emptiness here; writeNextPacket sends with the
        // device's writeServiceUuid and writeUuid.
        if (serviceUUID.isEmpty() || writeUUID.isEmpty()) {
            return
        }
        // Appends and then tries to send. If a write is already in flight, writeNextPacket returns
        // at once and this item goes out after the current one finishes.
        writeQueue.add(Pair(requestId, data))
        writeNextPacket()
    }

    private val writeCallback: BleWriteCallback = object : BleWriteCallback() {
        // BleManager splits each item into packets of the split size and reports each one. For a
        // 50-byte item with split 20, this runs three times with total 3: successByteLength grows
        // by 20, 20 and 10, and isCompleted turns true only at current 3, which frees the queue
        // for the next item.
        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
            // Switches to Main because LiveData.value may only be set on the main thread.
            viewModelScope.launch(Dispatchers.Main) {
                Log.d(tag, "onWriteSuccess: current = $current total = $total justWrite Size = ${justWrite.size}")
                writeOperation.value?.let {
                    it.isSuccess = true
                    it.successPackage = it.successPackage + 1
                    it.successByteLength = it.successByteLength + justWrite.size
                    it.isCompleted = current == total
                    it.callByUser = false
                    // The same object is mutated and then reassigned so observers are notified
                    // again.
                    writeOperation.value = it
                    if (it.isCompleted) {
                        writing = false
                        writeNextPacket()
                    }
                }
            }
        }

        // A failure counts the whole queued item's writeByteLength as failed, even if earlier
        // packets of it succeeded, and marks the item completed.
        override fun onWriteFailure(exception: BleException) {
            viewModelScope.launch(Dispatchers.Main) {
                Log.d(tag, "onWriteFailure: ${exception.description}")
                writeOperation.value?.let {
                    it.isSuccess = false
                    it.failurePackage = it.failurePackage + 1
                    it.failureByteLength = it.failureByteLength + it.writeByteLength
                    it.isCompleted = true
                    it.callByUser = false
                    writeOperation.value = it
                }
                // Cleared outside the let, so a failure always releases the queue and moves on to
                // the next item instead of stalling.
                writing = false
                writeNextPacket()
            }
        }
    }

    /**
     * 写队列中的下一个，保证按顺序写入
     */
    @Synchronized
    private fun writeNextPacket() {
        // Only one item may be in flight; the write callback calls back here once the current one
        // finishes.
        if (writing) {
            return
        }
        if (isNotReady()) {
            resetState()
            return
        }
        // With no device, every pending item is discarded because there is no target for it.
        device ?: writeQueue.clear()
        if (writeQueue.isNotEmpty()) {
            // Taking the oldest item keeps writes in the order enqueueWrite received them.
            val first = writeQueue.removeAt(0)  // 取出并移除队列的第一个元素
            device?.let {
                Log.d(tag, "write ${Arrays.toString(first.second)}")
                writing = true
                // requestId and writeByteLength are stored before the write so the callbacks can
                // attribute packets to this item and, on failure, its full length.
                writeOperation.value?.let {
                    it.requestId = first.first
                    it.writeByteLength = first.second.size
                    it.callByUser = false
                    it.isCompleted = false
                }
                // writeCallback is shared by all writes; the writing flag ties its reports to the
                // single item in flight.
                BleManager.getInstance().write(
                    BleManager.getInstance().getBleDevice(it.mac),
                    it.writeServiceUuid,
                    it.writeUuid,
                    first.second,
                    writeCallback
                )
            }
        }
    }

    /**
     * 读特性方法
     */
    fun readCharacteristic(serviceUUID: String, readUUID: String) {
        if (isNotReady()) {
            resetState()
            return
        }
        // Copies the property into a non-null local so the same MAC is used by both calls below.
        val device = device ?: return
        // The target UUIDs are recorded before the read so the result that notifyCallback posts
        // carries them. Nothing is recorded if valueInfo holds null.
        valueInfo.value?.serviceUUID = serviceUUID
        valueInfo.value?.characteristicUUID = readUUID
        // Any read callback still registered for this device is removed first, so only the new
        // read's result reaches notifyCallback.
        BleManager.getInstance().removeReadCallback(BleManager.getInstance().getBleDevice(device.mac))
        BleManager.getInstance().read(BleManager.getInstance().getBleDevice(device.mac), serviceUUID, readUUID, notifyCallback)
    }

    /**
     * 使能Notify方法
     */
    override fun enableNotify(serviceUUID: String, notifyUUID: String) {
        if (isNotReady()) {
            resetState()
            return
        }
        if (serviceUUID.isEmpty() || notifyUUID.isEmpty()) {
            return
        }
        // The callback is built on IO, but the notify call runs on Main through withContext. Every
        // callback method also switches to Main before touching LiveData.
        viewModelScope.launch(Dispatchers.IO) {
            // Notify回调，用于接收数据
            val callback: BleNotifyCallback = object : BleNotifyCallback() {
                override fun onNotifySuccess() {
                    viewModelScope.launch(Dispatchers.Main) {
                        updateNotifyResult(
                            notify = true,
                            serviceUUID = serviceUUID,
                            operateUUID = notifyUUID,
                            success = true
                        )
                    }
                }

                // Each notification overwrites receiveData with the latest payload and adds one
                // packet and its byte count to receiverOperation. For example, two 20-byte
                // notifications raise successPackage by 2 and successByteLength by 40.
                override fun onCharacteristicChanged(data: ByteArray) {
                    viewModelScope.launch(Dispatchers.Main) {
                        receiveData.value?.let {
                            it.serviceUUID = serviceUUID
                            it.operateUUID = notifyUUID
                            it.data = data
                            receiveData.value = it
                        }
                        receiverOperation.value?.let {
                            it.successPackage = it.successPackage + 1
                            it.successByteLength = it.successByteLength + data.size
                            it.callByUser = false
                            it.currentByteLength = data.size
                            receiverOperation.value = it
                        }
                    }
                }

                override fun onNotifyFailure(exception: BleException) {
                    viewModelScope.launch(Dispatchers.Main) {
                        updateNotifyResult(
                            notify = true,
                            serviceUUID = serviceUUID,
                            operateUUID = notifyUUID,
                            success = false
                        )
                    }
                }
            }

            withContext(Dispatchers.Main) {
                // If the device was cleared while switching threads, nothing is subscribed and no
                // result is posted.
                device?.let {
                    try {
                        BleManager.getInstance().notify(BleManager.getInstance().getBleDevice(it.mac), serviceUUID, notifyUUID, callback)
                    } catch (e: SecurityException) {
                        e.message
                        // A missing Bluetooth permission is reported to observers as a failed
                        // subscription. Other exceptions below are only printed and post no
                        // result.
                        viewModelScope.launch(Dispatchers.Main) {
                            updateNotifyResult(
                                notify = true,
                                serviceUUID = serviceUUID,
                                operateUUID = notifyUUID,
                                success = false
                            )
                        }
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Shared by the notify and indicate paths: notify true marks a notify subscription and false
     * an indicate one. Nothing is posted when operateOpenResult holds null.
     */
    private fun updateNotifyResult(
        notify: Boolean,
        serviceUUID: String,
        operateUUID: String,
        success: Boolean
    ) {
        operateOpenResult.value?.let {
            it.isNotify = notify
            it.serviceUUID = serviceUUID
            it.operateUUID = operateUUID
            it.success = success
            operateOpenResult.value = it
        }
    }

    /**
     * 使能Indicate方法
     */
    fun enableIndicate(serviceUUID: String, indicateUUID: String) {
        if (isNotReady()) {
            resetState()
            return
        }
        if (serviceUUID.isEmpty() || indicateUUID.isEmpty()) {
            return
        }
        // Follows enableNotify step for step, with notify false in every posted result.
        viewModelScope.launch(Dispatchers.IO) {
            // Indicate回调，接收数据
            val callback = object : BleIndicateCallback() {
                override fun onIndicateSuccess() {
                    viewModelScope.launch(Dispatchers.Main) {
                        updateNotifyResult(
                            notify = false,
                            serviceUUID = serviceUUID,
                            operateUUID = indicateUUID,
                            success = true
                        )
                    }
                }

                // Unlike the notify path, indicated data lands in lastReceiveData rather than
                // receiveData; the receiverOperation counters are updated the same way.
                override fun onCharacteristicChanged(data: ByteArray) {
                    viewModelScope.launch(Dispatchers.Main) {
                        lastReceiveData.value?.let {
                            it.serviceUUID = serviceUUID
                            it.operateUUID = indicateUUID
                            it.data = data
                            lastReceiveData.value = it
                        }
                        receiverOperation.value?.let {
                            it.successPackage = it.successPackage + 1
                            it.successByteLength = it.successByteLength + data.size
                            it.callByUser = false
                            it.currentByteLength = data.size
                            receiverOperation.value = it
                        }
                    }
                }

                override fun onIndicateFailure(exception: BleException) {
                    viewModelScope.launch(Dispatchers.Main) {
                        updateNotifyResult(
                            notify = false,
                            serviceUUID = serviceUUID,
                            operateUUID = indicateUUID,
                            success = false
                        )
                    }
                }
            }

            withContext(Dispatchers.Main) {
                device?.let {
                    try {
                        BleManager.getInstance().indicate(BleManager.getInstance().getBleDevice(it.mac), serviceUUID, indicateUUID, callback)
                    } catch (e: SecurityException) {
                        e.message
                        viewModelScope.launch(Dispatchers.Main) {
                            updateNotifyResult(
                                notify = false,
                                serviceUUID = serviceUUID,
                                operateUUID = indicateUUID,
                                success = false
                            )
                        }
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 检查已连接设备是否配置了写服务和写特性
     * @return true 外设满足蓝牙传输要求可以进行操作 false 外设不满足蓝牙传输要求，请重新接入其他外设
     */
    override fun isConnectSuccess(): Boolean {
        // A null device yields null here, so without a device this returns false. The read UUIDs
        // are not checked.
        val writeServiceUuid = device?.writeServiceUuid
        if (writeServiceUuid.isNullOrEmpty()) {
            return false
        }
        val writeUuid = device?.writeUuid
        if (writeUuid.isNullOrEmpty()) {
            return false
        }
        return true
    }

    // startScan
    override fun startScan(activity: Activity) {
        // Posting ScanFinished lets the UI leave its scanning state even though no scan was
        // started.
        if (isNotReady()) {
            ready = false
            connectState.value = State.ScanFinished
            return
        }
        // A previous start still in its delay is cancelled, so only the latest request scans.
        job?.cancel()
        job = null
        // ready marks a scan as started or pending. onScanFinished clears it, and stopScan uses it
        // to decide whether to cancel.
        ready = true
        job = viewModelScope.launch(Dispatchers.IO) {
            val currentTime = System.currentTimeMillis()
            // If the last start was 500 ms ago, the coroutine waits 1500 ms; after 2000 ms or
            // more, it starts at once.
            if (currentTime - lastUpdateTime < 2000) {
                delay(2000 - (currentTime - lastUpdateTime)) // 确保2秒间隔
            }
            // lastUpdateTime is taken after the scan is issued, so the next gap is measured from
            // this start.
            withContext(Dispatchers.Main) {
                ready = true
                // 更新BLE状态
                connectState.value = State.ScanStart
                // 开始扫描BLE设备
                BleManager.getInstance().scan(scanCallback)
                lastUpdateTime = System.currentTimeMillis()
            }
        }
    }

    // stopScan
    override fun stopScan(activity: Activity?) {
        if (isNotReady()) {
            ready = false
            connectState.value = State.ScanFinished
            return
        }
        if (ready) {
            // isActive stays true only while the start job is delaying or has not yet finished its
            // Main block; once the scan is issued, the job completes.
            val startPending = job?.isActive == true
            job?.cancel()
            BleManager.getInstance().cancelScan()
            // A start still waiting out its delay never scanned, so no finish arrives for it.
            if (startPending && ready) scanCallback.onScanFinished(emptyList())
        } else {
            // No scan is running or pending, so only the state is posted.
            connectState.value = State.ScanFinished
        }
    }

    // 扫描结果处理类
    inner class ScanCallback : BleScanCallback() {

        /**
         * Called for each advertisement; every call posts Scanning and one DeviceInfo for that
         * device.
         */
        override fun onScanning(bleDevice: BleDevice) {
            connectState.value = State.Scanning
            val rawDataList = ArrayList<RawData>()
            var scanResult = ""
            // 获取广播包Raw数据
            val scanRecordBytes = bleDevice.scanRecord
            if (scanRecordBytes != null) {
                // A header row always leads the table when a scan record exists, even if no entry
                // parses.
                rawDataList.add(RawData("LEN", "TYPE", "VALUE"))
                var hexData = ""
                var index = 0
                // The record is a run of entries of length, type and data, where length counts the
                // type byte plus the data. For a record starting 02 01 06 followed by 00 padding:
                // length 2, type 01, data [06], and index moves to 3; then length 0 stops the
                // loop.
                while (index < scanRecordBytes.size) {
                    // 读取长度字节
                    val length = scanRecordBytes[index].toInt()
                    // toInt on a Byte is signed, so a length byte of 0x80 or above is negative and
                    // stops parsing. An entry's last byte sits at index + length, so that position
                    // must lie below size.
                    if (length <= 0 || index + length >= scanRecordBytes.size) {
                        break // 如果长度为0 或者超出剩余数据长度，则停止解析
                    }
                    // 读取类型字节
                    val type = scanRecordBytes[index + 1]
                    // 读取数据
                    val data = ByteArray(length - 1)
                    System.arraycopy(scanRecordBytes, index + 2, data, 0, length - 1)
                    // 显示信息
                    rawDataList.add(
                        RawData("$length", "0x${HexUtil.formatHexString(type)}", "0x${HexUtil.formatHexString(data, false)}")
                    )
                    // 移动到下一个TLV条目
                    index += length + 1
                }
                // Only the parsed prefix is shown, so in the example above scanResult is the first
                // 3 bytes without the zero padding. If the first entry is invalid, index stays 0
                // and scanResult stays empty.
                if (index > 0) {
                    hexData = HexUtil.formatHexString(scanRecordBytes.copyOf(index), false)
                    scanResult = "0x$hexData"
                }
            }
            // 获取广播包Raw数据并封装
            val broadcastInfo = BroadcastInfo(
                scanResult,
                rawDataList,
                bleDevice.rssi,
                bleDevice.timestampNanos
            )
            val deviceType = BluetoothHelper.getInstance().getDeviceType(bleDevice.device)
            // 封装到发现类
            val device = DeviceInfo(
                4,
                bleDevice.name ?: "",
                bleDevice.mac,
                bleDevice.rssi,
                arrayListOf(broadcastInfo),
                isConnectable = bleDevice.isConnectable,
                deviceType = deviceType
            )
            // 发送到UI层显示
            deviceInfo.value = device
        }

        /**
         * startScan has already posted ScanStart, so the started status is ignored.
         */
        override fun onScanStarted(status: Boolean) {}

        /**
         * Called by BleManager when the scan ends, and directly by stopScan for a start that never
         * scanned.
         */
        override fun onScanFinished(bleDeviceList: List<BleDevice>) {
            ready = false
            connectState.value = State.ScanFinished
            Log.d(tag, "onScanFinished")
        }
    }

    override fun connect(storeDevice: StoreDevice) {
        // Both states are posted so observers see the failure and then the idle state, in that
        // order.
        if (isNotReady()) {
            connectState.value = State.ConnectFailure
            connectState.value = State.IDLE
            scanning = false
            return
        }
        // device is set before connecting so that later writes, reads and subscriptions target it;
        // onConnectFail does not clear it.
        device = storeDevice
        userDisconnect = false
        // scanning stays true until the connection succeeds or fails.
        scanning = true
        connectState.value = State.ConnectStart
        BleManager.getInstance().connect(storeDevice.mac, object : BleGattCallback() {
            override fun onStartConnect() {
                Log.d(tag, "onStartConnect")
            }

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                connectState.value = State.ConnectFailure
                Log.d(tag, "onConnectFail ${exception.description}")
                connectState.value = State.IDLE
                scanning = false
            }

            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                // A connection with no discovered services is turned into a failure below.
                val serviceList = gatt.services
                if (serviceList != null && serviceList.isNotEmpty()) {
                    connectState.value = State.ConnectSuccess
                    val serviceInfoList = ArrayList<ServiceInfo>()
                    // 设备服务数据表
                    for (blu in serviceList) {
                        val type = blu.type  // Service 类型
                        // 此服务所有特性描述符
                        val characterList = ArrayList<CharacteristicInfo>()
                        blu.characteristics?.let { database ->
                            // 历遍特性数据表
                            for (bac in database) {
                                // 此特性所有特性描述
                                val descriptorList = ArrayList<DescriptorInfo>()
                                val list = bac.descriptors
                                // Each DescriptorInfo records its service's UUID, not the
                                // characteristic's, together with the descriptor's own UUID.
                                for (i in list) {
                                    descriptorList.add(
                                        DescriptorInfo(
                                            blu.uuid.toString(),
                                            i.uuid.toString(),
                                            i
                                        )
                                    )
                                }
                                // 添加此服务的特性集数据
                                characterList.add(
                                    CharacteristicInfo(
                                        storeDevice.mac,
                                        blu,
                                        bac.uuid.toString(),
                                        bac.properties,
                                        "",
                                        bac,
                                        descriptorList
                                    )
                                )
                            }
                        }
                        // 服务特性数据集合数据
                        serviceInfoList.add(
                            ServiceInfo(
                                storeDevice.mac,
                                blu.uuid.toString(),
                                characterList
                            )
                        )
                    }
                    // Services are posted before subscriptions start. enableReadNotify receives a
                    // shallow copy of the list, so it shares the same ServiceInfo objects.
                    servicesData.value = serviceInfoList
                    enableReadNotify(ArrayList(serviceInfoList))
                } else {
                    // Routes through onConnectFail, which posts ConnectFailure then IDLE and
                    // clears scanning.
                    onConnectFail(bleDevice, ConnectException(gatt, -1))
                }
                scanning = false
            }

            override fun onDisConnected(
                isActive: Boolean,
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                Log.d(tag, "onDisConnected status = $status")
                // Every disconnection, whether from stop or from the link dropping, clears the
                // queue and device and resets the packet split to 20 bytes.
                resetState()
            }
        })
    }

    override fun release() {
        // The scan is stopped while BleManager still exists, and the manager is destroyed only
        // afterwards.
        super.release()
        job?.cancel()
        stopScan(null)
        BleManager.getInstance().destroy()
        servicesData.value = null
        receiveData.value = null
        lastReceiveData.value = null
        valueInfo.value = null
        // Clearing the guard lets a later startObserving initialize BleManager again.
        destroyed = false
        device = null
    }

    /**
     * Set true just before a disconnect requested by stop, and set false at each connect.
     */
    var userDisconnect = false
    override fun stop() {
        // The queue is emptied first, so pending items are dropped even when Bluetooth is off.
        writeQueue.clear()
        if (isNotReady()) {
            resetState()
            return
        }
        val device = device ?: return
        userDisconnect = true
        // Disconnection completes through onDisConnected, which calls resetState.
        BleManager.getInstance().disconnect(BleManager.getInstance().getBleDevice(device.mac))
    }

    private fun resetState() {
        writeQueue.clear()
        scanning = false
        device = null
        // The split size is the MTU minus 3, so the default 23 gives 20-byte packets, the same as
        // startObserving sets.
        mtu = 23
        BleManager.getInstance().setSplitWriteNum(mtu - 3)
        // Observers see DisConnected and then IDLE, posted back to back.
        connectState.value = State.DisConnected
        connectState.value = State.IDLE
    }

    fun isNotReady(): Boolean {
        // True when Bluetooth is disabled or hasPermissions reports missing permissions.
        return !(BleManager.getInstance().isBlueEnable && hasPermissions())
    }

    /**
     * Takes the read and write UUIDs chosen for the device and subscribes to the new read
     * characteristic of the current service list.
     */
    fun updateUuidConfig(selection: StoreDevice) {
        // With no device the UUIDs are not stored, and enableReadNotify below then does nothing.
        device?.let {
            it.readServiceUuid = selection.readServiceUuid
            it.readUuid = selection.readUuid
            it.writeServiceUuid = selection.writeServiceUuid
            it.writeUuid = selection.writeUuid
        }
        services.value?.let { enableReadNotify(it) }
    }

    fun enableReadNotify(services: ArrayList<ServiceInfo>) {
        // Every service is searched for a characteristic whose UUID equals readUuid. The
        // subscription uses readServiceUuid rather than the service being scanned, so every match
        // enables the same service and characteristic pair.
        device?.let {
            for (i in services) {
                i.characteristics?.let { character ->
                    for (characteristic in character) {
                        if (characteristic.uuid == it.readUuid) {
                            // Notify is preferred, indicate is tried only when notify is
                            // unsupported, and a characteristic with neither gets no subscription.
                            if (characteristic.canNotify()) {
                                enableNotify(it.readServiceUuid, it.readUuid)
                            } else if (characteristic.canIndicate()) {
                                enableIndicate(it.readServiceUuid, it.readUuid)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the results of readCharacteristic; each result is posted on Main.
     */
    private val notifyCallback = object : BleReadCallback() {
        override fun onReadSuccess(data: ByteArray) {
            viewModelScope.launch(Dispatchers.Main) {
                connectState.value = State.ReadSuccess
                valueInfo.value?.data = data
                valueInfo.value?.callByUser = false
                valueInfo.value?.success = true
                // Reassigning the same mutated object makes observers fire again.
                valueInfo.value = valueInfo.value
                Log.d(tag, "onReadSuccess")
                // Decodes the bytes with the platform default charset, for the log only.
                Log.d(tag, String(data))
            }
        }

        override fun onReadFailure(exception: BleException) {
            viewModelScope.launch(Dispatchers.Main) {
                // On failure, data keeps its previous value; only success and callByUser change.
                connectState.value = State.ReadFailure
                valueInfo.value?.success = false
                valueInfo.value?.callByUser = false
                valueInfo.value = valueInfo.value
                Log.d(tag, "onReadFailure ${exception.description}")
            }
        }
    }
}
