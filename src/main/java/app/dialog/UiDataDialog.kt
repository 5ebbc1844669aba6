/*
 * Shows a full-width bottom dialog with three buttons that act on the UiData item stored by
 * setUiData. Each button passes that item to its own callback, when both are set, and then closes
 * the dialog. Each setOn…Action method forwards to the matching setOn…ClickListener, so either one
 * can install a callback or clear it with null.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.databinding.ItemListBindingBase
import app.res.Layouts
import app.res.RewardStringIds
import com.bluetooth.assistant.database.UiData

class UiDataDialog constructor(val activity: Activity) {
    private val dialog = Dialog(activity, RewardStringIds.stringIdC)
    private val binding: ItemListBindingBase
    /**
     * Set only through setUiData; while it is null, a button tap only dismisses the dialog.
     */
    private var uiData: UiData? = null

    /**
     * Each callback stays null until its setter runs, and a null callback is skipped on tap.
     */
    private var onPrimaryClickCallback: ((uiData: UiData) -> Unit?)? = null
    private var onSecondaryClickCallback: ((uiData: UiData) -> Unit?)? = null
    private var onTertiaryClickCallback: ((uiData: UiData) -> Unit?)? = null

    init {
        binding =
            DataBindingUtil.inflate(activity.layoutInflater, Layouts.uiDataDialog, null, false);
        // Starts cancelable by back press and outside touch; callers may change this through
        // setCancelable.
        setCancelable(true)
        dialog.setContentView(binding.root)
        dialog.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(RewardStringIds.stringIdA)
        // Each button routes to its own handler, so the three callbacks never share a tap.
        binding.primaryButton.setOnClickListener {
            onPrimaryClick(it)
        }
        binding.secondaryButton.setOnClickListener {
            onSecondaryClick(it)
        }

        binding.tertiaryButton.setOnClickListener {
            onTertiaryClick(it)
        }

    }

    /**
     * The callback runs before the dialog dismisses, and dismissal happens even when there is no
     * item or no callback.
     */
    private fun onPrimaryClick(it: View) {
        uiData?.let { data ->
            onPrimaryClickCallback?.invoke(data)
        }
        dismiss()
    }

    private fun onSecondaryClick(it: View) {
        uiData?.let { data ->
            onSecondaryClickCallback?.invoke(data)
        }
        dismiss()
    }

    private fun onTertiaryClick(it: View) {
        uiData?.let { data ->
            onTertiaryClickCallback?.invoke(data)
        }
        dismiss()
    }

    /**
     * The isShowing check makes repeated dismiss calls, for example from all three buttons, do
     * nothing once the dialog is closed.
     */
    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun setCancelable(isCancelable: Boolean) {
        dialog.setCanceledOnTouchOutside(isCancelable)
        dialog.setCancelable(isCancelable)
    }

    fun setOnSecondaryClickListener(secondary: ((uiData: UiData) -> Unit?)?) {
        this.onSecondaryClickCallback = secondary
    }

    fun setOnTertiaryClickListener(tertiary: ((uiData: UiData) -> Unit?)?) {
        this.onTertiaryClickCallback = tertiary
    }

    fun setOnPrimaryClickListener(primary: ((uiData: UiData) -> Unit?)?) {
        this.onPrimaryClickCallback = primary
    }

    /**
     * Only the reference is stored; no view in the binding is updated here.
     */
    fun setUiData(data: UiData?) {
        uiData = data
    }

    fun getUiData(): UiData? = uiData

    fun setOnPrimaryAction(primary: ((uiData: UiData) -> Unit?)?) = setOnPrimaryClickListener(primary)

    fun setOnSecondaryAction(secondary: ((uiData: UiData) -> Unit?)?) = setOnSecondaryClickListener(secondary)

    fun setOnTertiaryAction(tertiary: ((uiData: UiData) -> Unit?)?) = setOnTertiaryClickListener(tertiary)

    fun show() {
        // No window is shown for an activity that is already finishing.
        if (activity.isFinishing) {
            return
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
