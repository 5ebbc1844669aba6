/*
 * Edits a button widget: a name, a press command and an optional release command, each with its
 * encoding, plus the schedule and interval settings handled by BaseWidgetDialog. applyInfo fills
 * the inputs from an existing WidgetInfo. isValid and showValidationError allow saving only when
 * the name and the press command are filled. buildWidgetInfo writes the inputs back into a
 * WidgetInfo and stamps it with this editor's type.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import app.databinding.AbstractHexInputBinding
import app.res.RewardResourceIds
import app.util.ResourceHelper
import app.util.ToastUtils
import com.bluetooth.assistant.data.BindingKey
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.widget.BaseWidgetDialog

class ButtonWidgetEditor : BaseWidgetDialog<AbstractHexInputBinding> {

    /** 9 for the circle button, 2 for the plain button; both use this editor. */
    val type: Int

    /**
     * Delegates with no binding key, so type falls back to its default of 9.
     */
    constructor(
        activity: Activity,
        isEditMode: Boolean
    ) : this(
        activity,
        isEditMode,
        null
    )

    constructor(
        activity: Activity,
        isEditMode: Boolean,
        bindingKey: BindingKey?,
        type: Int = 9
    ) : super(
        activity,
        isEditMode,
        bindingKey
    ) {
        this.type = type
    }

    override fun inflateBinding(context: Context): AbstractHexInputBinding {
        return AbstractHexInputBinding.inflate(LayoutInflater.from(context))
    }

    override fun applyInfo(widgetInfo: WidgetInfo) {
        super.applyInfo(widgetInfo)

        // The name goes to plainInput, the press command to primaryHexInput and the release
        // command to secondaryHexInput; buildWidgetInfo reads the same inputs back.
        binding.plainInput.setText(widgetInfo.name)
        binding.primaryHexInput.setEncodedText(
            widgetInfo.buttonCommand,
            widgetInfo.buttonCommandEncodeType
        )
        binding.secondaryHexInput.setEncodedText(
            widgetInfo.buttonUpCommand,
            widgetInfo.buttonCommandUpEncodeType
        )

        // 数据准备好后再设置光标位置
        binding.plainInput.setSelection(widgetInfo.name.length)
        fillIntervalFields(widgetInfo.schedule, widgetInfo.intervalTime)
    }

    override fun isValid(): Boolean {
        // The secondary (release) command may stay empty; only the name and the press command are
        // required.
        return !TextUtils.isEmpty(binding.plainInput.text.toString())
                && !TextUtils.isEmpty(binding.primaryHexInput.getContentText())
    }

    override fun showValidationError() {
        // Reports only the first missing field, name before command, matching the checks in
        // isValid.
        if (TextUtils.isEmpty(binding.plainInput.text.toString())) {
            ToastUtils.showResource(RewardResourceIds.button_name_required)
        } else if (TextUtils.isEmpty(binding.primaryHexInput.getContentText())) {
            ToastUtils.showResource(RewardResourceIds.button_command_required)
        }
    }

    override fun buildWidgetInfo(): WidgetInfo {
        // Edits the existing WidgetInfo in place unless a reset was requested; in that case a
        // fresh object receives the inputs.
        var info = widgetInfo ?: WidgetInfo()
        if (resetRequested) {
            info = WidgetInfo()
        }
        // The editor's type is written on every build and overrides the reused object's type.
        info.type = type
        info.name = binding.plainInput.text.toString()
        info.buttonCommand = binding.primaryHexInput.getEncodedText()
        info.buttonCommandEncodeType = binding.primaryHexInput.encodeType
        info.buttonUpCommand = binding.secondaryHexInput.getEncodedText()
        info.buttonCommandUpEncodeType = binding.secondaryHexInput.encodeType
        return info
    }

    override val title: String
        get() = ResourceHelper.getStringRes(RewardResourceIds.button_title)

    override fun onInit() {
        super.onInit()
        // Runs after the base initialization and enables scheduling for this widget.
        setScheduleEnabled(true)
    }
}
