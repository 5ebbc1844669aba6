package app.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.LoginListener
import app.login.LoginManager
import com.bluetooth.assistant.data.LoginResult
import com.bluetooth.assistant.data.User
import java.lang.ref.WeakReference

class LoginViewModel : ViewModel() {
    val loginResult: MutableLiveData<LoginResult> = MutableLiveData()

    //登录实现帮助类
    private var loginHelper: LoginManager? = null

    //创建登录帮助类时使用的Activity
    private var loginActivity: WeakReference<Activity>? = null

    /**
     * Status codes: 1 server request started (loading), 2 success, 3 error with its message,
     * 4 cancelled. Each sets LiveData.value directly, so it must be called on the main thread.
     */
    private val callback = object : LoginCallback {
        override fun onSuccess(type: Int, user: User) {
            loginResult.value = LoginResult(2, user, "")
        }

        override fun onCancel() {
            loginResult.value = LoginResult(1, null, "")
        }

        override fun onError(type: Int, error: String) {
            loginResult.value = LoginResult(3, null, error)
        }

        override fun onLogout(type: Int) {
            loginResult.value = LoginResult(4, null, "")
        }

    }

    //登录
    fun login(type: Int, activity: Activity) {
        // The helper is built with the given activity and rebuilt when a later call passes a
        // different activity.
        if (loginHelper == null || loginActivity?.get() !== activity) {
            loginHelper?.clearWeChatCallback()
            loginHelper = LoginManager(activity, callback)
            loginActivity = WeakReference(activity)
        }
        loginHelper?.startLogin(type)
    }

    /**
     * 接收Activity返回的结果
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回的数据
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Does nothing if login was never called.
        loginHelper?.handleActivityResult(requestCode, resultCode, data)
    }


    //终结登录实现帮助类
    override fun onCleared() {
        super.onCleared()
        //清除登录回调
        loginHelper?.clearWeChatCallback()
    }


}

/**
 * The view model's side of LoginListener, under its own names: onCancel = the request started,
 * onSuccess, onError = failed, onLogout = the user cancelled.
 */
interface LoginCallback : LoginListener {
    fun onSuccess(type: Int, user: User)

    fun onCancel()

    fun onError(type: Int, error: String)

    fun onLogout(type: Int)

    override fun onLoginStart() = onCancel()

    override fun onLoginSuccess(type: Int, user: User) = onSuccess(type, user)

    override fun onLoginFailed(type: Int, msg: String) = onError(type, msg)

    override fun onLoginCancel(type: Int) = onLogout(type)
}
