/*
 * Builds a bonded shadow headset with an audio device class and registers shadow HEADSET and A2DP
 * proxies on the adapter, then walks from the main screen's Discovery tab into the Bluetooth audio
 * screen. Tapping the headset's row must connect it through the headset proxy and show
 * "connecting"; a simulated A2DP broadcast must then move it to "connected". Last, turning
 * auto-connect off must log an A2DP priority of 0. The proxies are kept as fields so the test can
 * hand them to the adapter and inspect them afterwards.
 */
package com.bluetooth.assistant.audio

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFragment2
import app.res.Ids
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.R
import com.bluetooth.assistant.TestSupport
import com.bluetooth.assistant.TestSupport.idle
import com.bluetooth.assistant.activity.BlueToothAudioActivity
import com.bluetooth.assistant.activity.MainActivity
import com.bluetooth.assistant.adapters.BlueToothAudioAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLog

/** A bonded shadow headset shows in the audio device list and connects through the profile proxies. */
@RunWith(RobolectricTestRunner::class)
class BluetoothAudioTest {
    @get:Rule
    val appRule = AppRule()

    private val app get() = TestSupport.app
    private val adapter: BluetoothAdapter get() = TestSupport.adapter
    private lateinit var headset: BluetoothDevice
    private lateinit var headsetProxy: BluetoothHeadset
    private lateinit var a2dpProxy: BluetoothA2dp

    @Before
    fun setUp() {
        // What the Discovery tab's readiness chain asks for: permissions, location, Bluetooth on.
        TestSupport.bluetoothOn()
        headset = adapter.getRemoteDevice("00:11:22:33:44:66")
        // Major class AUDIO_VIDEO, device WEARABLE_HEADSET, service AUDIO
        val parcel = Parcel.obtain().apply { writeInt(0x200404); setDataPosition(0) }
        // The class is read back from a parcel that holds only the raw class int written above.
        shadowOf(headset).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel))
        shadowOf(headset).setName("Headset")
        shadowOf(headset).setBondState(BluetoothDevice.BOND_BONDED)
        // Both the device's own bond state and the adapter's bonded set are set, so the headset
        // looks paired whichever one the app asks.
        shadowOf(adapter).setBondedDevices(setOf(headset))
        // The proxies are created as bare shadow instances, and setProfileProxy hands them out to
        // whatever asks the adapter for these two profiles.
        headsetProxy = Shadow.newInstanceOf(BluetoothHeadset::class.java)
        a2dpProxy = Shadow.newInstanceOf(BluetoothA2dp::class.java)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headsetProxy)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dpProxy)
    }

    /**
     * A RecyclerView binds view holders only after measure and layout, so row() lays the list out
     * at a fixed 1080x1920 each time before it looks up the holder at the adapter position of the
     * MAC. It is called again after each state change so the text comes from a freshly bound row;
     * a MAC not in the data gives position -1 and the !! fails.
     */
    private fun row(list: RecyclerView, mac: String): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val position = (list.adapter as BlueToothAudioAdapter).data.indexOfFirst { it.mac == mac }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun bondedHeadsetIsListedAndConnects() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val discovery = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment2>().single()
        discovery.requireView().findViewById<View>(R.id.card_one)!!.performClick()
        idle()
        // The card's intent is only recorded by the shadow, so the audio screen is built by hand
        // from it.
        val screen = shadowOf(main).nextStartedActivity
        assertEquals(BlueToothAudioActivity::class.java.name, screen.component!!.className)
        val activity = Robolectric.buildActivity(BlueToothAudioActivity::class.java, screen).setup().get()
        idle()
        val list = activity.binding.mainList
        assertEquals("Headset", row(list, headset.address).findViewById<TextView>(Ids.tvName)!!.text.toString())

        row(list, headset.address).performClick()
        idle()
        // The row tap reaches the headset proxy, whose shadow now lists the headset as connected,
        // yet the row reads "connecting" until the A2DP side reports in.
        assertTrue(headsetProxy.connectedDevices.contains(headset))
        assertEquals(app.getString(R.string.audio_state_connecting),
            row(list, headset.address).findViewById<TextView>(Ids.tvState)!!.text.toString())

        // The system reports the A2DP link up.
        shadowOf(a2dpProxy).addDevice(headset, BluetoothProfile.STATE_CONNECTED)
        // The device is added to the A2DP shadow before the broadcast, so any receiver that asks
        // the proxy on this broadcast already finds it connected.
        app.sendBroadcast(Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, headset))
        idle()
        // Checks the adapter's data and the bound row separately: the item's state becomes 4 and
        // the row shows the connected string.
        assertEquals(4, (list.adapter as BlueToothAudioAdapter).data.first { it.mac == headset.address }.state)
        assertEquals(app.getString(R.string.audio_state_connected),
            row(list, headset.address).findViewById<TextView>(Ids.tvState)!!.text.toString())

        // "Auto connect": on for the connected headset; turning it off lowers its A2DP priority to 0
        val autoConnect = activity.binding.switchButton
        assertTrue(autoConnect.isEnabled && autoConnect.isChecked)
        autoConnect.isChecked = false
        // The A2DP shadow logs each setPriority call under the "BluetoothA2dp" tag; only the last
        // one matters, and its priority argument must be 0.
        val priorities = ShadowLog.getLogsForTag("BluetoothA2dp").map { it.msg }.filter { it.startsWith("setPriority(") }
        assertTrue(priorities.last().endsWith(", 0)"))
    }
}
