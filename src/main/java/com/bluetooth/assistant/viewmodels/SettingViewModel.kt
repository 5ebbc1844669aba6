/*
 * Runs the account logoff and logout requests through safeNetWorkRequest in viewModelScope. logoff
 * reports its outcome through resultState: 2 on success, and 3 on refusal or on a request error.
 * logout clears the local session before sending its request and publishes nothing.
 */
package com.bluetooth.assistant.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.data.safeNetWorkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.UserSession
import app.network.ApiClient

/**
 * 设置相关
 */
class SettingViewModel : ViewModel() {


    /**
     * 2 已注销
     * 3 请求接口失败 请重试
     */
    val resultState = MutableLiveData<Int>()

    /**
     * Sets the value on the Main dispatcher, since LiveData.value may only be assigned on the main
     * thread.
     */
    private fun onLogoffFailed() {
        viewModelScope.launch(Dispatchers.Main) {
            resultState.value = 3
        }
    }

    /**
     * 注销账号
     */
    fun logoff() {
        // With no user the token is an empty string, and if the response data is null no
        // resultState value is posted.
        safeNetWorkRequest(viewModelScope, {
            val user = UserSession.getUser()
            val token = user?.accessToken ?: ""

            val data = ApiClient.apiService().logoff(token).data
            data?.also {
                withContext(Dispatchers.Main) {
                    // The session is cleared and 2 posted only on a true reply, while false posts
                    // 3.
                    if (it) {
                        //只有标志更改成功 才会标志注销成功
                        UserSession.clearUser()
                        resultState.value = 2
                    } else {
                        //注销失败
                        resultState.value = 3
                    }
                }
            }
        }, {
            //请求出错时
            onLogoffFailed()
        })
    }

    /**
     * The token is read before clearing, so the request still carries it. The reply is ignored and
     * no error handler is given.
     */
    fun logout() {
        //先把用户置空吧
        val user = UserSession.getUser()
        val token = user?.accessToken ?: ""
        //清空标志
        UserSession.clearUser()
        safeNetWorkRequest(viewModelScope, {
            ApiClient.apiService().logout(token).data
        })
    }

    companion object {

    }
}
