/*
 * Shows a two-button confirmation dialog built from one layout. Callers set the title, body and
 * button labels, then call show. Either button first dismisses the dialog and then runs its
 * callback. Back presses and outside touches are turned off, so the buttons are the only way the
 * user can close it.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView
import app.res.Drawables
import app.res.Layouts
import app.res.RewardStringIds

/**
 * 确认对话框类，用于显示带有确认和取消按钮的对话框
 * 封装了对话框的显示、标题设置、内容设置和按钮点击事件
 *
 * @property context 上下文环境，用于创建对话框
 */
class ConfirmDialog(val context: Context) {
    /** 对话框实例 */
    private val dialog = Dialog(context, RewardStringIds.dialogTheme)
    /** 标题文本视图 */
    private val titleView: TextView
    /** 左侧按钮 */
    private val leftButton: TextView
    /** 右侧按钮 */
    private val rightButton: TextView
    /** 内容文本视图 */
    private val contentView: TextView

    /** 左侧按钮点击事件回调 */
    var onLeftClick: (() -> Unit)? = null
    /** 右侧按钮点击事件回调 */
    var onRightClick: (() -> Unit)? = null

    /**
     * 获取对话框内容文本
     */
    val content: String
        get() = contentView.text.toString()

    /**
     * 获取对话框标题文本
     */
    val title: String
        get() = titleView.text.toString()

    /**
     * 左侧按钮点击事件处理
     * 关闭对话框并执行左侧按钮点击回调
     */
    private fun onLeftClick(v: View) {
        // Dismissal comes before the callback, so the dialog is already closed when the callback
        // runs. If no callback is set, the click only closes the dialog.
        dismissSafely()
        onLeftClick?.invoke()
    }

    /**
     * 右侧按钮点击事件处理
     * 关闭对话框并执行右侧按钮点击回调
     */
    private fun onRightClick(v: View) {
        dismissSafely()
        onRightClick?.invoke()
    }

    /**
     * 设置对话框内容文本
     * @param content 内容文本
     */
    fun setContent(content: String) {
        contentView.setText(content)
    }

    fun setHtmlContent(content: String) {
        // Flags 0 is the legacy HTML mode. The null image getter and null tag handler mean images
        // and unknown tags get no custom handling.
        contentView.text = Html.fromHtml(content, 0, null, null)
    }

    /**
     * 设置左右按钮文本
     * @param leftText 左侧按钮文本
     * @param rightText 右侧按钮文本
     */
    fun setButtonLabels(leftText: String, rightText: String) {
        leftButton.text = leftText
        rightButton.text = rightText
    }

    /**
     * 设置对话框标题
     * @param title 标题文本
     */
    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * 显示对话框
     * 如果上下文是Activity，会检查Activity是否在销毁中
     */
    fun show() {
        // Any exception thrown while checking or showing is swallowed. The isShowing check makes a
        // second call while the dialog is visible do nothing.
        runCatching {
            if (context is Activity && context.isFinishing) return
            if (!dialog.isShowing && !(context as Activity).isFinishing) {
                dialog.show()
            }
        }
    }

    /**
     * 安全关闭对话框
     * 捕获并忽略可能的异常
     */
    fun dismissSafely() {
        // Calling this on a dialog that is not showing does nothing. runCatching drops any
        // exception thrown by dismiss.
        runCatching {
            if (dialog.isShowing) dialog.dismiss()
        }
    }

    val isShowing: Boolean
        get() = dialog.isShowing
    
    /**
     * 初始化对话框
     * 设置布局、find视图组件、设置点击事件监听器等
     */
    init {
        // 设置对话框内容视图
        dialog.setContentView(Layouts.confirmDialog)
        // 初始化对话框视图组件
        titleView = dialog.findViewById<TextView>(Drawables.titleText)!!
        leftButton = dialog.findViewById<TextView>(Drawables.leftButton)!!
        rightButton = dialog.findViewById<TextView>(Drawables.rightButton)!!
        // Each lookup uses a non-null assertion, so construction fails if the layout lacks any of
        // these four views.
        contentView = dialog.findViewById<TextView>(Drawables.contentText)!!
        
        // 设置对话框特性：不可触摸外部取消，不可按对话框外部区域取消，按返回键不可取消
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        
        // 设置左侧按钮点击事件
        leftButton.setOnClickListener { onLeftClick(it) }
        // 设置右侧按钮点击事件
        rightButton.setOnClickListener { onRightClick(it) }
    }
}
