/*
 * Deletes or signs out the current account, using the stored user's access token and clearing
 * UserSession. Deletion clears the session only after the server returns true and reports the
 * outcome through status; sign-out clears the session first and ignores the reply.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.util.UserSession
import com.bluetooth.assistant.data.safeNetWorkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 用户ViewModel
 *
 * 功能：
 * - 注销登录：调用注销接口，成功后清除本地用户
 * - 退出登录：清除本地用户并调用退出接口
 */
class UserViewModel : ViewModel() {

    // 状态LiveData
    // 2: 注销成功  3: 失败
    val status = MutableLiveData<Int>()

    // 注销登录
    fun logoff() {
        viewModelScope.safeNetWorkRequest(
            {
                // With no stored user the token is an empty string, and the request is still sent.
                val token = UserSession.getUser()?.accessToken ?: ""
                val response = ApiClient.service.logoff(token)
                val data = response.data
                // 接口未返回结果时不更新状态
                if (data != null) {
                    withContext(Dispatchers.Main) {
                        // False reports status 3 and keeps the stored user.
                        if (data) {
                            UserSession.clearUser()
                            status.value = 2  // 注销成功
                        } else {
                            status.value = 3  // 失败
                        }
                    }
                }
            },
            {
                // The second block sets failure on the main thread by launching a Main-dispatched
                // coroutine.
                viewModelScope.launch(Dispatchers.Main) {
                    status.value = 3  // 失败
                }
            }
        )
    }

    // 退出登录
    fun logout() {
        // The token is read before clearUser so the logout request can still send it.
        val token = UserSession.getUser()?.accessToken ?: ""
        // 先清除本地状态
        UserSession.clearUser()

        viewModelScope.safeNetWorkRequest({
            val response = ApiClient.service.logout(token)
            val data = response.data
        })
    }

    companion object
}
