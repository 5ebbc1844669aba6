/*
 * Runs QQ login in two stages: the QQ SDK login hands a token JSON to the listener built in init,
 * then the stored openid and access token are sent to the backend third-party login with type 1.
 * Results reach the LoginListener on the main thread. SDK results arrive only if
 * handleQqActivityResult is called from the host activity. The network call runs on IO, and the QQ
 * session is logged out after the backend reply is handled.
 */
package app.login

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import app.network.ApiClient
import app.base.BaseLogin
import app.callback.LoginListener
import app.res.RewardResourceIds
import app.util.ResourceHelper
import com.bluetooth.assistant.BlueToothApplication
import com.bluetooth.assistant.data.BaseResult
import com.bluetooth.assistant.data.User
import com.bluetooth.assistant.data.safeNetWorkRequest
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class QqLogin internal constructor(activity: Activity, callback: LoginListener) : BaseLogin(activity, callback) {
    private val tencent: Tencent
    private val listener: IUiListener
    /**
     * Filled by parseTokenJson and read by requestUserInfo; empty until the first token arrives.
     */
    private var openId: String = ""
    private var accessToken: String = ""

    internal fun login() {
        // Fails at once with type 1 and a not-installed message instead of starting the SDK.
        if (!tencent.isQQInstalled(activity)) {
            loginListener().onLoginFailed(1, ResourceHelper.getStringRes(RewardResourceIds.qqNotInstalled))
            return
        }
        // Requests every permission scope; the outcome comes back through listener.
        tencent.login(activity, "all", listener)
    }

    private fun showLoginError() {
        loginListener().onLoginFailed(1, ResourceHelper.getStringRes(RewardResourceIds.loginFailed))
    }

    private fun onNetworkError() {
        //网络请求出错，回到主线程提示
        CoroutineScope(Dispatchers.Main).launch {
            showLoginError()
        }
    }

    /**
     * 用于QQ登录
     */
    internal fun handleQqActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Lets the SDK decode the returned Intent and call onComplete, onError or onCancel on
        // listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener)
    }

    private fun parseTokenJson(readStr: JSONObject) {
        try {
            accessToken = readStr.optString("access_token")
            val expires = readStr.optString("expires_in")
            openId = readStr.optString("openid")
            // All three values must be non-empty. optString returns an empty string for a missing
            // key, so a missing key falls through to the error.
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(
                    openId
                )
            ) {
                return
            }
            showLoginError()
        } catch (e: Exception) {
            e.printStackTrace()
            showLoginError()
        }
    }

    internal fun requestUserInfo() {
        // onLoginStart is posted to the main thread before the request starts on IO.
        CoroutineScope(Dispatchers.Main).launch { loginListener().onLoginStart() }
        CoroutineScope(Dispatchers.IO).safeNetWorkRequest({
            // Platform type 1 marks QQ; the backend receives the openid and access token.
            val rsp: BaseResult<User> = ApiClient.getApiService().thirdPartyLogin(
                1,
                openId,
                accessToken
            )
            val data = rsp.data


            //回到主线程中更新UI部分
            withContext(Dispatchers.Main) {
                if (rsp.isSuccess && data != null) {
                    loginListener().onLoginSuccess(1, data)
                } else {
                    showLoginError()

                }
            }
            // Runs only after the main-thread block returns, so logout follows delivery of success
            // or failure. An exception earlier in the block skips it.
            tencent.logout(activity)
        }, { onNetworkError() })
    }

    init {
        tencent =
            Tencent.createInstance("YOUR_QQ_APP_ID", BlueToothApplication.getInstance())
        listener = object : IUiListener {
            override fun onComplete(response: Any?) {
                // A null response counts as a failure and is handled before the cast to
                // JSONObject.
                if (response == null) {
                    showLoginError()
                    return
                }
                parseTokenJson(response as JSONObject)
                requestUserInfo()
            }

            override fun onWarning(code: Int) {
            }

            override fun onError(error: UiError) {
                showLoginError()
            }

            // Cancel goes straight to the constructor's callback with type 1 rather than through
            // loginListener().
            override fun onCancel() {
                callback.onLoginCancel(1)
            }
        }
    }
}
