/*
 * Shows a text label for each SelectInfo item, with an icon that marks the selected ones.
 */
package com.bluetooth.assistant.adapters

import android.view.View
import app.databinding.IconRowBinding
import app.res.Layouts
import com.bluetooth.assistant.data.SelectInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class SelectListAdapter :
    BaseQuickAdapter<SelectInfo, BaseDataBindingHolder<IconRowBinding>>(
        Layouts.ITEM_SELECT,
        ArrayList()
    ) {

    override fun convert(holder: BaseDataBindingHolder<IconRowBinding>, item: SelectInfo) {
        val binding = holder.dataBinding ?: return
        binding.label.text = item.text
        if (item.isSelected) {
            binding.icon.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so labels line up whether or not
            // their row is selected.
            binding.icon.visibility = View.INVISIBLE
        }
        binding.executePendingBindings()
    }

}
