/*
 * Dialog that asks for a whole number and passes it to a callback only when it lies in 23..517
 * inclusive. Cancel closes it and runs the cancel callback. Confirm checks for empty input, parses
 * and range-checks the number. On success it normalizes the text, closes the dialog and reports
 * the number; otherwise it shows a toast and stays open.
 */
package app.dialog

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
import app.util.ResourceHelper
import app.util.ToastUtils

/**
 * 数字输入对话框
 */
class NumberInputDialog(context: Context) {
    private val dialog: Dialog = Dialog(context, RewardStringIds.dialogStyle)

    private val titleView: TextView

    private val leftView: TextView

    private val rightView: TextView

    private val inputView: EditText

    private var numberCallback: ((number: Int) -> Unit)? = null

    private var cancelCallback: (() -> Unit)? = null

    init {
        dialog.setContentView(Layouts.dialogNumberInput)

        titleView = dialog.findViewById<TextView>(Drawables.tvTitle)!!

        leftView = dialog.findViewById<TextView>(Drawables.tvLeft)!!

        rightView = dialog.findViewById<TextView>(Drawables.tvRight)!!

        inputView = dialog.findViewById<EditText>(Drawables.etNumber)!!

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        leftView.setOnClickListener(this::handleCancelClick)
        rightView.setOnClickListener(this::handleConfirmClick)

        // Places the cursor after any text the layout starts with.
        inputView.setSelection(inputView.text.toString().length)
    }

    private fun handleCancelClick(view: View) {
        dismiss()
        cancelCallback?.invoke()
    }

    private fun handleConfirmClick(view: View) {
        // Spaces are removed only for this emptiness test; the parse below uses the raw text.
        if(!TextUtils.isEmpty(inputView.text.toString().replace(" ", ""))) {
            val num = inputView.text.toString().toInt()
            // Example: "100" passes and is reported as 100; "600" or "5" shows the range tip and
            // keeps the dialog open.
            if(num in 23..517) {
                // Writes the field back in normalized form, e.g. "0100" becomes "100", so the
                // field keeps the accepted value.
                inputView.setText(num.toString())
                inputView.setSelection(num.toString().length)
                dismiss()
                numberCallback?.invoke(num)
            } else {
                ToastUtils.showIfNotEmpty(
                    ResourceHelper.getStringRes(
                        RewardResourceIds.numberRangeTip
                    )
                )
            }
        }else{
            ToastUtils.showIfNotEmpty(
                ResourceHelper.getStringRes(
                    RewardResourceIds.numberEmptyTip
                )
            )
        }
    }

    fun dismiss() {
        if (dialog.isShowing)
            dialog.dismiss()
    }

    fun setNumberCallback(callback: ((number: Int) -> Unit)?) {
        numberCallback = callback
    }

    fun show() {
        if (!dialog.isShowing) {
            // Focus is requested before showing, so the number field has focus when the dialog
            // appears.
            inputView.requestFocus()
            dialog.show()
        }
    }

}
