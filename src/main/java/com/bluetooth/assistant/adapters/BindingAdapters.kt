/*
 * Data binding adapters that let layout XML set a back-arrow image and its visibility, any
 * drawable by id, or a view's right margin.
 */
package com.bluetooth.assistant.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import app.res.Drawables

/**
 * Always sets the back icon. It is shown when back is true, and set to GONE when false so it takes
 * no space.
 */
@BindingAdapter("back")
fun back(view: ImageView, back: Boolean) {
    view.setImageResource(Drawables.icBack)
    if (back) {
        view.visibility = View.VISIBLE
    }else {
        view.visibility = View.GONE
    }
}




@BindingAdapter("resId")
fun resId(view: ImageView, @DrawableRes resId: Int) {
    view.setImageResource(resId)
}


/**
 * Changes the existing params in place without calling setLayoutParams. The cast throws if the
 * parent's params don't support margins.
 */
@BindingAdapter("rightMargin")
fun rightMargin(view: View, rightMargin: Int) {
    val params: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    params.rightMargin = rightMargin
}
