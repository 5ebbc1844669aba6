/*
 * Asks the API for the current app version and posts it to appUpdate on the main thread.
 */
package com.bluetooth.assistant.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.data.AppVersionInfo
import com.bluetooth.assistant.data.safeNetWorkRequest
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppUpdateViewModel : ViewModel() {

    val appUpdate = MutableLiveData<AppVersionInfo>()

    fun checkForUpdate() {
        viewModelScope.safeNetWorkRequest({
            // When the response data is null nothing is posted, so observers keep the previous
            // value or none.
            ApiClient.getService().getAppVersion().data?.let { info ->
                withContext(Dispatchers.Main) {
                    appUpdate.value = info
                }
            }
        })
    }

}
