/*
 * Sends feedback text and fetches the feedback list through the API service, each call wrapped by
 * safeNetWorkRequest with a success block and a second block that resets state. Both success
 * blocks write LiveData on the main thread; the reset blocks set loading to false or feedbackList
 * to an empty list.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.data.Feedback
import com.bluetooth.assistant.data.safeNetWorkRequest
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 反馈数据管理
 */
class FeedbackViewModel:ViewModel() {

    val loading:MutableLiveData<Boolean> = MutableLiveData()

    val feedbackList:MutableLiveData<ArrayList<Feedback>> = MutableLiveData()

    private fun dismissLoading(){
        loading.value = false
    }

    /**
     * Assigns a new empty list instead of clearing the current one, so observers are notified with
     * a fresh instance.
     */
    private fun clearFeedbackList(){
        feedbackList.value = ArrayList()
    }

    /**
     * 提交反馈信息
     */
    fun submitFeedback(content:String){
        safeNetWorkRequest(viewModelScope,{
            withContext(Dispatchers.Main){
                val response = ApiClient.getService().feedback(content)
                // loading holds the server's returned flag, not a progress state; dismissLoading
                // sets it to false.
                // A missing flag counts as a failure.
                loading.value = response.data == true
            }
        },{
            dismissLoading()
        })
    }

    /**
     * 查询反馈
     */
    fun query(){
        safeNetWorkRequest(viewModelScope,{
            withContext(Dispatchers.Main){
                val response = ApiClient.getService().feedbackList()
                // A null data field becomes an empty list, so a completed query never publishes
                // null.
                feedbackList.value = response.data ?: ArrayList()
            }
        },{
            clearFeedbackList()
        })
    }
}
