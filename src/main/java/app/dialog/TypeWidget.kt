/*
 * Configures a widget that needs nothing but its type. It always passes validation, and
 * buildWidgetInfo only stamps the constructor's type onto the stored WidgetInfo, or onto a fresh
 * one after a reset.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import app.databinding.ContentBaseBinding
import app.res.RewardResourceIds
import app.util.ResourceHelper
import com.bluetooth.assistant.data.BindingKey
import com.bluetooth.assistant.data.WidgetInfo
import com.bluetooth.assistant.widget.BaseWidgetDialog

class TypeWidget(
    activity: Activity,
    val type: Int,
    optional: Boolean,
    key: BindingKey?
) : BaseWidgetDialog<ContentBaseBinding>(activity, optional, key) {

    override val title: String
        get() = ResourceHelper.getStringRes(RewardResourceIds.typeWidgetTitle)

    override fun buildWidgetInfo(): WidgetInfo {
        val baseInfo = widgetInfo ?: WidgetInfo()
        val targetInfo = if (resetRequested) WidgetInfo() else baseInfo
        targetInfo.type = type
        return targetInfo
    }

    /**
     * There is never an error to report, because isValid below always returns true.
     */
    override fun showValidationError() = Unit

    override fun isValid(): Boolean = true

    override fun inflateBinding(context: Context): ContentBaseBinding {
        return ContentBaseBinding.inflate(LayoutInflater.from(context))
    }


    /**
     * 应用配置信息到小部件
     * @param info 小部件配置信息
     */
    override fun applyInfo(info: WidgetInfo) {
        // Only the base class handling runs, since this widget has no input fields of its own to
        // fill.
        super.applyInfo(info)
    }

    override val isOptionalVisible: Boolean
        get() = true
}
