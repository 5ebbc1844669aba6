/*
 * Text input dialog with a title, one EditText and cancel and confirm buttons. Cancel closes it
 * and runs the cancel callback. Confirm rejects empty input with a toast; otherwise it closes the
 * dialog and passes the text with the type value to the confirm callback. getType exposes that
 * same type value.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.res.Drawables
import app.res.Layouts
import app.res.RewardResourceIds
import app.res.RewardStringIds
import app.util.ToastUtils
import com.bluetooth.assistant.data.toStr

/**
 * 文本输入对话框
 */
class InputDialog(val context: Context) {
    private var cancelCallback: (() -> Unit)? = null

    /**
     * A true result from this callback asks for the dialog to be dismissed.
     */
    private var confirmCallback: ((type: Int, text: String) -> Boolean)? = null

    private val dialog: Dialog = Dialog(context, RewardStringIds.dialogStyle)

    private val titleView: TextView

    private val leftView: TextView

    private val rightView: TextView

    private val inputView: EditText

    private var type: Int = 0

    fun getType(): Int{
        return type
    }

    init {
        dialog.setContentView(Layouts.dialogInput)

        titleView = dialog.findViewById<TextView>(Drawables.tvTitle)!!

        leftView = dialog.findViewById<TextView>(Drawables.tvLeft)!!

        rightView = dialog.findViewById<TextView>(Drawables.tvRight)!!

        inputView = dialog.findViewById<EditText>(Drawables.etInput)!!

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        leftView.setOnClickListener { handleCancelClick(it) }
        rightView.setOnClickListener { handleConfirmClick(it) }
    }

    private fun handleCancelClick(view: View) {
        dismiss()
        cancelCallback?.invoke()
    }

    private fun handleConfirmClick(view: View) {
        // Only emptiness is checked on this text before it is handed to the callback.
        val inputStr = inputView.toStr()
        if (TextUtils.isEmpty(inputStr)) {
            ToastUtils.showResource(
                RewardResourceIds.inputEmptyTip
            )
        } else {
            // The dialog closes before the callback runs, so it is already closed whatever the
            // callback returns. The dismiss on a true result then finds it not showing and does
            // nothing.
            dismiss()
            confirmCallback?.apply {
                if (invoke(type, inputStr)) {
                    dismiss()
                }
            }
        }
    }

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun setCancelCallback(callback: (() -> Unit)?) {
        cancelCallback = callback
    }

    fun setConfirmCallback(callback: ((type: Int, text: String) -> Boolean)?) {
        confirmCallback = callback
    }

    fun setInputText(inputText: String) {
        inputView.setText(inputText)
        // Moves the cursor to the end, e.g. after index 5 for "hello".
        inputView.setSelection(inputText.length)
    }

    fun setInputHint(hint: String) {
        inputView.hint = hint
    }

    fun setLeftText(text: String) {
        leftView.text = text
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun show() {
        // Only an Activity context that is not finishing shows the dialog; other Context types
        // never do.
        if(context is Activity && context.isFinishing){
            return
        }
        if (dialog.isShowing.not())
            if((context is Activity && context.isFinishing.not()))
                dialog.show()
    }

}
