/*
 * A centered text view styled as a rounded button whose background switches to a gray shape when
 * disabled and back when enabled.
 */
package com.bluetooth.assistant.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.res.Drawables

/**
 * 能根据enable状态自动变色的圆角按钮
 */
class RoundCornerButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        setTextColor(-1)
        textSize = 14f
        setBackgroundResource(Drawables.shape_round_corner_button)
        gravity = Gravity.CENTER
    }

    override fun setEnabled(enabled: Boolean) {
        // The enabled state is stored by super before the matching background is applied.
        super.setEnabled(enabled)
        if (enabled) {
            setBackgroundResource(Drawables.shape_round_corner_button)
        } else {
            setBackgroundResource(Drawables.shape_round_corner_button_gray)
        }
    }

}
