/*
 * Runs the app's BLE peripheral as a single shared object. connectDevice tears down any earlier
 * session, opens a GATT server with one readable, writable and notifiable characteristic, and
 * starts connectable advertising. After that, the server callback tracks one central and posts its
 * writes and link changes to the one registered BleCallback. Outgoing packets go through
 * writeBytes, which keeps one notification in flight and queues later packets in FIFO order until
 * onNotificationSent or failPendingWrite completes the current one. The state lives in the
 * object's fields until disconnect stops advertising, fails the outstanding send and closes the
 * server.
 */
package app.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.util.Log
import com.bluetooth.assistant.BlueToothApplication
import java.util.UUID

/**
 * The BLE peripheral of the app ("BLE slave"): it advertises the broadcast UUID and serves one
 * GATT service with one characteristic that a central can read, write and subscribe to. What the
 * central writes comes back through [BleCallback.onReceive]; [writeBytes] notifies the central.
 * Every callback runs on the main thread.
 */
@SuppressLint("MissingPermission")
object BleDefaults {

    /**
     * Only one listener is held at a time: setCallback replaces it, and null silences every event.
     */
    interface BleCallback {
        fun onConnectSuccess()
        fun onDisconnect()
        fun onReceive(bytes: ByteArray?)
        fun onWriteFailure(content: String?)
        fun onWriteSuccess(content: ByteArray?)
    }

    private const val TAG = "BleDefaults"
    /**
     * Descriptor added under the characteristic, the one a central writes to switch notifications
     * on or off; until it is written, reads of it answer DISABLE_NOTIFICATION_VALUE.
     */
    private val clientConfigUuid: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    private var callback: BleCallback? = null
    private var gattServer: BluetoothGattServer? = null
    private var characteristic: BluetoothGattCharacteristic? = null
    /**
     * The one central this object talks to: set on connect and cleared on that device's
     * disconnect; writeBytes refuses to send while it is null.
     */
    private var connectedDevice: BluetoothDevice? = null
    private var advertiseCallback: AdvertiseCallback? = null
    /**
     * Completion of the notification in flight; non-null means a send is outstanding, so new
     * packets are queued instead of sent.
     */
    private var pendingWrite: ((Boolean, ByteArray) -> Unit)? = null
    /**
     * Bytes of that outstanding send, handed back to its completion so the caller learns which
     * packet finished.
     */
    private var pendingPacket: ByteArray = byteArrayOf()
    /**
     * Packets that came in while a send was outstanding, oldest first, each with its own result
     * lambda.
     */
    private val queuedWrites = ArrayDeque<Pair<ByteArray, (Boolean, ByteArray) -> Unit>>()

    /**
     * Default UUIDs for the advertised UUID, the GATT service and its characteristic;
     * connectDevice takes the actual ones as arguments.
     */
    fun defaultBroadcastUuid(): UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")

    fun defaultServiceUuid(): UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")

    fun defaultCharacteristicUuid(): UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")

    fun setCallback(callback: BleCallback?) {
        this.callback = callback
    }

    fun getCallback(): BleCallback? = callback

    fun getBluetoothDevice(): BluetoothDevice? = connectedDevice

    /**
     * Handler.post always queues, even on the main thread, so a callback runs after the current
     * call returns and never inside it.
     */
    private fun runOnMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    /**
     * Stack events arrive here; every event meant for the app is passed through runOnMain.
     */
    private val serverCallback = object : BluetoothGattServerCallback() {
        override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
            Log.d(TAG, "onConnectionStateChange $status $newState")
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectedDevice = device
                runOnMain { callback?.onConnectSuccess() }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && device == connectedDevice) {
                connectedDevice = null
                failPendingWrite()
                runOnMain { callback?.onDisconnect() }
            }
        }

        override fun onCharacteristicReadRequest(
            device: BluetoothDevice, requestId: Int, offset: Int,
            characteristic: BluetoothGattCharacteristic
        ) {
            // Answers long reads in pieces: the central repeats the request with growing offsets
            // and gets the tail from each one. Example: a 30-byte value read at offset 22 returns
            // bytes 22 to 29, and an offset of 30 or more returns an empty array.
            val value = characteristic.value ?: byteArrayOf()
            gattServer?.sendResponse(
                device, requestId, BluetoothGatt.GATT_SUCCESS, offset,
                if (offset < value.size) value.copyOfRange(offset, value.size) else byteArrayOf()
            )
        }

        override fun onCharacteristicWriteRequest(
            device: BluetoothDevice, requestId: Int, characteristic: BluetoothGattCharacteristic,
            preparedWrite: Boolean, responseNeeded: Boolean, offset: Int, value: ByteArray?
        ) {
            // The response echoes the written value as acknowledgment; write-without-response
            // skips it. onReceive gets the value either way, and it may be null.
            if (responseNeeded) {
                gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value)
            }
            runOnMain { callback?.onReceive(value) }
        }

        override fun onDescriptorReadRequest(
            device: BluetoothDevice, requestId: Int, offset: Int, descriptor: BluetoothGattDescriptor
        ) {
            gattServer?.sendResponse(
                device, requestId, BluetoothGatt.GATT_SUCCESS, offset,
                descriptor.value ?: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
            )
        }

        override fun onDescriptorWriteRequest(
            device: BluetoothDevice, requestId: Int, descriptor: BluetoothGattDescriptor,
            preparedWrite: Boolean, responseNeeded: Boolean, offset: Int, value: ByteArray?
        ) {
            // Stores what the central wrote, so a later descriptor read returns it instead of the
            // disabled default.
            descriptor.value = value
            if (responseNeeded) {
                gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value)
            }
        }

        override fun onNotificationSent(device: BluetoothDevice, status: Int) {
            // Notifications sent while no send was tracked are ignored. pendingWrite is cleared
            // before sendNextQueued, because writeBytes would otherwise see a send outstanding and
            // put the next packet back on the queue.
            val done = pendingWrite ?: return
            val packet = pendingPacket
            pendingWrite = null
            runOnMain { done(status == BluetoothGatt.GATT_SUCCESS, packet) }
            sendNextQueued()
        }
    }

    /**
     * Opens the GATT server with the service and characteristic, then advertises the broadcast
     * UUID (the device name goes into the scan response, so the advertisement stays under 31
     * bytes).
     */
    fun connectDevice(name: String, broadcastUuid: UUID, serviceUuid: UUID, characteristicUuid: UUID, value: ByteArray) {
        // Closes any earlier server, advertisement and central first, so at most one server is
        // open.
        disconnect()
        val context = BlueToothApplication.instance
        // If the Bluetooth service, the adapter or the server is missing, setup ends with no
        // callback and no error.
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager? ?: return
        val adapter = manager.adapter ?: return
        val server = manager.openGattServer(context, serverCallback) ?: return
        val service = BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        // Allows read, write with and without response, and notify; notify works through the
        // configuration descriptor added next.
        val gattCharacteristic = BluetoothGattCharacteristic(
            characteristicUuid,
            BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        gattCharacteristic.addDescriptor(
            BluetoothGattDescriptor(
                clientConfigUuid,
                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
            )
        )
        // A central's read before any send gets the initial value.
        gattCharacteristic.value = value
        service.addCharacteristic(gattCharacteristic)
        server.addService(service)
        // The fields are set only after the service is added, so writeBytes reports false until
        // setup reaches this point.
        gattServer = server
        characteristic = gattCharacteristic
        Log.d(TAG, "gatt server opened for $name")

        // Without an advertiser the GATT server stays open, but nothing is advertised.
        val advertiser = adapter.bluetoothLeAdvertiser ?: return
        // A timeout of 0 advertises until stopAdvertising, and connectable lets a central open the
        // GATT link.
        val settings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
            .setConnectable(true)
            .setTimeout(0)
            .build()
        val data = AdvertiseData.Builder()
            .setIncludeDeviceName(false)
            .addServiceUuid(ParcelUuid(broadcastUuid))
            .build()
        val scanResponse = AdvertiseData.Builder().setIncludeDeviceName(true).build()
        val advertising = object : AdvertiseCallback() {
            override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
                Log.d(TAG, "advertising started")
            }

            override fun onStartFailure(errorCode: Int) {
                Log.d(TAG, "advertising failed $errorCode")
            }
        }
        // Kept because stopAdvertising identifies the advertisement by this same callback object.
        advertiseCallback = advertising
        advertiser.startAdvertising(settings, data, scanResponse, advertising)
    }

    /**
     * Notifies the connected central with one packet; [result] gets the outcome on the main
     * thread once the stack reports the notification sent.
     */
    fun writeBytes(bytes: ByteArray, result: (Boolean, ByteArray) -> Unit) {
        // Takes each field once, so the checks and the send use the same values. If any is null
        // there is no link, and the result is false with the bytes unchanged, posted to the main
        // thread.
        val device = connectedDevice
        val server = gattServer
        val gattCharacteristic = characteristic
        if (device == null || server == null || gattCharacteristic == null) {
            runOnMain { result(false, bytes) }
            return
        }
        // A packet queued here keeps its own result lambda and is sent when the outstanding one
        // completes or fails.
        if (pendingWrite != null) {
            queuedWrites.addLast(bytes to result)
            return
        }
        // A notification carries the characteristic's current value, so the bytes are set on it
        // first. confirm=false asks for a notification, not an indication.
        gattCharacteristic.value = bytes
        pendingPacket = bytes
        pendingWrite = result
        // A false return means the send never started and onNotificationSent will not come, so the
        // write is failed at once.
        if (!server.notifyCharacteristicChanged(device, gattCharacteristic, false)) {
            failPendingWrite()
        }
    }

    /**
     * Reports the outstanding send as failed and moves on to the next queued packet; does nothing
     * when no send is outstanding.
     */
    private fun failPendingWrite() {
        val done = pendingWrite ?: return
        val packet = pendingPacket
        pendingWrite = null
        runOnMain { done(false, packet) }
        sendNextQueued()
    }

    private fun sendNextQueued() {
        // Takes the oldest queued packet; writeBytes either sends it or, with no link, reports it
        // as failed.
        val (next, nextResult) = queuedWrites.removeFirstOrNull() ?: return
        writeBytes(next, nextResult)
    }

    /**
     * Stops advertising, drops the central and closes the GATT server.
     */
    fun disconnect() {
        val context = BlueToothApplication.instance
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        try {
            // Any exception from stopping is logged, so the rest of the teardown still runs.
            advertiseCallback?.let { manager?.adapter?.bluetoothLeAdvertiser?.stopAdvertising(it) }
        } catch (e: Exception) {
            Log.d(TAG, "stopAdvertising: ${e.message}")
        }
        advertiseCallback = null
        val device = connectedDevice
        connectedDevice = null
        // Runs after connectedDevice is cleared, so the outstanding send reports false and the
        // queued packet handed on next fails too.
        failPendingWrite()
        // cancelConnection drops the central before close releases the server.
        gattServer?.let { server ->
            device?.let { server.cancelConnection(it) }
            server.close()
        }
        gattServer = null
        characteristic = null
        // onDisconnect fires only if a central was connected, so calling this with no link, as
        // connectDevice does, stays silent.
        if (device != null) {
            runOnMain { callback?.onDisconnect() }
        }
    }
}
