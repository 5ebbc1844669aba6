/*
 * Holds the LiveData state shared by the Bluetooth view models (connection state, device info,
 * received data and write/receive counters) and a repeating main-thread timer. It also declares
 * the scan, connect and write operations each subclass supplies. The init block fills the counter
 * and data holders with defaults so that subclasses can update them in place through value?.apply.
 * The timer starts with restartTimer, keeps rescheduling itself, and stops on stopTimer, release
 * or onCleared.
 */
package app.viewmodel

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bluetooth.assistant.BlueToothApplication
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.OperateOpenResult
import com.bluetooth.assistant.data.ReceiveData
import com.bluetooth.assistant.data.ReceiverOperation
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.data.TimerSchedule
import com.bluetooth.assistant.data.ValueInfo
import com.bluetooth.assistant.data.WriteOperation
import com.bluetooth.assistant.database.StoreDevice
import kotlinx.coroutines.Job

abstract class BaseBleViewModel : ViewModel() {

    open var device: StoreDevice? = null
    val connectState = MutableLiveData<State>()
    val deviceInfo = MutableLiveData<DeviceInfo>()
    val receiveData = MutableLiveData<ReceiveData>()
    val operateOpenResult = MutableLiveData<OperateOpenResult>()
    val valueInfo = MutableLiveData<ValueInfo>()
    val lastReceiveData = MutableLiveData<ReceiveData>()
    var writeOperation = MutableLiveData<WriteOperation>()
    var receiverOperation = MutableLiveData<ReceiverOperation>()
    val timerSchedule = MutableLiveData<TimerSchedule>()
    open var ready = false
    var job: Job? = null
    private var intervalMs = 1000L
    var lastUpdateTime = 0L
    var scanning = false

    /**
     * Volatile so that a write from one thread is seen by readers on other threads.
     */
    @Volatile
    var destroyed = false
    /**
     * 23 is the default ATT MTU of a BLE link before any MTU exchange.
     */
    var mtu = 23

    /**
     * Built on the main looper, so each tick and its timerSchedule write run on the main thread,
     * where LiveData.value may be set.
     */
    private val timerHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            // Each delivered message queues the next one, so once started the timer ticks every
            // intervalMs. Only stopTimer, restartTimer or onCleared stops it.
            scheduleNext(intervalMs)
            // Assigning on every tick notifies observers each time; a TimerSchedule is built from
            // the current interval only while none is set.
            timerSchedule.value = timerSchedule.value ?: TimerSchedule(intervalMs, true)
        }
    }

    fun scheduleNext(delayMs: Long) {
        timerHandler.sendEmptyMessageDelayed(0, delayMs)
    }

    init {
        initLiveData()
    }

    /**
     * Location permissions are always checked; on API 31 (S) and later the scan, advertise and
     * connect permissions are added. The result is true only if every one is granted.
     */
    open fun hasPermissions(): Boolean {
        val permissions = mutableListOf<String>().apply {
            add(Manifest.permission.ACCESS_COARSE_LOCATION)
            add(Manifest.permission.ACCESS_FINE_LOCATION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                add(Manifest.permission.BLUETOOTH_SCAN)
                add(Manifest.permission.BLUETOOTH_ADVERTISE)
                add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }

        return permissions.all {
            ContextCompat.checkSelfPermission(BlueToothApplication.application, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    abstract fun startObserving()

    abstract fun connect(device: StoreDevice)

    abstract fun isConnected(): Boolean

    abstract fun enableNotify(serviceUUID: String, notifyUUID: String)

    open fun onDeviceFetched(
        device: StoreDevice,
        status: ((Int) -> Unit)?,
    ) = Unit

    abstract fun startScan(activity: Activity)

    abstract fun stopScan(activity: Activity?)

    abstract fun writeData(requestId: String, data: ByteArray)

    abstract fun isConnectSuccess(): Boolean

    open fun onDeviceChanged(
        source: StoreDevice,
        status: ((Int, Int, Int) -> Unit)?,
    ) = Unit

    abstract fun stop()

    /**
     * Non-null defaults let subclasses mutate these values through value?.apply; deviceInfo,
     * connectState and timerSchedule start null.
     */
    fun initLiveData() {
        valueInfo.value = ValueInfo("", "", ByteArray(1), false, true)
        writeOperation.value = WriteOperation("0", false, 0, 0, 0, 0, 0, false, true)
        receiverOperation.value = ReceiverOperation(0,0,0,true)
        operateOpenResult.value = OperateOpenResult(true, "", "", false)
        receiveData.value = ReceiveData("", "",ByteArray(0))
        lastReceiveData.value = ReceiveData("", "",ByteArray(0))
    }

    open fun getConnectedDevice(): StoreDevice? = device

    fun isReady() = ready

    fun isScanning() = scanning

    /** scanning stays true while a connect attempt is pending. */
    fun isConnecting() = scanning

    fun restartTimer(interval: Long) {
        intervalMs = interval
        // Clearing pending messages first keeps a single tick chain; without it the old chain
        // would keep ticking alongside the new one.
        timerHandler.removeCallbacksAndMessages(null)
        scheduleNext(interval)
    }

    fun stopTimer() {
        timerHandler.removeCallbacksAndMessages(null)
    }

    open fun release() {
        stopTimer()
    }

    public override fun onCleared() {
        // Stops the timer before the ViewModel teardown so that no tick fires after clearing.
        stopTimer()
        super.onCleared()
    }
}
