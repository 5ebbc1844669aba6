/*
 * Lists encoding choices as text labels and hides the content view on the final row only.
 */
package com.bluetooth.assistant.adapters

import android.view.View
import app.databinding.LabelBinding
import app.res.Layouts
import com.bluetooth.assistant.data.SelectInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import java.util.ArrayList

class EncodeTypeListAdapter : BaseQuickAdapter<SelectInfo, BaseDataBindingHolder<LabelBinding>>(
    Layouts.itemEncodeType, ArrayList()
) {
    override fun convert(holder: BaseDataBindingHolder<LabelBinding>, item: SelectInfo) {
        holder.dataBinding?.let { binding ->
            binding.titleText.text = item.text
            // Only the last position hides contentView: with 3 items, position 2 is INVISIBLE, and
            // INVISIBLE keeps the view's space so the row height does not change.
            binding.contentView.visibility =
                if (holder.layoutPosition == data.size - 1) View.INVISIBLE else View.VISIBLE
            binding.executePendingBindings()
        }
    }
}
