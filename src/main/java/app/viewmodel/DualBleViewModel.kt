/*
 * Combines a BleViewModel and a ClassicViewModel from ViewModelCache behind one BaseBleViewModel
 * and forwards their device info and connection states into its own LiveData. mode picks which
 * child receives scan, stop-scan and connection queries. startObserving attaches forever-observers
 * to both children, and release must remove them, or the children keep references to this object.
 * Connect, write, notify and stop do nothing here.
 */
package app.viewmodel

import android.app.Activity
import androidx.lifecycle.Observer
import app.util.ViewModelCache
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.database.StoreDevice

class DualBleViewModel : BaseBleViewModel() {

    private var primaryViewModel: BleViewModel = ViewModelCache.getBleViewModel()
    private var secondaryViewModel: ClassicViewModel = ViewModelCache.getClassicViewModel()

    // 0 = both view models, 1 = primary only, 2 = secondary only
    private var mode = 0
    /**
     * When false, release detaches from the children but leaves them unreleased.
     */
    var reconnectEnabled = true

    // Scans still running; ScanFinished is only forwarded once all of them have finished
    private var scanCount = 1

    private val deviceObserver = Observer<DeviceInfo> {
        deviceInfo.value = it
    }

    /**
     * Example: mode 0 sets scanCount to 2; the first ScanFinished drops it to 1 and is held back,
     * and the second reaches 0 and is forwarded. Every other state passes straight through.
     */
    private val stateObserver = Observer<State> { status ->
        when (status) {
            State.ScanFinished -> {
                scanCount--
                if (scanCount == 0) connectState.value = status
            }
            else -> connectState.value = status
        }
    }

    override fun startObserving() {
        primaryViewModel.deviceInfo.observeForever(deviceObserver)
        secondaryViewModel.deviceInfo.observeForever(deviceObserver)

        primaryViewModel.connectState.observeForever(stateObserver)
        secondaryViewModel.connectState.observeForever(stateObserver)
    }

    override fun isConnected(): Boolean {
        // In mode 0 neither child is consulted and the answer is false.
        return when (mode) {
            1 -> primaryViewModel.isConnected()
            2 -> secondaryViewModel.isConnected()
            else -> false
        }
    }

    override fun connect(device: StoreDevice) {
    }

    override fun enableNotify(serviceUUID: String, notifyUUID: String) {

    }

    override fun startScan(activity: Activity) {
        // scanCount is reset to the number of children started, so the count of ScanFinished
        // events to wait for matches mode.
        when (mode) {
            0 -> {
                primaryViewModel.startScan(activity)
                secondaryViewModel.startScan(activity)
                scanCount = 2
            }
            1 -> {
                primaryViewModel.startScan(activity)
                scanCount = 1
            }
            2 -> {
                secondaryViewModel.startScan(activity)
                scanCount = 1
            }

        }
    }

    override fun stopScan(activity: Activity?) {
        when (mode) {
            0 -> {
                primaryViewModel.stopScan(activity)
                secondaryViewModel.stopScan(activity)
            }
            1 -> primaryViewModel.stopScan(activity)
            2 -> secondaryViewModel.stopScan(activity)
        }
    }

    override fun writeData(requestId: String, data: ByteArray) {

    }

    override fun isConnectSuccess(): Boolean {
        return when (mode) {
            1 -> primaryViewModel.isConnectSuccess()
            2 -> secondaryViewModel.isConnectSuccess()
            else -> false
        }
    }

    override fun release() {
        super.release()
        primaryViewModel.deviceInfo.removeObserver(deviceObserver)
        secondaryViewModel.deviceInfo.removeObserver(deviceObserver)

        primaryViewModel.connectState.removeObserver(stateObserver)
        secondaryViewModel.connectState.removeObserver(stateObserver)

        if (reconnectEnabled) {
            primaryViewModel.release()
            secondaryViewModel.release()
        }
    }

    override fun stop() {

    }

    override fun getConnectedDevice(): StoreDevice? {
        // Prefers the secondary child's device whenever that child is connected, regardless of
        // mode; otherwise it returns the primary's device, which may be null.
        return if (secondaryViewModel.isConnected()) {
            secondaryViewModel.getConnectedDevice()
        } else {
            primaryViewModel.getConnectedDevice()
        }
    }
}
