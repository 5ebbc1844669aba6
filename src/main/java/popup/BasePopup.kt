/*
 * Base for anchored popups: each subclass supplies a view binding and wires its views, and this
 * class wraps the binding's root in a focusable, wrap-content PopupWindow. The constructor calls
 * createBinding and then initViews. Some show methods first dim the host activity to half alpha.
 * Every dismissal runs the caller's callback and then restores full alpha.
 */
package popup

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding
import app.res.Strings
import app.util.ResourceHelper
import app.util.ScreenUtils

/**
 * 弹窗基类
 * 封装 PopupWindow 的通用逻辑，支持窗口透明度控制
 */
abstract class BasePopup(val context: Context) {
    /**
     * Built during base construction, before any subclass property initializer has run, so
     * createBinding can rely only on its argument.
     */
    val binding: ViewBinding = createBinding(context)
    protected val popupWindow: PopupWindow = PopupWindow(
        binding.root,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    )
    private var dismissCallback: (() -> Unit)? = null

    init {
        (ResourceHelper.getDrawableRes(Strings.popupBackground))?.let(popupWindow::setBackgroundDrawable)
        // An empty drawable is the fallback, so the window still has a background when the
        // resource lookup returns null.
        if (popupWindow.background == null) popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true
        initViews()
        // 设置关闭监听器，执行回调并恢复窗口透明度
        popupWindow.setOnDismissListener {
            // Runs on every dismissal, by outside tap or dismiss(); the callback fires first, then
            // alpha goes back to 1, undoing the dim.
            dismissCallback?.invoke()
            setWindowAlpha(1f)
        }
    }

    /**
     * 创建视图绑定
     */
    abstract fun createBinding(context: Context): ViewBinding

    /**
     * 初始化视图
     */
    abstract fun initViews()

    /**
     * 设置窗口透明度
     * alpha: 0.0f 是完全透明，1.0f 是完全不透明
     */
    fun setWindowAlpha(alpha: Float) {
        val activity = context
        // Only an Activity has a window to dim; with any other context this does nothing.
        if (activity is Activity) {
            val window = activity.window
            val layoutParams = window.attributes
            layoutParams.alpha = alpha
            // The attributes are assigned back so the window applies the new alpha.
            window.attributes = layoutParams
        }
    }

    /**
     * 显示弹窗，对齐到右下角（带透明背景效果）
     * @param anchorView 参考视图
     */
    fun showAsAlignBottomRight(anchorView: View, xOff: Int = 0, yOff: Int = 0) {
        setWindowAlpha(0.5f)
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // With RIGHT gravity, x counts from the screen's right edge: screen 1080, anchor left 800
        // and width 200 give x = 80, lining up the popup's right edge with the anchor's, while y
        // puts it just under the anchor.
        val x = ScreenUtils.getScreenWidth() - (location[0] + anchorView.width) + xOff
        val y = location[1] + anchorView.height + yOff
        popupWindow.showAtLocation(anchorView, Gravity.TOP or Gravity.RIGHT, x, y)
    }

    /**
     * 设置弹窗关闭监听器
     */
    fun setDismissListener(listener: (() -> Unit)?) {
        dismissCallback = listener
    }

    /**
     * 关闭弹窗
     */
    fun dismiss() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    /**
     * 显示弹窗，对齐到右下角但不改变透明度
     */
    fun dialogShowAsAlignBottomRightWithoutAlpha(anchorView: View, xOff: Int = 0, yOff: Int = 0) {
        popupWindow.showAsDropDown(anchorView, xOff, yOff, Gravity.END)
    }

    /**
     * 弹窗以参考视图底部右对齐显示，使用透明背景效果
     *
     * @param anchorView 参考视图
     * @param offsetX X 轴偏移量
     * @param offsetY Y 轴偏移量
     */
    fun dialogShowAsAlignBottomRight(anchorView: View, offsetX: Int = 0, offsetY: Int = 0) {
        setWindowAlpha(0.5f)  // 设置窗口透明度为50%
        popupWindow.showAsDropDown(anchorView, offsetX, offsetY, Gravity.END)
    }

    /**
     * 弹窗以参考视图顶部右对齐显示，不改变窗口透明度
     *
     * @param anchorView 参考视图
     * @param offsetX X 轴偏移量
     * @param offsetY Y 轴偏移量
     */
    fun dialogShowAsAlignTopRightWithoutAlpha(anchorView: View, offsetX: Int = 0, offsetY: Int = 0) {
        // This is the same call as the bottom-right variant, so the popup drops below the anchor
        // with its end edge aligned.
        popupWindow.showAsDropDown(anchorView, offsetX, offsetY, Gravity.END)
    }
}
