/*
 * Checks device setup without a live connection: UuidSelector choosing and storing read and write
 * characteristics, the settings screen's alias dialog feeding the detail screen's subtitle, and
 * HexEditText converting between hex and other encodings. services() builds the app's ServiceInfo
 * and CharacteristicInfo model from the same GATT service BleTestSupport serves. The selector
 * therefore sees both characteristics without discovery. The dialogs are driven through their
 * callbacks, which are reached by reflection where they are private.
 */
package com.bluetooth.assistant.ble

import android.content.Intent
import androidx.databinding.DataBindingUtil
import app.databinding.ItemBaseBinding
import app.util.UuidSelector
import app.viewmodel.BleViewModel
import app.viewmodel.DeviceViewModel
import com.bluetooth.assistant.AppRule
import com.bluetooth.assistant.TestSupport.waitFor
import com.bluetooth.assistant.activity.BlueToothSettingActivity
import com.bluetooth.assistant.activity.DeviceDetailActivity
import com.bluetooth.assistant.data.CharacteristicInfo
import com.bluetooth.assistant.data.ServiceInfo
import com.bluetooth.assistant.database.BlueToothDatabase
import com.bluetooth.assistant.database.StoreDevice
import com.bluetooth.assistant.utils.AliasHelper
import com.bluetooth.assistant.widget.HexEditText
import com.bluetooth.assistant.data.EncodeType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/** Read/write UUID setup, aliases, and the encodings the send field offers. */
@RunWith(RobolectricTestRunner::class)
class DeviceSetupTest {
    @get:Rule
    val appRule = AppRule(BleTestSupport::setUp, BleTestSupport::tearDown)

    /**
     * Each characteristic is wrapped with the device MAC, its service, UUID, properties and raw
     * object, plus an empty string and an empty list. The result is one service holding both
     * characteristics.
     */
    private fun services(mac: String): ArrayList<ServiceInfo> {
        val service = BleTestSupport.service()
        val characteristics = service.characteristics.map {
            CharacteristicInfo(mac, service, it.uuid.toString(), it.properties, "", it, ArrayList())
        }
        return arrayListOf(ServiceInfo(mac, service.uuid.toString(), characteristics.toMutableList()))
    }

    @Test
    fun pickedReadAndWriteCharacteristicsAreStored() {
        val device = StoreDevice().apply { type = 1; name = "Thermometer"; mac = "AA:BB:CC:DD:EE:09" }
        val storeDao = BlueToothDatabase.getDatabase().getStoreDeviceDao()
        // The row id from insert is put on the device, so the selector's later store targets this
        // row.
        device.id = runBlocking { storeDao.insert(device) }
        val activity = Robolectric.buildActivity(DeviceDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java).putExtra("store_device", device))
            .setup().get()
        var completed = false
        // Fresh view models; the selector gets only the service list built above.
        val selector = UuidSelector(activity, device, DeviceViewModel(), BleViewModel(), services(device.mac))
        // completed turns true only when the picker finishes the write step.
        selector.setOnComplete { completed = true }
        selector.start()
        val picker = selector.getPickerDialog()
        picker.onUuidSelected!!.invoke(BleTestSupport.SERVICE.toString(), BleTestSupport.NOTIFY.toString())
        picker.onUuidSelected!!.invoke(BleTestSupport.SERVICE.toString(), BleTestSupport.WRITE.toString())

        assertEquals(true, completed)
        // Storing runs asynchronously, so the write UUID is polled for; once it is present, the
        // read UUID is checked directly.
        waitFor {
            runBlocking { storeDao.query(device.mac, 1) }?.writeUuid == BleTestSupport.WRITE.toString()
        }
        assertEquals(BleTestSupport.NOTIFY.toString(), runBlocking { storeDao.query(device.mac, 1) }!!.readUuid)
        // Reopened, the picker starts at the read step again, and the same characteristic under
        // another service replaces the stored service.
        val otherService = "0000180a-0000-1000-8000-00805f9b34fb"
        // After start() the picker is back at the read step, so the next selection is a read
        // again.
        selector.start()
        picker.onUuidSelected!!.invoke(otherService, BleTestSupport.NOTIFY.toString())
        // The check is on the in-memory device object the selector was given, not on the stored
        // row.
        assertEquals(otherService, device.readServiceUuid)
    }

    @Test
    fun anAliasSetInSettingsShowsInTheDetailScreenAndResettingRemovesIt() {
        val device = BleTestSupport.bleStoreDevice()
        val activity = Robolectric.buildActivity(BlueToothSettingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BlueToothSettingActivity::class.java).putExtra("store_device", device))
            .setup().get()
        // The alias dialog is obtained through the activity's getAliasDialog method by reflection.
        val aliasDialog = ReflectionHelpers.callInstanceMethod<Any>(activity, "getAliasDialog")
        // Invokes the dialog's confirm callback as if "Kitchen" were entered; its Boolean result
        // is not used.
        ReflectionHelpers.getField<(Int, String) -> Boolean>(aliasDialog, "confirmCallback")(0, "Kitchen")
        // The detail screen is built after the alias is set, so it reads the new alias when
        // created.
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java).putExtra("store_device", device))
            .setup().get()
        // The first child of titleView carries an ItemBaseBinding, and its subtitle shows the
        // alias.
        val title = DataBindingUtil.getBinding<ItemBaseBinding>(detail.getBinding().titleView.getChildAt(0))!!
        assertEquals("Kitchen", title.subtitleView.text.toString())

        val reset = ReflectionHelpers.getField<() -> Unit>(aliasDialog, "cancelCallback")
        // The cancel callback is the reset: it clears the alias, and the settings screen shows the
        // device name again.
        reset()
        assertEquals("", AliasHelper.getAlias(device.aliasId))
        assertEquals("Sensor", activity.binding.tvName.text.toString())
    }

    @Test
    fun encodedSendTextRoundTripsInEveryEncoding() {
        val field = HexEditText(RuntimeEnvironment.getApplication(), null)
        // Each pair is an encoding and its byte form in hex. Setting then getting must give back
        // the same hex. FLOAT "3F 80 00 00" and DOUBLE "3F F0 00 …" are IEEE 754 big-endian 1.0.
        val cases = listOf(
            EncodeType.HEX.type to "0A 0B", EncodeType.UTF.type to "41 42", EncodeType.SHORT.type to "01 02",
            EncodeType.INT.type to "00 00 01 02", EncodeType.FLOAT.type to "3F 80 00 00",
            EncodeType.DOUBLE.type to "3F F0 00 00 00 00 00 00"
        )
        for ((type, hex) in cases) {
            field.setEncodedText(hex, type)
            // The encoding type is the failure message.
            assertEquals(type, hex, field.getEncodedText())
        }
        field.setEncodedText("00 00 01 02", EncodeType.INT.type)
        // Big-endian 0x00000102 = 256 + 2 = 258, shown in decimal as the field's content text.
        assertEquals("258", field.getContentText())
    }
}
