/*
 * Runs panel jobs against a saved BLE device under Robolectric. The first test goes from the
 * device detail screen through the create and edit dialogs into the panel editor and saves one
 * button. It then checks the database and the thumbnail file, and that reopening the detail screen
 * starts the panel in command mode with the button at its stored fractions. The other tests cover
 * the widget picker's basic row, the reward end a reward video sets, and a held button writing its
 * commands over a shadowed GATT connection. openDetail waits until the detail screen's panel list
 * has loaded.
 */
package com.bluetooth.assistant.widgets

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothStatusCodes
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.UiDataViewModel
import app.network.ServerTestSupport
import app.util.UserSession
import app.util.ViewModelCache
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.R
import com.bluetooth.assistant.TestSupport
import com.bluetooth.assistant.ads.AdTestData
import com.bluetooth.assistant.activity.DeviceDetailActivity
import com.bluetooth.assistant.activity.UiComponentActivity
import com.bluetooth.assistant.data.DeviceItemInfo
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.database.BlueToothDatabase
import com.bluetooth.assistant.database.StoreDevice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.clj.fastble.BleManager
import kotlinx.coroutines.runBlocking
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
import java.io.File
import java.time.Duration
import java.util.UUID

/** A panel made on a saved device, edited, saved with its thumbnail, reopened and operated. */
@RunWith(RobolectricTestRunner::class)
class PanelJobTest {
    /**
     * The setup passed to the rule turns Bluetooth on and loads the ad configuration, which the
     * BLE tests and the reward test use.
     */
    @get:Rule
    val appRule = AppRule({ rule ->
        TestSupport.bluetoothOn()
        TestSupport.loadAdConfig(rule)
    })

    /**
     * The same service and characteristic serve for both reading and writing. The last test builds
     * its GATT service from these UUIDs, so the app's writes find the characteristic.
     */
    private val service = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
    private val write = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")

    private fun bleDevice(mac: String) = StoreDevice().apply {
        name = "Car"
        this.mac = mac
        type = 1
        readServiceUuid = service.toString()
        readUuid = write.toString()
        writeServiceUuid = service.toString()
        writeUuid = write.toString()
    }

    private fun openDetail(device: StoreDevice): DeviceDetailActivity {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java)
            .putExtra("store_device", device)
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup().get()
        // the panel list answers 500 ms late at the earliest, with what it read at open; a panel made before it lands would be dropped
        TestSupport.waitFor { ViewModelProvider(detail)[UiDataViewModel::class.java].getUiDataList().value != null }
        return detail
    }

    @Test
    fun panelMadeOnDeviceKeepsItsButtonAfterRestart() {
        // a device saved to the home grid
        val device = bleDevice("11:22:33:44:55:66")
        // The id the insert returns is kept on the device, so the later query by MAC and the uiId
        // link refer to this row.
        device.id = runBlocking { BlueToothDatabase.getDatabase().getStoreDeviceDao().insert(device) }
        var detail = openDetail(device)
        var list = detail.getBinding().recyclerView
        @Suppress("UNCHECKED_CAST")
        var items = list.adapter as BaseQuickAdapter<DeviceItemInfo, *>
        // The position of the item of type 2 is reused after the restart, which assumes the detail
        // list is built in the same order.
        val uiMode = items.data.indexOfFirst { it.type == 2 }

        // UI mode on a device without a panel: create it (name and orientation)
        items.getOnItemClickListener()!!.onItemClick(items, list, uiMode)
        // The dialog's right-hand action is invoked directly instead of tapping its view.
        detail.createUiDialog.onRightClick!!.invoke()
        TestSupport.idle()
        val create = PanelTestSupport.latestDialog() as AlertDialog
        // The first EditText in the dialog's view tree takes the panel name.
        PanelTestSupport.findAll(create.window!!.decorView, EditText::class.java).first().setText("Car panel")
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the insert hands the new id back on the main thread, then the "panel created" tip shows
        TestSupport.waitFor { PanelTestSupport.panels().any { it.name == "Car panel" } && PanelTestSupport.latestDialog() !== create }
        val panelId = PanelTestSupport.panels().first { it.name == "Car panel" }.id

        // the empty panel opens in edit mode
        items.getOnItemClickListener()!!.onItemClick(items, list, uiMode)
        // With a panel now linked, the same item opens the edit dialog, whose right-hand action
        // starts the panel editor for a result.
        detail.editUiDialog.onRightClick!!.invoke()
        val next = shadowOf(detail).nextStartedActivityForResult
        assertEquals(UiComponentActivity::class.java.name, next.intent.component!!.className)
        val editor = Robolectric.buildActivity(UiComponentActivity::class.java, next.intent).setup().visible().get()
        // Widgets are placed as fractions of the container, so nothing is added until the
        // container has been measured.
        TestSupport.waitFor { editor.binding.flUiContainer.width > 0 }

        PanelTestSupport.addWidget(editor, 2)
        // The first field gets the name and the second gets the command, in view-tree order.
        PanelTestSupport.fillEditor("Go", "A1 B2")
        editor.binding.llSave.performClick()
        TestSupport.waitFor { editor.isFinishing }
        // the panel in hand holds the saved widget once
        assertEquals(1, editor.uiDataOf.widgetInfoList.size)

        val saved = PanelTestSupport.panel(panelId)
        val widgets = saved.widgetInfoList
        assertEquals(1, widgets.size)
        assertEquals(2, widgets[0].type)
        assertEquals("Go", widgets[0].name)
        // The stored command is compared without spaces and case, so the check holds however the
        // editor normalises "A1 B2".
        assertTrue(widgets[0].buttonCommand.replace(" ", "").equals("A1B2", ignoreCase = true))
        // The saved panel's filePath must point at a file written during the save.
        assertTrue(File(saved.filePath).exists())

        // after a restart the saved device's UI mode opens its panel in command mode, the button where it was placed
        val stored = runBlocking { BlueToothDatabase.getDatabase().getStoreDeviceDao().query(device.mac) }!!
        assertEquals(panelId, stored.uiId)
        detail = openDetail(stored)
        list = detail.getBinding().recyclerView
        @Suppress("UNCHECKED_CAST")
        items = list.adapter as BaseQuickAdapter<DeviceItemInfo, *>
        items.getOnItemClickListener()!!.onItemClick(items, list, uiMode)
        val start = shadowOf(detail).nextStartedActivityForResult.intent
        // A device with a linked panel starts it in command mode, not edit mode.
        assertTrue(start.getBooleanExtra("checkCommandMode", false))
        val reopened = Robolectric.buildActivity(UiComponentActivity::class.java, start).setup().visible().get()
        TestSupport.waitFor { reopened.binding.flUiContainer.width > 0 }
        TestSupport.idle()
        val views = PanelTestSupport.widgetViews(reopened)
        assertEquals(1, views.size)
        val params = views[0].layoutParams as ViewGroup.MarginLayoutParams
        val container = reopened.binding.flUiContainer
        // Each margin is the stored fraction times the container size, truncated; for example,
        // 0.25 of a 1000-pixel width gives 250.
        assertEquals((widgets[0].leftPercent * container.width).toInt(), params.leftMargin)
        assertEquals((widgets[0].topPercent * container.height).toInt(), params.topMargin)
    }

    /** A new panel in edit mode, with its widget picker open. */
    private fun openPicker(): Pair<UiComponentActivity, android.app.Dialog> {
        // false opens the new, empty panel in edit mode.
        val editor = PanelTestSupport.openPanel(PanelTestSupport.insertPanel("Picker"), false)
        editor.binding.llAdd.performClick()
        TestSupport.idle()
        return editor to PanelTestSupport.latestDialog()
    }

    @Test
    fun widgetPickerRowShowsEachBasicTypeSideBySide() {
        val row = openPicker().second.findViewById<RecyclerView>(R.id.rv_basic)!!
        // The row is exactly 1080 px wide and at most 400 px tall.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        row.layout(0, 0, 1080, row.measuredHeight)
        assertTrue(row.adapter!!.itemCount > 1)
        // A laid-out child for every item means every basic type fit within the measured row.
        assertEquals(row.adapter!!.itemCount, row.childCount)
    }

    @Test
    fun aRewardVideoUnlocksTheVipWidgetsForTheMinutesItGrants() {
        val (editor, picker) = openPicker()
        val before = System.currentTimeMillis()
        AdTestData.tapUntilInterstitialShows(editor) { picker.findViewById<View>(R.id.iv_reward)!!.performClick() }
        // This wait only shows that a reward was granted. The range below allows up to 15 s
        // between before and the grant.
        ServerTestSupport.waitFor { UserSession.getAdRewardEnd() > before + 60_000L }
        // the fallback grants 10 "minutes"
        assertTrue(UserSession.getAdRewardEnd() - before in 10 * 60_000L..10 * 60_000L + 15_000L)
    }

    @Test
    fun buttonSendsItsCommandToTheConnectedDevice() {
        val mac = "22:33:44:55:66:77"
        val device = bleDevice(mac)
        val viewModel = ViewModelCache.getBleViewModel()
        // connect opens a GATT that the shadow records on the remote device; the last one recorded
        // is the one this connect opened.
        viewModel.connect(device)
        TestSupport.idle()
        val remote = BleManager.getInstance().getBleDevice(mac).device
        val gatt = shadowOf(remote).bluetoothGatts.last()
        val gattService = BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        gattService.addCharacteristic(BluetoothGattCharacteristic(write,
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE))
        shadowOf(gatt).addDiscoverableService(gattService)
        // Writes report success, and notifyConnection completes the connection the view model is
        // waiting on.
        shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS)
        shadowOf(gatt).notifyConnection(mac)
        TestSupport.waitFor { viewModel.isConnected() }

        val button = WidgetInfo().apply {
            type = 2
            name = "Go"
            buttonCommand = "A1 B2"
            buttonUpCommand = "C3"
            // schedule with intervalTime 200 makes a held press repeat its command, which the
            // cancel below must stop.
            schedule = true
            intervalTime = 200
            leftPercent = 0.1f; topPercent = 0.1f; widthPercent = 0.3f; heightPercent = 0.1f
            oriLeftPercent = 0.1f; oriTopPercent = 0.1f; oriWidthPercent = 0.3f; oriHeightPercent = 0.1f
        }
        val panel = PanelTestSupport.openPanel(PanelTestSupport.insertPanel("Send", listOf(button)), true, device)
        // The widget view's first child is the control that takes the touch.
        val control = (PanelTestSupport.widgetViews(panel)[0] as ViewGroup).getChildAt(0)
        val now = SystemClock.uptimeMillis()
        control.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        TestSupport.waitFor { shadowOf(gatt).latestWrittenBytes != null }
        // The command text "A1 B2" goes out as the two bytes its hex pairs spell.
        assertArrayEquals(byteArrayOf(0xA1.toByte(), 0xB2.toByte()), shadowOf(gatt).latestWrittenBytes)

        // A cancelled gesture (a parent takes the touch) ends the press as a release does: the
        // repeat stops and the release command goes out.
        control.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 5f, 5f, 0))
        TestSupport.waitFor { shadowOf(gatt).latestWrittenBytes?.contentEquals(byteArrayOf(0xC3.toByte())) == true }
        // A second of main-looper time is advanced after the release. A repeat still running would
        // write A1 B2 again and fail the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        TestSupport.idle()
        assertArrayEquals(byteArrayOf(0xC3.toByte()), shadowOf(gatt).latestWrittenBytes)
    }
}
