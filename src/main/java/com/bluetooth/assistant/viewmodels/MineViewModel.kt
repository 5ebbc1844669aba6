/*
 * Fetches the current user from the API and mirrors it into UserSession and the user LiveData,
 * changing both together on the main thread. Result code 1000 clears the stored session and
 * publishes null. Any other code saves and publishes the returned user only when data is non-null.
 * Otherwise both stay unchanged.
 */
package com.bluetooth.assistant.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.data.User
import com.bluetooth.assistant.data.safeNetWorkRequest
import app.network.ApiClient
import app.util.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MineViewModel : ViewModel()
{
    val user = MutableLiveData<User?>()

    fun fetchUserInfo()
    {
        viewModelScope.safeNetWorkRequest({
            val result = ApiClient.apiService().getUserInfo()

            if(result.code == 1000)
            {
                withContext(Dispatchers.Main) {
                    UserSession.clearUser()
                    user.value = null
                }
            }
            else
            {
                val loginUser = result.data
                if(loginUser != null)
                {
                    withContext(Dispatchers.Main) {
                        UserSession.saveUser(loginUser)
                        user.value = loginUser
                    }
                }
            }

        }, { user.value = null })
    }
}
