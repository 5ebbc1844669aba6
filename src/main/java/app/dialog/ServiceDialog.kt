/*
 * Shows a bottom dialog, full width and three quarters of the screen high, listing services with
 * their characteristics and descriptors. A ServiceAdapter draws them into llServiceContainer. The
 * adapter is built lazily with serviceMode and forwards a picked service UUID and UUID to
 * onUuidSelected. Callers fill the dialog with setServices, push read results with updateValue,
 * and toggle loadingView and leftLayout with setLoadingVisible and showContent.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.databinding.LoadingScrollBinding
import app.res.AppResources
import app.res.RewardStringIds
import app.util.ScreenUtils
import com.bluetooth.assistant.adapters.ServiceAdapter
import com.bluetooth.assistant.data.ServiceInfo
import com.bluetooth.assistant.data.ValueInfo
import com.bluetooth.assistant.data.toStr

class ServiceDialog constructor(
    val activity: Activity,
    private val serviceMode: Int = 1
) {
    private val binding: LoadingScrollBinding
    private val dialog: Dialog
    /**
     * The adapter is not constructed until getAdapter first reads value.
     */
    private val adapter: Lazy<ServiceAdapter>
    var onUuidSelected: ((serviceUuid: String, uuid: String) -> Unit?)? = null

    init {
        dialog = Dialog(activity, RewardStringIds.stringIdB)
        adapter = lazy { createAdapter() }
        binding =
            DataBindingUtil.inflate(activity.layoutInflater, AppResources.Layouts.serviceDialog, null, false)
        dialog.setContentView(binding.root)
        dialog.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        dialog.window?.attributes?.apply {
            // For a screen height of 2400: 2400 / 4 = 600, and 600 * 3 = 1800.
            height = ScreenUtils.getScreenHeight() / 4 * 3
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(RewardStringIds.stringIdA)
        setEmptyVisible(false)
    }

    private fun createAdapter(): ServiceAdapter {
        val serviceAdapter = ServiceAdapter(serviceMode)
        // onUuidSelected is read on each selection, so a listener assigned after the adapter
        // exists still receives picks.
        serviceAdapter.selectUuidCallback = { serviceUuid, uuid -> onUuidSelected?.invoke(serviceUuid, uuid) }
        return serviceAdapter
    }

    fun getAdapter(): ServiceAdapter {
        return adapter.value
    }

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * loadingView is hidden in both cases. Only leftLayout changes: it is hidden when visible is
     * true and shown when it is false.
     */
    fun setLoadingVisible(visible: Boolean) {
        binding.loadingView.visibility = View.GONE
        binding.leftLayout.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Finds the first service whose uuid equals serviceUUID. A value is written only when success
     * is true: first to its first characteristic with characteristicUUID, then to a descriptor
     * with that UUID under the first characteristic. The container is redrawn and the search stops
     * only when that service has at least one characteristic.
     */
    fun updateValue(valueInfo: ValueInfo?) {
        if (valueInfo == null) {
            return
        }
        getAdapter().data.forEachIndexed { _: Int, d: ServiceInfo ->
            if (d.uuid == valueInfo.serviceUUID) {
                // The stored text is valueInfo.data converted by toStr, with the characteristic
                // UUID passed to it.
                d.characteristics?.firstOrNull { it.uuid == valueInfo.characteristicUUID && valueInfo.success }?.value =
                    (valueInfo.data.toStr(valueInfo.characteristicUUID))
                // 描述符只在第一个特征下查找
                val firstCharacteristic = d.characteristics?.firstOrNull()
                if (firstCharacteristic != null) {
                    firstCharacteristic.descriptors.firstOrNull {
                        it.uuid == valueInfo.characteristicUUID && valueInfo.success
                    }?.value = (valueInfo.data.toStr(valueInfo.characteristicUUID))
                    getAdapter().notifyChanged(binding.llServiceContainer)
                    return
                }
            }
        }
    }

    fun setOnRetryClickListener(listener: View.OnClickListener) {
        // Taps on titleText act as the retry action.
        binding.titleText.setOnClickListener(listener)
    }

    fun setServices(serviceList: List<ServiceInfo>) {
        getAdapter().setData(serviceList, binding.llServiceContainer)
    }

    fun setTitle(text: String) {
        binding.emptyText.text = text
    }

    fun setSubtitle(text: String) {
        binding.footerText.text = text
    }

    /**
     * Toggles the same footerText that setSubtitle fills, and init starts it hidden.
     */
    fun setEmptyVisible(visible: Boolean) {
        binding.footerText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun show() {
        if (activity.isFinishing) {
            return
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Shows loadingView and hides leftLayout.
     */
    fun showContent() {
        binding.loadingView.visibility = View.VISIBLE
        binding.leftLayout.visibility = View.GONE
    }
}
