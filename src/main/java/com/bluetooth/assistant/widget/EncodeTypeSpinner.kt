/*
 * A dropdown made of an inflated list-item row: a click opens an EncodeTypePopup under the row, or
 * above it when showAtTop is set. Opening and dismissing swap the row background and rotate the
 * icon between 0 and 180 degrees using one shared animator. Picking an item updates the label and
 * notifies callback. The list property passes straight through to the popup's list.
 */
package com.bluetooth.assistant.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bluetooth.assistant.data.SelectInfo
import app.databinding.ListItemBinding
import popup.EncodeTypePopup
import app.res.Ids
import app.util.ResourceHelper
import app.util.ScreenUtils

class EncodeTypeSpinner : LinearLayout {
    /**
     * Inflated into this layout. It is first touched by bindClick in the constructor, so the row
     * exists from construction onward.
     */
    private val spinner by lazy { ListItemBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Created on the first read or write of list, or on the first click.
     */
    private val selectListPopupView by lazy { createPopupView() }
    private val rotateAnim by lazy { createRotateAnim() }
    var callback: OnItemSelectedListener? = null
    /**
     * The getter casts whatever list the popup holds back to SelectInfo. Elements are not checked
     * until they are read.
     */
    @Suppress("UNCHECKED_CAST")
    var list: ArrayList<SelectInfo>
        get() = selectListPopupView.list as ArrayList<SelectInfo>
        set(value) {
            // An empty list leaves the current label text unchanged.
            value.getOrNull(0)?.let {
                spinner.label.text = it.text
            }
            selectListPopupView.setList(value as ArrayList<Any>)
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        bindClick()
    }

    private fun createRotateAnim(): ObjectAnimator {
        return ObjectAnimator.ofFloat(spinner.icon, "rotation", 0f, 180f)
    }

    private fun createPopupView(): EncodeTypePopup {
        return EncodeTypePopup(context).apply {
            // Each picked item is cast to SelectInfo, so a non-SelectInfo entry throws a
            // ClassCastException here.
            setOnItemSelectedListener { itemInfo, position -> onItemPicked(itemInfo as SelectInfo, position) }
            setDismissListener { onPopupDismiss() }
        }
    }

    private fun onSpinnerClick(v: View) {
        // Posting moves showPopup out of the click handler and onto the view's message queue.
        spinner.flContainer.post { showPopup() }
    }

    /**
     * Read on each open, so changing it takes effect the next time the popup opens.
     */
    var showAtTop = false

    private fun showPopup() {
        spinner.flContainer.setBackgroundResource(Ids.spinnerBgOpened)
        selectListPopupView.setWidth(ScreenUtils.dp(92))
        // The start and end values are reset because onPopupDismiss leaves the animator set to run
        // from 180 to 0.
        rotateAnim.setFloatValues(0f, 180f)
        rotateAnim.start()
        if (showAtTop) {
            selectListPopupView.setBackground(Ids.popupBg)
            // Lift the popup above the spinner by the height of eight rows
            selectListPopupView.showAsAlignBottomRight(spinner.flContainer, yOff = -(spinner.flContainer.height + ScreenUtils.dp(36) * 8))
        } else {
            selectListPopupView.dialogShowAsAlignBottomRight(spinner.flContainer, offsetY = ScreenUtils.dp(0))
        }
    }

    private fun onItemPicked(itemInfo: SelectInfo, position: Int) {
        spinner.label.text = itemInfo.text
        callback?.onSelected(this, itemInfo, position)
    }

    private fun onPopupDismiss() {
        spinner.flContainer.setBackgroundResource(Ids.spinnerBgClosed)
        // Reverses the opening rotation by reusing the same animator.
        rotateAnim.setFloatValues(180f, 0f)
        rotateAnim.start()
    }

    fun bindClick() {
        spinner.flContainer.setOnClickListener {
            onSpinnerClick(it)
        }
    }

    /**
     * Changes only the label. The popup's list is untouched and callback is not invoked.
     */
    fun setText(text: String) {
        spinner.label.text = text
    }

    interface OnItemSelectedListener {
        fun onSelected(spinner: EncodeTypeSpinner, itemInfo: SelectInfo, position: Int)
    }

    /**
     * The argument is an id that ResourceHelper resolves, not a colour value.
     */
    fun setTextColor(id: Int) {
        spinner.label.setTextColor(ResourceHelper.getColorValue(id))
    }

}
