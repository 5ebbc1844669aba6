/*
 * Shows a bottom sheet with details of a stored device and a pending indicator that stays visible
 * while link values are still being fetched. bindDevice fills the static fields and records which
 * values are awaited, and each onXxxReceived call removes one entry and updates the indicator.
 * Calling bindDevice before showDevice sets up the pending list that showDevice then uses to
 * decide whether the indicator is visible. The indicator only appears for connectable devices,
 * which is recorded in showDevice.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.databinding.BaseSpinnerCardBinding
import app.res.Drawables
import app.res.Layouts
import app.res.Strings
import app.res.Styles
import app.util.ResourceHelper
import com.bluetooth.assistant.data.convertName
import com.bluetooth.assistant.database.StoreDevice

class DeviceInfoDialog(val activity: Activity) {
    private val dialog: Dialog
    private val binding: BaseSpinnerCardBinding =
        DataBindingUtil.inflate(activity.layoutInflater, Layouts.dialogDeviceInfo, null, false)
    // values still awaited before the pending view can be hidden
    private val pendingItems = ArrayList<String>()
    /**
     * Set in showDevice; while false the pending view is never made visible, but it can still be
     * hidden.
     */
    private var connectable = true

    init {
        dialog = Dialog(activity, Styles.dialogStyle)
        dialog.setContentView(binding.root)
        dialog.getWindow()?.getAttributes()?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.getWindow()?.setGravity(Gravity.BOTTOM)
        dialog.getWindow()?.setWindowAnimations(Styles.dialogAnimation)
    }

    /**
     * For a BLE device on Android 12 or later, three keys are pending; after mtu and rssi arrive,
     * phy is still waiting so the view stays up, and the phy call hides it.
     */
    private fun refreshPendingView() {
        if (pendingItems.isEmpty()) {
            hidePendingView()
        } else if (binding.pendingView.getVisibility() != View.VISIBLE && connectable) {
            binding.pendingView.setVisibility(View.VISIBLE)
        }
    }

    fun hidePendingView() {
        binding.pendingView.setVisibility(View.GONE)
    }

    fun bindDevice(storeDevice: StoreDevice) {
        // Resets every value to a placeholder so that readings from the previously shown device do
        // not remain visible.
        binding.mtuText.text = "--"
        binding.phyText.text = "--"
        binding.rssiText.text = "--dBm"
        binding.nameText.text = (storeDevice.name.convertName(storeDevice.aliasId))
        // Classic devices leave this list empty, so the next refresh hides the pending view
        // straight away.
        pendingItems.clear()
        if (storeDevice.isBle) {
            binding.typeText.text = (ResourceHelper.getStringRes(Strings.deviceTypeBle))
            binding.typeIcon.setImageResource(Drawables.iconBle)
            pendingItems.add("mtu")
            pendingItems.add("rssi")
            // PHY values are awaited only on Android 12 (API 31) and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingItems.add("phy")
            }
        } else {
            binding.typeText.setText(ResourceHelper.getStringRes(Strings.deviceTypeClassic))
            binding.typeIcon.setImageResource(Drawables.iconClassic)
        }
        binding.macText.text = (storeDevice.mac)
    }

    fun onMtuReceived(mtu: String) {
        // Removing a key that is not in the list is harmless, so a late or repeated callback
        // simply updates the text.
        pendingItems.remove("mtu")
        binding.mtuText.text = (mtu)
        refreshPendingView()
    }

    fun onPhyReceived(phy: String) {
        pendingItems.remove("phy")
        binding.phyText.text = (phy)
        refreshPendingView()
    }

    fun onRssiReceived(rssi: String) {
        pendingItems.remove("rssi")
        binding.rssiText.setText(rssi + "dBm")
        refreshPendingView()
    }

    fun showDevice(storeDevice: StoreDevice) {
        if(activity.isFinishing){return}
        connectable = storeDevice.isConnectable
        // Title and indicator are only set when the dialog opens, so calling this again while it
        // is already visible changes only the connectable flag.
        if (!dialog.isShowing) {
            binding.titleText.text = (storeDevice.name.convertName(storeDevice.aliasId))
            refreshPendingView()
            dialog.show()
        }

    }

}
