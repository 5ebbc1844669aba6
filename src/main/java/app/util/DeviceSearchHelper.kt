package app.util

import android.app.Activity
import com.bluetooth.assistant.activity.SearchActivity
import com.bluetooth.assistant.database.StoreDevice

/**
 * Opens the signal finder for one saved device.
 */
class DeviceSearchHelper(private val activity: Activity) {

    fun start(device: StoreDevice) {
        SearchActivity.start(activity, device)
    }
}
