/*
 * Bottom-anchored dialog that lists services through a ServiceAdapter, which renders rows into
 * llServiceContainer. The adapter is built on first use by setServices, refresh or services, and
 * forwards each picked service and characteristic UUID pair to the select callback. The cancel and
 * confirm buttons only run their callbacks and never close the dialog, so callers must call
 * dismiss. Other methods switch between the progress view and the content and restyle the buttons.
 * Back presses and outside touches are ignored.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ProgressPageBaseBinding
import app.res.AppResources.Layouts
import app.res.AppResources.RewardResourceIds
import app.res.AppResources.RewardStringIds
import app.util.ResourceHelper
import app.util.ScreenUtils
import com.bluetooth.assistant.adapters.ServiceAdapter
import com.bluetooth.assistant.data.ServiceInfo

/**
 * 服务选择对话框
 */
class ServiceSelectDialog constructor(val activity: Activity, private val type: Int) {
    private var onCancelCallback: (() -> Unit)? = null

    private var onConfirmCallback: (() -> Unit)? = null

    private var onSelectUuid: ((serviceUuid: String, charUuid: String) -> Unit)? = null

    private val dialog: Dialog = Dialog(activity, RewardStringIds.dialogStyle)

    private val binding: ProgressPageBaseBinding = DataBindingUtil.inflate(
        activity.layoutInflater,
        Layouts.dialogServiceSelect,
        null,
        false
    )

    /**
     * Reading this creates the adapter if it does not exist yet.
     */
    val services: List<ServiceInfo>
        get() = adapter.data

    /**
     * The adapter is built on first use, and it captures type at that moment; onSelectUuid is read
     * when a UUID is picked.
     */
    private val adapter: ServiceAdapter by lazy {
        createAdapter()
    }

    init {
        dialog.setContentView(binding.root)
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Integer division happens first, e.g. a 2001-pixel screen gives 2001 / 4 = 500, then 500
        // * 3 = 1500.
        dialog.window?.attributes?.height = ScreenUtils.instance.getScreenHeight() / 4 * 3
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(RewardStringIds.dialogAnimation)
        // The title starts hidden. setTitle changes only the text, so setTitleVisible(true) is
        // also needed to show it.
        setTitleVisible(visible = false)
        binding.negativeButton.setOnClickListener { handleCancelClick(it) }
        binding.positiveButton.setOnClickListener { handleConfirmClick(it) }
        // INVISIBLE keeps the footer's space in the layout; setFooterText does not change
        // visibility.
        binding.footerText.visibility = View.INVISIBLE
    }

    private fun handleCancelClick(view: View) {
        // No dismiss here: the dialog stays open unless the callback closes it.
        onCancelCallback?.invoke()
    }

    private fun handleConfirmClick(view: View) {
        onConfirmCallback?.invoke()
    }

    private fun createAdapter(): ServiceAdapter {
        return ServiceAdapter(type).apply {
            selectUuidCallback = { serviceUuid, uuid -> onSelectUuid?.invoke(serviceUuid, uuid) }
        }
    }

    /**
     * 完全刷新
     */
    fun refresh() {
        // Redraws all rows into the container from the adapter's current data.
        adapter.notifyChanged(binding.llServiceContainer)
    }

    /**
     * 显示
     */
    fun show() {
        // A finishing activity skips show; dismiss has no such check.
        if (activity.isFinishing)
            return

        if (dialog.isShowing.not())
            dialog.show()
    }

    /**
     * 关闭
     */
    fun dismiss() {
        if (dialog.isShowing)
            dialog.dismiss()
    }

    /**
     * 设置页脚文字
     */
    fun setFooterText(text: String) {
        binding.footerText.text = text
    }

    /**
     * 设置标题
     */
    fun setTitle(text: String) {
        binding.hintText.text = text
    }

    /**
     * 设置确认按钮状态
     */
    fun setConfirmButtonState(enable: Boolean) {
        // GONE removes the cancel button from the layout, while setConfirmState uses INVISIBLE,
        // which keeps its space. The text here is always the default one, and a disabled state
        // shows only as half alpha.
        binding.negativeButton.visibility = View.GONE
        binding.positiveButton.visibility = View.VISIBLE
        binding.positiveButton.alpha = if (enable) 1f else 0.5f
        binding.positiveButton.text =
            ResourceHelper.getStringRes(RewardResourceIds.positiveTextDefault)
    }

    /**
     * 标题是否显示
     */
    fun setTitleVisible(visible: Boolean) {
        binding.hintText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置确认状态
     */
    fun setConfirmState(enable: Boolean) {
        binding.negativeButton.visibility = View.INVISIBLE
        binding.positiveButton.visibility = View.VISIBLE
        binding.positiveButton.alpha = if (enable) 1f else 0.5f
        // Here the enabled and disabled states differ in both alpha and text.
        binding.positiveButton.text = if (enable) ResourceHelper.getStringRes(
            RewardResourceIds.positiveTextEnabled
        ) else ResourceHelper.getStringRes(RewardResourceIds.positiveTextDefault)
    }

    /**
     * 设置取消回调
     */
    fun setCancelCallback(callback: (() -> Unit)?) {
        onCancelCallback = callback
    }

    /**
     * 设置确认回调
     */
    fun setConfirmCallback(callback: (() -> Unit)?) {
        onConfirmCallback = callback
    }

    /**
     * 设置选择回调
     */
    fun setSelectCallback(callback: ((serviceUuid: String, charUuid: String) -> Unit)?) {
        onSelectUuid = callback
    }

    /**
     * 设置点击事件
     */
    fun setSecondaryClickListener(listener: View.OnClickListener?) {
        // The listener goes on titleText, not on hintText, which is the view setTitle writes.
        binding.titleText.setOnClickListener(listener)
    }

    /**
     * 设置数据
     */
    fun setServices(services: List<ServiceInfo>) {
        adapter.setData(services, binding.llServiceContainer)
    }

    /**
     * 显示加载
     */
    fun showList() {
        // Shows the progress view and hides the content.
        binding.progressView.visibility = View.VISIBLE
        binding.content.visibility = View.GONE
    }

    /**
     * 加载结束
     */
    fun setLoading(hide: Boolean) {
        binding.progressView.visibility = View.GONE
        // With hide true, both the progress view and the content end up GONE; with false, the
        // content appears.
        binding.content.visibility = if (hide.not()) View.VISIBLE else View.GONE
    }

}
