/*
 * Shows stored devices in one RecyclerView adapter with two row layouts: entries whose type is 0
 * fill the add-device tile, and all others fill a device card. For the add tile, convert only
 * reshapes its aspect ratio, depending on whether it is the sole entry. For a device card it fills
 * the name and MAC, picks a background from a four-colour cycle by adapter position, and tints a
 * status icon with a colour taken from the same index. BluetoothHelper supplies both the icon
 * resource name and the tint.
 */
package com.bluetooth.assistant.adapters

import android.bluetooth.BluetoothDevice
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import app.res.Drawables
import app.res.Ids
import app.res.Layouts
import app.util.ResourceHelper
import bluetooth.BluetoothHelper
import com.bluetooth.assistant.data.convertName
import com.bluetooth.assistant.database.StoreDevice
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.ArrayList

class DevicesAdapter : BaseMultiItemQuickAdapter<StoreDevice, BaseViewHolder>(ArrayList()) {
    /**
     * Card backgrounds are cycled by adapter position, and the same index also picks the icon
     * tint, so each card and its icon stay paired.
     */
    private val bgColors = arrayOf("#E8F4F9", "#F9F5E6", "#FAECE8", "#E4F2EC")
    var callback: (() -> Unit)? = null

    init {
        // View type 1 is the device card and view type 0 is the add-device tile; convert branches
        // on item.type == 0 to fill the matching layout.
        addItemType(1, Layouts.itemDevice)
        addItemType(0, Layouts.itemAddDevice)
    }

    override fun convert(holder: BaseViewHolder, item: StoreDevice) {
        if (item.type == 0) {
            val layoutParams = holder.getView<ConstraintLayout>(Ids.addDeviceLayout).layoutParams
            if (layoutParams != null) {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // When the add tile is the only entry it becomes a wide 3:1 strip, and
                    // otherwise it takes the 155:119 shape. The h prefix makes height follow
                    // width, so a tile 300 px wide at 3:1 is 100 px tall.
                    if (data.size == 1) {
                        layoutParams.dimensionRatio = "h,3:1"
                    } else {
                        layoutParams.dimensionRatio = "h,155:119"
                    }
                    // Assigning the params back is what makes the view lay out again with the new
                    // ratio.
                    holder.getView<ConstraintLayout>(Ids.addDeviceLayout).layoutParams = layoutParams
                }
            }
        } else {
            holder.getViewOrNull<TextView>(Ids.nameText)?.text = item.name.convertName(item.aliasId)
            holder.getViewOrNull<TextView>(Ids.macText)?.text = item.mac
            // Position modulo 4 picks the colour, so position 5 gives index 1, #F9F5E6.
            holder.getViewOrNull<CardView>(Ids.cardView)?.setCardBackgroundColor(
                Color.parseColor(
                    bgColors[holder.bindingAdapterPosition % bgColors.size]
                )
            )

            // The status resource name is looked up from item.type and turned into a drawable; if
            // none resolves, the icon view is left as it was.
            val imageString = BluetoothHelper.getInstance().getStatusStringRes(item.type)

            val icon = ResourceHelper.getDrawableRes(imageString)
            icon?.let {
                DrawableCompat.setTint(
                    it,
                    BluetoothHelper.getInstance().getTypeColor(holder.bindingAdapterPosition % bgColors.size)
                )
                holder.getViewOrNull<ImageView>(Ids.typeIcon)?.setImageDrawable(it)
            }
        }
    }

    /**
     * Maps a BluetoothDevice type constant to a device drawable, falling back to the default icon
     * for any other value.
     */
    private fun getDrawableId(type: Int): Int {
        return when (type) {
            BluetoothDevice.DEVICE_TYPE_CLASSIC -> Drawables.icDeviceClassic
            BluetoothDevice.DEVICE_TYPE_LE -> Drawables.icDeviceLe
            BluetoothDevice.DEVICE_TYPE_DUAL -> Drawables.icDeviceDual
            else -> Drawables.icDeviceDefault
        }
    }

    /**
     * Same mapping as getDrawableId, but into the Ble icon set.
     */
    private fun getBleDrawableId(type: Int): Int {
        return when (type) {
            BluetoothDevice.DEVICE_TYPE_CLASSIC -> Drawables.icBleClassic
            BluetoothDevice.DEVICE_TYPE_LE -> Drawables.icBleLe
            BluetoothDevice.DEVICE_TYPE_DUAL -> Drawables.icBleDual
            else -> Drawables.icBleDefault
        }
    }
}
