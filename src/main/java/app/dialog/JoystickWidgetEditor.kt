/*
 * Edits a joystick widget, stored as type 5, together with the schedule and interval settings from
 * BaseWidgetDialog. The widget has X and Y ranges and nine commands with their encodings: one for
 * the centre and one for each of eight directions. applyInfo copies WidgetInfo fields into
 * numbered inputs, isValid requires the four straight directions, and buildWidgetInfo reads the
 * same inputs back into the fields. The input numbers do not follow the field order, so the
 * mappings in applyInfo and buildWidgetInfo must be changed together.
 */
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

    override fun applyInfo(widgetInfo: WidgetInfo) {
        // Runs before the base applyInfo, so the enable check box is hidden before the base class
        // applies the info.
        hideEnableCheckBox()
        super.applyInfo(widgetInfo)

        // Range mapping: editText2 is xMin, editText1 is xMax, editText4 is yMin and editText3 is
        // yMax. buildWidgetInfo reads them with the same pairing.
        binding.editText2.setText(widgetInfo.xMin.toString())
        binding.editText1.setText(widgetInfo.xMax.toString())
        binding.editText4.setText(widgetInfo.yMin.toString())
        binding.editText3.setText(widgetInfo.yMax.toString())

        // Command mapping: hexSecond is centre, hexNinth up, hexEighth up-right, hexSixth right,
        // hexSeventh down-right, hexFirst down, hexFourth down-left, hexThird left and hexFifth
        // up-left.
        binding.hexSecond.setEncodedText(
            widgetInfo.centerCommand,
            widgetInfo.centerCommandEncodeType
        )
        binding.hexNinth.setEncodedText(
            widgetInfo.upCommand,
            widgetInfo.upCommandEncodeType
        )
        binding.hexEighth.setEncodedText(
            widgetInfo.rightUpCommand,
            widgetInfo.rightUpCommandEncodeType
        )
        binding.hexSixth.setEncodedText(
            widgetInfo.rightCommand,
            widgetInfo.rightCommandEncodeType
        )
        binding.hexSeventh.setEncodedText(
            widgetInfo.rightBottomCommand,
            widgetInfo.rightBottomCommandEncodeType
        )
        binding.hexFirst.setEncodedText(
            widgetInfo.bottomCommand,
            widgetInfo.bottomCommandEncodeType
        )
        binding.hexFourth.setEncodedText(
            widgetInfo.leftBottomCommand,
            widgetInfo.leftBottomCommandEncodeType
        )
        binding.hexThird.setEncodedText(
            widgetInfo.leftCommand,
            widgetInfo.leftCommandEncodeType
        )
        binding.hexFifth.setEncodedText(
            widgetInfo.leftUpCommand,
            widgetInfo.leftUpCommandEncodeType
        )

        // 数据准备好后再设置光标位置
        binding.editText2.setSelection(binding.editText2.text.toString().length)
        // Each range field's cursor is placed at the end of its text, for example position 3 for
        // "255".
        binding.editText1.setSelection(binding.editText1.text.toString().length)
        binding.editText4.setSelection(binding.editText4.text.toString().length)
        binding.editText3.setSelection(binding.editText3.text.toString().length)

        fillIntervalFields(widgetInfo.schedule, widgetInfo.intervalTime)
    }

    override fun isValid(): Boolean {
        // Only up, right, down and left must be non-empty; the centre and the four diagonal
        // commands are optional. The range values are not checked here.
        return binding.hexNinth.isContentNotEmpty() &&
                binding.hexSixth.isContentNotEmpty() &&
                binding.hexFirst.isContentNotEmpty() &&
                binding.hexThird.isContentNotEmpty()
    }

    override fun showValidationError() {
        // Shows one toast, for the first missing command in the order up, right, down, left, which
        // is the order isValid tests.
        if (binding.hexNinth.isContentEmpty()) {
            ToastUtils.showResource(RewardResourceIds.up_command_required)
        } else if (binding.hexSixth.isContentEmpty()) {
            ToastUtils.showResource(RewardResourceIds.right_command_required)
        } else if (binding.hexFirst.isContentEmpty()) {
            ToastUtils.showResource(RewardResourceIds.bottom_command_required)
        } else if (binding.hexThird.isContentEmpty()) {
            ToastUtils.showResource(RewardResourceIds.left_command_required)
        }
    }

    override fun buildWidgetInfo(): WidgetInfo {
        // Reuses the edited WidgetInfo unless a reset was requested. Type 5 is then written
        // regardless of the object's previous type.
        var info = widgetInfo ?: WidgetInfo()
        if (resetRequested) {
            info = WidgetInfo()
        }
        info.type = 5
        info.xMin = binding.editText2.toInt()
        info.xMax = binding.editText1.toInt()
        info.yMin = binding.editText4.toInt()
        info.yMax = binding.editText3.toInt()
        info.centerCommand = binding.hexSecond.getEncodedText()
        info.centerCommandEncodeType = binding.hexSecond.encodeType
        info.upCommand = binding.hexNinth.getEncodedText()
        info.upCommandEncodeType = binding.hexNinth.encodeType
        info.rightUpCommand = binding.hexEighth.getEncodedText()
        info.rightUpCommandEncodeType = binding.hexEighth.encodeType
        info.rightCommand = binding.hexSixth.getEncodedText()
        info.rightCommandEncodeType = binding.hexSixth.encodeType
        info.rightBottomCommand = binding.hexSeventh.getEncodedText()
        info.rightBottomCommandEncodeType = binding.hexSeventh.encodeType
        info.bottomCommand = binding.hexFirst.getEncodedText()
        info.bottomCommandEncodeType = binding.hexFirst.encodeType
        info.leftBottomCommand = binding.hexFourth.getEncodedText()
        info.leftBottomCommandEncodeType = binding.hexFourth.encodeType
        info.leftCommand = binding.hexThird.getEncodedText()
        info.leftCommandEncodeType = binding.hexThird.encodeType
        info.leftUpCommand = binding.hexFifth.getEncodedText()
        info.leftUpCommandEncodeType = binding.hexFifth.encodeType
        return info
    }

    override val title: String
        get() = ResourceHelper.getStringRes(RewardResourceIds.joystick_title)

    override fun onInit() {
        // Only enables scheduling; the base onInit is not called from this override.
        setScheduleEnabled(true)
    }
}
