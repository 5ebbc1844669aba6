/*
 * Edits a plain text widget. buildWidgetInfo stores the field's contents as type 1, isValid
 * rejects an empty field, and applyInfo loads saved text back with the cursor at its end. Unlike
 * CommandPairWidget, it reports isOptionalVisible as true.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import app.databinding.EditTextBinding
import app.res.RewardResourceIds
import app.util.ResourceHelper
import app.util.ToastUtils
import com.bluetooth.assistant.data.BindingKey
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.data.isEmpty
import com.bluetooth.assistant.data.toStr
import com.bluetooth.assistant.widget.BaseWidgetDialog

class TextInputWidget(
    activity: Activity,
    optional: Boolean,
    key: BindingKey?
) : BaseWidgetDialog<EditTextBinding>(activity, optional, key) {

    override val title: String
        get() = ResourceHelper.getStringRes(RewardResourceIds.textInputTitle)

    override fun buildWidgetInfo(): WidgetInfo {
        val baseInfo = widgetInfo ?: WidgetInfo()
        // The stored info is reused unless a reset was requested. In that case a blank WidgetInfo
        // is used and the old fields are dropped.
        val targetInfo = if (resetRequested) WidgetInfo() else baseInfo
        targetInfo.type = 1
        targetInfo.text = binding.editText.toStr()
        return targetInfo
    }

    override fun isValid(): Boolean {
        // Only a zero-length field fails. A field of spaces counts as valid.
        return !TextUtils.isEmpty(binding.editText.text.toString())
    }

    override fun showValidationError() {
        if (binding.editText.isEmpty()) {
            ToastUtils.showResource(RewardResourceIds.textInputEmpty)
        }
    }

    override fun inflateBinding(context: Context): EditTextBinding {
        return EditTextBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * 应用配置信息到小部件
     * @param info 小部件配置信息
     */
    override fun applyInfo(info: WidgetInfo) {
        super.applyInfo(info)
        binding.editText.setText(info.text)
        // Setting the selection to the text length puts the cursor after the last character, for
        // example position 2 for "AT".
        binding.editText.setSelection(info.text.length)
    }

    override val isOptionalVisible: Boolean
        get() = true
}
