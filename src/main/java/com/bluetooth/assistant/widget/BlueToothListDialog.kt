/*
 * Shows a bottom-anchored dialog listing scanned Bluetooth devices, filled one at a time by
 * addDevice and emptied by clearAndRefresh or onRefresh. The selectedMac field carries the
 * selection across list resets: devices added later come back selected when their MAC matches it,
 * and each tap rewrites it. A tap closes the dialog, updates the selection flags and reports the
 * device's name, MAC and RSSI. Any dismissal, whether by tap or by cancel, fires the dismiss
 * listener.
 */
package com.bluetooth.assistant.widget

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bluetooth.assistant.R
import com.bluetooth.assistant.adapters.DialogBlueToothAdapter
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.convertName
import com.bluetooth.assistant.databinding.DialogBluetoothListBinding
import utils.DensityUtils

/**
 * 蓝牙列表弹窗。
 *
 * 对外承接扫描结果刷新、设备选中和关闭回调，对内维护单选状态和下拉刷新反馈。
 */
class BlueToothListDialog(val activity: Activity) :
    SwipeRefreshLayout.OnRefreshListener {
    private val dialog = Dialog(activity, R.style.BottomDialogStyle)

    private val binding = dialog.run {
        val binding = DataBindingUtil.inflate<DialogBluetoothListBinding>(
            activity.layoutInflater,
            R.layout.dialog_bluetooth_list,
            null,
            false
        )
        setContentView(binding.root)
        setDialogCancelable(true)
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Height is three fifths of the screen, with the division done first: a 2000 px screen
        // gives 2000 / 5 * 3 = 1200.
        window?.attributes?.height = DensityUtils.getScreenHeight() / 5 * 3
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialogAnimation)
        binding
    }
    private val adapter = DialogBlueToothAdapter()
    private var selectedMac = ""
    private var refreshCallback: (() -> Unit)? = null
    private var deviceSelectedCallback: ((String, String, Int) -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        // With no item animator, refreshItem and notifyDataSetChanged redraw rows without change
        // animations.
        binding.recyclerView.itemAnimator = null
        // The swipe gesture is off, so the spinner is shown by clearAndRefresh and hidden by the
        // delayed post in addDevice.
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.setColorSchemeResources(R.color.refresh_progress)
        binding.refreshLayout.setOnRefreshListener(this)
        adapter.setOnItemClickListener { _, _, position ->
            dismissDialog()
            val item = adapter.getItem(position)
            // Clears every other selected row; only rows whose MAC equals the tapped one stay
            // selected.
            adapter.data.forEach {
                if (item.mac != it.mac && it.selected) {
                    it.selected = false
                }
            }
            item.selected = true
            // Remembered so that devices re-added after a list reset come back selected in
            // addDevice.
            selectedMac = item.mac
            adapter.notifyDataSetChanged()
            // The name goes through convertName with aliasId, while the MAC and RSSI are passed
            // unchanged.
            deviceSelectedCallback?.invoke(
                convertName(
                    item.name,
                    item.aliasId
                ), item.mac, item.rssi
            )
        }
        dialog.setOnDismissListener { dismissCallback?.invoke() }
    }

    private fun dismissDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun addDevice(deviceInfo: DeviceInfo) {
        setDialogCancelable(true)
        // When the list is empty at add time, the spinner is hidden 2 seconds later, posted on the
        // RecyclerView.
        if (adapter.data.isEmpty()) {
            binding.recyclerView.postDelayed({
                binding.refreshLayout.isRefreshing = false
            }, 2000L)
        }
        // A device that arrives selected replaces selectedMac. Otherwise its flag is recomputed:
        // with selectedMac "AA", a device "AA" with selected=false becomes true.
        if (deviceInfo.selected) {
            selectedMac = deviceInfo.mac
        } else {
            deviceInfo.selected = deviceInfo.mac == selectedMac
        }
        adapter.addData(deviceInfo)
    }

    fun findDeviceByMac(mac: String): DeviceInfo? {
        // Returns the first row with that MAC, or null.
        return adapter.data.find { it.mac == mac }
    }

    fun indexOfDevice(deviceInfo: DeviceInfo): Int {
        // Returns -1 when absent, using DeviceInfo equality.
        return adapter.data.indexOf(deviceInfo)
    }

    fun isListEmpty(): Boolean {
        return adapter.data.isEmpty()
    }

    fun refreshItem(index: Int) {
        // Re-binds one row after its DeviceInfo was changed in place, for example after
        // findDeviceByMac.
        adapter.notifyItemChanged(index)
    }

    fun selectMac(deviceMacSet: HashSet<String>, mac: String) {
    }

    fun clearAndRefresh() {
        // Shows the spinner and swaps in an empty list; selectedMac is kept.
        binding.refreshLayout.isRefreshing = true
        adapter.setNewInstance(arrayListOf())
    }

    fun setDialogCancelable(cancelable: Boolean) {
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.setCancelable(cancelable)
    }

    override fun onRefresh() {
        // Empties the list without touching the spinner or selectedMac.
        adapter.setNewInstance(arrayListOf())
        refreshCallback?.invoke()
    }

    fun setOnDeviceSelectedListener(listener: ((String, String, Int) -> Unit)?) {
        deviceSelectedCallback = listener
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        dismissCallback = listener
    }

    fun show() {
        // Showing a dialog for a finishing activity can throw a window token error, so the call is
        // skipped.
        if (activity.isFinishing) {
            return
        }
        // Repeated calls while the dialog is visible do nothing.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
