/*
 * Shows service cards in a ViewGroup supplied by the caller, using BaseQuickAdapter only for its
 * data list and its convert binding. setData stores the container, inflates one card per
 * ServiceInfo, tags each card root with its holder and binds it. notifyChanged later rebinds
 * children from those tags by position. Each card caches a nested CharacteristicAdapter, whose
 * selections are passed up with the service UUID through selectUuidCallback. In alias mode, an
 * InputDialog created on first use edits the alias of the service held in serviceInfo.
 */
package com.bluetooth.assistant.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bluetooth.assistant.activity.BaseActivity
import com.bluetooth.assistant.data.ServiceInfo
import com.bluetooth.assistant.utils.AliasHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import app.databinding.ServiceItemBinding
import app.dialog.InputDialog
import res.Colors
import app.res.Layouts
import app.res.Strings
import app.util.ClipboardHelper
import app.util.CollapsePanel
import app.util.ResourceHelper
import app.util.ScreenUtils
import app.util.ToastUtils

/**
 * mode turns on long-press UUID copy in SERVICE_MODE and the alias icon in ALIAS_MODE, and is
 * passed on to every nested CharacteristicAdapter.
 */
class ServiceAdapter(private val mode: Int = SERVICE_MODE) :
    BaseQuickAdapter<ServiceInfo, BaseDataBindingHolder<ServiceItemBinding>>(Layouts.serviceItem, mutableListOf()) {

    companion object {
        const val SERVICE_MODE: Int = 1

        const val ALIAS_MODE: Int = 2

        const val CHOOSE_MODE: Int = 3
    }

    /**
     * Null until setData runs; the alias dialog callbacks rebind this container so the changed
     * alias shows.
     */
    private var container: ViewGroup? = null

    /**
     * The service whose alias icon was last clicked while actions were not blocked; both dialog
     * callbacks act on its uuid.
     */
    private var serviceInfo: ServiceInfo? = null

    @Suppress("MemberVisibilityCanBePrivate")
    var selectUuidCallback: ((serviceUuid: String, characteristicUuid: String) -> Unit)? = null

    private var aliasDialog: InputDialog? = null

    /**
     * The left button removes the alias of serviceInfo. Confirm adds the typed text as its alias,
     * or shows the hint as a toast when the text is empty; the confirm callback returns true only
     * for non-empty text.
     */
    private fun initDialog(context: Context) {
        aliasDialog = InputDialog(context).apply {
            setTitle(ResourceHelper.getStringRes(Strings.aliasTitle))
            setInputHint(ResourceHelper.getStringRes(Strings.aliasHint))
            setLeftText(ResourceHelper.getStringRes(Strings.resetAlias))
            setCancelCallback {
                serviceInfo?.uuid?.let {
                    AliasHelper.removeAlias(it)
                    container?.run { notifyChanged(this) }
                }
                container?.let { notifyChanged(it) }
            }
            setConfirmCallback { _, text ->
                if (text.isEmpty()) {
                    ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(Strings.aliasHint))
                } else {
                    serviceInfo?.uuid?.let {
                        AliasHelper.addAlias(it, text)
                        container?.run { notifyChanged(this) }
                    }
                }
                text.isNotEmpty()
            }
        }
    }

    // Rebinds every child view whose tag holds its view holder.
    fun notifyChanged(container: ViewGroup) {
        for (i in 0 until container.childCount) {
            val view: View = container.getChildAt(i)
            // A child with no tag is skipped, and child i is rebound with data item i, so children
            // beyond the end of the data list are left untouched.
            view.tag?.run {
                (this as BaseDataBindingHolder<ServiceItemBinding>).let {
                    data.getOrNull(i)?.run { convert(it, this) }
                }
            }
        }
    }

    fun setData(dataList: Collection<ServiceInfo>?, container: ViewGroup) {
        this.container = container
        // setList replaces the adapter data in the same order the views are added below, which
        // keeps notifyChanged's index lookup aligned; a null list just empties the container.
        setList(dataList)
        container.removeAllViews()
        dataList?.forEach {
            val binding = ServiceItemBinding.inflate(LayoutInflater.from(container.context))
            val holder = BaseDataBindingHolder<ServiceItemBinding>(binding.root)
            binding.root.tag = holder
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            val params = LinearLayout.LayoutParams(-1, -2)
            params.topMargin = ScreenUtils.dpToPx(6)
            params.bottomMargin = ScreenUtils.dpToPx(6)
            params.leftMargin = ScreenUtils.dpToPx(16)
            params.rightMargin = ScreenUtils.dpToPx(16)
            container.addView(binding.root, params)
            convert(holder, it)
            val uuid = it.uuid
            binding.rootLayout.setOnLongClickListener { _ ->
                if (mode == SERVICE_MODE) {
                    ClipboardHelper.copyText("UUID: $uuid")
                    ToastUtils.showResource(Strings.copySuccess)
                }
                // Returning true consumes the long press only in SERVICE_MODE; in the other modes
                // it is left unhandled.
                return@setOnLongClickListener mode == SERVICE_MODE
            }
            binding.iconView.visibility = if (mode == ALIAS_MODE) View.VISIBLE else View.GONE
            // Here it is the ServiceInfo for this card. The dialog is prefilled with its
            // serviceName, and serviceInfo is set only when the dialog is actually shown; the
            // container's context must be a BaseActivity.
            binding.iconView.setOnClickListener { _ ->
                if (aliasDialog == null) {
                    initDialog(container.context)
                }
                aliasDialog?.setInputText(it.serviceName)
                if (!(container.context as BaseActivity<*, *>).isActionBlocked()) {
                    aliasDialog?.show()
                    serviceInfo = it
                }
            }
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ServiceItemBinding>, item: ServiceInfo) {
        holder.dataBinding?.run {
            // A new CollapsePanel is made on each bind; its state is restored from item.collapse
            // and written back on change, so the state survives rebinds.
            val collapsePanel = CollapsePanel(llCharacteristic, arrowView, 0, 0, -90f)
            if (item.collapse) {
                collapsePanel.hideInstant()
            } else {
                collapsePanel.showInstant()
            }
            collapsePanel.setStateListener(object : CollapsePanel.CollapseListener {
                override fun onStateChange(collapse: Boolean, progress: Float) {
                    item.collapse = collapse
                }
            })
            rootLayout.setOnClickListener { collapsePanel.toggle() }
            // Disabled services get the disabled colour on both the card and the root layout.
            cardView.setCardBackgroundColor(
                ResourceHelper.getColorValue(if (item.enable) Colors.cardBackground else Colors.disabledBackground)
            )
            rootLayout.setBackgroundColor(
                ResourceHelper.getColorValue(if (item.enable) Colors.itemBackground else Colors.disabledBackground)
            )
            setServiceInfo(item)

            // The characteristic adapter is cached in the list view's tag.
            (llCharacteristicList.tag as CharacteristicAdapter?)?.run {
                notifyChanged(llCharacteristicList)
            } ?: CharacteristicAdapter().run {
                setData(item.characteristics, llCharacteristicList, this@ServiceAdapter.mode)
                llCharacteristicList.tag = this
            }

            (llCharacteristicList.tag as CharacteristicAdapter?)?.selectUuidCallback = {
                selectUuidCallback?.invoke(item.uuid, it)
            }

            (llCharacteristicList.tag as CharacteristicAdapter?)?.run {
                notifyChanged(llCharacteristicList)
            }
            // Applies the pending setServiceInfo right away instead of waiting for the next frame.
            executePendingBindings()
        }
    }

}
