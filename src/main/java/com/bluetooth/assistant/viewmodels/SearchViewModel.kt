/*
 * Merges the scan output of a BLE view model and a classic Bluetooth view model into this view
 * model's own scanResult and connectionState, with mode choosing which of them take part. onStart
 * attaches shared observers to both children. requestPermissions starts the chosen side or sides
 * and sets how many scans must finish. onScanState publishes ScanFinished only once every pending
 * scan has ended. stop detaches the observers and, unless setShouldRelease(false) was called, also
 * stops both children.
 */
package com.bluetooth.assistant.viewmodels

import android.app.Activity
import androidx.lifecycle.Observer
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.database.StoreDevice
import manager.ViewModelFactory

class SearchViewModel : BaseBlueToothViewModel() {
    // 0: BLE 和经典蓝牙, 1: BLE, 2: 经典蓝牙
    var mode = 0
    var bleViewModel: BleViewModel = ViewModelFactory.createBleViewModel()
    var classicViewModel: ClassicViewModel = ViewModelFactory.createClassicViewModel()


    /**
     * One observer serves both children, so devices found by either scan land in the same
     * scanResult.
     */
    private val deviceObserver = Observer<DeviceInfo> {
        postDevice(it)
    }

    /**
     * When false, stop() only detaches the observers and leaves both child view models running.
     */
    private var shouldRelease = true


    private fun postDevice(info: DeviceInfo) {
        scanResult.value = info
    }

    /**
     * Number of scans that must still report ScanFinished. It starts at 1, and requestPermissions
     * sets it to 2 for mode 0 or to 1 for modes 1 and 2.
     */
    private var pendingScans = 1
    private val stateObserver = Observer<State> {
        onScanState(it)
    }

    /**
     * Other states pass through at once. In mode 0 the counter is 2, so the first ScanFinished
     * drops it to 1 and is held back, and the second drops it to 0 and is published.
     */
    private fun onScanState(state: State) {
        if (state != State.ScanFinished) {
            connectionState.value = state
        } else {
            //只有当 两种扫描 结束时 才会认为扫描结束
            --pendingScans
            if (pendingScans == 0) {
                connectionState.value = state
            }
        }
    }

    /**
     * The observers are attached with observeForever, which is not tied to any lifecycle, so they
     * stay attached until stop() removes them.
     */
    override fun onStart() {
        bleViewModel.scanResult.observeForever(deviceObserver)
        classicViewModel.scanResult.observeForever(deviceObserver)
        bleViewModel.connectionState.observeForever(stateObserver)
        classicViewModel.connectionState.observeForever(stateObserver)
    }

    /**
     * Mode 0 returns false even when either child has a device.
     */
    override fun hasDevice(): Boolean {
        return when (mode) {
            1 -> bleViewModel.hasDevice()
            2 -> classicViewModel.hasDevice()
            else -> false
        }
    }

    override fun enableNotify(serviceUUID: String, notifyUUID: String) {
    }

    /**
     * A mode other than 0, 1 or 2 starts nothing and leaves pendingScans as it was.
     */
    override fun requestPermissions(activity: Activity) {
        when (mode) {
            0 -> {
                bleViewModel.requestPermissions(activity)
                classicViewModel.requestPermissions(activity)
                //需要等待
                pendingScans = 2
            }
            1 -> {
                bleViewModel.requestPermissions(activity)
                pendingScans = 1
            }
            2 -> {
                classicViewModel.requestPermissions(activity)
                pendingScans = 1
            }
        }
    }

    override fun onActivityStop(activity: Activity?) {
        when (mode) {
            0 -> {
                bleViewModel.onActivityStop(activity)
                classicViewModel.onActivityStop(activity)
            }
            1 -> {
                bleViewModel.onActivityStop(activity)
            }
            2 -> {
                classicViewModel.onActivityStop(activity)
            }
        }

    }

    override fun sendData(requestId: String, data: ByteArray) {

    }

    fun setShouldRelease(release: Boolean) {
        shouldRelease = release
    }

    /**
     * As in hasDevice, mode 0 reports false.
     */
    override fun isConnectSuccess(): Boolean {
        return when (mode) {
            1 -> bleViewModel.isConnectSuccess()
            2 -> classicViewModel.isConnectSuccess()
            else -> false
        }
    }

    override fun connect(storeDevice: StoreDevice) {
    }


    /**
     * The observers are removed first, so anything the children emit while stopping no longer
     * reaches this view model.
     */
    override fun stop() {
        super.stop()
        bleViewModel.scanResult.removeObserver(deviceObserver)
        classicViewModel.scanResult.removeObserver(deviceObserver)
        bleViewModel.connectionState.removeObserver(stateObserver)
        classicViewModel.connectionState.removeObserver(stateObserver)
        if (shouldRelease) {
            bleViewModel.stop()
            classicViewModel.stop()
        }

    }

    override fun disconnect() {
    }

    /**
     * Ignores mode: the classic child wins whenever it has a device, otherwise the BLE child's
     * device is returned whether or not it has one.
     */
    override fun getDevice(): StoreDevice {
        //这里需要获取一个有效设备接口
        return if (classicViewModel.hasDevice()) {
            classicViewModel.getDevice()
        } else {
            bleViewModel.getDevice()
        }
    }

}
