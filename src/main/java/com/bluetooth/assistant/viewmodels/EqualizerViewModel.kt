/*
 * Stores EqItemInfo rows through the DAO, with writes on the IO dispatcher; only query posts to
 * liveData, so callers query again to see changes.
 */
package com.bluetooth.assistant.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.data.EqItemInfo
import com.bluetooth.assistant.database.BlueToothDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EqualizerViewModel : ViewModel() {
    private val dao = BlueToothDatabase.getInstance().eqItemInfoDao()
    val liveData = MutableLiveData<MutableList<EqItemInfo>>()

    fun insert(eqItemInfo: EqItemInfo, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The DAO's insert result is stored in id before callback, which is switched to the
            // main thread.
            eqItemInfo.id = dao.insert(eqItemInfo)
            withContext(Dispatchers.Main) {
                callback()
            }
        }
    }

    /**
     * There is no callback, so nothing tells the caller when the write finishes.
     */
    fun update(eqItemInfo: EqItemInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.update(eqItemInfo)
        }
    }

    fun delete(eqItemInfo: EqItemInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.delete(eqItemInfo)
        }
    }

    fun query() {
        viewModelScope.launch(Dispatchers.IO) {
            // The list posts as soon as the DAO returns, with no minimum wait.
            val data = dao.query()
            withContext(Dispatchers.Main) {
                liveData.value = data
            }
        }
    }
}
