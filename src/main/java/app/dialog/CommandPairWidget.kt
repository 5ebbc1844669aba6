package app.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import app.databinding.HexEditorBinding
import app.res.RewardResourceIds
import app.util.ResourceHelper
import app.util.ToastUtils
import com.bluetooth.assistant.data.BindingKey
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.widget.BaseWidgetDialog

class CommandPairWidget(
    activity: Activity,
    optional: Boolean,
    key: BindingKey? = null
) : BaseWidgetDialog<HexEditorBinding>(activity, optional, key) {

    override val title: String
        get() = ResourceHelper.instance.getStringRes(RewardResourceIds.commandPairTitle)

    override fun buildWidgetInfo(): WidgetInfo {
        val baseInfo = widgetInfo ?: WidgetInfo()
        val targetInfo = if (resetRequested) WidgetInfo() else baseInfo
        // Type 3 marks an open/close command pair.
        targetInfo.type = 3
        // The second editor holds the open command and the first holds the close command.
        // applyInfo uses the same mapping, so change both together.
        targetInfo.openCommand = binding.secondHexEdit.command
        targetInfo.openCommandEncodeType = binding.secondHexEdit.encodeType
        targetInfo.closeCommand = binding.firstHexEdit.command
        targetInfo.closeCommandEncodeType = binding.firstHexEdit.encodeType
        return targetInfo
    }

    /**
     * Both commands must be non-empty before the widget can be saved.
     */
    override fun isValid(): Boolean {
        return !TextUtils.isEmpty(binding.secondHexEdit.input) &&
                !TextUtils.isEmpty(binding.firstHexEdit.input)
    }

    override fun showValidationError() {
        // The open command is checked first, so at most one toast appears. When both are empty, it
        // names the open command.
        if (binding.secondHexEdit.isEmpty) {
            ToastUtils.showResource(RewardResourceIds.openCommandEmpty)
        } else if (binding.firstHexEdit.isEmpty) {
            ToastUtils.showResource(RewardResourceIds.closeCommandEmpty)
        }
    }

    override fun inflateBinding(context: Context): HexEditorBinding {
        return HexEditorBinding.inflate(LayoutInflater.from(context))
    }

    fun applyInfo(info: WidgetInfo) {
        widgetInfo = info
        binding.secondHexEdit.setCommand(info.openCommand, info.openCommandEncodeType)
        binding.firstHexEdit.setCommand(info.closeCommand, info.closeCommandEncodeType)
    }
}
