package com.bluetooth.assistant.classic

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import app.ble.BleDefaults
import bluetooth.ClassicBluetoothManager
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.TestSupport
import com.bluetooth.assistant.TestSupport.idle
import com.bluetooth.assistant.TestSupport.waitFor
import com.bluetooth.assistant.database.StoreDevice
import java.io.InputStream
import java.util.UUID

/** The shadow Bluetooth devices and sockets the classic / peripheral / log tests use as input. */
object ClassicTestSupport {
    const val MAC = "00:11:22:33:44:55"
    const val SPP = "00001101-0000-1000-8000-00805f9b34fb"

    val adapter: BluetoothAdapter get() = TestSupport.adapter

    /** Bluetooth on, every permission the screens ask for granted, the start's config and free trial. */
    fun setUp(rule: AppRule) {
        TestSupport.bluetoothOn()
        TestSupport.loadAdConfig(rule)
    }

    /** The process-wide links outlive a test; drop them so the next test starts idle. */
    fun tearDown() {
        ClassicBluetoothManager.getInstance().setAutoConnect(false)
        ClassicBluetoothManager.getInstance().disconnect()
        BleDefaults.disconnect()
        idle()
    }

    fun classicDevice(): StoreDevice = StoreDevice().apply {
        type = 2
        name = "SPP device"
        mac = MAC
        readWriteUuid = SPP
    }

    /** Robolectric hands out one RFCOMM socket for every createRfcommSocketToServiceRecord. */
    fun clientSocket(): BluetoothSocket =
        adapter.getRemoteDevice(MAC).createRfcommSocketToServiceRecord(UUID.fromString(SPP))

    /** Reads exactly n bytes that the app wrote to the socket. */
    fun read(stream: InputStream, n: Int): ByteArray {
        val out = ByteArray(n)
        var got = 0
        waitFor {
            while (stream.available() > 0 && got < n) {
                got += stream.read(out, got, minOf(stream.available(), n - got))
            }
            got == n
        }
        return out
    }
}
