/*
 * A popup holding one clickable text view whose tap calls the registered callback. It takes an
 * Activity so the base class's alpha dimming can reach the window.
 */
package popup

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.TextViewBinding

class SingleButtonPopup(activity: Activity) : BasePopup(activity) {
    private var clickListener: (() -> Unit)? = null

    override fun initViews() {
        val viewBinding = binding as TextViewBinding
        viewBinding.textView.setOnClickListener { onButtonClick(this, it) }
    }

    override fun createBinding(context: Context): TextViewBinding {
        return TextViewBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * 设置按钮点击监听器
     *
     * @param listener 点击回调
     */
    fun setClickListener(listener: (() -> Unit)?) {
        clickListener = listener
    }

    companion object {
        /**
         * 按钮点击事件处理
         */
        private fun onButtonClick(popup: SingleButtonPopup, view: View) {
            // The popup stays open after the tap; closing it is left to the callback or the
            // caller.
            popup.clickListener?.invoke()
        }
    }
}
