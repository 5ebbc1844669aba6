/*
 * Shows a list of PermissionInfo rows through data binding and hides the divider on the last row
 * only, so the list ends without a trailing line.
 */
package com.bluetooth.assistant.adapters

import app.databinding.PermissionItemBindingBase
import app.res.Ids
import app.res.Layouts
import com.bluetooth.assistant.data.PermissionInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class AppPermissionAdapter : BaseQuickAdapter<PermissionInfo,  BaseDataBindingHolder<PermissionItemBindingBase>>(
    Layouts.itemAppPermission,
    ArrayList()
) {
    override fun convert(
        holder: BaseDataBindingHolder<PermissionItemBindingBase>,
        item: PermissionInfo
    ) {
        // A holder without a data binding is left unbound.
        val binding = holder.dataBinding ?: return

        binding.permission = item

        // The last row has no divider
        if (holder.layoutPosition == data.size - 1) {
            holder.setVisible(Ids.divider, false)
        } else {
            holder.setVisible(Ids.divider, true)
        }
        // Applies the pending binding now, so the permission and divider state appear on this
        // frame rather than after the next scheduled rebind.
        binding.executePendingBindings()
    }
}
