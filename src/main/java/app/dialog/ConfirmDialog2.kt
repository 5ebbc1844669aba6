/*
 * Reusable confirm dialog with a title, content text, left and right buttons and an optional extra
 * view. The constructor inflates the layout and wires the three clicks; callers then set texts and
 * callbacks and call showDialog. Left and right clicks always close the dialog before running
 * their callback. The option click closes it only after setCloseOnOption(true). Back presses and
 * outside touches do not close it, so a button or dismissDialog must.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import app.res.Drawables
import app.res.Layouts
import app.res.RewardStringIds

/**
 * 内容对话框
 */
class ConfirmDialog2(val context: Context) {

    private var onLeftClick: (() -> Unit)? = null

    private var onRightClick: (() -> Unit)? = null

    private var onOptionClick: (() -> Unit)? = null

    private val dialog: Dialog = Dialog(context, RewardStringIds.dialogStyle)

    private val titleView: TextView

    private val leftView: TextView

    private val rightView: TextView

    private val contentView: TextView

    private var closeOnOption: Boolean = false

    private val optionView: View

    init {
        dialog.setContentView(Layouts.dialogConfirm)

        // The !! makes construction throw if the layout lacks any of these views.
        titleView = dialog.findViewById<TextView>(Drawables.tvTitle)!!

        leftView = dialog.findViewById<TextView>(Drawables.tvLeft)!!

        rightView = dialog.findViewById<TextView>(Drawables.tvRight)!!

        contentView = dialog.findViewById<TextView>(Drawables.tvContent)!!

        optionView = dialog.findViewById<View>(Drawables.viewOption)!!

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        leftView.setOnClickListener { handleLeftClick(it) }
        rightView.setOnClickListener { handleRightClick(it) }
        optionView.setOnClickListener { handleOptionClick(it) }
    }

    private fun handleLeftClick(view: View) {
        // Dismissal runs before the callback, so the callback already sees isShowing() as false.
        dismissDialog()
        onLeftClick?.invoke()
    }

    private fun handleRightClick(view: View) {
        dismissDialog()
        onRightClick?.invoke()
    }

    private fun handleOptionClick(view: View) {
        if (closeOnOption) {
            dismissDialog()
        }
        onOptionClick?.invoke()
    }

    fun dismissDialog() {
        // Any exception thrown while dismissing is caught and dropped.
        runCatching {
            if (dialog.isShowing)
                dialog.dismiss()
        }
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    fun setOptionCallback(callback: (() -> Unit)?) {
        onOptionClick = callback
    }

    fun setCloseOnOption(_closeOnOption: Boolean) {
        closeOnOption = _closeOnOption
    }

    fun setRightCallback(callback: (() -> Unit)?) {
        onRightClick = callback
    }

    fun setContent(content: String) {
        contentView.text = content
    }

    fun setButtons(leftText: String, rightText: String) {
        leftView.text = leftText
        rightView.text = rightText
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun showDialog(showOption: Boolean) {
        runCatching {
            // Option visibility is updated even when the dialog is not shown afterwards.
            optionView.setVisibility(if (showOption) View.VISIBLE else View.GONE)

            if (context is Activity && context.isFinishing) {
                return@runCatching
            }

            // Shows only for an Activity context that is not finishing; any other Context leaves
            // the dialog hidden. Calls made while it is already showing do nothing.
            if (!dialog.isShowing) {
                if (context is Activity && !context.isFinishing()) {
                    dialog.show()
                }
            }
        }
    }


}
