/*
 * Shows a bottom sheet with a two-column grid of equalizer presets in which at most one item is
 * normally marked selected, and reports selections to a listener. Selection state lives on the
 * items themselves through isSelected, and the adapter is redrawn in full after each change. A
 * click, addAndSelect, delete and selectByTypeAndId all funnel into that flag and into the
 * selected listener, which always receives true as its second argument. getItems hands out the
 * adapter's own list, so changes made by callers show up after the next refresh.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.RecyclerBaseBinding
import app.res.Layouts
import app.res.Styles
import app.util.ScreenUtils
import com.bluetooth.assistant.adapters.AudioEffectAdapter
import com.bluetooth.assistant.data.EqItemInfo

class AudioEffectDialog(val activity: Activity) {

    private val dialog: Dialog = Dialog(activity, Styles.dialogStyle)
    private val binding: RecyclerBaseBinding =
        DataBindingUtil.inflate(
            activity.layoutInflater,
            Layouts.dialogAudioEffect, null, false
        )
    private var onItemSelectedListener: ((EqItemInfo, Boolean) -> Unit)? = null
    private val adapter = AudioEffectAdapter()
    private var onItemLongClickListener: ((EqItemInfo) -> Unit)? = null

    init {
        dialog.setContentView(binding.root)
        dialog.getWindow()?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Division happens before multiplication, so a 2400 px screen gives 480 * 3 = 1440 px and
        // a 2401 px screen also gives 1440.
        dialog.getWindow()?.attributes?.height =
            ScreenUtils.getScreenHeight() / 5 * 3
        dialog.getWindow()?.setGravity(Gravity.BOTTOM)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.getWindow()?.setWindowAnimations(Styles.dialogAnimation)
        binding.recyclerView.setLayoutManager(GridLayoutManager(activity, 2))
        binding.recyclerView.setAdapter(adapter)
        // Item animations are turned off because every selection change redraws the whole list
        // with notifyDataSetChanged.
        binding.recyclerView.setItemAnimator(null)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Tapping the item that is already selected does nothing, so the listener fires only
            // when the selection actually changes.
            if (!item.isSelected) {
                item.isSelected = true
                for (i in adapter.data) {
                    if (i != item) {
                        i.isSelected = false
                    }
                }
                onItemSelectedListener?.invoke(item, true)
                adapter.notifyDataSetChanged()
            }
        }
        adapter.setOnItemLongClickListener { _, _, position ->
            onItemLongClickListener?.invoke(adapter.getItem(position))
            // Returning true consumes the long press so that it is not also treated as a click.
            true
        }
    }

    /**
     * Clears every flag and adds the new item, then selects again by key, which also notifies the
     * listener; any older item that shares the key is selected as well.
     */
    fun addAndSelect(eqItemInfo: EqItemInfo) {
        for (i in adapter.data) {
            i.isSelected = false
        }
        eqItemInfo.isSelected = true
        adapter.addData(eqItemInfo)
        selectByTypeAndId(eqItemInfo.typeAndId())
    }

    fun delete(item: EqItemInfo) {
        adapter.remove(item)
        // Only when the removed item was the selected one is a replacement chosen; if no item of
        // type 2 remains, nothing stays selected and the listener is not called.
        if (item.isSelected) {
            // fall back to the first item of type 2
            var eq: EqItemInfo? = null
            for (i in adapter.data) {
                if (i.type == 2) {
                    eq = i
                    break
                }
            }
            if (eq != null) {
                selectByTypeAndId(eq.typeAndId())
            }
        }
    }

    fun getItems(): MutableList<EqItemInfo> {
        return adapter.data
    }

    fun getOnItemLongClickListener(): ((EqItemInfo) -> Unit)? {
        return onItemLongClickListener
    }

    /**
     * When nothing is selected, a newly constructed EqItemInfo is returned instead of null, so
     * callers always get an object.
     */
    fun getSelectedItem(): EqItemInfo {
        for (i in adapter.data) {
            if (i.isSelected) {
                return i
            }
        }
        return EqItemInfo()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    /**
     * Every item whose key matches is marked selected and reported, so duplicate keys select
     * several items; a key that matches nothing clears the whole selection without notifying
     * anyone.
     */
    fun selectByTypeAndId(typeAndId: String, notifyListener: Boolean = true) {
        for (i in adapter.data) {
            i.isSelected = i.typeAndId() == typeAndId
            if (i.isSelected && notifyListener) {
                onItemSelectedListener?.invoke(i, true)
            }
        }
        adapter.notifyDataSetChanged()
    }

    fun setOnItemSelectedListener(listener: ((EqItemInfo, Boolean) -> Unit)?) {
        onItemSelectedListener = listener
    }

    fun setOnItemLongClickListener(listener: ((EqItemInfo) -> Unit)?) {
        onItemLongClickListener = listener
    }

    fun setItems(list: MutableList<EqItemInfo>) {
        adapter.setList(list)
    }

    fun show() {
        if (!isShowing()) {
            dialog.show()
        }
    }
}
