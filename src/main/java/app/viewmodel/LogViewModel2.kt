/*
 * Keeps log rows in the database in step with their files on disk. Every operation runs on the IO
 * dispatcher in viewModelScope. query and delete(mac) first drop rows whose file no longer exists.
 * Only query publishes results to logs, on the main thread. Inserts and deletes do not refresh
 * logs, so callers must call query again to see their effect.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.database.BlueToothDatabase
import com.bluetooth.assistant.database.LogList
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogViewModel2 : ViewModel() {
    private val dao = BlueToothDatabase.getDatabase().getLogListDao()
    val logs = MutableLiveData<List<LogList>>()

    //删除该mac地址的记录及其文件
    fun delete(mac: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val allLogs = dao.query()
            // exit holds rows whose file exists and noExit the rest; pruning runs before the mac
            // filter, so stale rows of every mac are removed too.
            val (exit, noExit) = allLogs.partition { File(it.filePath).exists() }
            //删除无效记录
            noExit.forEach { dao.delete(it) }
            //删除该mac地址的记录
            val logItems = exit.filter { it.mac == mac }
            dao.delete(logItems)
            // Rows are deleted before files and the result of File.delete is ignored, so a file
            // that fails to delete stays on disk with no row pointing to it.
            logItems.forEach { File(it.filePath).delete() }

        }
    }

    fun insert(logData: LogList) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.insert(logData)
        }
    }

    fun query() {
        viewModelScope.launch(Dispatchers.IO) {
            val time = System.currentTimeMillis()
            val allRecords = dao.query()
            val (exitList, noExitList) = allRecords.partition { File(it.filePath).exists() }
            noExitList.forEach { dao.delete(it) }
            //查询至少持续500毫秒
            if (System.currentTimeMillis() - time < 500)
                // If the query and pruning took 120 ms, this waits the remaining 380 ms.
                delay(500 - (System.currentTimeMillis() - time))
            // LiveData.value may only be set on the main thread, hence the switch.
            withContext(Dispatchers.Main) {
                logs.value = exitList
            }
        }
    }

    // Deletes the rows and their log files
    fun delete(logData: LogList) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.delete(logData)
            File(logData.filePath).delete()
        }
    }

    fun delete(logData: List<LogList>) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.delete(logData)
            logData.forEach { File(it.filePath).delete() }
        }
    }

}
