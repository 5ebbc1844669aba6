/*
 * Lets the user edit the ordered list of keys stored in a UiData passed in through the intent,
 * showing them in a three-column grid. Tapping a key renames it, the action button adds one, a
 * long press asks before deleting, and dragging reorders them. selectedPosition records which row
 * an open dialog acts on, and -1 means a new key. Every change goes through storeKeys, which
 * rewrites uiData's JSON, and then viewModel.update persists it. On back, the final JSON is
 * returned to the caller that started the activity for a result.
 */
package com.bluetooth.assistant.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdCallback
import app.databinding.TitleListBinding
import app.dialog.ConfirmDialog
import app.dialog.InputDialog
import app.dialog.ScrollDialog
import app.dialog.TipConfirmDialog
import app.res.Ids
import app.res.InsertAdUnit
import app.res.Layouts
import app.res.RewardResourceIds
import app.util.AdConfigHolder
import app.util.AppUtils
import app.util.PrefsStore
import app.util.ResourceHelper
import app.util.ToastUtils
import app.viewmodel.UiDataViewModel
import com.bluetooth.assistant.adapters.KeyAdapter
import com.bluetooth.assistant.data.BindingKey
import com.bluetooth.assistant.data.DataInfo
import com.bluetooth.assistant.data.GSON
import com.bluetooth.assistant.database.UiData
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DataBindingActivity : BaseActivity<TitleListBinding, UiDataViewModel>() {

    /**
     * The adapter's list is the working copy of the keys, and storeKeys reads it back in grid
     * order.
     */
    private val keyAdapter: KeyAdapter = KeyAdapter()
    /**
     * Index of the key the input or delete dialog acts on; -1 means none, so a confirmed input
     * adds a new key instead of renaming one.
     */
    private var selectedPosition = -1

    // Dialogs, the ad and the intent extra are created on first use.
    private val insertAd: InsertAdUnit by lazy { createInsertAd() }
    val tipDialog: TipConfirmDialog by lazy { createTipDialog() }
    val inputDialog: InputDialog by lazy { createInputDialog() }
    private val menuDialog: ConfirmDialog by lazy { createMenuDialog() }
    val uiData: UiData by lazy { readUiDataExtra() }
    val loadingDialog: ScrollDialog by lazy { createLoadingDialog() }

    private fun createInsertAd(): InsertAdUnit =
        InsertAdUnit(
            this,
            AdConfigHolder.getAdIds().insertKey,
            InsertAdCallback(),
            AdConfigHolder.getAdConfig().editAdKeyCustomer
        )

    private fun createInputDialog(): InputDialog {
        val dialog = InputDialog(this)
        // Counts existing keys with the same name to reject duplicates, and returns true only when
        // the name was accepted and stored, false when it was refused.
        dialog.setConfirmCallback { position, value ->
            var count = 0
            for (item in keyAdapter.data) {
                if (value == item.name) {
                    count++
                }
            }

            val updatingExisting = selectedPosition >= 0
            // Renaming a key to its own current name would count itself as a duplicate, so that
            // case is let through. Example: with keys A and B, editing A and keeping A gives count
            // 1, which is reset to 0 and saved; changing A to B also gives count 1 but is refused.
            val skipDuplicate =
                updatingExisting && keyAdapter.getItem(selectedPosition).name == value
            if (skipDuplicate) {
                count = 0
            }

            val isNewEntry: Boolean
            if (count == 0) {
                isNewEntry = true
                showLoading()
                if (updatingExisting) {
                    keyAdapter.getItem(selectedPosition).name = value
                    keyAdapter.notifyItemChanged(selectedPosition)
                    selectedPosition = -1
                } else {
                    keyAdapter.addData(
                        DataInfo(AppUtils.generateUuid(), value)
                    )
                }

                // The adapter is changed first because storeKeys serializes the adapter's current
                // contents.
                storeKeys()

                viewModel.update(uiData) {
                    // The completion touches dialogs and views, so it is moved onto the main
                    // dispatcher.
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        hideLoading()
                        // The tip shows after each saved key until the tip dialog has stored true
                        // under this preference key.
                        if (!PrefsStore.getBoolean("add_key_tip", false)) {
                            tipDialog.show()
                        }
                        // With a gap of 3, saves counted 0 and 3 show the ad and saves 1 and 2 do
                        // not. The counter rises after every save, even when ads are off.
                        if (AdConfigHolder.getAdConfig().editAdKey &&
                            adCounter % AdConfigHolder.getAdConfig().editKeyAdGap == 0
                        ) {
                            insertAd.showCachedAdPaused()
                        }
                        adCounter++
                    }
                }
            } else {
                isNewEntry = false
                ToastUtils.showResource(RewardResourceIds.key_name_exists)
                // On a duplicate, the field is cleared and the list is left unchanged.
                dialog.setInputText("")
            }

            // This runs on both paths, so the empty view follows the list even after a refused
            // name.
            updateEmptyState()
            isNewEntry
        }
        return dialog
    }

    private fun updateEmptyState() {
        if (keyAdapter.data.isEmpty()) {
            setEmptyImage(Ids.ic_empty)
            showEmptyView()
        } else {
            hideEmptyView()
        }
    }

    private fun createLoadingDialog(): ScrollDialog = ScrollDialog(this)

    /**
     * The extra must be present and be a UiData; otherwise the cast throws the first time uiData
     * is read.
     */
    private fun readUiDataExtra(): UiData =
        intent.getSerializableExtra("customerUiData") as UiData

    private fun createTipDialog(): TipConfirmDialog {
        val dialog = TipConfirmDialog(this, "add_key_tip")
        val res = ResourceHelper
        dialog.setTitle(res.getStringRes(RewardResourceIds.add_key_tip_title))
        dialog.setContent(res.getStringRes(RewardResourceIds.add_key_tip_content))
        dialog.setOnConfirmListener { tipType, isCancel -> saveTipState(tipType, isCancel) }
        return dialog
    }

    private fun createMenuDialog(): ConfirmDialog {
        val dialog = ConfirmDialog(this)
        val res = ResourceHelper
        dialog.setTitle(res.getStringRes(RewardResourceIds.delete_key_title))
        dialog.setContent(res.getStringRes(RewardResourceIds.delete_key_content))
        dialog.setButtonLabels(
            res.getStringRes(RewardResourceIds.cancel),
            res.getStringRes(RewardResourceIds.confirm)
        )
        // The check covers a confirm after selectedPosition was already reset; in that case only
        // the empty state is refreshed.
        dialog.onRightClick = {
            if (selectedPosition >= 0) {
                keyAdapter.removeAt(selectedPosition)
                selectedPosition = -1
                // The removal is stored like an add or rename, so the key stays gone.
                storeKeys()
                viewModel.update(uiData) {}
            }
            updateEmptyState()
        }
        return dialog
    }

    /** Callback for the title bar's back arrow. */
    @Suppress("UNUSED_PARAMETER")
    private fun onBackClicked() {
        onBackPressed()
    }

    /** Click handler for the container; opens the scroll dialog. */
    @Suppress("UNUSED_PARAMETER")
    private fun onAddButtonClick(v: View) {
        loadingDialog.show()
    }

    /** Click handler for the new key / add key button.  */
    @Suppress("UNUSED_PARAMETER")
    private fun onNewKeyClick(v: View) {
        // Resets the selection so a confirmed input appends a key rather than renaming the
        // last-touched one.
        selectedPosition = -1
        inputDialog.setInputText("")
        inputDialog.show()
    }

    /** Click handler for an item entry.  */
    @Suppress("UNUSED_PARAMETER")
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position is kept so the dialog's confirm renames this row.
        selectedPosition = position
        val item = keyAdapter.getItem(position)
        inputDialog.setInputText(item.name)
        inputDialog.show()
    }

    /** Long-click handler for an item entry (delete).  */
    @Suppress("UNUSED_PARAMETER")
    private fun handleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        selectedPosition = position
        menuDialog.show()
        // Returning true marks the long press as handled.
        return true
    }

    override fun createViewBinding(): TitleListBinding =
        DataBindingUtil.setContentView(this, Layouts.activity_data_binding)

    /**
     * Shows the keys held in uiData's data structure, with the adapter taking structure.list as
     * its data.
     */
    fun loadKeyData() {
        val structure = uiData.dataStructure
        keyAdapter.setNewInstance(structure.list)
        updateEmptyState()
    }

    public override fun initWindow() {
        super.initWindow()
    }

    override fun getHintAnchor(): View = binding.titleBar

    override fun onInitView() {
        super.onInitView()
        val dataBinding = binding as TitleListBinding

        // Keys are laid out three per row.
        dataBinding.recyclerList.layoutManager = GridLayoutManager(this, 3)
        dataBinding.recyclerList.adapter = keyAdapter

        dataBinding.titleBar.setLeftIconCallback { onBackClicked() }
        dataBinding.linearContainer.setOnClickListener { v -> onAddButtonClick(v) }
        dataBinding.actionButton.setOnClickListener { v -> onNewKeyClick(v) }
        keyAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemClick(adapter, view, position)
        }
        keyAdapter.setOnItemLongClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            handleItemLongClick(adapter, view, position)
        }

        // Dragging a key moves it; the new order is stored when the drag ends.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        ) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                                target: RecyclerView.ViewHolder): Boolean {
                keyAdapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
                return true
            }

            // The swipe flags are 0, so swiping is off and this is left empty.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // clearView also runs after a drag that moved nothing, so an unchanged order is
                // stored and updated again.
                storeKeys()
                viewModel.update(uiData) {}
            }
        }).attachToRecyclerView(dataBinding.recyclerList)

        loadKeyData()
    }

    /** Writes the adapter's keys, in their order, into the panel's data structure. */
    private fun storeKeys() {
        // A fresh BindingKey is filled from the adapter, so its list order matches the grid after
        // drags, additions and removals.
        val structure = BindingKey()
        for (item in keyAdapter.data) {
            structure.list.add(item)
        }
        uiData.dataStructureJson = GSON.toJson(structure)
        uiData.updateKey()
    }

    override fun onBackPressed() {
        // The result always carries RESULT_OK and the current JSON, even when nothing was edited.
        val result = Intent()
        result.putExtra("dataStructureJson", uiData.dataStructureJson)
        setResult(Activity.RESULT_OK, result)
        super.onBackPressed()
    }

    override fun createViewModel(): UiDataViewModel =
        ViewModelProvider(this).get(UiDataViewModel::class.java)

    companion object {
        // The counter is shared by every instance of this activity and is not persisted, so the ad
        // spacing starts again at 0 in a new process.
        private var adCounter = 0

        fun saveTipState(tipType: String, isClose: Boolean) {
            // tipType is ignored, so one preference flag decides whether the tip is shown again.
            PrefsStore.putBoolean("add_key_tip", isClose)
        }

        fun start(activity: Activity, uiData: UiData) {
            val intent = Intent(activity, DataBindingActivity::class.java)
            intent.putExtra("customerUiData", uiData)
            // Request code 700 marks this result in the caller's onActivityResult, where
            // dataStructureJson can be read from the returned intent.
            activity.startActivityForResult(intent, 700)
        }
    }

    /** Handles only the show event; the other callbacks keep the interface defaults. */
    class InsertAdCallback : AdCallback {
        override fun onAdShow() {
        }
    }
}
