package permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.util.PermissionRequester

/**
 * Opens the system settings where the user grants what the app may not ask for any more.
 */
object ActivityUtils {

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        PermissionRequester.isGranted(context, permission)

    /**
     * The notification permission has its own settings page from Android 8; every other
     * permission is granted on the app's details page.
     */
    @JvmStatic
    fun openPermissionSettings(activity: Activity, permission: String) {
        if (permission == "android.permission.POST_NOTIFICATIONS" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            if (tryStart(activity, intent)) return
        }
        launch(activity)
    }

    /** The app's details page in the system settings. */
    @JvmStatic
    fun launch(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        if (!tryStart(activity, intent)) {
            tryStart(activity, Intent(Settings.ACTION_SETTINGS))
        }
    }

    private fun tryStart(activity: Activity, intent: Intent): Boolean = try {
        activity.startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}
