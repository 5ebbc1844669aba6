/*
 * Shows a bottom-anchored dialog, full width and three fifths of the screen high, that lists
 * Bluetooth devices found by a scan. beginScan clears the list and starts the refresh spinner.
 * Each addDevice appends a device and carries over the remembered selected MAC. The first device
 * added to an empty list schedules the spinner to stop two seconds later. A tap dismisses the
 * dialog, moves the selection to the tapped device and passes its converted name, MAC and RSSI to
 * onDeviceSelectedListener; any dismissal runs onDismissCallback.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.SwipeRecyclerBinding
import app.res.AppResources
import app.res.RewardStringIds
import app.util.ScreenUtils
import com.bluetooth.assistant.adapters.DialogBlueToothAdapter
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.convertName
import java.util.HashSet

class BluetoothScanDialog constructor(val activity: Activity) :
    SwipeRefreshLayout.OnRefreshListener {
    private val dialog: Dialog = Dialog(activity, RewardStringIds.stringIdB)
    private val binding: SwipeRecyclerBinding
    private val adapter = DialogBlueToothAdapter()
    private var selectMac: String = ""

    var onRefreshCallback: (() -> Unit?)? = null
    var onDismissCallback: (() -> Unit?)? = null
    var onDeviceSelectedListener: ((deviceName: String, deviceMac: String, rssi: Int) -> Unit?)? =
        null

    init {
        binding = DataBindingUtil.inflate(
            activity.layoutInflater,
            AppResources.Layouts.bluetoothScanDialog,
            null,
            false
        )
        dialog.setContentView(binding.root)
        setDismissible(true)
        dialog.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        dialog.window?.attributes?.apply {
            // Integer division runs first: a screen height of 2400 gives 2400 / 5 = 480, and 480 *
            // 3 = 1440.
            height = ScreenUtils.getScreenHeight() / 5 * 3
        }
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(RewardStringIds.stringIdA)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        // Without an item animator, the many notify calls redraw rows without change animations.
        binding.recyclerView.itemAnimator = null
        // The pull gesture is disabled, so the spinner only moves when beginScan, addDevice or
        // stopRefreshing change it.
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.setColorSchemeResources(AppResources.Strings.swipeRefreshColor)
        binding.swipeRefresh.setOnRefreshListener(this)
        // The dialog closes first. Then every other device loses its selected flag, so at most one
        // stays selected. The remembered MAC lets devices re-added later come back selected, and
        // notifyDataSetChanged redraws all rows because several flags may have changed.
        adapter.setOnItemClickListener { _, _, position ->
            dismissDialog()
            val device = adapter.getItem(position)
            adapter.data.forEachIndexed { _: Int, d: DeviceInfo ->
                if (device.mac != d.mac && d.selected) {
                    d.selected = false
                }
            }
            device.selected = true
            selectMac = device.mac
            adapter.notifyDataSetChanged()

            onDeviceSelectedListener?.let {
                val deviceName = device.name.convertName(device.aliasId)
                it(deviceName, device.mac, device.rssi)
            }
        }

        // Runs for taps, back presses, outside touches and dismissDialog alike.
        dialog.setOnDismissListener {
            onDismissCallback?.let { it() }
        }
    }

    private fun stopRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    private fun dismissDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun addDevice(deviceInfo: DeviceInfo) {
        setDismissible(true)
        // Only the first device added to an empty list posts the delayed stop, so the spinner
        // keeps turning for two seconds after the first result.
        if (adapter.data.isEmpty()) {
            binding.recyclerView.postDelayed({ stopRefreshing() }, 2000)
        }
        // Same rule as in AudioDeviceList: a selected device sets selectMac, and any other
        // device's flag becomes whether its MAC equals selectMac.
        if (deviceInfo.selected) {
            selectMac = deviceInfo.mac
        } else {
            deviceInfo.selected = deviceInfo.mac == selectMac
        }
        adapter.addData(deviceInfo)
    }

    fun findByMac(mac: String) = adapter.data.firstOrNull() { it.mac == mac }

    /**
     * Uses DeviceInfo equality and returns -1 when the device is not in the list.
     */
    fun indexOfDevice(deviceInfo: DeviceInfo): Int = adapter.data.indexOf(deviceInfo)

    fun isEmpty(): Boolean = adapter.data.isEmpty()

    fun refreshItem(index: Int) {
        adapter.notifyItemChanged(index)
    }

    fun onMacsUpdated(macs: HashSet<String>, mac: String) {

    }

    /**
     * Clears only the list; selectMac is kept, so a device found again comes back selected.
     */
    fun beginScan() {
        binding.swipeRefresh.isRefreshing = true
        adapter.setNewInstance(ArrayList())
    }

    /**
     * Back presses and outside touches both follow the flag, and addDevice sets it back to true.
     */
    fun setDismissible(isDismissible: Boolean) {
        dialog.setCanceledOnTouchOutside(isDismissible)
        dialog.setCancelable(isDismissible)
    }

    /**
     * Empties the list before asking the owner to rescan through onRefreshCallback.
     */
    override fun onRefresh() {
        adapter.setNewInstance(ArrayList())
        onRefreshCallback?.let { it() }
    }

    fun show() {
        // No window is shown for an activity that is already finishing.
        if (activity.isFinishing) {
            return
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
