/*
 * Builds a bottom-anchored, full-width action sheet whose three buttons each close the sheet and
 * then run the callback stored for that button. The constructor inflates the layout, looks up the
 * three buttons and wires their click handlers, so they exist before any callback is set.
 * Callbacks can be set or replaced at any time, because a click reads the current field value.
 * Both show and dismiss check the dialog's current state first, so repeated calls are harmless.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.res.Ids
import app.res.Layouts
import app.res.Styles

class ActionSheetDialog(val context: Context) {

    private var firstAction: (() -> Unit)? = null
    private var secondAction: (() -> Unit)? = null
    private var thirdAction: (() -> Unit)? = null
    private val dialog: Dialog = Dialog(context, Styles.dialogStyle)
    private val firstButton: TextView
    private val secondButton: View
    private val thirdButton: View
    fun setSecondAction(action: (() -> Unit)?) {
        secondAction = action
    }

    init {
        dialog.setContentView(Layouts.dialogActionSheet)
        firstButton = dialog.findViewById<TextView>(Ids.actionFirst)!!
        secondButton = dialog.findViewById<View>(Ids.actionSecond)!!
        thirdButton = dialog.findViewById<View>(Ids.actionThird)!!
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(Styles.dialogAnimation)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        secondButton.setOnClickListener { clickSecondAction(it) }
        firstButton.setOnClickListener { clickFirstAction(it) }
        thirdButton.setOnClickListener { clickThirdAction(it) }
    }

    fun setThirdAction(action: (() -> Unit)?) {
        thirdAction = action
    }

    /**
     * Dismissing before invoking lets the callback open another dialog without this sheet still
     * sitting on top; a null action only closes the sheet.
     */
    private fun clickSecondAction(view: View) {
        dismiss()
        secondAction?.invoke()
    }

    private fun clickFirstAction(view: View) {
        dismiss()
        firstAction?.invoke()
    }

    private fun clickThirdAction(view: View) {
        dismiss()
        thirdAction?.invoke()
    }

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun show() {
        // Showing a dialog for an Activity that is finishing can fail with a window token error,
        // so the call is silently dropped in that case.
        if ((context is Activity && context.isFinishing)) {
            return
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
