/*
 * Dialog for editing a button widget: a name field and one hex command editor. loadWidgetInfo
 * fills both from an existing WidgetInfo plus its interval settings. isValid and
 * showValidationError check the same two fields, and buildWidgetInfo writes them back into a
 * WidgetInfo tagged with type 2.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import app.databinding.HexInputBindingBase
import app.res.AppResources.RewardResourceIds
import app.util.ResourceHelper
import app.util.ToastUtils
import com.bluetooth.assistant.data.BindingKey
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.widget.BaseWidgetDialog

/**
 * 按钮式编辑
 */
class ButtonWidgetEditor2(activity: Activity, schedule: Boolean, key: BindingKey? = null) :
    BaseWidgetDialog<HexInputBindingBase>(activity, schedule, key) {

    override fun inflateBinding(context: Context): HexInputBindingBase {
        return HexInputBindingBase.inflate(LayoutInflater.from(context))
    }

    override fun onInit() {
        super.onInit()
        // Scheduling is switched on here after the base setup, whatever value was passed to the
        // constructor.
        setScheduleEnabled(true)
    }

    fun loadWidgetInfo(widgetInfo: WidgetInfo) {
        bindWidgetInfo(widgetInfo)
        binding.editText.setText(widgetInfo.name)
        binding.hexEditor.setCommand(widgetInfo.buttonCommand, widgetInfo.buttonCommandEncodeType)

        // Puts the cursor after the last character of the name, e.g. after "Lamp" at index 4.
        binding.editText.setSelection(widgetInfo.name.length)

        fillIntervalFields(widgetInfo.schedule, widgetInfo.intervalTime)
    }

    override val title: String
        get() = ResourceHelper.instance.getStringRes(RewardResourceIds.buttonWidgetTitle)

    override fun isValid(): Boolean {
        // Valid only when both the name and the command input are non-empty; a lone space counts
        // as non-empty for TextUtils.isEmpty.
        return TextUtils.isEmpty(binding.editText.text.toString())
            .not() && TextUtils.isEmpty(binding.hexEditor.getInputText())
            .not()
    }

    override fun buildWidgetInfo(): WidgetInfo {
        // Reuses the info bound by loadWidgetInfo, or a new one when none is bound.
        // shouldCreateNew can still force a fresh object, so the bound one is left untouched.
        var widgetInfo = getWidgetInfo()?:WidgetInfo()

        if (shouldCreateNew()) {
            widgetInfo = WidgetInfo()
        }

        widgetInfo.type = 2
        widgetInfo.name = binding.editText.text.toString()
        widgetInfo.buttonCommand = binding.hexEditor.getCommand()
        widgetInfo.buttonCommandEncodeType = binding.hexEditor.getEncodeType()

        return widgetInfo
    }

    override fun showValidationError() {
        if (TextUtils.isEmpty(
                binding.editText.text.toString()
            )
        ) {
            // The name is checked first, so when both fields are empty only the name tip shows.
            ToastUtils.showResource(RewardResourceIds.nameEmptyTip)
        } else if (TextUtils.isEmpty(binding.hexEditor.getInputText())) {
            ToastUtils.showResource(RewardResourceIds.commandEmptyTip)
        }
    }
}
