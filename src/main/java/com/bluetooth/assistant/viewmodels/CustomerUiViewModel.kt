/*
 * Stores UiData rows through the database DAO. Every call launches in viewModelScope on the IO
 * dispatcher, and only query publishes results, through liveData. Writes do not refresh liveData,
 * so callers call query again to show changes.
 */
package com.bluetooth.assistant.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.database.BlueToothDatabase
import com.bluetooth.assistant.database.UiData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerUiViewModel : ViewModel() {
    private val dao = BlueToothDatabase.getInstance().uiDataDao()
    val liveData = MutableLiveData<MutableList<UiData>>()

    fun insert(uiData: UiData, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The value the DAO returns is written back into the object, so the caller's instance
            // holds it by the time callback runs on the main thread.
            uiData.id = dao.insert(uiData)
            withContext(Dispatchers.Main) { callback() }
        }
    }

    fun update(uiData: UiData, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.update(uiData)
            // Unlike insert, callback runs here on the IO thread.
            callback()
        }
    }

    fun delete(uiData: UiData) {
        viewModelScope.launch(Dispatchers.IO) { dao.delete(uiData) }
    }

    fun delete(uiData: List<UiData>) {
        viewModelScope.launch(Dispatchers.IO) { dao.delete(uiData) }
    }

    fun query() {
        viewModelScope.launch(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            val data = dao.query()
            /* The query takes at least 500 ms before the result is posted */
            if (System.currentTimeMillis() - startTime < 500L) {
                // Only the remainder is padded: a query taking 120 ms waits 380 ms more.
                delay(500L - (System.currentTimeMillis() - startTime))
            }
            withContext(Dispatchers.Main) {
                liveData.value = data
            }
        }
    }
}
