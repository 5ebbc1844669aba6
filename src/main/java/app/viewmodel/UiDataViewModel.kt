/*
 * Connects UI layout records in the local database to the screen and uploads unsent ones to the
 * server. Each DAO call runs in viewModelScope on the IO dispatcher, so pending work stops when
 * the ViewModel is cleared. Results and callbacks return on the main thread, while deletes report
 * nothing. The upload sends qualifying rows as three parallel JSON arrays and marks them uploaded
 * only on a true reply.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import com.bluetooth.assistant.data.GSON
import com.bluetooth.assistant.data.safeNetWorkRequest
import com.bluetooth.assistant.database.BlueToothDatabase
import com.bluetooth.assistant.database.UiData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UiDataViewModel : ViewModel() {
    private val dao = BlueToothDatabase.getDatabase().getUiDataDao()
    val results = MutableLiveData<List<UiData>>()

    fun getUiDataList(): MutableLiveData<List<UiData>> = results

    fun query() {
        viewModelScope.launch(Dispatchers.IO) {
            val start = System.currentTimeMillis()
            val searchResults = dao.query()
            // Keep the loading state visible for at least 500 ms
            val delay = 500 - (System.currentTimeMillis() - start)
            if (delay > 0) {
                delay(delay)
            }
            withContext(Dispatchers.Main) {
                results.value = searchResults
            }
        }
    }

    fun insert(uiData: UiData, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val insertId = dao.insert(uiData)
            // The caller's own object carries the new row's id by the time the callback runs.
            uiData.id = insertId
            withContext(Dispatchers.Main) {
                callback()
            }
        }
    }

    fun update(uiData: UiData, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.update(uiData)
            // Like insert, the callback runs on the main thread (callers touch views in it).
            withContext(Dispatchers.Main) {
                callback()
            }
        }
    }

    fun delete(uiData: List<UiData>) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.delete(uiData)
        }
    }

    fun delete(uiData: UiData) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.delete(uiData)
        }
    }

    fun uploadUiConfigs() {
        safeNetWorkRequest(viewModelScope) {
            val list = dao.query()
            if (list.isEmpty()) return@safeNetWorkRequest
            val listToUpload = list.filter { !it.uploaded && it.widgetInfoList.size >= 6 }
            if (listToUpload.isEmpty()) return@safeNetWorkRequest
            // The three lists share one index order, so each config, name and orientation pair up
            // by position. A null name becomes an empty string to keep the lists the same length.
            val configs = ArrayList<String>(listToUpload.size)
            val names = ArrayList<String>(listToUpload.size)
            val orientations = ArrayList<Int>(listToUpload.size)
            for (it in listToUpload) {
                configs.add(it.uiConfigJson)
                names.add(it.name ?: "")
                orientations.add(it.orientation)
            }
            val ui = GSON.toJson(configs)
            val nam = GSON.toJson(names)
            val ori = GSON.toJson(orientations)
            val result = ApiClient.getApiService().uiConfig(ui, nam, ori)
            // Any other result, including null, leaves the rows unmarked, so they are sent again
            // on the next call.
            if (result.data == true) {
                listToUpload.forEach { it.uploaded = true }
                dao.update(listToUpload)
            }
        }
    }
}
