/*
 * Loads the ad configuration from the API, caches it as JSON in LocalStore under "ad_config",
 * publishes it to adConfig on the main thread, then calls AdSwitch.refresh.
 * fetchAdConfigWithTimeout answers one shared pendingCallback from whichever comes first: the
 * result, the failure block or a 2000 ms main-looper message. It then clears pendingCallback so
 * the caller hears only once.
 */
package com.bluetooth.assistant.viewmodels

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.data.GSON
import com.bluetooth.assistant.data.safeNetWorkRequest
import app.network.ApiClient
import util.AdSwitch
import util.LocalStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdConfigViewModel : ViewModel() {

    /**
     * Null until a fetch returns data; a response without data leaves it unchanged.
     */
    val adConfig = MutableLiveData<AppAdConfig?>()
    private var pendingCallback: ((Boolean) -> Unit)? = null

    // Reports failure to the pending callback when the request has not answered in time
    private val timeoutHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            pendingCallback?.invoke(false)
            pendingCallback = null
        }
    }

    fun fetchAdConfig(callback: ((Boolean) -> Unit)?) {
        viewModelScope.safeNetWorkRequest({
            val result = ApiClient.getService().getAdConfig()
            if (result.data == null) {
                callback?.invoke(false)
            } else {
                LocalStore.putString("ad_config", GSON.toJson(result.data))
                // LiveData.value may only be set on the main thread, so the callback runs there
                // too.
                withContext(Dispatchers.Main) {
                    this@AdConfigViewModel.adConfig.value = result.data
                    AdSwitch.refresh()
                    callback?.invoke(true)
                }
            }
        }, { onTimeout(callback) })
    }

    private fun onTimeout(callback: ((Boolean) -> Unit)?) {
        callback?.invoke(false)
    }

    fun fetchAdConfigWithTimeout(async:((Boolean)  -> Unit)?) {
        pendingCallback = async
        // Restarts the deadline; a caller whose callback is overwritten here is never answered.
        timeoutHandler.removeCallbacksAndMessages(null)
        // Not cancelled on success; if it fires later, pendingCallback is already null and nothing
        // runs.
        timeoutHandler.sendEmptyMessageDelayed(0, 2000)
        viewModelScope.safeNetWorkRequest({
            var result = ApiClient.getService().getAdConfig()
            if (result.data == null) {
                pendingCallback?.invoke(false)
                pendingCallback = null
            } else {
                LocalStore.putString("ad_config", GSON.toJson(result.data))
                withContext(Dispatchers.Main) {
                    adConfig.value = result.data
                    AdSwitch.refresh()
                    pendingCallback?.invoke(true)
                    pendingCallback = null
                }
            }
        }, { failPendingCallback() })
    }

    private fun failPendingCallback() {
        pendingCallback?.invoke(false)
        pendingCallback = null
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a queued timeout from firing after the ViewModel is cleared.
        pendingCallback = null
        timeoutHandler.removeCallbacksAndMessages(null)
    }

}
