/*
 * Shows a privacy consent dialog with two links and two buttons. The links open the privacy policy
 * and user agreement screens and leave this dialog up. The positive and negative buttons dismiss
 * the dialog and then run their callbacks. Outside touches and the back key are turned off, so
 * only a button press closes it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.bluetooth.assistant.activity.UserPrivateActivity
import com.bluetooth.assistant.activity.UserProtocolActivity
import app.res.Drawables
import app.res.Layouts
import app.res.RewardStringIds

/**
 * 隐私对话框类，用于显示隐私政策和相关操作
 * 封装了对话框的显示、标题设置、按钮点击事件和链接跳转
 *
 * @param context 上下文环境，用于创建对话框
 */
class PrivacyDialog(context: Context) {
    /** 对话框实例 */
    private val dialog = Dialog(context, RewardStringIds.dialogTheme)
    /** 隐私政策链接文本视图 */
    private val privacyLink: TextView
    /** 用户协议链接文本视图 */
    private val userAgreementLink: TextView
    /** 标题文本视图 */
    private val titleView: TextView
    /** 正面按钮 */
    private val positiveButton: TextView
    /** 负面按钮 */
    private val negativeButton: TextView

    /** 负面按钮点击事件回调 */
    var onNegativeListener: (() -> Unit)? = null
    /** 正面按钮点击事件回调 */
    var onPositiveListener: (() -> Unit)? = null

    /**
     * 打开隐私政策 Activity
     */
    private fun openPrivacyPolicy(context: Context, v: View) {
        // The dialog is not dismissed here, so it is still open beneath the policy screen.
        UserPrivateActivity.start(context)
    }

    /**
     * 打开用户协议 Activity
     */
    private fun openUserAgreement(context: Context, v: View) {
        // As with the privacy link, the dialog stays open underneath.
        UserProtocolActivity.start(context)
    }

    /**
     * 设置对话框标题
     * @param title 标题文本
     */
    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * 正面按钮点击事件处理
     * 关闭对话框并执行正面按钮点击回调
     */
    private fun onPositiveClick(v: View) {
        // Dismissal happens before the callback, so the dialog is closed by the time the callback
        // runs. If no callback is set, the click only closes the dialog.
        dismiss()
        onPositiveListener?.invoke()
    }

    /**
     * 负面按钮点击事件处理
     * 关闭对话框并执行负面按钮点击回调
     */
    private fun onNegativeClick(v: View) {
        dismiss()
        onNegativeListener?.invoke()
    }

    /**
     * 显示对话框
     * 如果对话框未显示，则显示对话框
     */
    fun show() {
        // The isShowing guard makes repeated show calls do nothing. dismiss below uses the same
        // guard.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * 隐藏对话框
     * 如果对话框正在显示，则关闭对话框
     */
    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /** 是否正在显示 */
    val isShowing: Boolean
        get() = dialog.isShowing
    
    /**
     * 初始化对话框
     * 设置布局、find视图组件、设置点击事件监听器等
     */
    init {
        // 设置对话框内容视图
        dialog.setContentView(Layouts.privacyDialog)
        // 初始化对话框视图组件
        privacyLink = dialog.findViewById<TextView>(Drawables.privacyLink)!!
        // Every view lookup uses a non-null assertion, so a layout missing any of these ids fails
        // while the dialog is being built.
        userAgreementLink = dialog.findViewById<TextView>(Drawables.agreementLink)!!
        titleView = dialog.findViewById<TextView>(Drawables.titleText)!!
        positiveButton = dialog.findViewById<TextView>(Drawables.positiveButton)!!
        negativeButton = dialog.findViewById<TextView>(Drawables.negativeButton)!!
        
        // 设置对话框特性：不可触摸外部取消，不可按对话框外部区域取消，按返回键不可取消
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        
        // 设置隐私政策链接点击事件
        privacyLink.setOnClickListener { openPrivacyPolicy(context, it) }
        // 设置用户协议链接点击事件
        userAgreementLink.setOnClickListener { openUserAgreement(context, it) }
        // 设置正面按钮点击事件
        positiveButton.setOnClickListener { onPositiveClick(it) }
        // 设置负面按钮点击事件
        negativeButton.setOnClickListener { onNegativeClick(it) }
    }
}
