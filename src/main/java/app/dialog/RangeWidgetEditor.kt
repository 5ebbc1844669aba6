/*
 * Edits a range widget, stored as type 4: a minimum, a maximum, and header and tail commands with
 * their encodings. applyInfo loads these values into the inputs. isValid requires both bounds,
 * with the maximum above the minimum. buildWidgetInfo writes the inputs back into a WidgetInfo.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import app.databinding.HexInputBinding3
import app.res.RewardResourceIds
import app.util.ParseUtils
import app.util.ResourceHelper
import app.util.ToastUtils
import com.bluetooth.assistant.data.BindingKey
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.data.isEmpty
import com.bluetooth.assistant.data.isNotEmpty
import com.bluetooth.assistant.data.toInt
import com.bluetooth.assistant.widget.BaseWidgetDialog

class RangeWidgetEditor : BaseWidgetDialog<HexInputBinding3> {

    constructor(
        activity: Activity,
        isEditMode: Boolean,
        bindingKey: BindingKey?
    ) : super(
        activity,
        isEditMode,
        bindingKey
    )

    override fun inflateBinding(context: Context): HexInputBinding3 {
        return HexInputBinding3.inflate(LayoutInflater.from(context))
    }

    override fun applyInfo(widgetInfo: WidgetInfo) {
        super.applyInfo(widgetInfo)
        binding.hexInput.setEncodedText(
            widgetInfo.headerCommand,
            widgetInfo.headerCommandEncodeType
        )
        binding.hexInputSecondary.setEncodedText(
            widgetInfo.tailCommand,
            widgetInfo.tailCommandEncodeType
        )
        // valueInput holds min and nameInput holds max; validation and buildWidgetInfo read them
        // in the same roles.
        binding.valueInput.setText(widgetInfo.min.toString())
        binding.nameInput.setText(widgetInfo.max.toString())
        // Puts each cursor at the end of its number, for example at position 3 for a max of 100.
        binding.valueInput.setSelection(widgetInfo.min.toString().length)
        binding.nameInput.setSelection(widgetInfo.max.toString().length)
    }

    override fun isValid(): Boolean {
        // Both bounds must be non-empty and max must be strictly greater than min. For example,
        // min 0 with max 100 passes, while min 5 with max 5 fails.
        return binding.valueInput.isNotEmpty()
                && binding.nameInput.isNotEmpty()
                && ParseUtils.parseInt(binding.nameInput.text.toString()) > ParseUtils.parseInt(binding.valueInput.text.toString())
    }

    override fun showValidationError() {
        // Checks the same three conditions as isValid and reports only the first one that fails.
        if (binding.valueInput.isEmpty()) {
            ToastUtils.showResource(RewardResourceIds.min_value_required)
        } else if (binding.nameInput.isEmpty()) {
            ToastUtils.showResource(RewardResourceIds.max_value_required)
        } else if (ParseUtils.parseInt(binding.nameInput.text.toString()) <= ParseUtils.parseInt(binding.valueInput.text.toString())) {
            ToastUtils.showResource(RewardResourceIds.max_not_greater_than_min)
        }
    }

    override fun buildWidgetInfo(): WidgetInfo {
        // Writes into the existing WidgetInfo unless a reset was requested. The header and tail
        // commands are saved even when they are empty.
        var info = widgetInfo ?: WidgetInfo()
        if (resetRequested) {
            info = WidgetInfo()
        }
        info.type = 4
        info.min = binding.valueInput.toInt()
        info.max = binding.nameInput.toInt()
        info.headerCommand = binding.hexInput.getEncodedText()
        info.headerCommandEncodeType = binding.hexInput.encodeType
        info.tailCommand = binding.hexInputSecondary.getEncodedText()
        info.tailCommandEncodeType = binding.hexInputSecondary.encodeType
        return info
    }

    override val title: String
        get() = ResourceHelper.getStringRes(RewardResourceIds.range_title)
}
