/*
 * Non-cancelable dialog that shows one message and reports dismissal through an optional callback.
 * dismissSilently hides it and marks the dismissal as handled, so the listener from
 * setOnDismissCallback skips the callback once.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import app.res.Drawables
import app.res.Layouts
import app.res.RewardStringIds

/**
 * 信息弹窗
 */
class MessageDialog(context: Context) {

    private val dialog: Dialog = Dialog(context, RewardStringIds.dialogStyle)

    private val messageView: TextView

    private var dismissHandled = false

    init {
        dialog.setContentView(Layouts.dialogMessage)
        messageView = dialog.findViewById<TextView>(Drawables.tvMessage)!!
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
    }


    /** 隐藏，不触发关闭回调 */
    fun dismissSilently() {
        if (dialog.isShowing)
            dialog.dismiss()

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // The dismiss listener clears this flag after it checks it, so only one dismissal is
        // suppressed.
        dismissHandled = true
    }


    fun setCancelable(cancelable: Boolean) {
        // Outside touches never close it; only back-press cancellation is toggled.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(cancelable)
    }

    fun setOnDismissCallback(callback: (() -> Unit)) {
        dialog.setOnDismissListener {
            if (dismissHandled.not()) {
                callback.invoke()
            }
            dismissHandled = false
        }
    }

    /** 显示消息 */
    fun showMessage(message: String?) {
        messageView.text = message
        // If the dialog is already visible, the text is updated in place without a second show.
        if (!dialog.isShowing)
            dialog.show()
    }

}
