/*
 * Presents three rows in a bottom sheet that each report one text encoding to a listener and then
 * close the sheet. The constructor maps the middle row to HEX, the bottom row to UTF and the top
 * row to GBK. The listener can be set after construction, since each click reads the current
 * value.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonRowBinding
import app.res.Layouts
import app.res.Styles
import com.bluetooth.assistant.data.EncodeType

class EncodeTypeDialog(val activity: Activity) {
    private val dialog: Dialog = Dialog(activity, Styles.dialogStyle)
    private val binding: ButtonRowBinding =
        DataBindingUtil.inflate(
            activity.layoutInflater,
            Layouts.dialogEncodeType, null, false
        )
    private var onEncodeSelectedListener: ((EncodeType) -> Unit)? = null

    init {
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.setContentView(binding.root)
        dialog.getWindow()?.getAttributes()?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.getWindow()?.setGravity(Gravity.BOTTOM)
        dialog.getWindow()?.setWindowAnimations(Styles.dialogAnimation)
        binding.middleRow.setOnClickListener { clickHex(it) }
        binding.bottomRow.setOnClickListener { clickUtf(it) }
        binding.topRow.setOnClickListener { clickGbk(it) }

    }

    /**
     * Unlike the action sheet, the listener runs before the dialog closes, so it can still read
     * the dialog's state; with no listener set, the click only closes the sheet.
     */
    private fun clickHex(view: View) {
        onEncodeSelectedListener?.invoke(EncodeType.HEX)
        dismiss()
    }

    private fun clickUtf(view: View) {
        onEncodeSelectedListener?.invoke(EncodeType.UTF)
        dismiss()
    }

    private fun clickGbk(view: View) {
        onEncodeSelectedListener?.invoke(EncodeType.GBK)
        dismiss()
    }

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun setOnEncodeSelectedListener(onEncodeSelectedListener: ((EncodeType) -> Unit)?) {
        this.onEncodeSelectedListener = onEncodeSelectedListener
    }

    /**
     * Skips showing when the Activity is finishing, to avoid attaching a window to an Activity
     * that is going away.
     */
    fun show() {
        if (activity.isFinishing) {
            return
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
