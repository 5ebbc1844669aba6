/*
 * Opens SearchActivity for the saved sensor while the shadow BluetoothManager lists it as
 * GATT-connected. The screen's own GATT link is answered with an RSSI reading, and the test checks
 * the three texts derived from it. The RSSI can only be delivered after the screen calls
 * connectGatt, hence the wait on bluetoothGatts.
 */
package com.bluetooth.assistant.ble

import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.R
import com.bluetooth.assistant.TestSupport.waitFor
import com.bluetooth.assistant.activity.SearchActivity
import com.bluetooth.assistant.ble.BleTestSupport.device
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The signal finder for a saved device that is linked over GATT shows its live RSSI. */
@RunWith(RobolectricTestRunner::class)
class SignalFinderTest {
    @get:Rule
    val appRule = AppRule(BleTestSupport::setUp, BleTestSupport::tearDown)

    @Test
    fun rssiOfTheChosenDeviceIsShownWithPercentageAndProximity() {
        val sensor = device(BleTestSupport.MAC, "Sensor")
        val manager = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java)!!
        // Registered before the activity is built, so the screen sees the sensor as connected when
        // it starts.
        shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, sensor)
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
            .putExtra("store_device", BleTestSupport.bleStoreDevice())
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()

        waitFor { shadowOf(sensor).bluetoothGatts.isNotEmpty() }
        val gatt = shadowOf(sensor).bluetoothGatts.last()
        // Status 0 is GATT_SUCCESS, so the reading is accepted.
        shadowOf(gatt).gattCallback.onReadRemoteRssi(gatt, -60, 0)
        // The RSSI text is the raw value followed by "dBm".
        waitFor { activity.vb.tvRssi.text.toString() == "-60dBm" }
        // (100 - 60) / 61 -> 65 %
        assertEquals("65%", activity.vb.tvPercent.text.toString())
        // -60 dBm is one dB below the 1.0 reference (-59 dBm): 10^(1/20) -> 1.12
        val app = RuntimeEnvironment.getApplication()
        // The status text is the search-status string, a newline, then the value formatted into
        // ble_value_format.
        assertEquals(app.getString(R.string.ble_search_status) + "\n" + app.getString(R.string.ble_value_format, "1.12"),
            activity.vb.tvStatus.text.toString())
    }
}
