/*
 * Drives Robolectric's shadow Bluetooth stack so BLE tests can play the remote side. It turns
 * Bluetooth on and hands the adapter to BluetoothHelper, builds named devices, and pushes
 * advertisements into whatever scan callbacks the app has registered. It also answers the app's
 * GATT connect with a discoverable service. Tests reach setUp and tearDown through AppRule.
 * waitForScan has to succeed before advertise, because advertise reaches only the callbacks
 * registered at that moment. The UUIDs here are shared by bleStoreDevice, service() and the tests'
 * assertions, so changing one changes what all of them expect.
 */
package com.bluetooth.assistant.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import bluetooth.BluetoothHelper
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.TestSupport
import com.bluetooth.assistant.TestSupport.idle
import com.bluetooth.assistant.TestSupport.waitFor
import com.bluetooth.assistant.database.StoreDevice
import com.clj.fastble.BleManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.util.UUID

/** The shadow Bluetooth stack the BLE tests use as input: adapter, advertisers and one GATT peripheral. */
object BleTestSupport {
    /**
     * Address of the sensor in every BLE test; bleStoreDevice and the connect helpers key on it.
     */
    const val MAC = "AA:BB:CC:DD:EE:01"
    val SERVICE: UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
    val NOTIFY: UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
    val WRITE: UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb")
    /**
     * Standard Client Characteristic Configuration descriptor UUID; the app writes this descriptor
     * on the notify characteristic to turn notifications on.
     */
    private val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /** Flags (LE general discoverable) and a complete list of 16-bit service UUIDs (0x180F), then padding. */
    val RECORD = byteArrayOf(0x02, 0x01, 0x06, 0x03, 0x03, 0x0F, 0x18, 0x00, 0x00)

    val adapter: BluetoothAdapter get() = TestSupport.adapter

    /**
     * Bluetooth is switched on before the helper is handed the adapter, and the ad config is
     * loaded last.
     */
    fun setUp(rule: AppRule) {
        TestSupport.bluetoothOn()
        // The helper singleton outlives a test; hand it this test's adapter.
        ReflectionHelpers.setField(BluetoothHelper.getInstance(), "bluetoothAdapter", adapter)
        TestSupport.loadAdConfig(rule)
    }

    /**
     * The BleManager singleton is destroyed so scans or connections it holds do not reach the next
     * test; idle then runs whatever that teardown posted.
     */
    fun tearDown() {
        BleManager.getInstance().destroy()
        idle()
    }

    /**
     * getRemoteDevice gives the adapter's device for the MAC, and the shadow then sets its name
     * and type. The type defaults to LE; pass DEVICE_TYPE_CLASSIC for a bonded classic device.
     */
    fun device(mac: String, name: String, type: Int = BluetoothDevice.DEVICE_TYPE_LE): BluetoothDevice =
        adapter.getRemoteDevice(mac).also {
            shadowOf(it).setName(name)
            shadowOf(it).setType(type)
        }

    /**
     * Reads and writes both go to SERVICE, reads on NOTIFY and writes on WRITE, exactly the layout
     * service() builds.
     */
    fun bleStoreDevice(): StoreDevice = StoreDevice().apply {
        type = 1
        name = "Sensor"
        mac = MAC
        readServiceUuid = SERVICE.toString()
        readUuid = NOTIFY.toString()
        writeServiceUuid = SERVICE.toString()
        writeUuid = WRITE.toString()
    }

    /**
     * Empty until the app starts an LE scan on the shadow scanner.
     */
    private fun scanCallbacks(): Set<ScanCallback> = shadowOf(adapter.bluetoothLeScanner).scanCallbacks

    /**
     * Polls until the app has registered at least one scan callback.
     */
    fun waitForScan() = waitFor { scanCallbacks().isNotEmpty() }

    /** One advertisement of device, as the LE scanner reports it. */
    fun advertise(device: BluetoothDevice, rssi: Int, record: ByteArray = RECORD) {
        // Only the device, rssi and the parsed record vary between calls; every other field is
        // fixed.
        val result = ScanResult(
            device, 0x11, BluetoothDevice.PHY_LE_1M, ScanResult.PHY_UNUSED, ScanResult.SID_NOT_PRESENT,
            ScanResult.TX_POWER_NOT_PRESENT, rssi, ScanResult.PERIODIC_INTERVAL_NOT_PRESENT,
            ScanRecord.parseFromBytes(record), 0L
        )
        // Each registered callback gets the same result. idle then runs the posted main-looper
        // work, so the list has updated when this returns.
        scanCallbacks().forEach { it.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        idle()
    }

    /** The peripheral's service: a notify+read characteristic (with CCCD) and a write characteristic. */
    fun service(): BluetoothGattService {
        val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val notify = BluetoothGattCharacteristic(
            NOTIFY,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_READ,
            BluetoothGattCharacteristic.PERMISSION_READ
        )
        // The CCCD is writable so the app's notification-enable descriptor write can succeed.
        notify.addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(notify)
        service.addCharacteristic(
            BluetoothGattCharacteristic(
                WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE
            )
        )
        return service
    }

    /** Lets the peripheral accept the app's connection: services, notifications, then the link itself. */
    fun acceptConnection(device: BluetoothDevice): BluetoothGatt {
        // Waits for the app's own connectGatt, because there is nothing to answer before then.
        waitFor { shadowOf(device).bluetoothGatts.isNotEmpty() }
        // last() picks the newest GATT object, so after a reconnect the latest attempt is the one
        // answered.
        val gatt = shadowOf(device).bluetoothGatts.last()
        val service = service()
        // The service and notification permission are installed before the connection is
        // announced, so discovery that follows the connect finds them.
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).allowCharacteristicNotification(service.getCharacteristic(NOTIFY))
        shadowOf(gatt).notifyConnection(device.address)
        idle()
        return gatt
    }
}
