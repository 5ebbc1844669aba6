/*
 * Shows saved UiData entries with an image loaded from each entry's file path. The left icon
 * follows the mode fixed at construction: a checkmark on selected entries in list mode, hidden in
 * edit mode, and always visible in command mode.
 */
package com.bluetooth.assistant.adapters

import android.view.View
import app.databinding.AbstractCharacteristicItemBinding
import app.res.Drawables
import app.res.Layouts
import app.util.ImageLoader
import com.bluetooth.assistant.database.UiData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * mode is set once per adapter and compared with the companion constants. Any other value leaves
 * the left icon untouched.
 */
class CustomerUiAdapter(val mode: Int) :
    BaseQuickAdapter<UiData, BaseDataBindingHolder<AbstractCharacteristicItemBinding>>(
        Layouts.itemCustomerUi,
        ArrayList()
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<AbstractCharacteristicItemBinding>,
        item: UiData
    ) {

        val iconFilePath = item.filePath

        val binding =
            holder.dataBinding ?: return
        // The right icon is loaded from filePath in every mode, before the mode-specific handling.
        ImageLoader.loadImage(binding.rightIcon, iconFilePath)

        when(this.mode) {
            MODE_UI_LIST -> {
                // Visibility is set on both branches so a recycled row doesn't keep a stale
                // checkmark.
                binding.leftIcon.visibility = if (item.isSelected) {
                    View.VISIBLE
                }else {
                    View.GONE
                }

                binding.leftIcon.setImageResource(Drawables.icSelected)
            }

            MODE_UI_EDIT -> {
                binding.leftIcon.visibility = View.GONE
            }

            MODE_UI_COMMAND -> {
                // Command mode makes the left icon visible but sets no image here.
                binding.leftIcon.visibility = View.VISIBLE
            }
            else -> {}
        }

        // uiData is assigned after the manual view changes and then applied at once.
        binding.uiData = item
        binding.executePendingBindings()
    }

    companion object {
        const val MODE_UI_LIST = 1
        const val MODE_UI_EDIT = 2
        const val MODE_UI_COMMAND = 3
    }
}
