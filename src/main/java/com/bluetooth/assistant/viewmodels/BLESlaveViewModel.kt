/*
 * Runs the Bluetooth LE peripheral role. connect starts advertising with UUIDs from SettingsStore,
 * and BluetoothManager reports back through the listener callbacks this object implements.
 * Outgoing requests wait in pendingWrites and go out one at a time in 20-byte chunks, each chunk's
 * result triggering the next. When the last chunk succeeds or any chunk fails, the outcome is
 * recorded in writeOperation, the sending flag is cleared and the next queued request starts.
 * Incoming data is copied into receiveData and receiverOperation on the main dispatcher, and both
 * a new connection and a disconnect drop the queue.
 */
package com.bluetooth.assistant.viewmodels

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import androidx.lifecycle.viewModelScope
import ble.BluetoothManager
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.database.StoreDevice
import config.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

@SuppressLint("MissingPermission")
object BLESlaveViewModel : BaseBlueToothViewModel(), BluetoothManager.BluetoothListener {


    /**
     * First-in-first-out queue of (requestId, payload) pairs waiting to be sent; sendNextRequest
     * always takes the entry at index 0.
     */
    private val pendingWrites = mutableListOf<Pair<String, ByteArray>>()

    /**
     * True from the moment a request's first chunk is handed to BluetoothManager until
     * onWriteSuccess or onWriteFailure clears it; while true, sendNextRequest does nothing.
     */
    private var sending = false


    /**
     * Holds the whole payload of the request in flight, not a single chunk, so a success adds the
     * full request size to successByteLength.
     */
    private var currentChunk = byteArrayOf()

    /**
     * Pieces of the in-flight request still to be written; the front piece goes out next.
     */
    private val chunks = mutableListOf<ByteArray>()
    override fun hasDevice(): Boolean {
        return device != null
    }

    override fun onStart() {
        return
    }

    override fun setUUIDs(serviceUUID: String, notifyUUID: String) {
        return
    }

    override fun requestPermissions(activity: Activity) {
        return
    }

    override fun onActivityStop(activity: Activity) {
        return
    }


    /**
     * Read when the object is created and replaced by connect; sendData and onReceive take their
     * UUIDs from it.
     */
    private var slaveInfo = SettingsStore.getSlaveInfo()

    override fun sendData(requestId: String, data: ByteArray) {
        enqueueData(requestId, slaveInfo.serviceUUID, slaveInfo.characteristicUUID, data)
    }

    /**
     * If a request is already in flight, sendNextRequest returns at once and this entry waits
     * until a completion callback calls sendNextRequest again.
     */
    fun enqueueData(
        requestId: String,
        serviceUUID: String,
        writeUUID: String,
        data: ByteArray
    ) {
        val write = Pair(requestId, data)
        pendingWrites.add(write)
        sendNextRequest()
    }

    /**
     * The check of sending, the removal from the queue and the setting of sending happen under one
     * lock, so two callers cannot both start a request.
     */
    @Synchronized
    fun sendNextRequest() {
        if (sending) return

        if (pendingWrites.isNotEmpty()) {
            val new = pendingWrites.removeAt(0)
            currentChunk = new.second
            chunks.clear()
            // Each request is written out in 20-byte packets
            chunks.addAll(splitIntoChunks(20, new.second))
            // These fields are changed in place without reassigning value, so observers are not
            // notified until a completion callback reassigns it; when writeOperation has no value,
            // the request is still sent.
            writeOperation.value?.let {
                it.requestId = new.first
                it.writeByteLength = new.second.size
                it.completed = false
            }
            sending = true
            sendNextChunk()
        }
    }

    /**
     * For example, with chunkSize 20 a 45-byte array becomes the ranges 0–20, 20–40 and 40–45. An
     * empty array gives an empty list.
     */
    fun splitIntoChunks(chunkSize: Int, data: ByteArray): List<ByteArray> {
        val chunks = mutableListOf<ByteArray>()
        var offset = 0

        while (offset < data.size) {
            val end = minOf(offset + chunkSize, data.size)
            chunks.add(data.copyOfRange(offset, end))
            offset = end
        }

        return chunks
    }


    /**
     * The write callback routes to handleSendResult, which calls this again, so pieces go out
     * strictly one after another rather than all at once.
     */
    fun sendNextChunk() {
        if (chunks.isEmpty()) return
        val data = chunks.removeAt(0)
        BluetoothManager.writeChunk(data, callback = { success, data ->
            handleSendResult(success, data)
        })

    }

    /**
     * Completion is signalled through BluetoothManager.listener, which connect sets to this
     * object. When a piece fails, the remaining pieces stay in chunks until the next request
     * clears them.
     */
    private fun handleSendResult(success: Boolean, data: ByteArray) {
        if (success) {
            if (chunks.isEmpty()) {
                BluetoothManager.listener?.onWriteSuccess(currentChunk)
                return
            }
            sendNextChunk()
        } else {
            BluetoothManager.listener?.onWriteFailure("error")
        }
    }

    /**
     * failurePackage counts requests, not chunks, and failureByteLength adds the whole request
     * length however many chunks were already written.
     */
    override fun onWriteFailure(message: String?) {
        Log.d("BLESlaveViewModel", "onWriteFailure: $message")
        writeOperation.value?.let {
            it.callByUser = false
            it.success = false
            it.failurePackage += 1
            it.failureByteLength += it.writeByteLength
            it.completed = true
            // Reassigning the same object makes LiveData notify observers of the changed fields.
            writeOperation.value = it
        }
        sending = false
        sendNextRequest()
    }

    override fun onWriteSuccess(data: ByteArray?) {
        writeOperation.value?.let {
            it.callByUser = false
            it.success = true
            it.successPackage += 1
            it.successByteLength += data?.size ?: 0
            it.completed = true
            writeOperation.value = it
        }
        sending = false
        sendNextRequest()
    }

    /**
     * A fresh connection discards any requests queued earlier. The device record takes the
     * connected peer's name and address, or an empty string when either is null.
     */
    override fun onConnectSuccess() {
        pendingWrites.clear()
        sending = false
        val device = StoreDevice()
        device.type = 9
        device.name = BluetoothManager.connectedDevice()?.name ?: ""
        device.mac = BluetoothManager.connectedDevice()?.address ?: ""
        this.device = device
        connectionState.value = State.ConnectSuccess
        Log.d("BLESlaveViewModel", " onConnectSuccess " + Thread.currentThread().name)
    }

    override fun onDisConnected() {
        resetState()
    }

    override fun onReceive(data: ByteArray?) {
        // The LiveData value setter must run on the main thread, and this callback may arrive on
        // another thread.
        viewModelScope.launch(Dispatchers.Main) {
            receiveData.value?.let {
                it.serviceUUID = slaveInfo.serviceUUID
                it.operateUUID = slaveInfo.characteristicUUID
                it.data = data
                receiveData.value = it
            }
            receiverOperation.value?.let {
                it.callByUser = true
                it.successPackage += 1
                it.successByteLength += data?.size ?: 0
                it.currentByteLength = data?.size ?: 0
                receiverOperation.value = it
            }
        }

    }



    override fun isConnectSuccess(): Boolean {
        return connectionState.value == State.ConnectSuccess
    }

    /**
     * The listener is registered before advertising starts so that early callbacks reach this
     * object. UUID.fromString throws on a malformed setting, in which case advertising does not
     * start and slaveInfo keeps its previous value.
     */
    override fun connect(storeDevice: StoreDevice) {
        BluetoothManager.setListener(this)
        val entity = SettingsStore.getSlaveInfo()
        val name = entity.name
        val broadcastUUID = UUID.fromString(entity.broadcastUUID)
        val serviceUUID = UUID.fromString(entity.serviceUUID)
        val characteristicUUID = UUID.fromString(entity.characteristicUUID)
        BluetoothManager.startAdvertising(name, broadcastUUID, serviceUUID, characteristicUUID)
        slaveInfo = entity
    }

    /**
     * This disconnects, detaches the listener and cancels the timer through onCleared, then
     * publishes IDLE.
     */
    override fun stop() {
        super.stop()
        disconnect()
        BluetoothManager.setListener(null)
        onCleared()
        isStopped = false
        connectionState.value = State.IDLE
    }

    override fun disconnect() {
        BluetoothManager.disconnect()
    }


    /**
     * Observers on the main thread see DisConnected and then IDLE; the queue and sending flag are
     * cleared so the next connection starts with no request in flight.
     */
    fun resetState() {
        pendingWrites.clear()
        sending = false
        connectionState.value = State.DisConnected
        Log.d("BLESlaveViewModel", "onDisConnected")
        connectionState.value = State.IDLE
        device = null
    }

}
