/*
 * Binds each DeviceItemInfo into a simple row showing its name and its icon resource.
 */
package com.bluetooth.assistant.adapters

import app.databinding.DeviceItemBaseBinding
import app.res.Layouts
import com.bluetooth.assistant.data.DeviceItemInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class DeviceInfoAdapter: BaseQuickAdapter<DeviceItemInfo, BaseDataBindingHolder<DeviceItemBaseBinding>>(
    Layouts.itemDeviceInfo,
    ArrayList()
){
    override fun convert(holder: BaseDataBindingHolder<DeviceItemBaseBinding>, item: DeviceItemInfo) {
        val dataBinding = holder.dataBinding ?: return

        dataBinding.nameText.setText(item.name)

        dataBinding.icon.setImageResource(item.resId)

        // Applies the binding immediately so recycled rows show the new item at once.
        dataBinding.executePendingBindings()
    }
}
