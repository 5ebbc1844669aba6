/*
 * Checks runtime permissions and requests the missing ones. request() answers at once when nothing
 * is missing; otherwise it adds a RequestFragment carrying the permission names in its arguments
 * and the callback in a field. The fragment asks the system in onCreate, splits the answer into
 * granted and denied in onRequestPermissionsResult, removes itself and calls the callback once.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runtime-permission checks and requests. A request goes through a headless fragment that is
 * added to the activity, asks the system once and hands the split result to the callback.
 */
object PermissionRequester {

    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun isGranted(context: Context, permissions: Collection<String>): Boolean =
        permissions.all { isGranted(context, it) }

    /**
     * True when one of the denied permissions can no longer be asked for ("don't ask again"), so
     * only the system settings can grant it.
     */
    fun isPermanentlyDenied(activity: Activity, permissions: Collection<String>): Boolean =
        permissions.any {
            !isGranted(activity, it) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }

    fun request(
        activity: Activity,
        permissions: Collection<String>,
        callback: (granted: List<String>, denied: List<String>) -> Unit
    ) {
        // With nothing missing, including an empty collection, the callback runs at once with all
        // permissions granted and no fragment.
        val missing = permissions.filter { !isGranted(activity, it) }
        if (missing.isEmpty()) {
            callback(permissions.toList(), emptyList())
            return
        }
        // The activity must be a FragmentActivity; any other activity makes this cast throw.
        val manager = (activity as FragmentActivity).supportFragmentManager
        val fragment = RequestFragment()
        // Every requested permission is asked for, not only the missing ones, so the callback
        // splits the whole set.
        fragment.arguments = Bundle().apply { putStringArray(KEY_PERMISSIONS, permissions.toTypedArray()) }
        // The callback lives only in this field, so a fragment the system recreates has none,
        // which onCreate checks for.
        fragment.callback = callback
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    private const val TAG = "permission_requester"
    private const val KEY_PERMISSIONS = "permissions"
    private const val REQUEST_CODE = 1024

    class RequestFragment : Fragment() {
        var callback: ((List<String>, List<String>) -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val permissions = arguments?.getStringArray(KEY_PERMISSIONS) ?: emptyArray()
            if (callback == null) {
                // Recreated by the system without its caller: nothing to report to.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            @Suppress("DEPRECATION")
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode != REQUEST_CODE) return
            val granted = ArrayList<String>()
            val denied = ArrayList<String>()
            // A permission with no matching result counts as denied; an empty results array, for
            // instance, puts every permission in denied.
            permissions.forEachIndexed { index, permission ->
                if (grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED) granted.add(permission)
                else denied.add(permission)
            }
            // The callback is cleared and the fragment removed before the call, so a repeated
            // result cannot call it twice.
            val result = callback
            callback = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            result?.invoke(granted, denied)
        }
    }
}
