/*
 * Picks between QQ and WeChat login by a numeric type and forwards QQ activity results, with both
 * helpers built once in init from the same activity and listener. The host must relay its
 * onActivityResult here for QQ login to finish.
 */
package app.login

import android.app.Activity
import android.content.Intent
import app.callback.LoginListener

/**
 * 登录管理类
 *
 */
class LoginManager(activity: Activity, callback: LoginListener) {
    //QQ登录类
    private var qqLogin: QqLogin
    //微信登录类
    private var weChatLogin: WeChatLogin

    /**
     * 登录
     *
     * @param type 1：QQ登录，2:微信登录
     */
    fun startLogin(type: Int) {
        // Any type other than 1 or 2 does nothing.
        when (type) {
            1 -> qqLogin.login()
            2 -> weChatLogin.login()
        }
    }

    /**
     * 用于QQ登录
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 11101 is forwarded to the QQ helper; any other code is ignored.
        when (requestCode) {
            // QQ登录请求码
            11101 -> qqLogin.handleQqActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    /**
     * 释放微信登录回调
     */
    fun clearWeChatCallback() {
        // The callback is a companion field, so this clears it for every WeChatLogin instance.
        WeChatLogin.callback = null
    }

    init {
        // 注册QQ Login
        qqLogin = QqLogin(activity, callback)
        //注册微信
        weChatLogin = WeChatLogin(activity, callback)
    }
}
