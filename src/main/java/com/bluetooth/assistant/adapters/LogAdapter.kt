/*
 * Renders log entries as coloured text lines. For each entry, convert picks a colour from its type
 * and success flag, wraps failed type 2 and type 5 messages in a failure string, and prefixes a
 * short UUID when one is set. When showTime is on, it also puts a hint-coloured timestamp in
 * front. Only the first row gets a 16 dp top margin, and showTime is read at bind time, so
 * changing it affects only rows bound afterwards.
 */
package com.bluetooth.assistant.adapters

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import app.databinding.LogItemBinding
import res.Colors
import app.res.Layouts
import app.res.Strings
import app.util.ResourceHelper
import app.util.ScreenUtils
import app.util.UuidFormatter
import com.bluetooth.assistant.data.LogInfo
import com.bluetooth.assistant.data.convertTime
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import java.util.ArrayList

class LogAdapter : BaseQuickAdapter<LogInfo, BaseDataBindingHolder<LogItemBinding>>(
    Layouts.itemLog, ArrayList()
) {
    var showTime = true

    override fun convert(
        holder: BaseDataBindingHolder<LogItemBinding>, item: LogInfo
    ) {

        holder.dataBinding?.let {binding ->

            (binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The margin is reset to 0 for other positions because a recycled view may have
                // been the first row before.
                if (holder.bindingAdapterPosition == 0) {
                    topMargin = ScreenUtils.dpToPx(16)
                } else {
                    topMargin = 0
                }
                binding.rootLayout.layoutParams = this
            }

            binding.logInfo = item
            // The message is built in steps, failure wrapping first and then the UUID prefix, so a
            // failed entry reads as the bracketed short UUID followed by the wrapped text.
            var message = item.info
            // Failed items of type 2 (read) and 5 (write) get their message wrapped in
            // Strings.connectFailed or Strings.sendFailed, as in LogActivity's export. Types 3 and
            // 4 have fixed colors, and any other type uses the plain text color.
            val nameColor: Int = when (item.type) {
                2 -> {
                    if (item.success) ResourceHelper.getColorValue(Colors.success) else run {
                        message =
                            ResourceHelper.getFormattedString(Strings.connectFailed, message)
                        ResourceHelper.getColorValue(Colors.error)
                    }
                }

                3 -> ResourceHelper.getColorValue(Colors.receive)
                4 -> ResourceHelper.getColorValue(Colors.broadcast)

                5 -> {
                    if (item.success) ResourceHelper.getColorValue(Colors.success) else run {
                        message =
                            ResourceHelper.getFormattedString(Strings.sendFailed, message)
                        ResourceHelper.getColorValue(Colors.error)
                    }
                }

                else -> ResourceHelper.getColorValue(Colors.text)
            }

            if (item.uuid.isNotEmpty()) {
                message = "[" + UuidFormatter.toShortUuid(item.uuid) + "] " + message
            }

            // Every failed entry is drawn in the error colour, including types 3, 4 and others
            // whose nameColor would otherwise be fixed.
            val textColor: Int =
                if (item.success) nameColor else ResourceHelper.getColorValue(Colors.error)

            // This colour is what the plain-text path shows; when the timestamp is on, the spans
            // set the colours instead.
            binding.titleText.setTextColor(textColor)

            if (showTime) {
                // The time gets two trailing spaces and the template adds one more, so three
                // spaces come before the message.
                val time = item.timeStamp.convertTime() + "  "
                val text = "$time $message"
                val spannableStringBuilder =
                    SpannableStringBuilder(text).apply {
                        // The spans split at time.length: with a 10-character time part,
                        // characters 0 to 9 take the hint colour, and everything from index 10 on,
                        // including the extra space, takes textColor.
                        setSpan(
                            ForegroundColorSpan(
                                ResourceHelper.getColorValue(
                                    Colors.hint
                                )
                            ), 0, time.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(textColor),
                            time.length,
                            text.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                binding.titleText.text = spannableStringBuilder
            } else {
                binding.titleText.text = message
            }

            binding.executePendingBindings()
        }
    }
}
