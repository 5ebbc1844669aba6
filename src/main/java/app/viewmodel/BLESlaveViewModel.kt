/*
 * Runs the BLE link described by BLESlaveInfo through BleDefaults and reports connection, received
 * data and write progress through the base LiveData fields. Writes go through a queue: each
 * request is split into 20-byte packets, and each packet is written only after the previous write
 * reports success. A finished or failed request clears sending and starts the next queued request.
 * connect installs this object as the BleDefaults callback, and the packet chain, connect, receive
 * and write events all arrive through it.
 */
package app.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.ble.BleDefaults
import app.dialog.BleSlaveDialog
import com.bluetooth.assistant.data.BLESlaveInfo
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.database.StoreDevice
import hex.HexUtils
import java.util.UUID
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
object BLESlaveViewModel : BaseBleViewModel(), BleDefaults.BleCallback {

    /**
     * Queued requests as (requestId, bytes), served first in, first out by sendNext.
     */
    private var pendingWrites = mutableListOf<Pair<String, ByteArray>>()
    /**
     * Packets of the request in flight that are not yet written; empty means the last packet has
     * gone out.
     */
    private var currentPackets = mutableListOf<ByteArray>()
    private var currentBytes: ByteArray = byteArrayOf()
    /**
     * True while a request is in flight; sendNext starts nothing else until onWriteSuccess or
     * onWriteFailure clears it.
     */
    private var sending = false
    /**
     * Supplies the UUIDs used for writes and for tagging received data; replaced on each connect.
     */
    private var slaveInfo: BLESlaveInfo = BleSlaveDialog.readSlaveInfo()

    override fun startObserving() {

    }

    override fun isConnected(): Boolean {
        return getConnectedDevice() != null
    }

    override fun enableNotify(serviceUUID: String, notifyUUID: String) {

    }

    override fun connect(device: StoreDevice) {
        BleDefaults.setCallback(this)
        val slaveInfo = BleSlaveDialog.readSlaveInfo()
        // UUID.fromString throws IllegalArgumentException on a malformed stored UUID, in which
        // case connectDevice is not reached and slaveInfo keeps its old value.
        BleDefaults.connectDevice(
            slaveInfo.name,
            UUID.fromString(slaveInfo.broadcastUUID),
            UUID.fromString(slaveInfo.serviceUUID),
            UUID.fromString(slaveInfo.characteristicUUID),
            HexUtils.hexStringToBytes(slaveInfo.characteristicValue)
        )

        this.slaveInfo = slaveInfo
    }

    override fun startScan(activity: Activity) {
    }

    override fun stopScan(activity: Activity?) {
    }

    override fun writeData(requestId: String, data: ByteArray) {
        enqueueWrite(requestId, slaveInfo.serviceUUID, slaveInfo.characteristicUUID, data)
    }

    override fun stop() {
        BleDefaults.disconnect()
    }

    override fun isConnectSuccess(): Boolean {
        return connectState.value == State.ConnectSuccess
    }

    fun enqueueWrite(
        requestId: String,
        serviceUUID: String,
        writeUUID: String,
        data: ByteArray,
    ) {
        pendingWrites.add(requestId to data)
        sendNext()
    }

    @Synchronized
    fun sendNext() {
        // One request at a time: a call while sending, or with nothing queued, does nothing; the
        // finishing callback calls back in.
        if (sending) return
        if (pendingWrites.isEmpty()) return

        val (requestId, bytes) = pendingWrites.removeAt(0)
        currentBytes = bytes
        currentPackets.clear()
        // Example: 45 bytes become packets of 20, 20 and 5 bytes.
        currentPackets.addAll(splitPackets(20, bytes))

        // The existing WriteOperation is reset in place for the new request; its success and
        // failure counters carry over.
        writeOperation.value?.apply {
            this.requestId = requestId
            writeByteLength = bytes.size
            isCompleted = false
        }
        sending = true
        // Empty data yields no packets, so success is reported at once with zero bytes.
        if (currentPackets.isEmpty()) onWriteSuccess(bytes) else sendNextPacket()
    }

    // Splits data into consecutive chunks of at most size bytes
    fun splitPackets(size: Int, data: ByteArray): List<ByteArray> {
        val result = mutableListOf<ByteArray>()
        var offset = 0
        while (offset < data.size) {
            val end = min(offset + size, data.size)
            result.add(data.copyOfRange(offset, end))
            offset = end
        }
        return result
    }

    fun sendNextPacket() {
        if (currentPackets.isEmpty()) return
        val packet = currentPackets.removeAt(0)
        // The completion callback continues the chain through notifyWriteResult.
        BleDefaults.writeBytes(packet) { value: Boolean, data: ByteArray ->
            notifyWriteResult(value, data)
        }
    }

    private fun notifyWriteResult(result: Boolean, content: ByteArray) {
        // Success of the last packet reports the whole request through the registered callback. A
        // failed packet stops the chain, and the packets left over are dropped when sendNext
        // clears currentPackets for the next request.
        if (result) {
            if (currentPackets.isEmpty()) {
                BleDefaults.getCallback()?.onWriteSuccess(currentBytes)
            } else {
                sendNextPacket()
            }
        } else {
            BleDefaults.getCallback()?.onWriteFailure("error")
        }
    }

    override fun onConnectSuccess() {
        // A fresh connection discards writes queued for an earlier one and unblocks the queue.
        pendingWrites.clear()
        sending = false
        device = StoreDevice().apply {
            type = 9
            name = BleDefaults.getBluetoothDevice()?.name ?: ""
            mac = BleDefaults.getBluetoothDevice()?.address ?: ""
        }
        // connectState is set directly, so this callback must run on the main thread, unlike
        // onReceive, which switches to it.
        connectState.value = State.ConnectSuccess
        Log.d("BLESlaveViewModel", " onConnectSuccess " + Thread.currentThread().name)
    }

    override fun onDisconnect() {
        onDisconnected()
    }

    fun onDisconnected() {
        pendingWrites.clear()
        sending = false
        // Observers see DisConnected and then IDLE, since setValue delivers each value before
        // returning.
        connectState.value = State.DisConnected
        Log.d("BLESlaveViewModel", "onDisConnected")
        connectState.value = State.IDLE

        device = null
    }

    override fun onReceive(bytes: ByteArray?) {
        viewModelScope.launch(Dispatchers.Main) {
            // The shared ReceiveData object is updated in place and set again so that observers
            // fire.
            receiveData.value?.apply {
                serviceUUID = slaveInfo.serviceUUID
                operateUUID = slaveInfo.characteristicUUID
                data = bytes
                this@BLESlaveViewModel.receiveData.value = this
            }
            receiverOperation.value?.apply {
                callByUser = false
                // Each onReceive counts as one package; the byte lengths use 0 for a null payload.
                successPackage++
                successByteLength += bytes?.size ?: 0
                currentByteLength = bytes?.size ?: 0
                this@BLESlaveViewModel.receiverOperation.value = this
            }

        }
    }

    override fun onWriteFailure(content: String?) {
        Log.d("BLESlaveViewModel", "onWriteFailure: " + content)
        writeOperation.value?.apply {
            callByUser = false
            isSuccess = false
            failurePackage++
            failureByteLength += writeByteLength
            isCompleted = true
            this@BLESlaveViewModel.writeOperation.value = this
        }
        // Clearing sending and calling sendNext moves on to the next queued request whatever the
        // outcome.
        sending = false
        sendNext()
    }

    override fun onWriteSuccess(content: ByteArray?) {
        writeOperation.value?.apply {
            callByUser = false
            isSuccess = true
            successPackage++
            successByteLength += content?.size ?: 0
            isCompleted = true
            this@BLESlaveViewModel.writeOperation.value = this
        }
        sending = false
        sendNext()
    }

    override fun release() {
        super.release()
        stop()
        BleDefaults.setCallback(null)
        onCleared()
        // The object is a singleton, so it is reset rather than discarded: destroyed goes back to
        // false and the state to IDLE so a later connect can reuse it.
        destroyed = false
        connectState.value = State.IDLE
    }

}
