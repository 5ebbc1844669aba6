/*
 * A popup with two clickable text views, each sending its tap to its own callback. It takes an
 * Activity so the base class's dimming applies to the host window.
 */
package popup

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.TwoTextBinding

class TwoButtonPopup(activity: Activity) : BasePopup(activity) {
    /**
     * Both callbacks start as null, and the setters can replace or clear them at any time.
     */
    private var firstClickListener: (() -> Unit)? = null
    private var secondClickListener: (() -> Unit)? = null

    override fun initViews() {
        val viewBinding = binding as TwoTextBinding
        // titleText drives the first callback and valueText the second.
        viewBinding.titleText.setOnClickListener { onFirstButtonClick(this, it) }
        viewBinding.valueText.setOnClickListener { onSecondButtonClick(this, it) }
    }

    override fun createBinding(context: Context): TwoTextBinding {
        return TwoTextBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * 设置第一个按钮的点击监听器
     *
     * @param listener 点击回调
     */
    fun setFirstClickListener(listener: (() -> Unit)?) {
        firstClickListener = listener
    }

    /**
     * 设置第二个按钮的点击监听器
     *
     * @param listener 点击回调
     */
    fun setSecondClickListener(listener: (() -> Unit)?) {
        secondClickListener = listener
    }

    companion object {
        /**
         * 第一个按钮点击事件处理
         */
        private fun onFirstButtonClick(popup: TwoButtonPopup, view: View) {
            // Neither handler dismisses the popup, and when no callback is set the tap does
            // nothing.
            popup.firstClickListener?.invoke()
        }

        /**
         * 第二个按钮点击事件处理
         */
        private fun onSecondButtonClick(popup: TwoButtonPopup, view: View) {
            popup.secondClickListener?.invoke()
        }
    }
}
