/*
 * Runs every equalizer item DAO call on an IO coroutine bound to the ViewModel's scope, so pending
 * work is cancelled when the ViewModel is cleared. Only query publishes data, through items;
 * delete and update signal nothing, so callers must query again to see their effect.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.data.EqItemInfo
import com.bluetooth.assistant.database.BlueToothDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 均衡器中单项调节数据的管理
 */
class EqItemViewModel:ViewModel() {

    private val dao = BlueToothDatabase.getInstance().getEqItemInfoDao()

    val items:MutableLiveData<List<EqItemInfo>> = MutableLiveData()


    fun insert(eqItemInfo: EqItemInfo,callback:()->Unit){
        viewModelScope.launch(Dispatchers.IO){
           val id =  dao.insert(eqItemInfo)
           // The DAO's returned row id is written back into the caller's object before the
           // callback runs on the main thread, so the callback can read it.
           eqItemInfo.id = id
           withContext(Dispatchers.Main){
               callback()
           }
        }
    }

    fun delete(eqItemInfo: EqItemInfo){
        viewModelScope.launch(Dispatchers.IO){
            dao.delete(eqItemInfo)
        }
    }

    fun query(){
        viewModelScope.launch(Dispatchers.IO) {
            val data = dao.query()
            withContext(Dispatchers.Main){
                items.value = data
            }
        }
    }

    fun update(eqItemInfo: EqItemInfo){
        viewModelScope.launch(Dispatchers.IO) {
            dao.update(eqItemInfo)
        }
    }

}
