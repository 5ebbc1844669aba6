/*
 * Binds each RawData item into a data-bound row and shows the divider under every row except the
 * last.
 */
package com.bluetooth.assistant.adapters

import android.view.View
import app.databinding.DetailItemBinding
import app.res.Layouts
import com.bluetooth.assistant.data.RawData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class RawDataAdapter :
    BaseQuickAdapter<RawData, BaseDataBindingHolder<DetailItemBinding>>(
        Layouts.ITEM_RAW_DATA, ArrayList()
    ) {

    override fun convert(holder: BaseDataBindingHolder<DetailItemBinding>, item: RawData) {
        val index = holder.layoutPosition
        val binding = holder.dataBinding ?: return
        binding.data = item
        // data.size is read when the row is bound, so a row updates its divider only when it is
        // bound again.
        if (index == data.size - 1) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }
        binding.executePendingBindings()
    }

}
