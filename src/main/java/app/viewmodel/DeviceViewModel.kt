/*
 * Gives screens access to stored devices through the DAO of the singleton database, running every
 * database call on the IO dispatcher inside viewModelScope. Reads then switch to the main thread
 * before publishing to devices or invoking a callback.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.database.BlueToothDatabase
import com.bluetooth.assistant.database.StoreDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceViewModel : ViewModel() {
    private val dao = BlueToothDatabase.getInstance().getStoreDeviceDao()
    val devices = MutableLiveData<List<StoreDevice>>()

    // Returns the id of an already stored device with the same mac and type, otherwise stores it
    suspend fun insert(device: StoreDevice): Long {
        val exits = dao.query(device.mac, device.type)
        val id = if (exits != null) {
            exits.id
        } else {
            dao.insert(device)
        }
        // A null id from either branch is returned as 0L.
        return id ?: 0L
    }

    fun query() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = dao.query()
            withContext(Dispatchers.Main) {
                // LiveData.value may only be set on the main thread, hence the withContext switch.
                devices.value = list
            }
        }
    }

    fun delete(storeDevice: StoreDevice) {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing here refreshes devices, so observers see the change only after query() runs
            // again.
            dao.delete(storeDevice)
        }
    }

    fun update(storeDevice: StoreDevice) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.update(storeDevice)
        }
    }

    fun query(mac: String, type: Int, callback: (StoreDevice?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = dao.query()
            withContext(Dispatchers.Main) {
                // The callback receives null when no stored device matches both mac and type.
                val find = list.find { it.mac == mac && it.type == type }
                callback.invoke(find)
            }
        }
    }
}
