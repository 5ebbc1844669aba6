/*
 * Binds each MenuInfo to its menu row through the layout's data binding variable and applies it
 * immediately.
 */
package com.bluetooth.assistant.adapters

import app.databinding.MenuItemBinding
import app.res.Layouts
import com.bluetooth.assistant.data.MenuInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import java.util.ArrayList

class MenuAdapter : BaseQuickAdapter<MenuInfo, BaseDataBindingHolder<MenuItemBinding>>(
    Layouts.itemMenu,
    ArrayList()
) {
    override fun convert(holder: BaseDataBindingHolder<MenuItemBinding>, item: MenuInfo) {
        holder.dataBinding?.let { binding ->
            binding.menuInfo = item
            binding.executePendingBindings()
        }
    }
}
