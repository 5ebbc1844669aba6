/*
 * A frame layout that displays an empty state made up of an icon, a clickable title and a
 * subtitle, inflated lazily into itself on first use. showAction turns the title into an action
 * button, setEmptyText hides the title and shows only the subtitle message, and setText just
 * replaces the subtitle text without changing visibility. show and hide toggle the entire view.
 */
package app.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.databinding.ItemTitleBindingBase

class EmptyStateView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Touching the layout here is what triggers inflation, so the child views are created by the
     * first setter that runs, not by the constructor.
     */
    private fun getEmptyLayout(): ItemTitleBindingBase {
        return emptyLayout
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * The flag controls only the subtitle's visibility; each call installs a new click listener on
     * the title, replacing the previous one.
     */
    fun showAction(actionText: String, isShowHintTitle: Boolean, callback: () -> Unit) {
        if (isShowHintTitle) {
            getEmptyLayout().subtitleText.visibility = View.VISIBLE
        } else {
            getEmptyLayout().subtitleText.visibility = View.GONE
        }
        getEmptyLayout().titleText.visibility = View.VISIBLE
        getEmptyLayout().titleText.text = actionText
        getEmptyLayout().titleText.setOnClickListener { callback() }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun setEmptyText(emptyText: String) {
        getEmptyLayout().titleText.visibility = View.GONE
        getEmptyLayout().subtitleText.visibility = View.VISIBLE
        getEmptyLayout().subtitleText.text = emptyText
    }

    fun setImageResource(@DrawableRes res: Int) {
        getEmptyLayout().iconImage.setImageResource(res)
    }

    fun setText(emptyText: String) {
        getEmptyLayout().subtitleText.text = emptyText
    }

    /**
     * Without the renamed getter, the property's JVM getter would clash with the private
     * getEmptyLayout function.
     */
    @get:JvmName("emptyLayoutValue")
    private val emptyLayout by lazy {
        // Passing true attaches the inflated views to this frame, so one instance is created per
        // view and reused by every later call.
        ItemTitleBindingBase.inflate(LayoutInflater.from(context), this, true)
    }
}
