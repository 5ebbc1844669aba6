/*
 * Shows a full-width dialog docked at the bottom of the screen with two horizontal rows of widget
 * choices: a basic row and a VIP row, each with its own SmallWidgetAdapter. Tapping an item passes
 * its type code and a flag for the VIP row to the callback set through setItemCallback, then
 * dismisses the dialog. updateRewardView reads UserSession to choose the reward text and icon
 * visibility, and wires the icon's click to the lambda it is given. The dialog and every view
 * lookup are created once, in init.
 */
package com.bluetooth.assistant.widget.component

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconLabelBinding
import app.res.Drawables
import app.res.Ids
import app.res.Layouts
import app.res.Strings
import app.res.Styles
import app.util.DateUtils
import app.util.ResourceHelper
import app.util.ScreenUtils
import app.util.UserSession
import app.widget.WidgetItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class DialogSmallComponent(activity: Activity) {

    val dialog: Dialog
    /**
     * Receives the tapped item's type and true only for the VIP row; while null, taps just dismiss
     * the dialog.
     */
    private var itemCallback: ((Int, Boolean) -> Unit)? = null

    /**
     * Nullable because these views are optional: every use goes through ?., unlike the two
     * RecyclerViews, whose lookups use !! and throw if the layout lacks them.
     */
    private var rewardIcon: ImageView? = null
    private var rewardText: TextView? = null

    init {
        dialog = Dialog(activity, Styles.dialogStyle)
        dialog.setContentView(Layouts.dialogSmallComponent)

        // Stretches the window to the screen width and pins it to the bottom, so it opens as a
        // sheet that a tap outside closes.
        dialog.window?.attributes?.width = ScreenUtils.getScreenWidth()
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setWindowAnimations(Styles.dialogAnimation)

        rewardIcon = dialog.findViewById(Ids.ivReward)
        val rvBasic = dialog.findViewById<RecyclerView>(Ids.rvBasic)!!
        rewardText = dialog.findViewById(Ids.tvReward)
        val basicLayoutManager = LinearLayoutManager(activity)
        basicLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvBasic.layoutManager = basicLayoutManager
        val basicAdapter = SmallWidgetAdapter()
        rvBasic.adapter = basicAdapter

        // The callback gets the item's type, not its position, so basic taps report 1 to 5 in
        // display order.
        val basicList = ArrayList<WidgetItem>()
        basicList.add(WidgetItem(1, "Text", Drawables.icWidgetText))
        basicList.add(WidgetItem(2, "Button", Drawables.icWidgetButton))
        basicList.add(WidgetItem(3, "Switch", Drawables.icWidgetSwitch))
        basicList.add(WidgetItem(4, "SeekBar", Drawables.icWidgetSeekBar))
        basicList.add(WidgetItem(5, "Rocker", Drawables.icWidgetRocker))
        basicAdapter.setNewInstance(basicList)

        basicAdapter.setOnItemClickListener { _, _, position ->
            onBasicItemClick(basicAdapter, dialog, position)
        }

        val rvVip = dialog.findViewById<RecyclerView>(Ids.rvVip)!!
        val vipLayoutManager = LinearLayoutManager(activity)
        vipLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvVip.layoutManager = vipLayoutManager
        val vipAdapter = SmallWidgetAdapter()
        rvVip.adapter = vipAdapter

        val vipList = ArrayList<WidgetItem>()
        // The VIP types are listed out of order, so tapping the first VIP item (position 0)
        // reports 10 with true, and the last reports 6.
        vipList.add(WidgetItem(10, "Info", Drawables.icWidgetInfo))
        vipList.add(WidgetItem(7, "Power", Drawables.icWidgetPower))
        vipList.add(WidgetItem(8, "Light", Drawables.icWidgetLight))
        vipList.add(WidgetItem(9, "Btn", Drawables.icWidgetBtn))
        vipList.add(WidgetItem(6, "Wave", Drawables.icWidgetWave))
        vipAdapter.setNewInstance(vipList)

        vipAdapter.setOnItemClickListener { _, _, position ->
            onVipItemClick(vipAdapter, dialog, position)
        }
    }

    fun updateRewardView(rewardCallback: () -> Unit) {
        // There are three cases. A VIP gets the prompt text and a hidden icon. A non-VIP without
        // an active ad reward gets the prompt and a visible icon. A non-VIP with an active reward
        // gets the formatted end time and a visible icon.
        if (UserSession.isVip() || !UserSession.isAdRewardActive()) {
            rewardText?.text = ResourceHelper.getStringRes(Strings.rewardPrompt)
            rewardIcon?.visibility = if (UserSession.isVip()) View.GONE else View.VISIBLE
        } else {
            rewardText?.text = ResourceHelper.getFormattedString(
                Strings.rewardExpiry,
                DateUtils.formatDayTime(UserSession.getAdRewardEnd())
            )
            rewardIcon?.visibility = View.VISIBLE
        }
        // Each call replaces the listener, so only the latest rewardCallback runs on a tap.
        rewardIcon?.setOnClickListener(View.OnClickListener { onRewardClick(rewardCallback) })
    }

    fun setItemCallback(callback: ((Int, Boolean) -> Unit)?) {
        itemCallback = callback
    }

    fun show() {
        dialog.show()
    }

    private fun onBasicItemClick(
        smallWidgetAdapter: SmallWidgetAdapter,
        dialog: Dialog,
        position: Int,
    ) {
        // Position indexes the adapter's current data, and the callback runs before dismiss.
        itemCallback?.invoke(smallWidgetAdapter.data[position].type, false)
        dialog.dismiss()
    }

    private fun onVipItemClick(
        vipWidgetAdapter: SmallWidgetAdapter,
        dialog: Dialog,
        position: Int,
    ) {
        itemCallback?.invoke(vipWidgetAdapter.data[position].type, true)
        dialog.dismiss()
    }

    companion object {
        private fun onRewardClick(rewardCallback: () -> Unit) {
            rewardCallback()
        }
    }

    /**
     * Binds each WidgetItem's icon and label into an IconLabelBinding row.
     */
    class SmallWidgetAdapter : BaseQuickAdapter<WidgetItem, BaseDataBindingHolder<IconLabelBinding>>(Layouts.itemSmallWidget) {
        override fun convert(holder: BaseDataBindingHolder<IconLabelBinding>, item: WidgetItem) {
            holder.dataBinding?.let { binding ->
                binding.thumbnailImage.setImageResource(item.getIconRes())
                binding.captionText.text = item.getLabel()

                // Only the last item gets an end margin
                if (holder.layoutPosition == data.size - 1) {
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = ScreenUtils.dpToPx(16)
                } else {
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0
                }

                // Holders are recycled, so every non-last row resets its margin to 0.
                // requestLayout then applies the new margin. With five items, only position 4
                // keeps the 16dp end margin.
                binding.root.requestLayout()
                // Applies the binding at once rather than on the next frame, so a reused row does
                // not briefly show the previous item.
                binding.executePendingBindings()
            }
        }
    }
}
