/*
 * Fetches the app's protocol information and publishes it to protocolState on the main thread. A
 * null data field publishes nothing, and errors are left to safeNetWorkRequest because no error
 * handler is passed.
 */
package com.bluetooth.assistant.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.data.ProtocolInfo
import com.bluetooth.assistant.data.safeNetWorkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ApiClient

/**
 * 获取协议信息
 */
class SplashViewModel : ViewModel() {
    /**
     * Only ever receives non-null ProtocolInfo, since null data is skipped before posting.
     */
    val protocolState = MutableLiveData<ProtocolInfo>()

    fun fetchProtocol() {
        safeNetWorkRequest(viewModelScope, {
            val info = ApiClient.apiService().getAppProtocol().data
            info?.also {
                withContext(Dispatchers.Main) {
                    protocolState.value = it
                }
            }
        })
    }

}
