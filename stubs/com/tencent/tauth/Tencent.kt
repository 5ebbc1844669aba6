/*
 * Plain stand-in for the QQ SDK's sign-in entry point (the QQ SDK is not served on Maven Central).
 * It asks the QQ app (package com.tencent.mobileqq) for sign-in and reads the answer QQ returns to
 * onActivityResult: an extra "key_response" holding the token JSON (access_token, expires_in,
 * openid). Without the QQ app it reports an error; it never signs anyone in by itself.
 */
package com.tencent.tauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.json.JSONObject

class Tencent private constructor(val appId: String) {

    fun isQQInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(QQ_PACKAGE, 0)
        true
    } catch (e: Exception) {
        false
    }

    fun login(activity: Activity, scope: String, listener: IUiListener): Int {
        val intent = Intent(ACTION_LOGIN).setPackage(QQ_PACKAGE)
            .putExtra("client_id", appId)
            .putExtra("scope", scope)
        return try {
            activity.startActivityForResult(intent, REQUEST_LOGIN)
            0
        } catch (e: Exception) {
            listener.onError(UiError(-1, "QQ is not available", e.toString()))
            -1
        }
    }

    fun logout(context: Context) {}

    companion object {
        const val REQUEST_LOGIN = 11101
        private const val QQ_PACKAGE = "com.tencent.mobileqq"
        private const val ACTION_LOGIN = "com.tencent.mobileqq.action.LOGIN"

        @JvmStatic
        fun createInstance(appId: String, context: Context): Tencent = Tencent(appId)

        @JvmStatic
        fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?, listener: IUiListener): Boolean {
            if (requestCode != REQUEST_LOGIN) return false
            val response = data?.getStringExtra("key_response")
            when {
                resultCode == Activity.RESULT_CANCELED && response == null -> listener.onCancel()
                response == null -> listener.onError(UiError(-2, "no answer from QQ", null))
                else -> try {
                    listener.onComplete(JSONObject(response))
                } catch (e: Exception) {
                    listener.onError(UiError(-3, "bad answer from QQ", e.toString()))
                }
            }
            return true
        }
    }
}
