/*
 * Receives WeChat OpenSDK results for login. onCreate passes the launching intent to
 * IWXAPI.handleIntent, which dispatches to onReq or onResp. An authorization response is reported
 * through WeChatLogin.callback as success with its code, cancel, or error. The activity finishes
 * after every response.
 */
package com.bluetooth.assistant.wxapi

import android.app.Activity
import android.os.Bundle
import app.login.WeChatLogin
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        try {
            // Exceptions from handleIntent are printed and not rethrown.
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Responses other than authorization skip the callback but still reach finish.
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            val authResp = resp as SendAuth.Resp
            val code = authResp.code
            when (authResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // The code is only forwarded on ERR_OK. If no callback is registered, the
                    // result is dropped.
                    WeChatLogin.callback?.onSuccess(code)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    WeChatLogin.callback?.onCancel()
                }
                else -> {
                    WeChatLogin.callback?.onError()
                }
            }
        }
        finish()
    }


    /**
     * Outcomes reported by onResp; onSuccess receives the authorization code.
     */
    interface LoginCallback {
        fun onSuccess(code: String)
        fun onCancel()
        fun onError()
    }
}
