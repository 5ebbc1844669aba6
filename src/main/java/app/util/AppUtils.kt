/*
 * Gathers app-wide helpers that read package metadata and version info, keep a persisted install
 * UUID, check GPS state and launch external URLs or settings screens. Most of them take the
 * application context from BlueToothApplication.instance, so the application must already exist.
 * The URL helpers swallow failures: openUrl falls back to openUrlInBrowser, which launches only
 * when some activity can handle the intent.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.bluetooth.assistant.BlueToothApplication
import java.util.UUID

/**
 * App 级别的公共工具方法。
 */
object AppUtils {

    private const val TAG = "AppUtils"

    /** 获取渠道号 */
    fun getChannel(): String {
        // Any exception, including a missing metaData bundle, is swallowed and leaves this
        // default. The UMENG_CHANNEL meta-data value replaces it only when that entry is present.
        var channel = "official"
        try {
            val app = BlueToothApplication.instance
            val manager: PackageManager? = app.packageManager
            var info: ApplicationInfo? = null
            if (manager != null) {
                info = manager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            }
            if (info != null) {
                val raw = info.metaData["UMENG_CHANNEL"]
                if (raw != null) channel = raw.toString()
            }
        } catch (e: Exception) {
            // ignore
        }
        return channel
    }

    /** 生成 UUID */
    fun generateUuid(): String = UUID.randomUUID().toString()

    /**
     * 获取稳定的 UUID：首次调用时生成并持久化，后续直接读取。
     */
    fun getAppUuid(): String {
        val prefs = PrefsStore
        // A new UUID is generated only when nothing is stored yet. It is written back at once, so
        // later calls return the same value.
        var uuid = prefs.getString("app_uuid")
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString()
            prefs.putString("app_uuid", uuid)
        }
        return uuid
    }

    /** 获取版本号 */
    fun getVersionCode(): Int {
        val context = BlueToothApplication.instance
        val packageManager = context.packageManager
        // A NameNotFoundException gives 0 here and an empty string in getVersionName. Other
        // exceptions propagate to the caller.
        return try {
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
    }

    /** 获取版本名称 */
    fun getVersionName(): String {
        val context = BlueToothApplication.instance
        val packageManager = context.packageManager
        return try {
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /** 当前渠道是否为 google */
    fun isGoogleChannel(): Boolean = getChannel() == "google"

    /** 当前渠道是否为 honor */
    fun isHonorChannel(): Boolean = getChannel() == "honor"

    /**
     * 尝试以 scheme=url（可带包名约束）启动外部 App/浏览器，
     * 失败时退回 https 浏览器打开。
     */
    fun openUrl(url: String, packageName: String?, className: String?) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            // The intent is limited to a package only when packageName is non-empty. className is
            // applied only together with it, which pins the intent to one component.
            if (!packageName.isNullOrEmpty()) {
                intent.setPackage(packageName)
                if (!className.isNullOrEmpty()) {
                    intent.setClassName(packageName, className)
                }
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BlueToothApplication.instance.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val index = url.indexOf("://")
            if (index != -1) {
                val scheme = if (url.substring(index).startsWith("http", ignoreCase = true)) {
                    ""
                } else {
                    "https"
                }
                openUrlInBrowser(scheme + url.substring(index))
            } else {
                openUrlInBrowser(url)
            }
        }
    }

    fun isGpsProviderPresent(context: Context): Boolean {
        return try {
            // This checks whether the device has a GPS provider at all, not whether it is switched
            // on. A missing service or any Throwable counts as absent.
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                ?: return false
            lm.allProviders.contains(LocationManager.GPS_PROVIDER)
        } catch (t: Throwable) {
            false
        }
    }

    /** GPS 是否已开启 */
    fun isGpsEnabled(): Boolean {
        // A null LocationManager is treated as GPS being off.
        val manager = BlueToothApplication.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    /** 使用浏览器打开 url；失败仅打印堆栈，不抛异常 */
    fun openUrlInBrowser(url: String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val app = BlueToothApplication.instance
            // The intent is started only when some activity resolves it, so a URL nothing can
            // handle does nothing.
            if (intent.resolveActivity(app.packageManager) != null) {
                app.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转 Location 设置页。
     */
    fun openLocationSettings(fragment: Fragment, requestCode: Int) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // The settings screen's result is delivered to the fragment's onActivityResult with this
        // requestCode.
        fragment.startActivityForResult(intent, requestCode)
    }
}
