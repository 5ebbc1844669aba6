/*
 * Binds each Feedback item to the feedback layout by setting it as the binding's feedback
 * variable.
 */
package com.bluetooth.assistant.adapters

import com.bluetooth.assistant.data.Feedback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import app.databinding.FeedbackBaseBinding
import app.res.Layouts

class UserFeedbackAdapter : BaseQuickAdapter<Feedback, BaseDataBindingHolder<FeedbackBaseBinding>>(
    Layouts.feedbackItem,
    mutableListOf()
) {

    override fun convert(holder: BaseDataBindingHolder<FeedbackBaseBinding>, item: Feedback) {
        holder.dataBinding?.run { 
            feedback = item
            // Applies the new item at once, so a reused row does not briefly show old values.
            executePendingBindings()
        }
    }
}
