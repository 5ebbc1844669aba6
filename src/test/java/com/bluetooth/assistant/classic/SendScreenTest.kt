/*
 * Exercises InputActivity, the send screen reached from a connected classic device's detail
 * screen, over Robolectric's shadow RFCOMM socket. Before each test, the detail screen is opened
 * and connected, and its input-mode item is tapped. The started InputActivity is then built and
 * waited on until its own view model reports ConnectSuccess; after each test the detail screen is
 * torn down. Tests choose an encoding through the toolbar spinner's callback, type text and press
 * send, then read the exact bytes back from the socket's output sink. Others push bytes through
 * its input feeder and check the header counters, the speed text and the log list.
 */
package com.bluetooth.assistant.classic

import android.content.Intent
import android.os.Looper
import app.util.ViewModelCache
import bluetooth.ClassicBluetoothManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bluetooth.assistant.activity.DeviceDetailActivity
import com.bluetooth.assistant.data.DeviceItemInfo
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.TestSupport
import com.bluetooth.assistant.TestSupport.waitFor
import com.bluetooth.assistant.activity.InputActivity
import com.bluetooth.assistant.data.EncodeType
import com.bluetooth.assistant.data.LogInfo
import com.bluetooth.assistant.data.SelectInfo
import com.bluetooth.assistant.data.State
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import app.dialog.ConfirmDialog
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The send screen over a classic link: encodings, repeat send, receive counters, log panel. */
@RunWith(RobolectricTestRunner::class)
class SendScreenTest {
    @get:Rule
    val appRule = AppRule(ClassicTestSupport::setUp, ClassicTestSupport::tearDown)

    private lateinit var activity: InputActivity
    /**
     * Kept so closeDeviceScreen can drive the detail screen through pause, stop and destroy.
     */
    private lateinit var detailController: ActivityController<DeviceDetailActivity>

    /** A device screen left open would reconnect the next test's link when this one's drops. */
    @After
    fun closeDeviceScreen() {
        detailController.pause().stop().destroy()
    }
    /**
     * This is the RFCOMM socket the app connects through, from ClassicTestSupport.clientSocket,
     * wrapped in its shadow on first use.
     */
    private val socket by lazy { shadowOf(ClassicTestSupport.clientSocket()) }

    @Before
    fun setUp() {
        // Device detail, connected, then its input-mode item.
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java)
            .putExtra("store_device", ClassicTestSupport.classicDevice())
        detailController = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup()
        val detail = detailController.get()
        TestSupport.idle()
        if (ClassicBluetoothManager.getInstance().state == ClassicBluetoothManager.STATE_NONE) {
            detail.getBinding().connectButton.performClick()
        }
        waitFor { ViewModelCache.getClassicViewModel().connectState.value == State.ConnectSuccess }
        // The detail screen's items sit in a BaseQuickAdapter. The position of the item of type 4
        // is looked up, and the adapter's click listener is called directly with it.
        val items = detail.getBinding().recyclerView.adapter as BaseQuickAdapter<*, *>
        items.getOnItemClickListener()!!.onItemClick(items, detail.getBinding().recyclerView,
            items.data.indexOfFirst { (it as DeviceItemInfo).type == 4 })
        // The tap only records the start. The intent is checked to target InputActivity, then
        // built into a live activity.
        val input = shadowOf(detail).nextStartedActivity
        assertEquals(InputActivity::class.java.name, input.component!!.className)
        activity = Robolectric.buildActivity(InputActivity::class.java, input).setup().get()
        // The send screen has its own view model, and it must also see the connected link before
        // any test sends.
        waitFor { activity.viewModel.connectState.value == State.ConnectSuccess }
    }

    private fun send(type: EncodeType, text: String) {
        val toolbar = activity.binding.toolbar
        // Selecting through the spinner's callback at position 0 sets the encoding with no
        // dropdown shown. SelectInfo carries the EncodeType's type code and name.
        toolbar.encodeSpinner.callback!!.onSelected(toolbar.encodeSpinner, SelectInfo(type.type, type.name, true), 0)
        toolbar.etContent.setText(text)
        toolbar.sendButton.performClick()
    }

    /**
     * Blocks through waitFor until exactly n bytes written by the app have been read from the
     * sink.
     */
    private fun sent(n: Int) = ClassicTestSupport.read(socket.outputStreamSink, n)

    @Test
    fun oneShotSendEncodesEachType() {
        // The hex text has an odd digit count: AB becomes one byte, and the trailing C becomes
        // 0x0C.
        send(EncodeType.HEX, "ABC")
        assertArrayEquals(byteArrayOf(0xAB.toByte(), 0x0C), sent(2))
        send(EncodeType.UTF, "hé")
        assertArrayEquals(byteArrayOf(0x68, 0xC3.toByte(), 0xA9.toByte()), sent(3))
        send(EncodeType.GBK, "中")
        assertArrayEquals(byteArrayOf(0xD6.toByte(), 0xD0.toByte()), sent(2))
        // Numbers go out big-endian. 258 is 0x0102, so SHORT sends 01 02; INT and LONG of 1 put
        // the 1 in the last of 4 and of 8 bytes.
        send(EncodeType.SHORT, "258")
        assertArrayEquals(byteArrayOf(1, 2), sent(2))
        send(EncodeType.INT, "1")
        assertArrayEquals(byteArrayOf(0, 0, 0, 1), sent(4))
        send(EncodeType.LONG, "1")
        assertArrayEquals(byteArrayOf(0, 0, 0, 0, 0, 0, 0, 1), sent(8))
        // FLOAT and DOUBLE send the IEEE 754 bit patterns of 1.0, which are 3F800000 and
        // 3FF0000000000000.
        send(EncodeType.FLOAT, "1")
        assertArrayEquals(byteArrayOf(0x3F, 0x80.toByte(), 0, 0), sent(4))
        send(EncodeType.DOUBLE, "1")
        assertArrayEquals(byteArrayOf(0x3F, 0xF0.toByte(), 0, 0, 0, 0, 0, 0), sent(8))
        // Eight sends give 8 packets and 2+3+2+2+4+8+4+8 = 33 bytes, which the header text must
        // show.
        waitFor { activity.viewModel.writeOperation.value!!.successPackage == 8 }
        assertEquals("Sent: 8 packets / 33 bytes", activity.binding.headerLayout.sendCount.text.toString())
    }

    @Test
    fun newLineAppendsTheAppendBytes() {
        activity.binding.toolbar.cbNewLine.isChecked = true
        // The append field is filled as hex 0D0A. With the new-line box ticked, those two bytes
        // follow the encoded text 0x61.
        activity.binding.toolbar.appendInput.setEncodedText("0D0A", EncodeType.HEX.type)
        send(EncodeType.UTF, "a")
        assertArrayEquals(byteArrayOf(0x61, 0x0D, 0x0A), sent(3))
    }

    @Test
    fun timedRepeatSendsOnEveryTickUntilUnticked() {
        activity.binding.toolbar.cbInterval.isChecked = true
        activity.binding.toolbar.etInterval.setText("100")
        // With a 100 ms interval, 350 ms of main-looper time must produce four sends of 0x01.
        send(EncodeType.HEX, "01")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        assertArrayEquals(byteArrayOf(1, 1, 1, 1), sent(4))

        // Unticking stops the repeats: another 500 ms add no bytes to the sink, and the package
        // count stays at 4.
        activity.binding.toolbar.cbInterval.isChecked = false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor { activity.viewModel.writeOperation.value!!.successPackage == 4 }
        assertEquals(0, socket.outputStreamSink.available())
    }

    @Test
    fun receivedBytesUpdateCountersSpeedAndTheLogPanel() {
        // One write of five bytes counts as one packet of 5 bytes.
        socket.inputStreamFeeder.write(byteArrayOf(1, 2, 3, 4, 5))
        socket.inputStreamFeeder.flush()
        waitFor { activity.binding.headerLayout.receiveCount.text.toString() == "Received: 1 packets / 5 bytes" }
        // After one second of clock time, the speed text shows those 5 bytes as 5 B/s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals("Speed: 5 B/s", activity.binding.headerLayout.timerText.text.toString())

        // The device screen's log of what came and what went reaches the log panel.
        send(EncodeType.HEX, "0A0B")
        sent(2)
        // The log panel's adapter is polled until it holds a type 3 line with the received bytes
        // and a type 5 line with the sent ones. Both are compared as hex without spaces and in
        // upper case.
        waitFor(step = Duration.ofMillis(500)) {
            val shown = (0 until activity.binding.listView.adapter.count).map { activity.binding.listView.adapter.getItem(it) as LogInfo }
            fun hex(log: LogInfo) = log.info.replace(" ", "").uppercase()
            shown.any { it.type == 3 && hex(it) == "0102030405" } && shown.any { it.type == 5 && hex(it) == "0A0B" }
        }
    }

    @Test
    fun aDroppedLinkOffersToReconnect() {
        // What the read thread does when the stream closes under it.
        ClassicBluetoothManager.getInstance().disconnect()
        // menuDialog is a by-lazy property, so its backing field is the Lazy named with the
        // $delegate suffix. The test waits until that dialog has been created and is showing.
        val reconnect = ReflectionHelpers.getField<Lazy<ConfirmDialog>>(activity, "menuDialog\$delegate")
        waitFor { reconnect.isInitialized() && reconnect.value.isShowing }
    }
}
