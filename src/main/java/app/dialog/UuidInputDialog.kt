/*
 * Asks for a single UUID in a dialog that cannot be cancelled by touch or back. Confirm removes
 * spaces and checks the result with UUID.fromString. On success it writes the stripped text back
 * to the input, dismisses the dialog and passes the string to onContentSaved. Any failure shows a
 * toast and keeps the dialog open.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import app.res.Drawables
import app.res.Layouts
import app.res.RewardResourceIds
import app.res.RewardStringIds
import app.util.ResourceHelper
import app.util.ToastUtils
import java.util.UUID

class UuidInputDialog(context: Context) {

    private val dialog: Dialog =
        Dialog(
            context,
            RewardStringIds.dialogStyle
        )
    private val titleView: TextView
    private val cancelView: TextView
    private val confirmView: TextView
    private val contentInput: EditText

    private var onContentSaved: ((String) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    init {
        dialog.setContentView(Layouts.dialog_uuid_input)
        // Each lookup is asserted non-null, so a layout without one of these ids makes
        // construction throw.
        titleView = dialog.findViewById<TextView>(Drawables.tvTitle)!!
        cancelView = dialog.findViewById<TextView>(Drawables.tvCancel)!!
        confirmView = dialog.findViewById<TextView>(Drawables.tvConfirm)!!
        contentInput = dialog.findViewById<EditText>(Drawables.etContent)!!
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        cancelView.setOnClickListener {
            dismissDialog()
            onCancel?.invoke()
        }
        confirmView.setOnClickListener {
            // Input made only of spaces counts as empty, so "   " shows the required message
            // rather than the invalid one.
            if (TextUtils.isEmpty(contentInput.text.toString().replace(" ", ""))) {
                ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.uuid_required))
                return@setOnClickListener
            }
            // Spaces anywhere in the text are removed before parsing, and this stripped string is
            // the one shown and passed on.
            val uuid = contentInput.text.toString().replace(" ", "")
            try {
                UUID.fromString(uuid)
            } catch (e: Exception) {
                ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.uuid_invalid))
                return@setOnClickListener
            }
            contentInput.setText(uuid)
            contentInput.setSelection(uuid.length)
            dismissDialog()
            onContentSaved?.invoke(uuid)
        }
        // At construction the input has no text set, so the cursor is placed at its current end;
        // setContent moves it again after new text.
        contentInput.setSelection(contentInput.text.toString().length)
    }

    fun setOnContentSaved(callback: (String) -> Unit) {
        onContentSaved = callback
    }

    fun setContent(content: String) {
        contentInput.setText(content)
        contentInput.setSelection(contentInput.text.toString().length)
    }

    fun show() {
        if (!dialog.isShowing) {
            // Focus is requested before showing, so the input is the focused view when the dialog
            // appears.
            contentInput.requestFocus()
            dialog.show()
        }
    }

    fun dismissDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
