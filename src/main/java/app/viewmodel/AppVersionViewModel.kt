/*
 * Asks the API client for the app's version record and posts it to versionInfo for observers. The
 * request runs inside safeNetWorkRequest on viewModelScope.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import com.bluetooth.assistant.data.AppVersionInfo
import com.bluetooth.assistant.data.safeNetWorkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppVersionViewModel : ViewModel() {

    val versionInfo = MutableLiveData<AppVersionInfo>()

    fun checkAppVersion() {
        viewModelScope.safeNetWorkRequest({
            val apiService = ApiClient.getApiService()
            val response = apiService.getAppVersion()
            val data = response.data
            if (data != null) {
                // LiveData.value may only be set on the main thread, hence the switch; a null data
                // field leaves versionInfo unchanged.
                withContext(Dispatchers.Main) {
                    versionInfo.value = data
                }
            }
        })
    }

}
