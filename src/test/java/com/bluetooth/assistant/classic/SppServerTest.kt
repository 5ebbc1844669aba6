/*
 * Drives the SPP-slave path from the home screen. The discovery tab's card asks for
 * discoverability, a dialog takes a service UUID, and an InputActivity for a stored device of type
 * 8 starts. ClassicBluetoothManager's server object is read by reflection until it holds a
 * listening socket, and the served UUID is checked. A peer is then connected through the shadow
 * server socket, and data passes both ways through the accepted socket's feeder and sink.
 */
package com.bluetooth.assistant.classic

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothServerSocket
import android.os.ParcelUuid
import android.view.View
import android.widget.EditText
import app.home.HomeFragment2
import bluetooth.ClassicBluetoothManager
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.R
import com.bluetooth.assistant.TestSupport.waitFor
import com.bluetooth.assistant.activity.InputActivity
import com.bluetooth.assistant.activity.MainActivity
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.database.StoreDevice
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The SPP-slave card makes the phone discoverable, serves the entered UUID and talks to the peer. */
@RunWith(RobolectricTestRunner::class)
class SppServerTest {
    @get:Rule
    val appRule = AppRule(ClassicTestSupport::setUp, ClassicTestSupport::tearDown)

    /**
     * This UUID differs from the SPP one, so the served UUID can only have come from the dialog.
     */
    private val enteredUuid = "0000abcd-0000-1000-8000-00805f9b34fb"

    /**
     * Reaches through the manager's private classicServer to its serverSocket field, which stays
     * null until the server is listening.
     */
    private fun listeningSocket(): BluetoothServerSocket? {
        val server = ReflectionHelpers.getField<Any>(ClassicBluetoothManager.getInstance(), "classicServer")
        return ReflectionHelpers.getField<BluetoothServerSocket?>(server, "serverSocket")
    }

    @Test
    fun sppSlaveCardServesTheEnteredUuidAndExchangesData() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val discovery = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment2>().single()
        discovery.requireView().findViewById<View>(R.id.card_six)!!.performClick()

        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, request.intent.action)
        // Answers the discoverable request with 120 as the result code, the form in which that
        // platform request reports a granted duration.
        shadowOf(main).receiveResult(request.intent, 120, null)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_content)!!.setText(enteredUuid)
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()

        val sendScreen = shadowOf(main).nextStartedActivity
        assertEquals(8, (sendScreen.getSerializableExtra("store_device") as StoreDevice).type)
        val input = Robolectric.buildActivity(InputActivity::class.java, sendScreen).setup().get()
        waitFor { listeningSocket() != null }
        // The platform socket inside the server socket keeps the UUID it was created with in
        // mUuid.
        val served = ReflectionHelpers.getField<ParcelUuid>(
            ReflectionHelpers.getField<Any>(listeningSocket(), "mSocket"), "mUuid"
        )
        assertEquals(enteredUuid, served.uuid.toString())

        // deviceConnected makes the shadow server socket accept a peer at this address and returns
        // the accepted socket. Its feeder carries data to the app, and its sink collects what the
        // app writes.
        val link = shadowOf(shadowOf(listeningSocket()).deviceConnected(
            ClassicTestSupport.adapter.getRemoteDevice("66:55:44:33:22:11")
        ))
        waitFor { input.viewModel.connectState.value == State.ConnectSuccess }
        link.inputStreamFeeder.write("ping".toByteArray())
        link.inputStreamFeeder.flush()
        waitFor { input.binding.headerLayout.receiveCount.text.toString() == "Received: 1 packets / 4 bytes" }

        // No encoding is chosen here; the default turns 0A0B into the two bytes 0x0A 0x0B.
        input.binding.toolbar.etContent.setText("0A0B")
        input.binding.toolbar.sendButton.performClick()
        assertArrayEquals(byteArrayOf(0x0A, 0x0B), ClassicTestSupport.read(link.outputStreamSink, 2))
    }
}
