/*
 * Shows Bluetooth audio devices in a multi-type list with header and device rows. Each device row
 * shows a connection-state label and a highlighted name while connected. A type-3 header shows the
 * "no device" title with its loading view fully visible, while the type-1 header hides it.
 */
package com.bluetooth.assistant.adapters

import android.view.View
import res.Colors
import app.res.Ids
import app.res.Layouts
import app.res.Strings
import app.util.ResourceHelper
import bluetooth.BluetoothHelper
import com.bluetooth.assistant.data.DeviceInfo
import com.bluetooth.assistant.data.convertName
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BlueToothAudioAdapter :
    BaseMultiItemQuickAdapter<DeviceInfo, BaseViewHolder>(ArrayList()) {
    /**
     * The item types and layouts pair up as in BlueToothAdapter. Types 2 and 4 use the audio
     * device layout.
     */
    init {
        addItemType(1, Layouts.itemDeviceTitle)
        addItemType(2, Layouts.itemAudioDevice)
        addItemType(3, Layouts.itemDeviceTitle)
        addItemType(4, Layouts.itemAudioDevice)
    }

    var loading = true

    override fun convert(
        holder: BaseViewHolder,
        item: DeviceInfo
    ) {
        when (item.type) {
            1 -> {
                holder.setText(Ids.tvTitle, ResourceHelper.getStringRes(Strings.deviceListTitle))
                holder.getView<View>(Ids.loadingView).alpha = 0f
            }
            2, 4 -> {

                // Name color and state visibility are reset at the start of every bind because
                // holders are recycled. Otherwise a row reused from a connected device would keep
                // the highlight color or a hidden state label.
                holder.setTextColorRes(Ids.tvName, Colors.textPrimary)
                holder.setGone(Ids.tvState, false)
                // State 0 hides the label entirely, while state 6 shows an empty label that still
                // takes space. Values not listed here leave the label text as it was.
                when (item.state) {
                    0 -> {
                        holder.setText(Ids.tvState, "")
                        holder.setGone(Ids.tvState, true)
                    }
                    2 -> {
                        holder.setText(Ids.tvState, ResourceHelper.getStringRes(Strings.stateConnecting))
                    }
                    4 -> {
                        holder.setText(Ids.tvState, ResourceHelper.getStringRes(Strings.stateConnected))
                        // Only a connected device gets the highlight color on its name.
                        holder.setTextColorRes(Ids.tvName, Colors.textHighlight)
                    }
                    5 -> {
                        holder.setText(Ids.tvState, ResourceHelper.getStringRes(Strings.stateDisconnecting))
                    }
                    6 -> {
                        holder.setText(Ids.tvState, "")
                    }
                    7 -> {
                        holder.setText(Ids.tvState, ResourceHelper.getStringRes(Strings.stateFailed))
                    }
                }

                holder.setText(Ids.tvName, item.name.convertName(item.aliasId))
                // Unlike BlueToothAdapter, the icon here comes from getTypeIconRes.
                holder.setImageResource(Ids.ivIcon, BluetoothHelper.getInstance().getTypeIconRes(item.deviceType))
            }
            3 -> {
                holder.setText(Ids.tvTitle, ResourceHelper.getStringRes(Strings.noDevice))
                // Here the no-device header shows its loading view fully opaque.
                holder.getView<View>(Ids.loadingView).alpha = 1.0f
            }
            else -> {}
        }
    }
}
