/*
 * Runs WeChat login by sending an authorization request through the WeChat SDK. The callback that
 * login stores in the companion object receives the auth code. On success the code is sent to the
 * backend third-party login with type 2 on IO, and the outcome reaches LoginListener on the main
 * thread. The SDK handle is created and registered when the object is built. Because the callback
 * is static, a later login replaces an earlier one until LoginManager clears it.
 */
package app.login

import android.app.Activity
import app.network.ApiClient
import app.base.BaseLogin
import app.callback.LoginListener
import app.res.RewardResourceIds
import app.util.ResourceHelper
import com.bluetooth.assistant.data.BaseResult
import com.bluetooth.assistant.data.User
import com.bluetooth.assistant.data.safeNetWorkRequest
import com.bluetooth.assistant.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeChatLogin internal constructor(activity: Activity, callback: LoginListener) :
    BaseLogin(activity, callback) {
    /**
     * Created with the activity context; the true flag asks the SDK to check the app signature.
     */
    internal var api: IWXAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)

    init {
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    internal fun login() {
        // The callback is set before the install check, so it stays in place even when WeChat is
        // missing.
        callback = object : WXEntryActivity.LoginCallback {
            override fun onSuccess(code: String) {
                // The code is kept in authCode for requestUserInfo to send.
                authCode = code
                requestUserInfo()
            }

            override fun onCancel() {
                loginListener().onLoginCancel(2)
            }

            override fun onError() {
                showLoginError()
            }
        }

        if (!api.isWXAppInstalled) {
            loginListener().onLoginFailed(2, ResourceHelper.getStringRes(RewardResourceIds.weChatNotInstalled))
            return
        }
        val req = SendAuth.Req()
        // The snsapi_userinfo scope asks for user-info authorization; the state string travels
        // with the request.
        req.scope = "snsapi_userinfo"
        req.state = "BlueToothStateRandom"
        api.sendReq(req)
    }


    /**
     * Empty until onSuccess sets it.
     */
    internal var authCode: String = ""

    private fun showLoginError() {
        loginListener().onLoginFailed(2, ResourceHelper.getStringRes(RewardResourceIds.loginFailed))
    }

    internal fun requestUserInfo() {
        // onLoginStart is posted to the main thread before the request starts on IO.
        CoroutineScope(Dispatchers.Main).launch { loginListener().onLoginStart() }

        CoroutineScope(Dispatchers.IO).safeNetWorkRequest(
            {
                val rsp: BaseResult<User> =
                    ApiClient.getApiService().thirdPartyLogin(2, "", authCode)
                val data = rsp.data
                //回到主线程中更新UI部分
                withContext(Dispatchers.Main) {
                    if (rsp.isSuccess && data != null) {
                        loginListener().onLoginSuccess(2, data)
                    } else {
                        showLoginError()
                    }
                }
            },
            { onNetworkError() }
        )

    }

    companion object {
        /**
         * Null until login assigns it, and null again after LoginManager.clearWeChatCallback.
         */
        internal var callback: WXEntryActivity.LoginCallback? = null
    }

    /**
     * Called from the network error handler; posts the failure to the main thread.
     */
    private fun onNetworkError() {
        //网络请求出错，回到主线程提示
        CoroutineScope(Dispatchers.Main).launch {
            showLoginError()
        }
    }
}
