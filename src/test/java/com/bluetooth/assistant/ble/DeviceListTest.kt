/*
 * Runs BlueToothListActivity against shadow advertisements. open builds the screen and waits until
 * it scans, advertise feeds it results, and rows and tap read and drive the list adapter through
 * its private field "adapter". One test enters from the home grid, saves a tapped device to the
 * database and finds it in the grid of a fresh MainActivity. Another checks text search and the
 * SPP filter. The last prepares UUIDs on a detail screen, then follows quick-command mode to
 * InputActivity and a write reaching the shadow GATT.
 */
package com.bluetooth.assistant.ble

import android.bluetooth.BluetoothDevice
import android.content.Intent
import app.res.Ids
import app.viewmodel.BleViewModel
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.TestSupport.waitFor
import com.bluetooth.assistant.activity.BlueToothListActivity
import com.bluetooth.assistant.activity.DeviceDetailActivity
import com.bluetooth.assistant.activity.InputActivity
import com.bluetooth.assistant.activity.MainActivity
import com.bluetooth.assistant.adapters.DevicesAdapter
import com.bluetooth.assistant.fragment.HomeFragment
import com.bluetooth.assistant.adapters.BlueToothAdapter
import com.bluetooth.assistant.ble.BleTestSupport.advertise
import com.bluetooth.assistant.ble.BleTestSupport.device
import com.bluetooth.assistant.ble.BleTestSupport.waitForScan
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.State
import com.bluetooth.assistant.database.BlueToothDatabase
import com.bluetooth.assistant.database.StoreDevice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/** Scan, filter, save a device, and quick-command mode on the device list screen. */
@RunWith(RobolectricTestRunner::class)
class DeviceListTest {
    @get:Rule
    val appRule = AppRule(BleTestSupport::setUp, BleTestSupport::tearDown)

    private lateinit var controller: ActivityController<BlueToothListActivity>

    /**
     * Waiting for the scan here means advertisements sent right after open always reach a
     * callback.
     */
    private fun open(intent: Intent): BlueToothListActivity {
        controller = Robolectric.buildActivity(BlueToothListActivity::class.java, intent).setup()
        waitForScan()
        return controller.get()
    }

    private fun rows(activity: BlueToothListActivity): List<DeviceInfo> =
        ReflectionHelpers.getField<BlueToothAdapter>(activity, "adapter").data

    /**
     * Picks the first row with this MAC whose type is 2 or 4. It calls the adapter's item-click
     * listener directly, with the position a tap on that row would give.
     */
    private fun tap(activity: BlueToothListActivity, mac: String) {
        val adapter = ReflectionHelpers.getField<BlueToothAdapter>(activity, "adapter")
        val position = adapter.data.indexOfFirst { it.mac == mac && (it.type == 2 || it.type == 4) }
        adapter.getOnItemClickListener()!!.onItemClick(adapter, activity.binding.recyclerView, position)
    }

    @Test
    fun bondedThenLiveDevicesAreListedAndATappedOneIsSavedAndOpened() {
        val bonded = device("11:22:33:44:55:66", "Headset", BluetoothDevice.DEVICE_TYPE_CLASSIC)
        // The bonded device is registered before the list opens, so it is among the first rows
        // listed.
        shadowOf(BleTestSupport.adapter).setBondedDevices(setOf(bonded))
        // From the home grid's add tile.
        val start = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = homeGrid(start)
        waitFor { grid.data.isNotEmpty() }
        // Clicks the first grid item whose itemType is 0, using the window's decor view as the
        // clicked view.
        grid.getOnItemClickListener()!!.onItemClick(grid, start.window.decorView, grid.data.indexOfFirst { it.itemType == 0 })
        // Opens the list screen from the intent MainActivity started.
        val activity = open(shadowOf(start).nextStartedActivity)
        advertise(device(BleTestSupport.MAC, "Sensor"), -58)

        val macs = rows(activity).map { it.mac }
        // The bonded device must be listed and sit above the sensor; for example, [bonded, sensor]
        // gives 0 in 0 until 1. The MAC list is the failure message.
        assertTrue(macs.toString(), macs.indexOf(bonded.address) in 0 until macs.indexOf(BleTestSupport.MAC))
        assertEquals(-58, rows(activity).first { it.mac == BleTestSupport.MAC }.rssi)

        tap(activity, BleTestSupport.MAC)
        var saved: StoreDevice? = null
        // Saving and starting the next screen both finish asynchronously, so the database row for
        // (MAC, 1) and the started intent are polled together.
        waitFor {
            saved = runBlocking { BlueToothDatabase.getDatabase().getStoreDeviceDao().query(BleTestSupport.MAC, 1) }
            saved != null && shadowOf(activity).peekNextStartedActivity() != null
        }
        assertEquals("Sensor", saved!!.name)
        // nextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DeviceDetailActivity::class.java.name, next.component!!.className)

        // A new start shows the saved device in the home grid.
        val restarted = homeGrid(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        waitFor { restarted.data.any { it.mac == BleTestSupport.MAC && it.name == "Sensor" } }
    }

    /**
     * single() fails unless exactly one HomeFragment is attached.
     */
    private fun homeGrid(main: MainActivity): DevicesAdapter = ReflectionHelpers.getField(
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single(), "devicesAdapter"
    )

    @Test
    fun searchTextAndTypeFilterKeepOnlyMatchingDevices() {
        val activity = open(Intent(RuntimeEnvironment.getApplication(), BlueToothListActivity::class.java))
        advertise(device(BleTestSupport.MAC, "Sensor"), -60)
        advertise(device("AA:BB:CC:DD:EE:02", "Lamp"), -70)
        // "lamp" is expected to match "Lamp", and clicking rightPanel applies the search.
        activity.binding.searchInput.setText("lamp")
        activity.binding.rightPanel.performClick()
        // Only rows of type 4 are compared.
        assertEquals(listOf("AA:BB:CC:DD:EE:02"), rows(activity).filter { it.type == 4 }.map { it.mac })

        // The SPP filter rescans and then drops every BLE-only advertisement.
        activity.binding.searchInput.setText("")
        // Checking the SPP filter registers a new scan, so the test waits for it before
        // advertising again.
        activity.binding.radioGroup.check(Ids.filterSpp)
        waitForScan()
        advertise(device(BleTestSupport.MAC, "Sensor"), -60)
        assertTrue(rows(activity).none { it.mac == BleTestSupport.MAC })
    }

    @Test
    fun quickCommandToABleDeviceUsesTheLastChosenUuidsAndReachesIt() {
        // UUID setup on a saved device's detail screen: read characteristic, then write characteristic
        val saved = StoreDevice().apply { type = 1; name = "Thermometer"; mac = "AA:BB:CC:DD:EE:09" }
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java).putExtra("store_device", saved))
            .setup()
        val picker = detail.get().uuidConfigHelper.getPickerDialog()
        // The first selection sets the read characteristic and the second sets the write
        // characteristic.
        picker.onUuidSelected!!.invoke(BleTestSupport.SERVICE.toString(), BleTestSupport.NOTIFY.toString())
        picker.onUuidSelected!!.invoke(BleTestSupport.SERVICE.toString(), BleTestSupport.WRITE.toString())
        // The detail screen is fully destroyed, so what follows can only see the choice as it was
        // kept.
        detail.pause().stop().destroy()

        // A plain Activity serves as the launcher for startQuickCommand.
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        BlueToothListActivity.startQuickCommand(home)
        val activity = open(shadowOf(home).nextStartedActivity)
        val sensor = device(BleTestSupport.MAC, "Sensor")
        advertise(sensor, -60)

        // In quick-command mode a tap opens InputActivity carrying a StoreDevice, not the detail
        // screen.
        tap(activity, BleTestSupport.MAC)
        val next = shadowOf(activity).nextStartedActivity
        assertNotNull(next)
        assertEquals(InputActivity::class.java.name, next.component!!.className)
        val device = next.getSerializableExtra("store_device") as StoreDevice
        // The sensor's MAC differs from the Thermometer's, so these UUIDs come from the last
        // choice made, not from a per-device record.
        assertEquals(BleTestSupport.NOTIFY.toString(), device.readUuid)
        assertEquals(BleTestSupport.WRITE.toString(), device.writeUuid)

        // the send screen connects and the command reaches the device's write characteristic
        val input = Robolectric.buildActivity(InputActivity::class.java, next).setup().get()
        val gatt = BleTestSupport.acceptConnection(sensor)
        waitFor { input.viewModel.connectState.value == State.ConnectSuccess }
        // notifications on the read characteristic first (its descriptor write)
        waitFor { (input.viewModel as BleViewModel).operateOpenResult.value?.success == true }
        // The text "0102" is sent as the two bytes 1 and 2, as the final wait checks.
        input.binding.toolbar.etContent.setText("0102")
        input.binding.toolbar.sendButton.performClick()
        waitFor { shadowOf(gatt).latestWrittenBytes.contentEquals(byteArrayOf(1, 2)) }
    }
}
