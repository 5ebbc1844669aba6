/*
 * A title bar that inflates a fixed layout with a left icon, a title, a right icon and right text,
 * then configures each from XML attributes during construction. Elements whose attribute is
 * missing are made INVISIBLE, so they keep their space. The setters afterwards change text, icons,
 * click handlers or visibility; the visibility setters use GONE instead.
 */
package com.bluetooth.assistant.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.databinding.ItemBaseBinding
import res.Styleables

class TitleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val titleView: ItemBaseBinding by lazy {
        ItemBaseBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        applyAttributes(attributeSet)
    }

    /**
     * Does nothing for a null AttributeSet. Calling it again re-reads all four attributes and
     * resets the left icon's click handler.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let { attributeSet ->
            val typedArray = context.obtainStyledAttributes(attributeSet, Styleables.TitleView)

            val iconStartId = typedArray.getResourceId(Styleables.TitleView_leftIcon, 0)
            if (iconStartId != 0) {
                titleView.iconStart.setImageResource(iconStartId)
                titleView.iconStart.visibility = View.VISIBLE

                // With no callback given, a tap on the left icon finishes the hosting Activity.
                setLeftIconCallback()
            } else {
                titleView.iconStart.visibility = View.INVISIBLE

                // An empty lambda is not null, so a tap on the hidden icon does nothing instead of
                // finishing the Activity.
                setLeftIconCallback {}
            }

            // The TitleView_title attribute fills subtitleView, and below, TitleView_rightText
            // fills tvRight.
            val subtitleText = typedArray.getString(Styleables.TitleView_title) ?: ""
            if (subtitleText.isNotEmpty() == true) {
                titleView.subtitleView.visibility = View.VISIBLE
                titleView.subtitleView.text = subtitleText
            } else {
                titleView.subtitleView.visibility = View.INVISIBLE
            }

            val iconEndId = typedArray.getResourceId(Styleables.TitleView_rightIcon, 0)
            if (iconEndId != 0) {
                titleView.ivRight.setImageResource(iconEndId)
                titleView.ivRight.visibility = View.VISIBLE
            } else {
                titleView.ivRight.visibility = View.INVISIBLE
            }

            val titleText = typedArray.getString(Styleables.TitleView_rightText) ?: ""
            if (titleText.isNotEmpty() == true) {
                titleView.tvRight.visibility = View.VISIBLE
                titleView.tvRight.text = titleText
            } else {
                titleView.tvRight.visibility = View.INVISIBLE
            }

            // Recycled only after all four values are read; reading after this call is not
            // allowed.
            typedArray.recycle()
        }

    }

    fun getRightImageView(): ImageView = titleView.ivRight
    fun getRightTextView(): TextView = titleView.tvRight

    fun setTitle(title: String, callback: (() -> Unit)? = null) {
        titleView.subtitleView.apply {
            visibility = View.VISIBLE
            text = title
            // Each call replaces the earlier listener; with a null callback the tap does nothing.
            setOnClickListener { callback?.invoke() }
        }
    }

    /**
     * 开启自定义事件
     */
    fun setLeftIconCallback(callback: (() -> Unit)? = null) {
        titleView.iconStart.apply {
            setOnClickListener {
                // 为空默认执行关闭Activity事件
                if (null == callback) {
                    (this@TitleView.context as Activity).finish()
                } else {
                    callback()
                }
            }
        }
    }

    // 设置右图标
    fun setRightIcon(drawable: Drawable?) {
        titleView.ivRight.setImageDrawable(drawable)
    }

    // 设置图标 点击事件
    fun setRightIconCallback(callback: (() -> Unit)) {
        titleView.ivRight.apply {
            setOnClickListener { callback() }
        }
    }

    // 右侧文字设置
    fun setRightText(text: String) {
        titleView.tvRight.text = text
    }

    // 右侧文字设置
    fun setRightTextCallback(callback: (() -> Unit)) {
        titleView.tvRight.apply {
            setOnClickListener { callback() }
        }
    }

    // 显示或隐藏控件
    fun setRightTextVisible(visible: Boolean) {
        // GONE removes the view from layout, unlike the INVISIBLE used in applyAttributes.
        titleView.tvRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRightIconVisible(visible: Boolean) {
        titleView.ivRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
