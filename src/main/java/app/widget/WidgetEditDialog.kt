package app.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import app.res.Layouts
import app.res.RewardResourceIds
import app.util.ResourceHelper
import app.util.ToastUtils
import com.bluetooth.assistant.data.WidgetInfo

/**
 * Dialog that names a control panel and picks its orientation (layout dialog_ui_create: a name
 * field and two radio buttons, portrait first). The WidgetInfo it takes and returns is only a
 * carrier: name is the panel name and type the orientation (1 portrait, 2 landscape).
 */
class WidgetEditDialog(val activity: Activity, cancelable: Boolean) {

    private val content: View = LayoutInflater.from(activity).inflate(Layouts.dialog_ui_create, null, false)
    private val nameInput: EditText = findAll(content, EditText::class.java).first()
    private val radios: List<RadioButton> = findAll(content, RadioButton::class.java)
    private var widgetInfo = WidgetInfo()
    private var cancelable = cancelable
    private var editMode = false
    private var onSaved: ((WidgetInfo) -> Unit)? = null

    private val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setTitle(ResourceHelper.getStringRes(RewardResourceIds.uiCreateTitle))
        .setView(content)
        .setNegativeButton(ResourceHelper.getStringRes(RewardResourceIds.cancel), null)
        .setPositiveButton(ResourceHelper.getStringRes(RewardResourceIds.confirm), null)
        .create()

    init {
        dialog.setOnShowListener {
            // Set here so an empty name keeps the dialog open.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { confirm() }
        }
    }

    /** With edit mode on, the name field is focused and selected when the dialog opens. */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    /** A cancelable dialog creates a new panel; a non-cancelable one renames the current panel. */
    fun isNewWidget(): Boolean = cancelable

    fun setWidgetInfo(info: WidgetInfo) {
        widgetInfo = info
    }

    fun setOnConfirm(callback: (WidgetInfo) -> Unit) {
        onSaved = callback
    }

    fun setOnWidgetSaved(callback: (WidgetInfo) -> Unit) {
        onSaved = callback
    }

    fun show() {
        if (activity.isFinishing) return
        nameInput.setText(widgetInfo.name)
        nameInput.setSelection(widgetInfo.name.length)
        radios.getOrNull(if (widgetInfo.type == 2) 1 else 0)?.isChecked = true
        radios.getOrNull(if (widgetInfo.type == 2) 0 else 1)?.isChecked = false
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        if (!dialog.isShowing) dialog.show()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.visibility = if (cancelable) View.VISIBLE else View.GONE
        if (editMode) nameInput.requestFocus()
    }

    fun confirm() {
        val name = nameInput.text.toString().trim()
        if (name.isEmpty()) {
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.uiNameEmpty))
            return
        }
        widgetInfo.name = name
        widgetInfo.type = if (radios.getOrNull(1)?.isChecked == true) 2 else 1
        dialog.dismiss()
        onSaved?.invoke(widgetInfo)
    }

    companion object {
        fun <T : View> findAll(view: View, type: Class<T>): List<T> {
            val found = ArrayList<T>()
            if (type.isInstance(view)) found.add(type.cast(view)!!)
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) found.addAll(findAll(view.getChildAt(i), type))
            }
            return found
        }
    }
}
