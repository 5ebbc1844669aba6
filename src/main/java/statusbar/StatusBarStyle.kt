package statusbar

import android.app.Activity
import android.graphics.Color
import com.gyf.immersionbar.ImmersionBar

/**
 * The overlay status-bar style: a transparent bar drawn over the content, with dark icons.
 */
object StatusBarStyle {
    fun apply(activity: Activity) {
        ImmersionBar.with(activity)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .navigationBarColorInt(Color.WHITE)
            .init()
    }
}
