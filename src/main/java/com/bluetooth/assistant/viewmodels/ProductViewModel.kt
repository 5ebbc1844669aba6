/*
 * Loads products, creates orders and checks payment results over the network, publishing each
 * outcome to its own LiveData, and passes payment itself to a WxPayManager instance. Each request
 * runs through safeNetWorkRequest on viewModelScope: on success the value is set on the main
 * dispatcher, and onError sets null, or false for payment results. orderData holds the OrderParams
 * type that startPay takes, and queryPayResult then works from an order id.
 */
package com.bluetooth.assistant.viewmodels

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import com.bluetooth.assistant.data.OrderParams
import com.bluetooth.assistant.data.safeNetWorkRequest
import com.bluetooth.assistant.utils.IBaseProductViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.pay.WxPayManager

class ProductViewModel : IBaseProductViewModel() {
    val productData = MutableLiveData<Any?>()
    val orderData = MutableLiveData<OrderParams?>()
    val loadingData = MutableLiveData<Boolean>()
    val payResultData = MutableLiveData<Boolean>()
    private val payManager = WxPayManager()

    init {
        // Registered on WxPayManager itself, not on payManager, and forwards loading changes to
        // loadingData.
        WxPayManager.setLoadingListener(object : WxPayManager.LoadingListener {
            override fun onLoadingChanged(loading: Boolean) {
                loadingData.setValue(loading)
            }
        })
    }

    override fun setCallback(callback: (Any?) -> Unit) {
    }

    override fun loadProducts() {
        viewModelScope.safeNetWorkRequest(
            requestBlock = {
                val startTime = System.currentTimeMillis()
                withContext(Dispatchers.Main) {
                    // startTime is taken just before the switch to Main, so elapsedTime is usually
                    // tiny and the delay is close to the full 300 ms. For example, 20 ms elapsed
                    // gives a 280 ms delay. getProducts is only called after that delay, so
                    // productData is set no sooner than about 300 ms after the request starts.
                    val elapsedTime = System.currentTimeMillis() - startTime
                    // keep the loading state visible for at least 300 ms
                    if (elapsedTime < 300) {
                        delay(300 - elapsedTime)
                    }
                    val response = ApiClient.getApiService().getProducts()
                    productData.setValue(response.data)
                }
            },
            onError = {
                productData.setValue(null)
            }
        )
    }

    override fun createOrder(productId: Int, quantity: Int) {
        viewModelScope.safeNetWorkRequest(
            requestBlock = {
                val response = ApiClient.getApiService().createOrder(productId, quantity)
                val order = response.data
                withContext(Dispatchers.Main) {
                    // LiveData.setValue must run on the main thread, which is why each result is
                    // written inside withContext(Dispatchers.Main).
                    orderData.setValue(order)
                }
            },
            onError = {
                orderData.setValue(null)
            }
        )
    }

    override fun startPay(activity: Activity, orderParams: OrderParams, requestCode: Int) {
        payManager.pay(activity, orderParams, requestCode)
    }

    override fun queryPayResult(orderId: String) {
        viewModelScope.safeNetWorkRequest(
            requestBlock = {
                val response = ApiClient.getApiService().queryPayResult(orderId)
                val result = response.data
                withContext(Dispatchers.Main) {
                    // A null result becomes false, so observers see true only when the server
                    // returns true.
                    payResultData.setValue(result ?: false)
                }
            },
            onError = {
                payResultData.setValue(false)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the pay manager with the ViewModel, because this instance lives only as long as
        // the ViewModel does.
        payManager.release()
    }
}
