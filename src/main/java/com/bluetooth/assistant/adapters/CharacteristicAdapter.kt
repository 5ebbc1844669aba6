/*
 * Lists GATT characteristics without a RecyclerView. setData inflates one row per item straight
 * into a given ViewGroup and tags each row root with its holder. notifyChanged later rebinds the
 * rows by running convert again, matching child index to data index. The mode fixed in setData
 * decides the row actions. Mode 1 reads values and copies UUIDs on long press, mode 2 opens an
 * alias dialog, and mode 3 reports taps through selectUuidCallback. The dialog callbacks work on
 * the characteristic field, which the alias button sets, and redraw the stored container
 * afterwards.
 */
package com.bluetooth.assistant.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.RvItemCharacteristicBinding
import app.dialog.InputDialog
import app.res.Layouts
import app.res.Strings
import app.util.ClipboardHelper
import app.util.ResourceHelper
import app.util.ToastUtils
import app.util.ViewModelCache
import com.bluetooth.assistant.activity.BaseActivity
import com.bluetooth.assistant.data.CharacteristicInfo
import com.bluetooth.assistant.utils.AliasHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class CharacteristicAdapter :
    BaseQuickAdapter<CharacteristicInfo, BaseDataBindingHolder<RvItemCharacteristicBinding>>(
        Layouts.rvItemCharacteristic,
        ArrayList()
    ) {

    // 1: view and read values, 2: edit aliases, 3: select a characteristic
    private var mode: Int = 1

    /**
     * Called with the tapped row's UUID, and only in mode 3.
     */
    var selectUuidCallback : ((String)->Unit)? = null

    /**
     * The row whose alias the dialog is editing. The alias button sets it, and both dialog
     * callbacks read it.
     */
    private var characteristic: CharacteristicInfo? = null

    /**
     * Created on the first alias-button click, then reused for every row.
     */
    private var aliasDialog: InputDialog? = null

    /**
     * The layout that setData last filled. The dialog callbacks redraw its rows.
     */
    private var container: ViewGroup? = null

    private fun initDialog(context: Context) {
        aliasDialog = InputDialog(context)
        aliasDialog?.setTitle(ResourceHelper.getStringRes(Strings.aliasTitle))
        aliasDialog?.setInputHint(ResourceHelper.getStringRes(Strings.aliasHint))
        aliasDialog?.setLeftText(ResourceHelper.getStringRes(Strings.resetAlias))
        // The left button resets the alias. It removes the alias for the current characteristic's
        // UUID, then redraws. The rows are redrawn even when there is no characteristic or UUID to
        // remove.
        aliasDialog?.setCancelCallback {
            val c = characteristic
            if (c != null) {
                val uuid = c.uuid
                if (uuid != null) {
                    AliasHelper.removeAlias(uuid)
                    container?.let { notifyChanged(it) }
                }
            }
            container?.let { notifyChanged(it) }
        }
        // Returns false for empty input after showing the hint as a toast. Otherwise it returns
        // true, even when the alias could not be stored because no characteristic or UUID was set.
        aliasDialog?.setConfirmCallback { _, s ->
            if (s.isEmpty()) {
                ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(Strings.aliasHint))
            }else {
                val c = characteristic
                if (c != null) {
                    val uuid = c.uuid
                    if (uuid != null) {
                        AliasHelper.addAlias(uuid, s)
                        container?.let { notifyChanged( it ) }
                    }
                }
            }
            s.isNotEmpty()
        }
    }

    /**
     * Runs convert again on each tagged child, pairing child i with data[i]. This relies on
     * setData having added children in list order. Children beyond the data size are skipped by
     * getOrNull.
     */
    fun notifyChanged(container: ViewGroup) {
        val childCount = container.childCount
        for (i in 0 until  childCount) {
            val child = container.getChildAt(i)
            val tag = child.tag
            if (tag != null) {

                // The tag is assumed to be the holder that setData stored. Any other tag type
                // throws ClassCastException.
                @Suppress("UNCHECKED_CAST")
                tag as BaseDataBindingHolder<RvItemCharacteristicBinding>
                data.getOrNull(i)?.let {item ->
                    convert(tag, item)
                }
            }
        }
    }

    /**
     * mode and container are stored before any row is bound, because convert reads mode to decide
     * button visibility. setList keeps data in step with the views, since notifyChanged indexes
     * data by child position. Old rows are removed, so calling this again replaces the list. A
     * null list leaves the container empty.
     */
    fun setData(list: Collection<CharacteristicInfo>?, container: ViewGroup, mode: Int) {
        this.mode = mode
        this.container = container
        setList(list)
        container.removeAllViews()
        list?.forEach { characteristicInfo ->
            val inflate = RvItemCharacteristicBinding.inflate(LayoutInflater.from(container.context))
            val holder = BaseDataBindingHolder<RvItemCharacteristicBinding>(inflate.root)
            // The root keeps its holder as its tag so notifyChanged can rebind it later.
            inflate.root.tag = holder
            container.addView(inflate.root)
            convert(holder, characteristicInfo)
            val uuid = characteristicInfo.uuid
            // In mode 1 a long press copies "UUID: <uuid>" and consumes the event. In other modes
            // it returns false and the long press passes on.
            inflate.root.setOnLongClickListener {
                if (mode == 1) {
                    ClipboardHelper.copyText("UUID: $uuid")
                    ToastUtils.showResource(Strings.copied)
                }
                mode == 1
            }
            inflate.root.setOnClickListener {
                if (mode == 3) {
                    selectUuidCallback?.invoke(uuid)
                }
            }
            // The alias button is shown in mode 2 only.
            inflate.aliasButton.visibility = if (mode == 2) {
                View.VISIBLE
            }else {
                View.GONE
            }
            inflate.aliasButton.setOnClickListener {
                if (aliasDialog == null) {
                    initDialog(container.context)
                }
                // The dialog opens only when showVip returns false. The container's context
                // must be a BaseActivity or the cast throws.
                if ((container.context as BaseActivity<*, *>).showVip().not()) {
                    // The input is prefilled with the current name, and characteristic is set so
                    // the dialog callbacks act on this row.
                    aliasDialog?.setInputText(characteristicInfo.characteristicName)
                    aliasDialog?.show()
                    characteristic = characteristicInfo
                }
            }
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<RvItemCharacteristicBinding>,
        item: CharacteristicInfo
    ) {

        val binding = holder.dataBinding ?: return

        binding.characteristic = item

        // The listener is attached again on every bind and captures this item. When the BLE view
        // model reports no connection, the tap does nothing.
        binding.readButton.setOnClickListener {
            if (ViewModelCache.getBleViewModel().isConnected()) {
                ViewModelCache.getBleViewModel().readCharacteristic(item.service.uuid.toString(), item.uuid)
            }
        }
        // The read button is shown only in mode 1, and only for characteristics that allow
        // reading.
        binding.readButton.visibility = if (mode == 1 && item.canRead()) {
            View.VISIBLE
        }else {
            View.GONE
        }

        // The check icon appears only for a selected item while in mode 3.
        binding.selectedIcon.visibility = if (item.isSelected && mode == 3 ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The value line is hidden when the value is empty. Otherwise, a value of "0A" is shown as
        // "Value: 0A".
        binding.valueText.visibility = if (TextUtils.isEmpty(item.value).not()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.valueText.text = "Value: " + item.value

        binding.executePendingBindings()
    }
}
