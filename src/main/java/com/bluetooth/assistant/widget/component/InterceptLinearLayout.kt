package com.bluetooth.assistant.widget.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * Row of the widget picker (rv_item_small_widget): it keeps the touches of its icon and label for
 * itself, so a tap anywhere on the row reaches the row's own click listener.
 */
class InterceptLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true
}
