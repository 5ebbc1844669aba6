/*
 * Wraps the stored-device DAO for the UI. delete, update and both query methods launch on the IO
 * dispatcher inside viewModelScope, so that work is cancelled when the ViewModel is cleared. Query
 * results come back on Main, either through the devices LiveData or through a callback. insert is
 * the only suspend method, so the caller chooses its context. It checks for an existing row with
 * the same mac and type before writing.
 */
package com.bluetooth.assistant.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.database.BlueToothDatabase
import com.bluetooth.assistant.database.StoreDevice
import com.bluetooth.assistant.database.StoreDeviceDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 存储的设备数据库数据
 */
class StoreDeviceViewModel : ViewModel() {
    private val dao: StoreDeviceDao = BlueToothDatabase.getDatabase().storeDeviceDao()

    val devices = MutableLiveData<List<StoreDevice>>()

    fun delete(storeDevice: StoreDevice) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.delete(storeDevice)
        }
    }

    suspend fun insert(storeDevice: StoreDevice): Long {
        val result = dao.query(storeDevice.mac, storeDevice.type)
        return if (result == null) {
            // A new row is written only when no row matches mac and type. A null insert result
            // becomes 0L. If a row already exists, its id is returned and nothing is written.
            dao.insert(storeDevice) ?: 0L
        } else {
            result.id
        }
    }

    fun query(mac: String, type: Int, callback: (StoreDevice?) -> Unit) {
        viewModelScope.launch(
            Dispatchers.IO
        ) {
            // Loads every row and filters in memory by mac and type, rather than using the keyed
            // query that insert uses. The callback receives null when nothing matches.
            val result = dao.query()
            withContext(Dispatchers.Main) {
                callback.invoke(result.find { it.mac == mac && it.type == type })
            }
        }
    }

    fun query() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = dao.query()
            withContext(Dispatchers.Main) {
                // setValue must run on the main thread, which is why this runs after switching to
                // Main.
                devices.value = result
            }
        }
    }

    fun update(storeDevice: StoreDevice) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.update(storeDevice)
        }
    }
}
