/*
 * Loads products, creates orders and checks payments, publishing each network result as LiveData
 * set on the main thread. startPay takes OrderParams like those createOrder publishes to
 * orderLive, and on failure each request resets its LiveData to null or false. payStatusLive
 * carries the payment client's own report through a listener, while payResultLive holds the
 * server's answer.
 */
package app.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import com.bluetooth.assistant.data.OrderParams
import com.bluetooth.assistant.data.Product
import com.bluetooth.assistant.data.safeNetWorkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.pay.WxPayManager
import com.bluetooth.assistant.utils.IBaseProductViewModel

class OrderViewModel : IBaseProductViewModel() {
    val productsLive = MutableLiveData<ArrayList<Product>?>()
    val orderLive = MutableLiveData<OrderParams?>()
    val payStatusLive = MutableLiveData<Boolean>()
    val payResultLive = MutableLiveData<Boolean>()

    private val paymentHelper = WxPayManager()

    init {
        // The listener is set at class level through WxPayManager, not on paymentHelper; setting
        // .value needs the main thread.
        WxPayManager.setPayListener(object : WxPayManager.PayListener {
            override fun onPayResult(success: Boolean) {
                payStatusLive.value = success
            }
        })
    }

    fun clearOrderLive() { orderLive.value = null }
    fun clearProductsLive() { productsLive.value = null }
    fun resetPayResult() { payResultLive.value = false }


    override fun createOrder(productId: Int, payType: Int) {
        safeNetWorkRequest(
            scope = viewModelScope,
            request = {
                val resp = ApiClient.service.createOrder(productId, payType)
                withContext(Dispatchers.Main) {
                    orderLive.value = resp.data
                }
            },
            onFail = {
                clearOrderLive()
            }
        )
    }

    override fun loadProducts() {
        safeNetWorkRequest(
            scope = viewModelScope,
            request = {
                // Wait until at least 300 ms have passed before fetching the products
                val start = System.currentTimeMillis()
                withContext(Dispatchers.Main) {
                    val elapsed = System.currentTimeMillis() - start
                    // Elapsed covers only the switch to the main dispatcher, so it is usually near
                    // 0 and the delay runs close to the full 300 ms; for example, an elapsed of 5
                    // gives delay(295).
                    if (elapsed < 300) {
                        delay(300L - elapsed)
                    }
                    // A response with null data leaves productsLive null, the same state onFail
                    // sets.
                    productsLive.value = ApiClient.service.getProducts().data
                }
            },
            onFail = {
                clearProductsLive()
            }
        )
    }

    override fun setPayCallback(callback: (Int) -> Unit) {
        // No-op
    }

    override fun startPay(activity: Activity, orderParams: OrderParams, requestCode: Int) {
        paymentHelper.pay(activity, orderParams, requestCode)
    }

    override fun queryPayResult(orderId: String) {
        safeNetWorkRequest(
            scope = viewModelScope,
            request = {
                val resp = ApiClient.service.queryPayResult(orderId)
                withContext(Dispatchers.Main) {
                    // A missing result is read as unpaid, so payResultLive is true only when the
                    // server returns true.
                    payResultLive.value = resp.data ?: false
                }
            },
            onFail = {
                resetPayResult()
            }
        )
    }

    public override fun onCleared() {
        super.onCleared()
        // paymentHelper belongs to this view model and is released with it.
        paymentHelper.release()
    }
}
