/*
 * Shows a list of log entries as single colored text rows for a ListView. setList and both addData
 * overloads change the shared data list and then call notifyDataSetChanged, and getView reads that
 * list by position. getView reuses a recycled row only when the row was inflated for the same log
 * type. It picks a color from the entry's type and success flag, and adds a UUID prefix when the
 * entry has one. It can also put the timestamp in front with its own color. The fields
 * isDebugPanel, showTime and textSize are read again on every bind, so changing them takes effect
 * on the next redraw.
 */
package com.bluetooth.assistant.adapters

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.BaseAdapter
import app.databinding.LogItemBinding
import res.Colors
import app.res.Ids
import app.res.Strings
import app.util.ResourceHelper
import app.util.ScreenUtils
import app.util.UuidFormatter
import com.bluetooth.assistant.data.LogInfo
import com.bluetooth.assistant.data.convertTime

class OperationLogAdapter : BaseAdapter() {

    /**
     * Backing list for getCount, getItem and getView; addData appends, so the row position follows
     * the order of insertion.
     */
    val data = ArrayList<LogInfo>()

    /**
     * When true, row 0 gets no 16dp top margin, so a debug panel starts flush with its top.
     */
    var isDebugPanel: Boolean = false
    var showTime: Boolean = true
    var textSize: Float = 13f

    /**
     * Applied to the left and right margins only when a row is inflated; rows that already exist
     * keep the value they were built with.
     */
    var marginHorizontal: Int = ScreenUtils.dp(16)

    /**
     * Always replaces the contents, so a null or empty list clears the adapter; it still notifies
     * so the list redraws empty.
     */
    fun setList(list: ArrayList<LogInfo>?) {
        data.clear()
        if (list != null && list.isNotEmpty()) {
            data.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Appends with no check for duplicates, so an entry added twice is shown twice.
     */
    fun addData(items: ArrayList<LogInfo>) {
        data.addAll(items)
        notifyDataSetChanged()
    }

    fun addData(item: LogInfo) {
        data.add(item)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    /**
     * The id is just the position, so ids shift whenever setList replaces the data.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val model = data[position]
        var viewHolder: SelectViewHolder
        var view = convertView
        // Set only for reused rows, whose top margin may change below and so needs the
        // requestLayout at the end; freshly inflated rows skip it.
        var needLayout = true
        // A recycled row is only reused when it was inflated for the same log type
        if (convertView != null && convertView.getTag(Ids.TAG_TYPE) == model.type) {
            // The cast holds because every row that passes the type check was inflated in the else
            // branch, which stores the holder under TAG_HOLDER.
            viewHolder = convertView.getTag(Ids.TAG_HOLDER) as SelectViewHolder
            needLayout = true
        } else {
            val binding = LogItemBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
            viewHolder = SelectViewHolder(binding)
            view = viewHolder.binding.root
            view.setTag(Ids.TAG_HOLDER, viewHolder)
            view.setTag(Ids.TAG_TYPE, model.type)
            val layout = viewHolder.binding.titleText.layoutParams
            if (layout is MarginLayoutParams) {
                layout.rightMargin = marginHorizontal
                layout.leftMargin = marginHorizontal
                viewHolder.binding?.titleText?.layoutParams = layout
            }
            needLayout = false
        }

        // The top margin is reset on every bind because a recycled row may have been row 0 before;
        // for example, row 0 outside the debug panel gets 16dp and every other row gets 0.
        val layout = viewHolder.binding.titleText.layoutParams as MarginLayoutParams
        if (position == 0 && !isDebugPanel) {
            layout.topMargin = ScreenUtils.dp(16)
        } else {
            layout.topMargin = 0
        }
        viewHolder.binding.titleText.layoutParams = layout

        viewHolder.binding.logInfo = model
        // Starts as the raw info and may be rewritten twice: first by a failure format string,
        // then by the UUID prefix.
        var content = model.info
        val color: Int
        // Types 2 and 5 depend on success: success uses the success color, and failure wraps the
        // text in a format string for that type. Types 3 and 4 have fixed colors, and any other
        // type falls back to the default color.
        when (model.type) {
            2 -> {
                if (model.success) {
                    color =
                        ResourceHelper.getColorValue(Colors.COLOR_SUCCESS)
                } else {
                    content = ResourceHelper.getFormattedString(
                        Strings.FAILED_FORMAT_TYPE_2,
                        content
                    )
                    color =
                        ResourceHelper.getColorValue(Colors.COLOR_ERROR)
                }
            }

            3 -> {
                color =
                    ResourceHelper.getColorValue(Colors.COLOR_TYPE_3)
            }

            4 -> {
                color =
                    ResourceHelper.getColorValue(Colors.COLOR_TYPE_4)
            }

            5 -> {
                if (model.success) {
                    color =
                        ResourceHelper.getColorValue(Colors.COLOR_SUCCESS)
                } else {
                    content =
                        ResourceHelper.getFormattedString(
                            Strings.FAILED_FORMAT_TYPE_5,
                            content
                        )
                    color =
                        ResourceHelper.getColorValue(Colors.COLOR_ERROR)
                }
            }

            else -> {
                color =
                    ResourceHelper.getColorValue(Colors.COLOR_DEFAULT)
            }
        }
        // Added after the failure formatting, so a failed type 2 entry reads "[code] " followed by
        // the formatted failure text.
        if (model.uuid.isNotEmpty()) {
            val uuidCode = UuidFormatter.format(model.uuid)
            content = "[$uuidCode] $content"
        }
        // Whatever the when chose, an entry with success false is drawn in COLOR_NOT_SUCCESS, so
        // the colors picked per type show only for successful entries.
        val finalColor = if (model.success) {
            color
        } else {
            ResourceHelper.getColorValue(Colors.COLOR_NOT_SUCCESS)
        }
        viewHolder.binding.titleText.setTextColor(finalColor)
        viewHolder.binding.titleText.textSize = textSize
        if (showTime) {
            // time carries two trailing spaces and the template adds a third. The first span
            // covers the timestamp plus its two spaces, and the second covers the last space plus
            // the content. For example, an 8-character time string makes time 10 long, giving
            // spans 0–10 and 10–end.
            val time = model.timeStamp.convertTime() + "  "
            val total = "$time $content"
            val spanString = SpannableStringBuilder(total)
            val timeColor =
                ResourceHelper.getColorValue(Colors.COLOR_TIME)
            spanString.setSpan(
                ForegroundColorSpan(timeColor),
                0,
                time.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanString.setSpan(
                ForegroundColorSpan(finalColor),
                time.length,
                total.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            viewHolder.binding.titleText.setText(spanString)
        } else {
            viewHolder.binding.titleText.text = content
        }
        // Applies the logInfo binding now rather than on the next frame, so the row has its
        // content before it is measured.
        viewHolder.binding.executePendingBindings()
        if (needLayout) {
            viewHolder.binding.root.requestLayout()
        }
        // view is either the reused convertView or the freshly inflated root, so it is set on both
        // paths.
        return view!!
    }

    var index = 0

}
