package app.callback

import com.bluetooth.assistant.data.User

/**
 * What a sign-in (QQ, WeChat) reports: the server request starts, then success with the server's
 * user, a failure message, or a cancel. type: 1 QQ, 2 WeChat.
 */
interface LoginListener {
    fun onLoginStart()

    fun onLoginSuccess(type: Int, user: User)

    fun onLoginFailed(type: Int, msg: String)

    fun onLoginCancel(type: Int)
}
