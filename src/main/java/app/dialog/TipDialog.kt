/*
 * Single-button tip dialog whose content comes fixed from its layout. Its only control is the
 * confirm button, which closes it. Back presses and outside touches do not cancel it, so that
 * button or dismiss is the only way to close it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.Drawables
import app.res.Layouts
import app.res.RewardStringIds

/**
 * 提示对话框
 */
class TipDialog(context: Context) {
    private val dialog: Dialog = Dialog(context, RewardStringIds.dialogStyle)

    private val confirmView: TextView

    init {
        dialog.setContentView(Layouts.dialogTip)

        // Stretches the window to the full screen width.
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        confirmView = dialog.findViewById<TextView>(Drawables.tvRight)!!

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        confirmView.setOnClickListener { handleButtonClick(it) }
    }

    private fun handleButtonClick(view: View) {
        dismiss()
    }

    fun dismiss() {
        if (dialog.isShowing)
            dialog.dismiss()
    }

    fun show() {
        // Calls made while the dialog is already visible do nothing.
        if(dialog.isShowing.not())
            dialog.show()
    }

}
