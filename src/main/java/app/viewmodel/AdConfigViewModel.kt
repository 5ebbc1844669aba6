/*
 * Fetches the ad configuration, saves it as JSON under "ad_config", publishes it through
 * adConfigLive and asks AdConfigHolder to refresh. fetchAdConfig reports to its caller directly,
 * while loadAdConfig keeps the callback in pendingCallback and arms a main-looper handler that
 * reports false after 2000 ms. Whichever of the timeout, success or failure paths reaches the
 * pending callback first invokes and clears it, so the others find null.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import com.bluetooth.assistant.data.AdConfig
import com.bluetooth.assistant.data.GSON
import com.bluetooth.assistant.data.safeNetWorkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.AdConfigHolder
import app.util.PrefsStore

class AdConfigViewModel : ViewModel() {
    /**
     * Holds the last config that was fetched successfully; it is set only on the main thread and
     * is never cleared here.
     */
    val adConfigLive = MutableLiveData<AdConfig?>()
    private var pendingCallback: ((Boolean) -> Unit)? = null
    /**
     * Any message it receives counts as the load timeout: it reports false once and clears the
     * callback, so a late network result is ignored.
     */
    private val timeoutHandler = object : android.os.Handler(android.os.Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            pendingCallback?.invoke(false)
            pendingCallback = null
        }
    }

    fun fetchAdConfig(callback: ((Boolean) -> Unit)? = null) {
        safeNetWorkRequest(
            scope = viewModelScope,
            request = {
                val resp = ApiClient.service.getAdConfig()
                if (resp.data != null) {
                    PrefsStore.putString("ad_config", GSON.toJson(resp.data))
                    withContext(Dispatchers.Main) {
                        adConfigLive.value = resp.data
                        AdConfigHolder.refreshAdConfig()
                        callback?.invoke(true)
                    }
                } else {
                    callback?.invoke(false)
                }
            },
            onFail = { callback?.invoke(false) }
        )
    }

    fun loadAdConfig(callback: ((Boolean) -> Unit)? = null) {
        pendingCallback = callback
        // Clearing first means a repeated call restarts the 2000 ms window, instead of leaving an
        // earlier timeout to fire against the new callback.
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.sendEmptyMessageDelayed(0, 2000)
        safeNetWorkRequest(
            scope = viewModelScope,
            request = {
                val resp = ApiClient.service.getAdConfig()
                if (resp.data != null) {
                    PrefsStore.putString("ad_config", GSON.toJson(resp.data))
                    withContext(Dispatchers.Main) {
                        adConfigLive.value = resp.data
                        AdConfigHolder.refreshAdConfig()
                        pendingCallback?.invoke(true)
                        pendingCallback = null
                    }
                } else {
                    pendingCallback?.invoke(false)
                    pendingCallback = null
                }
            },
            onFail = {
                pendingCallback?.invoke(false)
                pendingCallback = null
            }
        )
    }

    public override fun onCleared() {
        super.onCleared()
        pendingCallback = null
        timeoutHandler.removeCallbacksAndMessages(null)
    }
}
