/*
 * Shows a centred tip dialog with a title, body text, a confirm button and a checkbox, and reports
 * the confirmation together with the tip type supplied at construction. Outside taps and the back
 * key do not close it, so only the confirm button or an explicit dismiss call removes it. The
 * listener receives the tip type and whether the checkbox was ticked.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.res.Ids
import app.res.Layouts
import app.res.Styles

class TipConfirmDialog(context: Context, private val tipType: String) {
    private val dialog: Dialog = Dialog(context, Styles.dialogStyle)
    private val titleView: TextView
    private val contentView: TextView
    private val confirmButton: TextView
    private val checkBox: CheckBox
    private var onConfirmListener: ((String, Boolean) -> Unit)? = null

    init {
        dialog.setContentView(Layouts.dialogTip)
        titleView = dialog.findViewById<TextView>(Ids.tipTitle)!!
        contentView = dialog.findViewById<TextView>(Ids.tipContent)!!
        confirmButton = dialog.findViewById<TextView>(Ids.tipConfirm)!!
        checkBox = dialog.findViewById<CheckBox>(Ids.tipCheckBox)!!
        // Both cancel paths are disabled, so the dialog stays up until the confirm button is
        // tapped.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        confirmButton.setOnClickListener { clickConfirm(it) }
    }

    fun getContent(): String {
        return contentView.text.toString()
    }

    fun getTitle(): String {
        return titleView.text.toString()
    }

    fun setOnConfirmListener(listener: ((String, Boolean) -> Unit)?) {
        onConfirmListener = listener
    }

    fun setConfirmText(str: String) {
        confirmButton.text = str
    }

    fun setContent(content: String) {
        contentView.text = content
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * The dialog closes first and the listener is then called; the checkbox state is read even
     * when the box is hidden, so a hidden unticked box reports false.
     */
    private fun clickConfirm(view: View) {
        dismiss()
        onConfirmListener?.invoke(tipType, checkBox.isChecked)
    }

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun hideCheckBox() {
        checkBox.visibility = View.GONE
    }

    fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
