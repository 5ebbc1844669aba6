/*
 * A tappable label with an icon that opens a selection-list popup aligned under it. Picking an
 * entry writes the entry's text into the label, colors it with the selected color and forwards the
 * choice to callback. The binding and the popup are created lazily on first use. The icon is
 * rotated while the popup is open and reset when it is dismissed.
 */
package com.bluetooth.assistant.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bluetooth.assistant.data.SelectInfo
import app.databinding.IconTextBinding
import popup.SelectListPopup
import res.Colors
import app.util.ResourceHelper
import app.util.ScreenUtils

/**
 * 自定义spinner
 */
class SelectSpinner @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val spinnerText by lazy {
        // Inflating with attachToParent true adds the layout as this view's children; the first
        // access happens in init through initClickListener.
        IconTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val selectListPopupView: SelectListPopup by lazy {
        val popup = SelectListPopup(context)
        popup.setOnSelectedListener { selectInfo, index ->
            spinnerText.tvValue.text = selectInfo.text
            setTextColor(Colors.text_selected)
            // The label and color update even when no callback is set.
            callback?.onSelected(this, selectInfo, index)
        }

        popup.setDismissListener {
            spinnerText.iconImage.rotation = 0f
        }

        popup
    }

    var callback: OnItemSelectedListener? = null

    init {
        initClickListener()
    }

    fun initClickListener() {
        spinnerText.tvValue.apply {
            setOnClickListener {
                // Posting defers the work until after layout, so tvValue.width is measured and the
                // popup takes the same width as the label.
                spinnerText.root.post {
                    selectListPopupView.setWidth(spinnerText.tvValue.width)
                    spinnerText.iconImage.rotation = 180f
                    selectListPopupView.showAsAlignBottomRight(
                        spinnerText.tvValue,
                        yOff = ScreenUtils.dpToPx(3)
                    )
                }
            }
        }
    }

    fun getList(): ArrayList<SelectInfo> = selectListPopupView.list
    /**
     * The label shows whatever string the popup's selectById returns for the id.
     */
    fun selectById(id: String) = setText(selectListPopupView.selectById(id))
    fun setList(list: ArrayList<SelectInfo>) = selectListPopupView.setList(list)
    fun setText(string: String) = spinnerText.tvValue.setText(string)
    fun setTextColor(color: Int) = spinnerText.tvValue.setTextColor(ResourceHelper.getColorValue(color))

    interface OnItemSelectedListener {
        fun onSelected(
            parent: SelectSpinner,
            itemInfo: SelectInfo,
            index: Int
        )
    }
}
