/*
 * Wraps a caller-supplied RecyclerView as a list of Bluetooth audio devices backed by
 * BlueToothAudioAdapter. Devices arrive through addDevice or setDevices. A remembered selected MAC
 * carries over, so later entries with that MAC show as selected. Taps go to the callback
 * registered with onDeviceClickListener, which receives the converted display name, the MAC and
 * the RSSI. Callers trigger redraws through refresh, refreshItem and setLoadingState.
 */
package app.dialog

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluetooth.assistant.adapters.BlueToothAudioAdapter
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.convertName

class AudioDeviceList constructor(
    val activity: Activity,
    private val rvBlueTooth: RecyclerView
) {
    private var adapter = BlueToothAudioAdapter()
    var onDismissCallback: (() -> Unit?)? = null

    /**
     * Set through onDeviceClickListener; while it is null, item taps do nothing.
     */
    private var callback: ((String, String, Int) -> Unit)? = null

    init {
        rvBlueTooth.layoutManager = LinearLayoutManager(activity)
        rvBlueTooth.adapter = adapter
        // With no item animator, notifyItemChanged redraws a row in place instead of cross-fading
        // it.
        rvBlueTooth.itemAnimator = null
        adapter.setOnItemClickListener { _, _, position ->
            val device = adapter.getItem(position)

            if (callback != null) {
                // The display name comes from convertName applied to the stored name with the
                // device's aliasId.
                val deviceName = device.name.convertName(device.aliasId)
                callback?.let { it(deviceName, device.mac, device.rssi) }
            }
        }

    }

    /**
     * MAC of the last device added with selected already true; it starts empty.
     */
    private var selectMac: String = ""
    /**
     * A device flagged selected becomes the remembered selection, and any other device has its
     * flag overwritten by a MAC comparison. For example, after adding A with selected true, a
     * later object with A's MAC is marked selected and one with B's MAC is marked unselected.
     */
    fun addDevice(deviceInfo: DeviceInfo) {
        updateScanState(true)
        if (deviceInfo.selected) {
            selectMac = deviceInfo.mac
        } else {
            deviceInfo.selected = deviceInfo.mac == selectMac
        }

        adapter.addData(deviceInfo)
    }

    /**
     * Returns the first device with that MAC, or null when none matches.
     */
    fun findByMac(mac: String) = adapter.data.firstOrNull() { it.mac == mac }

    fun getDevices(): List<DeviceInfo> {
        return adapter.data
    }

    fun isVisible(): Boolean {
        return this.rvBlueTooth.visibility == View.VISIBLE
    }

    fun onDeviceClickListener(_callback: ((String, String, Int) -> Unit)?) {
        callback = _callback
    }

    fun refresh() {
        adapter.notifyDataSetChanged()
    }

    fun refreshItem(index: Int) {
        adapter.notifyItemChanged(index)
    }

    /**
     * 切换加载状态
     */
    fun setLoadingState(isLoading: Boolean) {
        adapter.loading = isLoading
        // Only the first item whose type is 3 is redrawn so it can show the adapter's loading
        // flag; with no such item, nothing is redrawn.
        adapter.data.firstOrNull { it.type == 3 }?.let {
            val index = adapter.data.indexOf(it)
            if (index != -1) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * An empty list installs a fresh ArrayList, and a non-empty one installs a toMutableList copy,
     * so later addData calls do not write into the caller's list.
     */
    fun setDevices(list: List<DeviceInfo>) {
        if (list.isEmpty()) {
            adapter.setNewInstance(ArrayList())
            return;
        }
        adapter.setNewInstance(list.toMutableList())
    }

    fun updateScanState(isScanning: Boolean) {

    }
}
