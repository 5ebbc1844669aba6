package com.bluetooth.assistant.classic

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.location.LocationManager
import android.os.Looper
import app.ble.BleDefaults
import app.util.PreferenceHelper
import app.util.ViewModelCache
import bluetooth.ClassicBluetoothManager
import com.bluetooth.assistant.database.StoreDevice
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.InputStream
import java.util.UUID

/** The shadow Bluetooth devices and sockets the classic / peripheral / log tests use as input. */
object ClassicTestSupport {
    const val MAC = "00:11:22:33:44:55"
    const val SPP = "00001101-0000-1000-8000-00805f9b34fb"

    val adapter: BluetoothAdapter
        get() = (RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java))!!.adapter

    /** Bluetooth on, every permission the screens ask for granted, a running free trial. */
    fun setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        val location = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(location).setLocationEnabled(true)
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The gate stays in ad mode; a trial that runs for another hour lets sends through.
        PreferenceHelper.putLong("free_trial_end", System.currentTimeMillis() + 3_600_000L)
    }

    /** The process-wide links outlive a test; drop them so the next test starts idle. */
    fun tearDown() {
        ClassicBluetoothManager.getInstance().setAutoConnect(false)
        ClassicBluetoothManager.getInstance().disconnect()
        BleDefaults.disconnect()
        ViewModelCache.clearAll()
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

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until cond holds (the link's reads and writes run on real threads). */
    fun waitFor(timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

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
