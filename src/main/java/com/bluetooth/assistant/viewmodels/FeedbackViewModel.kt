/*
 * Sends feedback text and fetches the feedback list through ApiClient.service, publishing each
 * response's data to LiveData for observers. Each call also passes safeNetWorkRequest a second
 * block that stores a fallback value: false or an empty list.
 */
package com.bluetooth.assistant.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bluetooth.assistant.data.safeNetWorkRequest
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackViewModel : ViewModel() {

    val feedbackResult = MutableLiveData<Any>()
    val feedbackListResult = MutableLiveData<MutableList<Any>>()

    fun submitFeedback(content: String) {
        safeNetWorkRequest(viewModelScope, {
            withContext(Dispatchers.Main) {
                // The assignment runs in the Main context because LiveData.value may only be set
                // on the main thread.
                feedbackResult.value = ApiClient.service.feedback(content).data
            }
        }) {
            feedbackResult.value = false
        }
    }

    fun query() {
        safeNetWorkRequest(viewModelScope, {
            withContext(Dispatchers.Main) {
                feedbackListResult.value = ApiClient.service.feedbackList().data
            }
        }) {
            feedbackListResult.value = arrayListOf()
        }
    }

}
