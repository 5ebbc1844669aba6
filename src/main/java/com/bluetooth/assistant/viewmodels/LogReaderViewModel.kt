/*
 * Reads a log file on the IO dispatcher and parses each line into a LogInfo. It then posts the
 * list to logsResult on the main thread. A line that fails to parse is skipped instead of ending
 * the load.
 */
package com.bluetooth.assistant.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.data.LogInfo
import logs.LogFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.InputStreamReader

class LogReaderViewModel : ViewModel() {

    val logsResult = MutableLiveData<ArrayList<LogInfo>>()

    fun loadLogs(filePath: String) {
        val logs = arrayListOf<LogInfo>()
        val startTime = System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.IO) {
            val inputStream = LogFiles.open(filePath)
            val inputStreamReader = InputStreamReader(inputStream)
            val textArray = inputStreamReader.readLines()
            // Each line: <id>*<level><time>-<message>-<flag>
            textArray.forEach {
                try {
                    val start = it.indexOf("*")
                    val id = it.substring(0, start)
                    val end = it.lastIndexOf("-")
                    // toBoolean returns true only for "true", in any letter case, and false for
                    // anything else.
                    val isT = it.substring(end + 1, it.length).toBoolean()
                    val info = it.substring(start + 1, end)
                    // The first '-' in info splits time from the message, so the message keeps its
                    // own hyphens. Example: "a1*3170000-boot-ok-true" gives id a1, level 3, time
                    // 170000, message "boot-ok" and flag true.
                    val l = info.indexOf("-")
                    if (l != -1) {
                        val levelStr = info[0].toString()
                        val time = info.substring(1, l).toLong()
                        val level = levelStr.toInt()
                        val msg = info.substring(l + 1)
                        val log = LogInfo(id, time, level, msg, isT)
                        logs.add(log)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            try {
                inputStreamReader.close()
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Keep the loading state visible for at least 500 ms
            if (System.currentTimeMillis() - startTime < 500) {
                delay(500 - (System.currentTimeMillis() - startTime))
            }
            withContext(Dispatchers.Main) {
                logsResult.value = logs
            }
        }
    }

}
