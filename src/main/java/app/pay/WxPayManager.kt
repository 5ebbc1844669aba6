package app.pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.android.billingclient.api.BillingClient
import com.bluetooth.assistant.data.OrderParams
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Pays a server order. payType 1: WeChat Pay (the answer comes back through WXPayEntryActivity to
 * [callback]); 2: Alipay with the signed order string; 3: Google Play. Every outcome reaches the
 * listener set by [setPayListener], on the main thread. A reported success is only the pay app's
 * word: the order is confirmed with the server (queryPayResult) afterwards.
 */
class WxPayManager {

    interface PayListener {
        fun onPayResult(success: Boolean)
    }

    /** The WeChat pay answer, called by WXPayEntryActivity. */
    interface PayCallback {
        fun onResult(success: Boolean)
    }

    interface LoadingListener {
        fun onLoadingChanged(loading: Boolean)
    }

    private var released = false

    fun pay(activity: Activity, params: OrderParams, payType: Int) {
        released = false
        loadingListener?.onLoadingChanged(true)
        when (payType) {
            1 -> payByWeChat(activity, params)
            2 -> Thread {
                val result = PayTask(activity).payV2(params.orderParams, true)
                report(result["resultStatus"] == "9000")
            }.start()
            else -> {
                val code = BillingClient(activity).launchBillingFlow(activity, params.orderParams, params.orderId)
                report(code == BillingClient.OK)
            }
        }
    }

    private fun payByWeChat(activity: Activity, params: OrderParams) {
        val api = WXAPIFactory.createWXAPI(activity, params.appId, true)
        api.registerApp(params.appId)
        // Set before the install check, so the answer WeChat sends to WXPayEntryActivity is heard.
        callback = object : PayCallback {
            override fun onResult(success: Boolean) {
                if (!released) report(success)
            }
        }
        if (!api.isWXAppInstalled) {
            report(false)
            return
        }
        val req = PayReq()
        req.appId = params.appId
        req.partnerId = params.partnerId
        req.prepayId = params.prepayId
        req.packageValue = params.packageValue
        req.nonceStr = params.nonceStr
        req.timeStamp = params.timeStamp
        req.sign = params.sign
        if (!api.sendReq(req)) report(false)
    }

    fun release() {
        released = true
        callback = null
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        private var payListener: PayListener? = null
        private var loadingListener: LoadingListener? = null

        @JvmStatic
        var callback: PayCallback? = null

        @JvmStatic
        fun setPayListener(listener: PayListener) {
            payListener = listener
        }

        @JvmStatic
        fun setLoadingListener(listener: LoadingListener) {
            loadingListener = listener
        }

        private fun report(success: Boolean) {
            mainHandler.post {
                loadingListener?.onLoadingChanged(false)
                payListener?.onPayResult(success)
            }
        }
    }
}
