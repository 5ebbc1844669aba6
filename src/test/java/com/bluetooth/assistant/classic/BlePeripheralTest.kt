/*
 * Follows the BLE slave flow from the home screen. The second card's dialog takes an initial value
 * in hex, and confirming opens InputActivity, which starts a GATT server held in BleDefaults and
 * begins advertising. The test then acts as a central against the shadow server: it connects,
 * reads, writes, and finally sends from the screen. Because the shadow server cannot send
 * notifications, acceptNotifications swaps in a proxy that records them into notified before the
 * send. onNotificationSent is then delivered by hand to complete the write.
 */
package com.bluetooth.assistant.classic

import android.bluetooth.BluetoothGattServer
import android.view.View
import app.ble.BleDefaults
import app.home.HomeFragment2
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.R
import com.bluetooth.assistant.TestSupport
import com.bluetooth.assistant.data.EncodeType
import com.bluetooth.assistant.widget.HexEditText
import com.bluetooth.assistant.widgets.PanelTestSupport
import com.bluetooth.assistant.TestSupport.waitFor
import com.bluetooth.assistant.activity.InputActivity
import com.bluetooth.assistant.activity.MainActivity
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.database.StoreDevice
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy

/** The BLE-slave card advertises and serves its initial value; a central's write is received, a send notifies it. */
@RunWith(RobolectricTestRunner::class)
class BlePeripheralTest {
    /**
     * Uses the classic-side rule's setup and teardown around each test.
     */
    @get:Rule
    val appRule = AppRule(ClassicTestSupport::setUp, ClassicTestSupport::tearDown)

    /** What the stack was asked to notify (the GATT service stand-in below records it). */
    private val notified = ArrayList<ByteArray>()

    @Before
    fun setUp() {
        // The adapter name is set before any test body runs, so the screen sees it when it starts
        // advertising.
        ClassicTestSupport.adapter.name = "Phone"
    }

    /**
     * Reads BleDefaults' private gattServer field by reflection; it is null until the send screen
     * has opened the server.
     */
    private fun gattServer(): BluetoothGattServer? =
        BleDefaults::class.java.getDeclaredField("gattServer").apply { isAccessible = true }
            .get(BleDefaults) as BluetoothGattServer?

    /** The shadow server has no notification path; give it a GATT service that accepts them. */
    private fun acceptNotifications(server: BluetoothGattServer) {
        // The proxy implements IBluetoothGatt. For sendNotification it records the ByteArray
        // argument. Every call returns 0 for int, true for boolean and null otherwise, so callers
        // see a success-shaped answer.
        val gatt = Class.forName("android.bluetooth.IBluetoothGatt")
        val service = Proxy.newProxyInstance(gatt.classLoader, arrayOf(gatt)) { _, method, args ->
            if (method.name == "sendNotification") notified.add(args.first { it is ByteArray } as ByteArray)
            when (method.returnType) {
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> true
                else -> null
            }
        }
        // The server's internal service and interface-id fields are replaced, so its notify calls
        // reach the proxy.
        ReflectionHelpers.setField(server, "mService", service)
        ReflectionHelpers.setField(server, "mServerIf", 1)
    }

    @Test
    fun bleSlaveCardAdvertisesServesAndTalksToACentral() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val discovery = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment2>().single()
        // The second card opens the dialog that asks for the initial value.
        discovery.requireView().findViewById<View>(R.id.card_two)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // the required initial value, in hex
        PanelTestSupport.findAll(dialog.window!!.decorView, HexEditText::class.java).single()
            .setEncodedText("0A 0B", EncodeType.HEX.type)
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()

        val sendScreen = shadowOf(main).nextStartedActivity
        // The device handed to the send screen has type 9.
        assertEquals(9, (sendScreen.getSerializableExtra("store_device") as StoreDevice).type)
        val input = Robolectric.buildActivity(InputActivity::class.java, sendScreen).setup().get()
        // Lets the screen open its GATT server and start advertising before both are checked.
        TestSupport.idle()
        val server = gattServer()
        assertNotNull(server)
        val advertiser = shadowOf(ClassicTestSupport.adapter.bluetoothLeAdvertiser)
        // Advertising through either the legacy call or an advertising set counts.
        assertTrue(advertiser.advertisementRequestCount + advertiser.advertisingSetRequestCount > 0)
        val characteristic = server!!.getService(BleDefaults.defaultServiceUuid())
            .getCharacteristic(BleDefaults.defaultCharacteristicUuid())

        val central = ClassicTestSupport.adapter.getRemoteDevice("66:55:44:33:22:11")
        // A central connects to the server, which should move the screen to ConnectSuccess.
        shadowOf(server).notifyConnection(central)
        waitFor { input.viewModel.connectState.value == State.ConnectSuccess }
        // a read before any send gets the initial value
        shadowOf(server).gattServerCallback.onCharacteristicReadRequest(central, 1, 0, characteristic)
        // The read at offset 0 is answered with the initial value, the only response so far.
        assertArrayEquals(byteArrayOf(0x0A, 0x0B), shadowOf(server).responses.single())
        // A 3-byte write that asks for a response (not prepared, response needed, offset 0).
        shadowOf(server).notifyOnCharacteristicWriteRequest(central, 1, characteristic, false, true, 0, byteArrayOf(7, 8, 9))
        // One write arrives as 1 packet of 3 bytes.
        waitFor { input.binding.headerLayout.receiveCount.text.toString() == "Received: 1 packets / 3 bytes" }
        // The write's response is the second one after the read's.
        assertEquals(2, shadowOf(server).responses.size)

        // Must be installed before the send, or the notification has nowhere to go.
        acceptNotifications(server)
        input.binding.toolbar.etContent.setText("0102")
        input.binding.toolbar.sendButton.performClick()
        TestSupport.idle()
        // The hex "0102" goes out as exactly one notification of bytes 1 and 2.
        assertArrayEquals(byteArrayOf(1, 2), notified.single())
        // Only this success callback counts the notification as a sent packet.
        shadowOf(server).gattServerCallback.onNotificationSent(central, 0)
        waitFor { input.viewModel.writeOperation.value!!.successPackage == 1 }
        assertEquals(2, input.viewModel.writeOperation.value!!.successByteLength)
    }
}
