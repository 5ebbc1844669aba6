/*
 * Drives a saved classic device through DeviceDetailActivity against Robolectric's shadow RFCOMM
 * socket. The screen opens with the device in its intent, and the connect button starts the link
 * if needed. The shared classic view model from ViewModelCache then reports the connect state, the
 * received bytes and the write results. Input is pushed through the shadow socket's input feeder,
 * and output is read back from its output sink. AppRule runs ClassicTestSupport's setup and
 * teardown around each test, so every test begins with Bluetooth on and no link open.
 */
package com.bluetooth.assistant.classic

import android.content.Intent
import app.util.ViewModelCache
import bluetooth.ClassicBluetoothManager
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.TestSupport
import com.bluetooth.assistant.TestSupport.waitFor
import com.bluetooth.assistant.activity.DeviceDetailActivity
import com.bluetooth.assistant.data.State
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A saved classic device opens the device screen, connects as SPP client, sends and receives. */
@RunWith(RobolectricTestRunner::class)
class ClassicClientTest {
    @get:Rule
    val appRule = AppRule(ClassicTestSupport::setUp, ClassicTestSupport::tearDown)

    /**
     * Returns once the main looper has settled; the caller waits for the connect state itself.
     */
    private fun openDeviceScreen(): DeviceDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java)
            .putExtra("store_device", ClassicTestSupport.classicDevice())
        val activity = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup().get()
        TestSupport.idle()
        // Connect is pressed only while the process-wide manager is still at STATE_NONE after the
        // screen has settled.
        if (ClassicBluetoothManager.getInstance().state == ClassicBluetoothManager.STATE_NONE) {
            activity.getBinding().connectButton.performClick()
        }
        return activity
    }

    @Test
    fun savedClassicDeviceConnectsThenSendsAndReceives() {
        openDeviceScreen()
        val viewModel = ViewModelCache.getClassicViewModel()
        waitFor { viewModel.connectState.value == State.ConnectSuccess }
        val socket = shadowOf(ClassicTestSupport.clientSocket())

        // The five bytes go in one write, so the receive counter must reach exactly 5 and the
        // received data must equal the whole word.
        socket.inputStreamFeeder.write("hello".toByteArray())
        socket.inputStreamFeeder.flush()
        waitFor { viewModel.receiverOperation.value?.successByteLength == 5 }
        assertArrayEquals("hello".toByteArray(), viewModel.receiveData.value!!.data)

        // writeData takes display text and raw bytes; only the bytes reach the socket, as the sink
        // read shows. The call counts as one package of 3 bytes.
        viewModel.writeData("01 02 03", byteArrayOf(1, 2, 3))
        assertArrayEquals(byteArrayOf(1, 2, 3), ClassicTestSupport.read(socket.outputStreamSink, 3))
        waitFor { viewModel.writeOperation.value?.successByteLength == 3 }
        assertEquals(1, viewModel.writeOperation.value!!.successPackage)
    }

    @Test
    fun refusedConnectionEndsInConnectFailure() {
        // The shadow socket's connect() throws once the socket is closed.
        ClassicTestSupport.clientSocket().close()
        // The observer is registered before the screen opens, so every state the failed attempt
        // passes through is recorded.
        val states = ArrayList<State>()
        ViewModelCache.getClassicViewModel().connectState.observeForever { states.add(it) }

        openDeviceScreen()

        // ConnectFailure is only passed through: the last recorded value is IDLE, and the manager
        // is back at STATE_NONE.
        waitFor { states.contains(State.ConnectFailure) }
        assertEquals(ClassicBluetoothManager.STATE_NONE, ClassicBluetoothManager.getInstance().state)
        assertEquals(State.IDLE, states.last())
    }
}
