/*
 * Loads the app protocol from the API in the ViewModel's coroutine scope and publishes it to
 * observers through the protocol LiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import com.bluetooth.assistant.data.ProtocolInfo
import com.bluetooth.assistant.data.safeNetWorkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协议ViewModel
 *
 * 功能：
 * - 获取APP协议详情
 */
class ProtocolViewModel : ViewModel() {

    // 协议信息LiveData
    val protocol = MutableLiveData<ProtocolInfo>()

    // 获取协议信息
    fun fetchProtocol() {
        viewModelScope.safeNetWorkRequest({
            val response = ApiClient.service.getAppProtocol()
            val data = response.data
            // A response without data leaves protocol unchanged, so observers keep any earlier
            // value.
            if (data != null) {
                // LiveData value must be set on the main thread.
                withContext(Dispatchers.Main) {
                    protocol.value = data
                }
            }
        })
    }
}
