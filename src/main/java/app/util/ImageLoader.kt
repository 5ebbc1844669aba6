/*
 * Wraps Glide loads into an ImageView in three ways: one with a placeholder, one resized to the
 * given width and height, and one tied to a Fragment's lifecycle with a circular crop.
 */
package app.util

import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.res.Animations
import app.res.Ids
import com.bumptech.glide.Glide

object ImageLoader {
    fun loadImage(target: ImageView, url: String) {
        Glide.with(target.context).load(url).placeholder(Ids.placeholder).into(target)
    }

    fun loadSized(target: ImageView, url: String, width: Int, height: Int) {
        Glide.with(target.context).load(url).override(width, height).into(target)
    }

    fun loadWithFragment(fragment: Fragment, target: ImageView, url: String) {
        Glide.with(fragment).load(url).placeholder(Animations.fadeIn)
            .circleCrop()
            .into(target)
    }
}
