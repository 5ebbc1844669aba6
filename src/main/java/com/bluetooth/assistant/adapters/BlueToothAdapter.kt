/*
 * Shows scanned Bluetooth devices as a multi-type list. Header rows and device rows share two
 * layouts. For device rows, name, icon, MAC and signal strength come from each DeviceInfo, and the
 * name passes through convertName with the alias id.
 */
package com.bluetooth.assistant.adapters

import android.view.View
import app.res.Ids
import app.res.Layouts
import app.res.Strings
import app.util.ResourceHelper
import bluetooth.BluetoothHelper
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.convertName
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BlueToothAdapter :
    BaseMultiItemQuickAdapter<DeviceInfo, BaseViewHolder>(ArrayList()) {
    /**
     * Types 1 and 3 are headers using the title layout, and types 2 and 4 are devices using the
     * device layout. convert switches on item.type with the same four numbers, and any other type
     * binds nothing.
     */
    init {
        addItemType(1, Layouts.itemDeviceTitle)
        addItemType(2, Layouts.itemDevice)
        addItemType(3, Layouts.itemDeviceTitle)
        addItemType(4, Layouts.itemDevice)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: DeviceInfo
    ) {
        when (item.type) {
            1 -> {
                holder.setText(Ids.tvTitle, ResourceHelper.getStringRes(Strings.deviceListTitle))
                // Alpha 0 hides the loading view but keeps it in the layout, so the header keeps
                // its height.
                holder.getView<View>(Ids.loadingView).alpha = 0f
            }
            2, 4 -> {
                holder.setText(Ids.tvName, item.name.convertName(item.aliasId))
                // The icon resource comes from BluetoothHelper, keyed by deviceType.
                holder.setImageResource(Ids.ivIcon, BluetoothHelper.getInstance().getTypeStringRes(item.deviceType))
                holder.setText(Ids.tvMac, item.mac)
                // An RSSI of 100 means no signal value is known
                if (item.rssi == 100) {
                    holder.setText(Ids.tvRssi, "--" + "dBm")
                }else {
                    // For example, an rssi of -60 is shown as "-60dBm".
                    holder.setText(Ids.tvRssi, item.rssi.toString() + "dBm")
                }
            }
            3 -> {
                holder.setText(Ids.tvTitle, ResourceHelper.getStringRes(Strings.noDevice))
                // Both header types keep the loading view transparent in this list.
                holder.getView<View>(Ids.loadingView).alpha = 0f
            }
            else -> {}
        }
    }
}
