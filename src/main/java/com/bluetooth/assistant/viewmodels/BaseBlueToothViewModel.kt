/*
 * Base class for the Bluetooth view models. It holds the LiveData channels the UI observes:
 * connection state, received data, write and receive counters, scan results and timer ticks. Most
 * of these are seeded with default objects at construction, so subclasses can update them through
 * `value?.let`. Subclasses supply connecting, sending and permission handling through the abstract
 * members. A main-looper Handler drives a repeating timer whose period setIntervalMs changes and
 * which stop and onCleared cancel.
 */
package com.bluetooth.assistant.viewmodels

import android.Manifest.permission
import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bluetooth.assistant.BlueToothApplication
import com.bluetooth.assistant.data.OperateOpenResult
import com.bluetooth.assistant.data.ReceiveData
import com.bluetooth.assistant.data.ReceiverOperation
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.data.TimerSchedule
import com.bluetooth.assistant.data.ValueInfo
import com.bluetooth.assistant.data.WriteOperation
import com.bluetooth.assistant.database.StoreDevice
import kotlinx.coroutines.Job
import x4.o0_2

abstract class BaseBlueToothViewModel : ViewModel() {

    var job: Job? = null
    var timestamp = 0L
    var isEnabled = false
    open var isActive = false

    /**
     * Volatile so that a write on one thread is visible to reads on others.
     */
    @Volatile
    var isStopped = false


    /**
     * Delay between timer ticks in milliseconds, 1000 by default.
     */
    private var intervalMs = 1000L

    val connectionState = MutableLiveData<State>()
    val receiveData = MutableLiveData<ReceiveData>()
    val openResult = MutableLiveData<OperateOpenResult>()
    val lastReceive = MutableLiveData<ReceiveData>()
    val valueInfo = MutableLiveData<ValueInfo>()
    val scanResult = MutableLiveData<ScanResult>()
    var mtu = 23
    val writeOperation = MutableLiveData<WriteOperation>()
    val receiverOperation = MutableLiveData<ReceiverOperation>()
    val timerSchedule = MutableLiveData<TimerSchedule>()

    open var device: StoreDevice? = null

    // Re-arms itself on every tick and publishes the current schedule
    private val timerHandler = object : Handler(Looper.getMainLooper()) {
        // Each tick re-arms the next one before publishing, so ticks repeat every intervalMs until
        // the Handler's messages are removed. If no schedule exists yet, one is created with the
        // current interval.
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            scheduleTick(intervalMs)
            val data = timerSchedule.value ?: TimerSchedule(intervalMs, true)
            timerSchedule.value = data
        }
    }

    init {
        // Runs in the base constructor, before any subclass property initializers.
        initLiveData()
    }


    /**
     * Values are assigned with the value setter, so the view model has to be constructed on the
     * main thread.
     */
    fun initLiveData() {
        valueInfo.value = ValueInfo("", "", ByteArray(1), false, true)
        writeOperation.value = WriteOperation(
            "0", false, 0, 0, 0, 0, 0, false, true
        )
        receiverOperation.value = ReceiverOperation(0, 0, 0, true)
        openResult.value = OperateOpenResult(true, "", "", false)
        receiveData.value = ReceiveData("", "", ByteArray(0))
        lastReceive.value = ReceiveData("", "", ByteArray(0))
    }


    /**
     * Pending ticks are dropped first so only one chain runs; for example, changing from 1000 to
     * 500 while a tick is pending cancels it, and the next tick fires 500 ms later.
     */
    fun setIntervalMs(interval: Long) {
        intervalMs = interval
        timerHandler.removeCallbacksAndMessages(null)
        scheduleTick(intervalMs)
    }

    /**
     * Made public so subclasses such as BLESlaveViewModel can call it from stop.
     */
    public override fun onCleared() {
        cancelTimer()
        super.onCleared()
    }

    fun scheduleTick(intervalMs: Long) {
        timerHandler.sendEmptyMessageDelayed(0, intervalMs)
    }

    fun cancelTimer() {
        timerHandler.removeCallbacksAndMessages(null)
    }

    open fun stop() {
        cancelTimer()
    }

    /**
     * The two location permissions are always checked; the scan, advertise and connect permissions
     * are added only on API level 31 (S) and above. The resulting array is passed to o0_2.g with
     * the application context.
     */
    open fun hasPermissions(): Boolean {
        val permissions = ArrayList<String>()
        permissions.add(permission.ACCESS_COARSE_LOCATION)
        permissions.add(permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add(permission.BLUETOOTH_SCAN)
            permissions.add(permission.BLUETOOTH_ADVERTISE)
            permissions.add(permission.BLUETOOTH_CONNECT)
        }
        return o0_2.g(BlueToothApplication.getContext(), permissions.toTypedArray())
    }

    abstract fun onStart()

    abstract fun setUUIDs(serviceUUID: String, notifyUUID: String)

    abstract fun requestPermissions(activity: Activity)

    abstract fun onActivityStop(activity: Activity)

    /**
     * Does nothing by default; subclasses that need it override it.
     */
    open fun connectDevice(
        storeDevice: StoreDevice,
        function: (Boolean, String, String) -> Unit?
    ) {
    }

    abstract fun sendData(requestId: String, data: ByteArray)

    /**
     * Does nothing by default; subclasses that need it override it.
     */
    open fun sendDevice(storeDevice: StoreDevice, receive: (ByteArray) -> Unit?) {
    }

    abstract fun isConnectSuccess(): Boolean

    abstract fun disconnect()
    abstract fun connect(storeDevice: StoreDevice)
    abstract fun hasDevice():Boolean
}
