/*
 * Lists saved log records with selection check marks and a swipe menu. Tapping the check icon
 * flips the record's own selected flag in the adapter data and then calls callback. After that,
 * getSelectList returns the records currently selected, in list order.
 */
package com.bluetooth.assistant.adapters

import app.databinding.LogItemBindingBase
import app.res.Drawables
import app.res.Ids
import app.res.Layouts
import com.bluetooth.assistant.data.convertName
import com.bluetooth.assistant.database.LogList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import java.util.ArrayList

class LogListAdapter : BaseQuickAdapter<LogList, BaseDataBindingHolder<LogItemBindingBase>>(
    Layouts.itemLogList, ArrayList()
) {

    var callback : (() -> Unit)? = null

    /**
     * Returns a new list, which is empty when nothing is selected; the records in it are the
     * adapter's own objects.
     */
    fun getSelectList() : List<LogList>{
        return ArrayList<LogList>().apply {
            for (item in data) {
                if (item.selected) {
                    add(item)
                }
            }
        }
    }

    override fun convert(holder: BaseDataBindingHolder<LogItemBindingBase>, item: LogList) {
        holder.dataBinding?.let {binding->
            binding.logList = item
            // Closes any swipe menu left open on a recycled view; swiping is turned off for
            // records whose visible flag is set.
            binding.swipeMenu.close()
            binding.swipeMenu.setSwipeEnable(!item.visible)
            // Type 1 records show the saved-log icon, and every other type shows the plain log
            // icon.
            if (item.type == 1) {
                holder.setImageResource(Ids.typeIcon, Drawables.icLogSaved)
            } else {
                holder.setImageResource(Ids.typeIcon, Drawables.icLog)
            }
            binding.iconImage.isSelected = item.selected
            // The click changes the item object itself, so the choice survives rebinding and
            // getSelectList sees it without any notify call.
            binding.iconImage.setOnClickListener {
                item.apply {
                    selected = !selected
                }
                binding.iconImage.isSelected = item.selected

                callback?.invoke()
            }
            val name = item.name
            val aliasId = item.aliasId
            binding.titleText.text = name.convertName(aliasId)
            binding.executePendingBindings()
        }
    }
}
