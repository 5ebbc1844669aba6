/*
 * Collects an open command and a close command from two hex editors and turns them into a
 * WidgetInfo of the type given to the constructor, which defaults to 3. The base dialog reads the
 * result through buildWidgetInfo once isValid passes, and calls showValidationError when it fails.
 * applyInfo goes the other way, filling both editors from a saved WidgetInfo.
 */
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

/**
 * Editor of an open/close command pair: the switch (type 3) and the Power and Light widgets
 * (types 7 and 8), which send the two commands in turn.
 */
class CommandPairWidget(
    activity: Activity,
    optional: Boolean,
    key: BindingKey? = null,
    val type: Int = 3
) : BaseWidgetDialog<HexEditorBinding>(activity, optional, key) {

    override val title: String
        get() = ResourceHelper.getStringRes(RewardResourceIds.commandPairTitle)

    override fun buildWidgetInfo(): WidgetInfo {
        // The stored widgetInfo is changed in place, so its other fields carry over. When
        // resetRequested is set, a blank WidgetInfo is filled instead and the old fields are
        // dropped.
        val baseInfo = widgetInfo ?: WidgetInfo()
        val targetInfo = if (resetRequested) WidgetInfo() else baseInfo
        // 3 is the switch; 7 and 8 keep their own type.
        targetInfo.type = type
        // The second editor holds the open command and the first holds the close command.
        // applyInfo uses the same mapping, so a saved pair loads back into the same boxes.
        targetInfo.openCommand = binding.secondHexEdit.getEncodedText()
        targetInfo.openCommandEncodeType = binding.secondHexEdit.encodeType
        targetInfo.closeCommand = binding.firstHexEdit.getEncodedText()
        targetInfo.closeCommandEncodeType = binding.firstHexEdit.encodeType
        return targetInfo
    }

    override fun isValid(): Boolean {
        return !TextUtils.isEmpty(binding.secondHexEdit.getContentText()) &&
                !TextUtils.isEmpty(binding.firstHexEdit.getContentText())
    }

    override fun showValidationError() {
        // The open command is checked before the close command, so at most one toast appears even
        // when both are empty.
        if (binding.secondHexEdit.isContentEmpty()) {
            ToastUtils.showResource(RewardResourceIds.openCommandEmpty)
        } else if (binding.firstHexEdit.isContentEmpty()) {
            ToastUtils.showResource(RewardResourceIds.closeCommandEmpty)
        }
    }

    override fun inflateBinding(context: Context): HexEditorBinding {
        return HexEditorBinding.inflate(LayoutInflater.from(context))
    }

    override fun applyInfo(info: WidgetInfo) {
        super.applyInfo(info)
        binding.secondHexEdit.setEncodedText(info.openCommand, info.openCommandEncodeType)
        binding.firstHexEdit.setEncodedText(info.closeCommand, info.closeCommandEncodeType)
    }
}
