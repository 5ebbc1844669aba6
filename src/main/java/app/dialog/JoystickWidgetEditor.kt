package app.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import app.databinding.HexEditorBinding2
import app.res.RewardResourceIds
import app.util.ResourceHelper
import app.util.ToastUtils
import com.bluetooth.assistant.data.BindingKey
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.data.toInt
import com.bluetooth.assistant.widget.BaseWidgetDialog

/**
 * Editor for a joystick widget: four axis bounds plus nine direction commands, each stored with
 * its own encode type.
 */
class JoystickWidgetEditor : BaseWidgetDialog<HexEditorBinding2> {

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
        bindingKey: BindingKey?
    ) : super(
        activity,
        isEditMode,
        bindingKey
    )

    override fun inflateBinding(context: Context): HexEditorBinding2 {
        return HexEditorBinding2.inflate(LayoutInflater.from(context))
    }

    /**
     * Field-to-direction mapping: hexSecond center, hexNinth up, hexEighth right-up, hexSixth
     * right, hexSeventh right-bottom, hexFirst bottom, hexFourth left-bottom, hexThird left,
     * hexFifth left-up. buildWidgetInfo must read the fields back with the same mapping.
     */
    fun bindWidgetInfo(widgetInfo: WidgetInfo) {
        hideEnableCheckBox()
        setWidgetInfo(widgetInfo)

        binding.etXMin.setText(widgetInfo.xMin.toString())
        binding.etXMax.setText(widgetInfo.xMax.toString())
        binding.etYMin.setText(widgetInfo.yMin.toString())
        binding.etYMax.setText(widgetInfo.yMax.toString())

        binding.hexSecond.setCommand(
            widgetInfo.centerCommand,
            widgetInfo.centerCommandEncodeType
        )
        binding.hexNinth.setCommand(
            widgetInfo.upCommand,
            widgetInfo.upCommandEncodeType
        )
        binding.hexEighth.setCommand(
            widgetInfo.rightUpCommand,
            widgetInfo.rightUpCommandEncodeType
        )
        binding.hexSixth.setCommand(
            widgetInfo.rightCommand,
            widgetInfo.rightCommandEncodeType
        )
        binding.hexSeventh.setCommand(
            widgetInfo.rightBottomCommand,
            widgetInfo.rightBottomCommandEncodeType
        )
        binding.hexFirst.setCommand(
            widgetInfo.bottomCommand,
            widgetInfo.bottomCommandEncodeType
        )
        binding.hexFourth.setCommand(
            widgetInfo.leftBottomCommand,
            widgetInfo.leftBottomCommandEncodeType
        )
        binding.hexThird.setCommand(
            widgetInfo.leftCommand,
            widgetInfo.leftCommandEncodeType
        )
        binding.hexFifth.setCommand(
            widgetInfo.leftUpCommand,
            widgetInfo.leftUpCommandEncodeType
        )

        // 数据准备好后再设置光标位置
        binding.etXMin.setSelection(binding.etXMin.text.toString().length)
        binding.etXMax.setSelection(binding.etXMax.text.toString().length)
        binding.etYMin.setSelection(binding.etYMin.text.toString().length)
        binding.etYMax.setSelection(binding.etYMax.text.toString().length)

        // Schedule and interval values are filled last, after the command fields.
        fillIntervalFields(widgetInfo.schedule, widgetInfo.intervalTime)
    }

    /**
     * Only the four straight directions are required. The center and diagonal commands may be left
     * empty.
     */
    override fun isValid(): Boolean {
        return binding.hexNinth.isInputValid() &&
                binding.hexSixth.isInputValid() &&
                binding.hexFirst.isInputValid() &&
                binding.hexThird.isInputValid()
    }

    /**
     * Checks run in the same order as isValid and stop at the first failing field, so one save
     * attempt shows one toast.
     */
    override fun showValidationError() {
        if (binding.hexNinth.isInputInvalid()) {
            ToastUtils.showResource(RewardResourceIds.up_command_required)
        } else if (binding.hexSixth.isInputInvalid()) {
            ToastUtils.showResource(RewardResourceIds.right_command_required)
        } else if (binding.hexFirst.isInputInvalid()) {
            ToastUtils.showResource(RewardResourceIds.bottom_command_required)
        } else if (binding.hexThird.isInputInvalid()) {
            ToastUtils.showResource(RewardResourceIds.left_command_required)
        }
    }

    /**
     * The bound WidgetInfo is reused, so fields this form does not touch keep their values. When
     * resetRequested is set, a fresh WidgetInfo is used instead and nothing carries over.
     */
    override fun buildWidgetInfo(): WidgetInfo {
        var info = widgetInfo ?: WidgetInfo()
        if (resetRequested) {
            info = WidgetInfo()
        }
        // Type 5 is written on every build and overrides whatever the reused object held.
        info.type = 5
        info.xMin = binding.etXMin.toInt()
        info.xMax = binding.etXMax.toInt()
        info.yMin = binding.etYMin.toInt()
        info.yMax = binding.etYMax.toInt()
        info.centerCommand = binding.hexSecond.getCommand()
        info.centerCommandEncodeType = binding.hexSecond.encodeType
        info.upCommand = binding.hexNinth.getCommand()
        info.upCommandEncodeType = binding.hexNinth.encodeType
        info.rightUpCommand = binding.hexEighth.getCommand()
        info.rightUpCommandEncodeType = binding.hexEighth.encodeType
        info.rightCommand = binding.hexSixth.getCommand()
        info.rightCommandEncodeType = binding.hexSixth.encodeType
        info.rightBottomCommand = binding.hexSeventh.getCommand()
        info.rightBottomCommandEncodeType = binding.hexSeventh.encodeType
        info.bottomCommand = binding.hexFirst.getCommand()
        info.bottomCommandEncodeType = binding.hexFirst.encodeType
        info.leftBottomCommand = binding.hexFourth.getCommand()
        info.leftBottomCommandEncodeType = binding.hexFourth.encodeType
        info.leftCommand = binding.hexThird.getCommand()
        info.leftCommandEncodeType = binding.hexThird.encodeType
        info.leftUpCommand = binding.hexFifth.getCommand()
        info.leftUpCommandEncodeType = binding.hexFifth.encodeType
        return info
    }

    override fun getTitle(): String {
        return ResourceHelper.getStringRes(RewardResourceIds.joystick_title)
    }

    /**
     * Turns on the schedule option for this widget kind.
     */
    override fun onInit() {
        setScheduleEnabled(true)
    }
}
