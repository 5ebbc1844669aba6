/*
 * Shows scrollable content in a dialog with a single close button. The scroll area's height is
 * capped at the screen height minus 240 dp, converted to pixels. For example, if dpToPx(240) gives
 * 720 on a 2000 px screen, the scroll area grows to at most 1280 px.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import app.res.Drawables
import app.res.Layouts
import app.res.RewardStringIds
import app.util.ScreenUtils
import com.bluetooth.assistant.widget.HeightLimitedScrollView

/**
 * 滚动对话框类，用于显示可滚动的内容
 * 封装了对话框的显示和关闭事件
 *
 * @param context 上下文环境，用于创建对话框
 */
class ScrollDialog(context: Context) {
    /** 对话框实例 */
    private val dialog = Dialog(context, RewardStringIds.dialogTheme)
    /** 高度限制滚动视图 */
    private val scrollView: HeightLimitedScrollView
    /** 关闭按钮 */
    private val closeButton: TextView

    /**
     * 关闭按钮点击事件处理
     * 关闭对话框
     */
    private fun onCloseClick(v: View) {
        dismiss()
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

    /**
     * 显示对话框
     * 如果对话框未显示，则显示对话框
     */
    fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * 初始化对话框
     * 设置布局、find视图组件、设置屏幕高度限制和点击事件监听器等
     */
    init {
        // 设置对话框内容视图
        dialog.setContentView(Layouts.scrollDialog)
        // 初始化对话框视图组件
        scrollView = dialog.findViewById<HeightLimitedScrollView>(Drawables.scrollView)!!
        // The close button is looked up by the rightButton id, the same id ConfirmDialog uses.
        closeButton = dialog.findViewById<TextView>(Drawables.rightButton)!!
        // 设置对话框特性：不可触摸外部取消，不可按对话框外部区域取消，按返回键不可取消
        dialog.setCanceledOnTouchOutside(false)
        // Back presses and outside touches cannot close the dialog, so the close button is the
        // only way out.
        dialog.setCancelable(false)
        // 设置关闭按钮点击事件
        closeButton.setOnClickListener { onCloseClick(it) }
        // 限制滚动区域的最大高度
        scrollView.setMaxHeight((ScreenUtils.screenHeight() - ScreenUtils.dpToPx(240)).toFloat())
    }
}
