/*
 * Feeds advertisements through BleTestSupport's simulated scan into the broadcast monitor, then
 * checks the chart points, the hex subtitle and the parsed record table. A hand-built record is
 * also passed straight to BleViewModel's scan callback, to check that parsing stops at a structure
 * longer than what is left. Rows compare as (length, type, value) triples, with a header row
 * first.
 */
package com.bluetooth.assistant.ble

import android.content.Intent
import android.os.Looper
import app.viewmodel.BleViewModel
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.TestSupport.waitFor
import com.bluetooth.assistant.activity.BroadcastActivity
import com.bluetooth.assistant.adapters.RawDataAdapter
import com.bluetooth.assistant.ble.BleTestSupport.advertise
import com.bluetooth.assistant.ble.BleTestSupport.device
import com.bluetooth.assistant.ble.BleTestSupport.waitForScan
import com.bluetooth.assistant.data.RawData
import com.clj.fastble.data.BleDevice
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The advertising monitor, and the advertising-record parser behind it. */
@RunWith(RobolectricTestRunner::class)
class AdvertisingTest {
    @get:Rule
    val appRule = AppRule(BleTestSupport::setUp, BleTestSupport::tearDown)

    /**
     * Only length, type and value are kept, so whole tables compare as lists of triples.
     */
    private fun rows(list: List<RawData>) = list.map { Triple(it.length, it.type, it.value) }

    @Test
    fun monitorPlotsEachAdvertisementOfTheDeviceAndShowsItsRecords() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BroadcastActivity::class.java)
            .putExtra("store_device", BleTestSupport.bleStoreDevice())
        // The monitor gets the stored device for MAC, so only that device's advertisements should
        // plot.
        val activity = Robolectric.buildActivity(BroadcastActivity::class.java, intent).setup().get()
        waitForScan()
        val sensor = device(BleTestSupport.MAC, "Sensor")
        advertise(sensor, -60)
        // This stronger -40 reading comes from another address and must not become a point, so the
        // first two points stay -60 and -55.
        advertise(device("AA:BB:CC:DD:EE:02", "Other"), -40)
        val points = activity.binding.lineChart.data.getDataSetByIndex(0).entries
        // A point needs half a second after the previous one.
        waitFor {
            // Each poll sleeps in real time and advances the main looper 600 ms, past the
            // half-second gap, before advertising -55 again.
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            advertise(sensor, -55)
            points.size >= 2
        }
        assertEquals(listOf(-60f, -55f), points.take(2).map { it.y })
        assertEquals("0x0201060303" + "0f18", activity.binding.subtitleText.text.toString())
        // The table adapter is a private field, so it is read by reflection.
        val table = ReflectionHelpers.getField<RawDataAdapter>(activity, "rawDataAdapter").data
        assertEquals(
            listOf(Triple("LEN", "TYPE", "VALUE"), Triple("2", "0x01", "0x06"), Triple("3", "0x03", "0x0f18")),
            rows(table)
        )
    }

    private fun parse(record: ByteArray): List<Triple<String, String, String>> {
        val viewModel = BleViewModel()
        // Calls the scan callback directly, with no activity, and reads the parsed records of the
        // first RSSI entry.
        viewModel.ScanCallback().onScanning(BleDevice(device(BleTestSupport.MAC, "Sensor"), -50, record, 1000L))
        return rows(viewModel.deviceInfo.value!!.rssiList[0].rawDataList)
    }

    @Test
    fun parsingStopsAtAStructureLongerThanTheRecord() {
        // The first structure (length 2, type 0x01, value 0x06) fits and is kept; the next claims
        // length 9 with only two bytes left, so it is dropped and parsing stops.
        val rows = parse(byteArrayOf(0x02, 0x01, 0x06, 0x09, 0x09, 0x41))
        assertEquals(listOf(Triple("LEN", "TYPE", "VALUE"), Triple("2", "0x01", "0x06")), rows)
    }
}
