/*
 * Fetches the current user from the API through safeNetWorkRequest. It mirrors the outcome into
 * both UserSession and the userInfo LiveData, switching to the main thread before touching either.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.util.UserSession
import com.bluetooth.assistant.data.User
import com.bluetooth.assistant.data.safeNetWorkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserViewModel2 : ViewModel() {
    val userInfo = MutableLiveData<User?>()

    fun fetchUser() {
        viewModelScope.safeNetWorkRequest({
            val data = ApiClient.getService().getUserInfo()
            //返回码为1000时清除本地用户信息
            if (data.code == 1000) {
                withContext(Dispatchers.Main) {
                    UserSession.clearUser()
                    userInfo.value = null
                }
            } else {
                data.data?.let {
                    withContext(Dispatchers.Main) {
                        UserSession.saveUser(it)
                        userInfo.value = it
                    }
                }
            }
        },{ userInfo.value = null })
    }

}
