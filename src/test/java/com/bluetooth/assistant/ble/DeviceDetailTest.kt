/*
 * Exercises DeviceDetailActivity against the shadow peripheral from BleTestSupport. Each test
 * opens the screen with a saved BLE device and lets acceptConnection answer the connect. It waits
 * until the view model reports the link, then checks one behaviour through the view model, the
 * binding or DeviceDetailActivity's static lists. Timing comes from waitFor polling and from
 * advancing the main looper with idleFor, and the post-connect steps rely on those idles. Covered:
 * user versus link-loss disconnects, notification delivery, MTU-based write splitting and logging,
 * reads, RSSI and the overflow menu.
 */
package com.bluetooth.assistant.ble

import android.bluetooth.BluetoothGatt
import android.content.Intent
import app.databinding.TwoTextBinding
import app.util.StoragePaths
import app.viewmodel.BleViewModel
import b1.MtuEvent
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.R
import com.bluetooth.assistant.TestSupport.idle
import com.bluetooth.assistant.TestSupport.waitFor
import com.bluetooth.assistant.activity.DeviceDetailActivity
import com.bluetooth.assistant.ble.BleTestSupport.acceptConnection
import com.bluetooth.assistant.ble.BleTestSupport.device
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.database.StoreDevice
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Device detail: connect, services, disconnect, auto-reconnect; notify, write split by MTU, read, RSSI. */
@RunWith(RobolectricTestRunner::class)
class DeviceDetailTest {
    /**
     * Runs BleTestSupport.setUp before and tearDown after each test.
     */
    @get:Rule
    val appRule = AppRule(BleTestSupport::setUp, BleTestSupport::tearDown)

    /**
     * Built on first use inside a test, after the rule's setUp, rather than when the test class is
     * constructed.
     */
    private val sensor by lazy { device(BleTestSupport.MAC, "Sensor") }

    /**
     * The device travels as the "store_device" extra; setup() takes the activity through create,
     * start and resume.
     */
    private fun open(storeDevice: StoreDevice = BleTestSupport.bleStoreDevice()): DeviceDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java)
            .putExtra("store_device", storeDevice)
        return Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup().get()
    }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Both checks are needed: the link must be up and the view model's state must have reached
     * ConnectSuccess.
     */
    private fun connect(activity: DeviceDetailActivity): BluetoothGatt {
        val gatt = acceptConnection(sensor)
        waitFor { activity.viewModel.isConnected() && activity.viewModel.connectState.value == State.ConnectSuccess }
        // Lets the screen's post-connect step (service dialog, UUID helper, stored MTU) run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return gatt
    }

    @Test
    fun connectListsServicesAndAUserDisconnectDoesNotReconnect() {
        val activity = open()
        connect(activity)
        assertEquals(text(R.string.connected), activity.binding.statusText.text.toString())
        // A single service is expected, the one service() builds.
        assertEquals(listOf(BleTestSupport.SERVICE.toString()), DeviceDetailActivity.newServiceList().map { it.uuid })
        // Two characteristics: NOTIFY and WRITE from service().
        assertEquals(2, DeviceDetailActivity.recentItems[0].characteristics!!.size)

        // Tapping the connect button while connected disconnects. The 2-second idle gives any
        // reconnect time to start, and a gatt count still at 1 shows none did.
        activity.binding.connectButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(text(R.string.not_connected), activity.binding.statusText.text.toString())
        assertEquals(1, shadowOf(sensor).bluetoothGatts.size)
    }

    @Test
    fun aLinkLostByTheDeviceIsReconnected() {
        val activity = open()
        connect(activity)
        // Simulates the remote side dropping the newest link.
        shadowOf(shadowOf(sensor).bluetoothGatts.last()).notifyDisconnection(BleTestSupport.MAC)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A second GATT object on the device is the reconnect attempt.
        waitFor { shadowOf(sensor).bluetoothGatts.size == 2 }
        assertTrue(activity.viewModel.isConnecting())
    }

    @Test
    fun notificationsArriveAndWritesAreSplitByTheNegotiatedMtu() {
        val activity = open()
        val gatt = connect(activity)
        val viewModel = activity.viewModel as BleViewModel
        // Waits until notifications are enabled, so the change below arrives at a subscribed
        // characteristic.
        waitFor { viewModel.operateOpenResult.value!!.success }

        val notifyCharacteristic = gatt.getService(BleTestSupport.SERVICE).getCharacteristic(BleTestSupport.NOTIFY)
        // Delivers the notification directly through the app's GATT callback, as the stack would.
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notifyCharacteristic, byteArrayOf(1, 2, 3))
        waitFor { viewModel.receiveData.value!!.data.contentEquals(byteArrayOf(1, 2, 3)) }

        // At MTU 23 one 50-byte write goes out as 20 + 20 + 10 bytes and is logged once, on screen and in the file.
        assertEquals(23, viewModel.mtu)
        // At MTU 23 each packet carries 23 - 3 = 20 bytes.
        viewModel.writeData("50 bytes", ByteArray(50))
        // 50 bytes at 20 per packet gives ceil(50 / 20) = 3 packets.
        waitFor { viewModel.writeOperation.value!!.isCompleted && viewModel.writeOperation.value!!.successPackage == 3 }
        // Gathers every line of every file in the log directory that contains "*5"; it is read
        // again on each poll.
        fun sentLinesInLogFiles() = File(StoragePaths.getLogDir()).listFiles()!!.flatMap { it.readLines() }.filter { it.contains("*5") }
        // Screen logging and file logging finish separately, so both are polled.
        waitFor(step = Duration.ofMillis(50)) { DeviceDetailActivity.logs.any { it.type == 5 } && sentLinesInLogFiles().isNotEmpty() }
        // Extra idle so that a duplicate entry, if one were logged late, would show in the counts
        // below.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // One log entry per writeData call, not one per packet.
        assertEquals(listOf("50 bytes"), DeviceDetailActivity.logs.filter { it.type == 5 }.map { it.info })
        assertEquals(1, sentLinesInLogFiles().size)

        // The settings screen's MTU event reaches the connection: MTU 30 leaves 27 bytes per packet.
        LiveEventBus.get(MtuEvent::class.java).post(MtuEvent(30))
        waitFor { viewModel.mtu == 30 }
        // Distinct byte values let the last packet's contents be checked exactly.
        val data = ByteArray(60) { it.toByte() }
        viewModel.writeData("60 bytes", data)
        // 60 bytes at 27 per packet go out as 27 + 27 + 6. The counter is cumulative, so 3 earlier
        // packets plus 3 new ones make 6.
        waitFor { viewModel.writeOperation.value!!.isCompleted && viewModel.writeOperation.value!!.successPackage == 6 }
        // The final 6-byte packet is bytes 54 to 59 of the data.
        assertArrayEquals(data.copyOfRange(54, 60), shadowOf(gatt).latestWrittenBytes)
        // Also cumulative: 50 + 60 = 110 bytes.
        assertEquals(110, viewModel.writeOperation.value!!.successByteLength)
        waitFor(step = Duration.ofMillis(50)) { DeviceDetailActivity.logs.count { it.type == 5 } == 2 && sentLinesInLogFiles().size == 2 }
    }

    @Test
    fun readAndRssiResultsAreReported() {
        val activity = open()
        val gatt = connect(activity)
        val viewModel = activity.viewModel as BleViewModel
        // NOTIFY is the readable characteristic (PROPERTY_READ), so the read goes there.
        val readCharacteristic = gatt.getService(BleTestSupport.SERVICE).getCharacteristic(BleTestSupport.NOTIFY)
        // The value stored on the characteristic is what this test's read gets back.
        @Suppress("DEPRECATION")
        readCharacteristic.value = "OK".toByteArray()
        viewModel.readCharacteristic(BleTestSupport.SERVICE.toString(), BleTestSupport.NOTIFY.toString())
        waitFor { viewModel.valueInfo.value!!.success && String(viewModel.valueInfo.value!!.data) == "OK" }

        var rssi = 0
        shadowOf(gatt).setRssi(-47)
        // The callback receives the RSSI the shadow gatt was given.
        viewModel.onDeviceFetched(BleTestSupport.bleStoreDevice()) { rssi = it }
        idle()
        assertEquals(-47, rssi)

        // the ⋮ menu's first item names what it opens: the device information
        activity.binding.titleView.getRightImageView().performClick()
        // The popup's binding is a TwoTextBinding; its titleText is the first item.
        val first = (activity.menuPopup.binding as TwoTextBinding).titleText
        assertEquals(text(R.string.ui_device_info), first.text.toString())
        first.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
