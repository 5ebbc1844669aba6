package app.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the visible frame of a window's root view and reports the soft keyboard's height when
 * it opens and when it closes.
 */
class KeyboardHeightHelper(private val rootView: View) {

    abstract class Listener {
        abstract fun onKeyboardShown(height: Int)
        abstract fun onKeyboardHidden()
    }

    private val listeners = ArrayList<Listener>()
    private var keyboardHeight = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val hidden = rootView.rootView.height - visible.bottom
        // Less than a fifth of the screen is a navigation bar, not a keyboard.
        val height = if (hidden > rootView.rootView.height / 5) hidden else 0
        if (height != keyboardHeight) {
            keyboardHeight = height
            listeners.toList().forEach {
                if (height > 0) it.onKeyboardShown(height) else it.onKeyboardHidden()
            }
        }
    }

    fun register(listener: Listener) {
        if (listeners.isEmpty()) {
            rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregister(listener: Listener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }
}
