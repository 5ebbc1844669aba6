/*
 * Receives WeChat payment results: onCreate passes the intent to IWXAPI.handleIntent, and onResp
 * reports a pay response to WxPayManager.callback as a boolean, then finishes.
 */
package com.bluetooth.assistant.wxapi

import android.app.Activity
import android.os.Bundle
import app.pay.WxPayManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        try {
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // An errCode of 0 gives true; any other code, including a user cancel, gives false.
            WxPayManager.callback?.onResult(resp.errCode == 0)
        }
        finish()
    }
}
