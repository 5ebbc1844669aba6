/*
 * Shows a reorderable list of DataInfo names as single text rows.
 */
package com.bluetooth.assistant.adapters

import app.databinding.SingleTextBinding
import app.res.Layouts
import com.bluetooth.assistant.data.DataInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import java.util.ArrayList
import java.util.Collections

class KeyAdapter : BaseQuickAdapter<DataInfo, BaseDataBindingHolder<SingleTextBinding>>(
    Layouts.itemKey,
    ArrayList()
) {

    /**
     * Swaps the two entries and animates a move; the swap gives the same order as a move only for
     * neighbouring positions such as 2 and 3, and both indices must lie within data.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        Collections.swap(data, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun convert(holder: BaseDataBindingHolder<SingleTextBinding>, item: DataInfo) {
        holder.dataBinding?.let {
            it.textView.text = item.name
            it.executePendingBindings()
        }
    }
}
