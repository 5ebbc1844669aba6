/*
 * Lists stored log records through the logs LiveData and edits the log table on the IO dispatcher.
 * query reads every row, keeps those whose file still exists on disk and deletes the other rows
 * from the table. It then publishes the kept rows on the main thread. delete(mac) runs the same
 * pruning first, then removes that MAC's rows and their files. insert and the other delete
 * overloads pass straight to the DAO, so logs only changes when query runs again.
 */
package com.bluetooth.assistant.viewmodels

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

class LogViewModel : ViewModel()
{
    /**
     * The DAO is taken once from the database singleton when the view model is built.
     */
    private val logDao = BlueToothDatabase.getInstance().logDao()

    val logs = MutableLiveData<List<LogList>>()

    fun query()
    {
        viewModelScope.launch(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()

            val originLogList = logDao.query()

            val logList = originLogList.filter { File(it.filePath).exists() }

            // drop records whose log file no longer exists
            originLogList.filter { !File(it.filePath).exists() }.let {
                for(l in it) logDao.delete(l)
            }

            // the query takes at least 500 ms before the result is published
            if(System.currentTimeMillis() - startTime < 500L)
            {
                // Pads the call up to 500 ms; for example, a query that took 120 ms waits another
                // 380 ms.
                delay(500 - (System.currentTimeMillis() - startTime))
            }
            // LiveData.value must be set on the main thread, hence the switch.
            withContext(Dispatchers.Main) { logs.value = logList }
        }
    }

    fun insert(logData: LogList)
    {
        viewModelScope.launch(Dispatchers.IO) {
            logDao.insert(logData)
        }
    }

    fun delete(logData: LogList)
    {
        viewModelScope.launch(Dispatchers.IO) {
            logDao.delete(logData)
        }
    }

    fun delete(logData: List<LogList>)
    {
        viewModelScope.launch(Dispatchers.IO) {
            logDao.delete(logData)
        }
    }

    fun delete(mac: String)
    {
        viewModelScope.launch(Dispatchers.IO) {

            val originLogList = logDao.query()

            val logList = originLogList.filter { File(it.filePath).exists() }

            // drop records whose log file no longer exists
            originLogList.filter { !File(it.filePath).exists() }.let {
                for(l in it) logDao.delete(l)
            }

            val macLogList = logList.filter { it.mac == mac }
            // Rows are removed first, then their files; a file that fails to delete leaves no row
            // behind.
            logDao.delete(macLogList)

            for(l in macLogList)
            {
                File(l.filePath).delete()
            }
        }
    }
}
