/*
 * Runs classic Bluetooth scanning, connecting, writing and receiving for the UI. It turns
 * callbacks from the BluetoothManager and ClassicManager singletons into the observable `.value`
 * holders inherited from the base view model. onStart registers one ConnectCallback that updates
 * connectionState, writeOperation, receiveData and receiverOperation, and stop unregisters it and
 * releases ClassicManager. Most operations first call isBluetoothUnavailable and reset state
 * instead of touching the stack. Scans start through requestPermissions, which uses timestamp to
 * keep scan starts apart, and their results reach scanResult through scanCallback.
 */
package com.bluetooth.assistant.viewmodels

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.util.Log
import androidx.lifecycle.viewModelScope
import bluetooth.BluetoothManager
import bluetooth.ClassicManager
import bluetooth.ConnectCallback
import bluetooth.ScanCallback
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.database.StoreDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Permission state is checked at runtime through hasPermissions inside isBluetoothUnavailable.
 */
@SuppressLint("MissingPermission")
class ClassicViewModel : BaseBlueToothViewModel() {

    private val tag = "ClassicViewModel"

    /**
     * Publishes DisConnected before settling at IDLE so the disconnect is visible. Clearing device
     * lets the next onConnectSuccess build a fresh StoreDevice, and clearing active ends any
     * pending attempt.
     */
    private fun resetConnection() {
        connectionState.value = State.DisConnected
        device = null
        Log.d(tag, "onDisConnected")
        connectionState.value = State.IDLE
        active = false
    }

    /**
     * Either Bluetooth being off or any missing permission is enough to return true.
     */
    private fun isBluetoothUnavailable(): Boolean {
        return !ClassicManager.getInstance().isBluetoothEnabled() || !hasPermissions()
    }

    override fun onStart() {
        // The body runs only while isStopped is false and then sets it true, so repeated calls
        // register the callback once. stop sets it back to false.
        if (isStopped) return
        isStopped = true

        BluetoothManager.getInstance().setConnectCallback(object : ConnectCallback {
            // Same sequence as resetConnection, but device is kept and the published event is
            // ConnectFailure.
            override fun onConnectFailure(bluetoothDevice: BluetoothDevice?) {
                connectionState.value = State.ConnectFailure
                Log.d(tag, "onConnectFail")
                connectionState.value = State.IDLE
                active = false
            }

            override fun onNotifySuccess(s: String?) {}

            override fun onNotifyFailure(s: String?) {}

            override fun onWriteFailure(s: String?) {
                Log.d(tag, "onWriteFailure: $s")

                // Each failure counts as one package and adds the writeByteLength that sendData
                // recorded, e.g. 20 bytes pending gives failureByteLength += 20. Reassigning the
                // same object re-publishes it.
                writeOperation.value?.let {
                    it.success = false
                    it.failurePackage += 1
                    it.failureByteLength += it.writeByteLength
                    it.completed = true
                    it.callByUser = false
                    writeOperation.value = it
                }
            }

            override fun onWriteSuccess(bytes: ByteArray?) {
                writeOperation.value?.let {
                    it.success = true
                    it.successPackage += 1
                    // Counts the bytes the stack reports as written; a null array counts as 0.
                    it.successByteLength += (bytes?.size ?: 0)
                    it.completed = true
                    it.callByUser = false
                    writeOperation.value = it
                }
            }

            override fun onReceive(bytes: ByteArray?) {
                if (bytes != null) {
                    // Null payloads are ignored. Both updates are made on Main, one after the
                    // other.
                    viewModelScope.launch(Dispatchers.Main) {
                        receiveData.value?.let {

                            // Classic links have a single UUID, so service and operate UUID both
                            // take readWriteUuid, or empty when there is no device.
                            it.serviceUUID = device?.readWriteUuid ?: ""
                            it.operateUUID = device?.readWriteUuid ?: ""
                            it.data = bytes
                            receiveData.value = it
                        }
                        receiverOperation.value?.let {

                            it.successPackage += 1
                            it.successByteLength += bytes.size
                            it.callByUser = false
                            it.currentByteLength = bytes.size
                            receiverOperation.value = it
                        }
                    }
                }
            }

            override fun onStartConnect(bluetoothDevice: BluetoothDevice?) {
                connectionState.value = State.ConnectStart
                Log.d(tag, "onStartConnect")
            }

            override fun onConnectSuccess(bluetoothDevice: BluetoothDevice?) {
                // A connection that arrives without a prior connect() call, when device is null,
                // gets a StoreDevice built from the remote device; its type depends on whether the
                // manager is acting as server.
                if (device == null) {
                    device = StoreDevice().apply {
                        type = if (BluetoothManager.getInstance().isServer()) 8 else 2
                        name = bluetoothDevice?.name ?: ""
                        mac = bluetoothDevice?.address ?: ""
                    }
                }
                connectionState.value = State.ConnectSuccess
                device?.let {
                    enableNotify(it.readWriteUuid, it.readWriteUuid)
                }
                Log.d(tag, "经典蓝牙 onConnectSuccess")
                // connect sets active true for the attempt; success clears it just as failure
                // does.
                active = false
            }

            override fun onNotify(s: String?) {}

            override fun onDisconnected() {
                resetConnection()
            }
        })
    }

    /**
     * Asks the manager directly rather than checking the device field.
     */
    override fun hasDevice(): Boolean = BluetoothManager.getInstance().isConnected()

    override fun enableNotify(serviceUUID: String, notifyUUID: String) {
        if (isBluetoothUnavailable()) {
            resetConnection()
            return
        }
        // Notification is switched on for the whole manager connection.
        BluetoothManager.getInstance().setNotifyEnabled(true)
    }

    override fun requestPermissions(activity: Activity) {
        if (isBluetoothUnavailable()) {
            isEnabled = false
            connectionState.value = State.ScanFinished
            return
        }

        // If a scan was already enabled it is stopped first, so a repeat call restarts the scan.
        val oldValue = isEnabled
        isEnabled = true
        if (oldValue) {
            onActivityStop(activity)
        }

        viewModelScope.launch(Dispatchers.Default) {
            // Keep at least 3 seconds between two scan starts
            val interval = System.currentTimeMillis() - timestamp
            // E.g. a previous start 1200 ms ago gives a 1800 ms delay; 3000 ms or more gives no
            // delay.
            if (interval < 3000) {
                delay(3000 - interval)
            }
            withContext(Dispatchers.Main) {
                connectionState.value = State.ScanStart
                ClassicManager.getInstance().startScan(activity, scanCallback)
                // timestamp is taken after startScan, so the gap is measured from the actual
                // start.
                timestamp = System.currentTimeMillis()
            }
        }
    }

    override fun onActivityStop(activity: Activity?) {
        if (isBluetoothUnavailable()) {
            isEnabled = false
            connectionState.value = State.ScanFinished
            return
        }
        // With no scan enabled there is nothing to stop, so ScanFinished is published directly.
        if (isEnabled) {
            ClassicManager.getInstance().stopScan(activity)
        } else {
            connectionState.value = State.ScanFinished
        }
    }

    override fun sendData(requestId: String, data: ByteArray) {
        if (isBluetoothUnavailable()) {
            resetConnection()
            return
        }
        // The four-argument overload does not read the UUIDs, so empty strings change nothing.
        sendData(requestId, "", "", data)
    }

    fun sendData(requestId: String, serviceUUID: String, writeUUID: String, data: ByteArray) {
        if (isBluetoothUnavailable()) {
            resetConnection()
            return
        }
        // Records the pending length before writing so onWriteSuccess or onWriteFailure can finish
        // the counters. The object is not reassigned here, so nothing is published yet.
        writeOperation.value?.let {
            it.requestId = requestId
            it.writeByteLength = data.size
            it.callByUser = false
            it.completed = false
        }
        BluetoothManager.getInstance().write(data)
    }

    private val scanCallback = object : ScanCallback {
        override fun onScanResult(bluetoothDevice: BluetoothDevice?, rssi: Int) {
            // Type 2 is BluetoothDevice.DEVICE_TYPE_LE, so LE-only devices are skipped while
            // classic, dual and unknown types are kept.
            if (bluetoothDevice != null && bluetoothDevice.type != 2) {
                val manager = ClassicManager.getInstance()
                val deviceClass = manager.getDeviceClass(bluetoothDevice)
                connectionState.value = State.Scanning
                // Each result replaces scanResult, with the device class carried in operation.
                scanResult.value = DeviceInfo(
                    type = 4,
                    name = bluetoothDevice.name ?: "",
                    mac = bluetoothDevice.address,
                    rssi = rssi,
                    otherRSSIArray = arrayListOf(),
                    operation = deviceClass
                )
            }
        }

        override fun onScanFinished() {
            isEnabled = false
            connectionState.value = State.ScanFinished
        }
    }

    override fun isConnectSuccess(): Boolean {
        return connectionState.value == State.ConnectSuccess
    }

    override fun connect(storeDevice: StoreDevice) {
        // device is set even when Bluetooth is unavailable, so it holds the last requested target.
        device = storeDevice
        if (isBluetoothUnavailable()) {
            connectionState.value = State.ConnectFailure
            connectionState.value = State.IDLE
            active = false
            return
        }
        active = true
        BluetoothManager.getInstance().connect(storeDevice.mac, storeDevice.readWriteUuid)
    }

    override fun stop() {
        // Disconnects while the callback is still registered, then releases ClassicManager and
        // unregisters. onActivityStop(null) ends any scan, and clearing isStopped lets onStart
        // register again.
        super.stop()
        disconnect()
        ClassicManager.getInstance().release()
        BluetoothManager.getInstance().setConnectCallback(null)
        onActivityStop(null)
        isStopped = false
    }

    override fun disconnect() {
        if (isBluetoothUnavailable()) {
            resetConnection()
            return
        }
        BluetoothManager.getInstance().disconnect()
    }
}
