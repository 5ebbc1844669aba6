/*
 * Binds EqItemInfo entries into two-column grid cells. Each cell gets a label, an icon chosen by
 * type, and a background for the selected state. Top and bottom margins are set from the cell's
 * position, so the first and last rows get extra space and the rest are spaced evenly.
 */
package com.bluetooth.assistant.adapters

import android.view.ViewGroup
import app.databinding.ImageTextBinding
import app.res.Drawables
import app.res.Layouts
import app.util.ScreenUtils
import com.bluetooth.assistant.data.EqItemInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class AudioEffectAdapter : BaseQuickAdapter<EqItemInfo, BaseDataBindingHolder<ImageTextBinding>>(
    Layouts.itemAudioEffect,
    ArrayList()
) {
    override fun convert(holder: BaseDataBindingHolder<ImageTextBinding>, item: EqItemInfo) {

        val binding = holder.dataBinding ?: return

        binding.label.setText(item.text)
        // Types 0 and 1 always show the default EQ icon and ignore item.resId. Every other type
        // shows its own resId.
        if (item.type == 1 || item.type == 0) {
            binding.image.setImageResource(Drawables.icEqDefault)
        } else {
            binding.image.setImageResource(item.resId)
        }
        if (item.isSelected) {
            // The background is set on both branches, so a recycled cell never keeps the selected
            // look from an earlier item.
            binding.container.setBackgroundResource(Drawables.bgEqSelected)
        }else {
            binding.container.setBackgroundResource(Drawables.bgEqNormal)
        }

        // This cast assumes the parent supplies margin-capable layout params. Otherwise it throws
        // ClassCastException.
        val layoutParams = binding.container.layoutParams as ViewGroup.MarginLayoutParams

        // The first row (two columns) gets a larger top margin
        if (holder.bindingAdapterPosition <= 1) {
            // Positions 0 and 1 get 16dp. All later cells get 4dp.
            layoutParams.topMargin = ScreenUtils.dpToPx(16)
        }else {
            layoutParams.topMargin = ScreenUtils.dpToPx(4)
        }

        // The last row (two columns) gets a larger bottom margin
        if (holder.bindingAdapterPosition >= data.size - 2) {
            // With 6 items the threshold is 6 - 2 = 4, so positions 4 and 5 get 8dp and the rest
            // get 4dp.
            layoutParams.bottomMargin = ScreenUtils.dpToPx(8)
        }else {
            layoutParams.bottomMargin = ScreenUtils.dpToPx(4)
        }

        binding.executePendingBindings()
    }
}
