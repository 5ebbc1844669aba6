/*
 * Fills each row of a Bluetooth device picker from a DeviceInfo: the display name through
 * convertName with the alias id, the MAC address, the signal strength and a selection mark. Signal
 * strength shows the raw dBm value plus a second line built from DecibelUtils.dbToLinear,
 * formatted with format2 into Strings.rssiValue.
 */
package com.bluetooth.assistant.adapters

import android.view.View
import app.databinding.ConstraintCardBindingBase
import app.res.Ids
import app.res.Layouts
import res.Strings
import app.util.DecibelUtils
import app.util.ResourceHelper
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.convertName
import com.bluetooth.assistant.data.format2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import java.util.ArrayList

class DialogBlueToothAdapter :
    BaseQuickAdapter<DeviceInfo, BaseDataBindingHolder<ConstraintCardBindingBase>>(Layouts.itemDialogBluetooth, ArrayList()) {
    override fun convert(
        holder: BaseDataBindingHolder<ConstraintCardBindingBase>,
        item: DeviceInfo
    ) {
        holder.dataBinding?.let {binding->
            holder.setText(Ids.nameText, item.name.convertName(item.aliasId))
            holder.setText(Ids.macText, item.mac)
            // An rssi of exactly 100 is treated as no reading and shown as --dBm; any other value,
            // such as -60, prints -60dBm followed by its converted value on a new line.
            if (item.rssi == 100) {
                binding.rssiText.text = "--dBm"
            } else {
                binding.rssiText.text =
                    "${item.rssi}dBm\n${
                        ResourceHelper.getFormattedString(
                            Strings.rssiValue,
                            DecibelUtils.dbToLinear(item.rssi.toDouble()).toFloat().format2()
                        )
                    }"
            }
            // INVISIBLE rather than GONE keeps the icon's space, so selected and unselected rows
            // have the same layout.
            binding.selectedIcon.visibility =
                if (item.selected) View.VISIBLE else View.INVISIBLE

            // Applies pending binding changes now, so the row shows this item's values right away.
            binding.executePendingBindings()
        }
    }
}
