/*
 * Reads a connection log file on an IO coroutine, joins physical lines into entries, parses each
 * entry into a LogInfo and posts the whole list to logs on the main thread. A parse failure skips
 * only that entry, and the result is held back until at least 500 ms after the call began.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.data.LogInfo
import app.util.StreamReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 使用这个ViewModel的地方是在读取log日志文件
 */
class LogViewModel:ViewModel() {

    val logs = MutableLiveData<ArrayList<LogInfo>>()
    private val entryStart = Regex("^[0-9a-fA-F-]*\\*\\d\\d+-")

    fun loadLogs(filePath:String){
        val datas = arrayListOf<LogInfo>()
        val time = System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.IO) {
            val stream =  StreamReader.openFileStream(filePath)
            val streamReader = InputStreamReader(stream)
            // An entry whose text holds a newline spans several physical lines: a line that does
            // not start a new entry (uuid*<type><timestamp>-) continues the entry before it.
            val entries = arrayListOf<String>()
            streamReader.readLines().forEach { line ->
                if (entries.isEmpty() || entryStart.containsMatchIn(line)) {
                    entries.add(line)
                } else {
                    entries[entries.size - 1] = entries[entries.size - 1] + "\n" + line
                }
            }
            // For "d1*1170-Phone-true": date is "d1", the last hyphen gives "true", data1 is
            // "1170-Phone", type 1, timestamp 170, name "Phone". Only the first and last hyphens
            // split, so a name keeps its inner hyphens.
            entries.forEach {
                try {
                    // 行格式: 日期*连接状态(1位)时间戳-名称-是否是自动连接
                    val index1 = it.indexOf("*")
                    val date = it.substring(0,index1)
                    val index2 = it.lastIndexOf("-")
                    val isAutoConnect = it.substring(index2+1,it.length)
                    val data1 = it.substring(index1+1,index2)
                    val index3 = data1.indexOf("-")
                    // An entry with no hyphen in data1 is dropped silently, while a missing
                    // asterisk or a non-numeric type or timestamp throws and is only logged.
                    if(index3 != -1){
                        val type = data1[0].toString()
                        val timeStamp = data1.substring(1,index3).toLong()
                        val connectStatus = type.toInt()
                        val name = data1.substring(index3+1)
                        // toBoolean never throws: any text other than "true", ignoring case, gives
                        // false.
                        val connect = isAutoConnect.toBoolean()
                        datas.add(
                            LogInfo(
                                date,
                                timeStamp,
                                connectStatus,
                                name,
                                connect
                            )
                        )
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            try {
                streamReader.close()
                stream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            //不足500ms补足
            if(System.currentTimeMillis() - time < 500){
                val expire = 500 - (System.currentTimeMillis() - time)
                delay(expire)
            }

            withContext(Dispatchers.Main){
                logs.value = datas
            }
        }
    }
}
