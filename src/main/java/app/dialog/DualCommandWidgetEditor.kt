package app.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import app.databinding.HexInputBinding4
import app.res.AppResources.RewardResourceIds
import app.util.ResourceHelper
import app.util.ToastUtils
import com.bluetooth.assistant.data.BindingKey
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.widget.BaseWidgetDialog

/**
 * 双命令配置组件（开关式）
 */
class DualCommandWidgetEditor(
    activity: Activity,
    val type: Int,
    enableSchedule: Boolean,
    key: BindingKey? = null
) : BaseWidgetDialog<HexInputBinding4>(activity, enableSchedule, key) {
    override fun inflateBinding(context: Context): HexInputBinding4 {
        return HexInputBinding4.inflate(LayoutInflater.from(context))
    }

    fun loadWidgetInfo(widgetInfo: WidgetInfo) {
        bindWidgetInfo(widgetInfo)
        // hexSecond holds the open command and hexFirst holds the close command. buildWidgetInfo
        // and showValidationError use the same mapping.
        binding.hexSecond.setCommand(
            hexCmd = widgetInfo.openCommand,
            encodeType = widgetInfo.openCommandEncodeType
        )
        binding.hexFirst.setCommand(
            hexCmd = widgetInfo.closeCommand,
            encodeType = widgetInfo.closeCommandEncodeType
        )

    }

    override val title: String
        get() = ResourceHelper.instance.getStringRes(RewardResourceIds.dualCommandWidgetTitle)

    override fun isValid(): Boolean {
         // Both the open and the close command must be non-empty.
         return TextUtils.isEmpty(binding.hexSecond.getInputText())
            .not() && TextUtils.isEmpty(binding.hexFirst.getInputText())
            .not()
    }

    override fun buildWidgetInfo(): WidgetInfo {
        // Editing reuses and mutates the bound WidgetInfo unless shouldCreateNew() asks for a
        // fresh one. Either way, all four command fields below are overwritten.
        var widgetInfo = getWidgetInfo()?:WidgetInfo()

        if (shouldCreateNew()) {
            val newWidgetInfo = WidgetInfo()
            widgetInfo = newWidgetInfo
        }

        // The constructor's type is written as given.
        widgetInfo.type = type
        widgetInfo.openCommand = binding.hexSecond.getCommand()
        widgetInfo.openCommandEncodeType = binding.hexSecond.getEncodeType()
        widgetInfo.closeCommand = binding.hexFirst.getCommand()
        widgetInfo.closeCommandEncodeType = binding.hexFirst.getEncodeType()
        return widgetInfo
    }

    override fun showValidationError() {
        // The open command is checked first, so only its tip shows when both commands are empty.
        if (binding.hexSecond.isInputEmpty()) {
            ToastUtils.showResource(
                RewardResourceIds.openCommandTip
            )
        } else if (binding.hexFirst.isInputEmpty()) {
            ToastUtils.showResource(
                RewardResourceIds.closeCommandTip
            )
        }
    }
}
