/*
 * Shows the saved Bluetooth devices in a two-column grid that always ends with an add-device tile,
 * and sends taps to the audio, detail or device-list screens. A long press opens a delete
 * confirmation. The device list comes from DeviceViewModel through an observer that is registered
 * with observeForever in initObservers, so cleanup must remove it. The fragment also manages a
 * home banner ad and a daily-limited reward video entry, and both are torn down once the user is
 * VIP or the daily reward limit is reached. Dialogs are created lazily on first use and share the
 * "today_reward_ad_count" counter.
 */
package com.bluetooth.assistant.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.RecyclerPanelBinding
import app.home.BaseFragment
import com.bluetooth.assistant.activity.BlueToothAudioActivity
import com.bluetooth.assistant.activity.BlueToothListActivity
import com.bluetooth.assistant.activity.DeviceDetailActivity
import com.bluetooth.assistant.activity.LoginActivity
import com.bluetooth.assistant.activity.VipBuyActivity
import com.bluetooth.assistant.adapters.DevicesAdapter
import com.bluetooth.assistant.database.StoreDevice
import com.bluetooth.assistant.utils.AliasHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import app.res.BannerAdUnit
import app.res.NamedCode
import app.res.RewardResourceIds
import app.res.Ids
import app.util.AdConfigHolder
import app.util.ResourceHelper
import app.util.PrefsStore
import app.util.ToastUtils
import app.util.UserSession
import app.viewmodel.BluetoothPermissionViewModel
import app.viewmodel.LogViewModel2
import app.viewmodel.DeviceViewModel
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog2
import app.dialog.TipConfirmDialog
import bluetooth.ClassicBluetoothManager
import bluetooth.BluetoothHelper
import app.event.RefreshEvent
import app.ad.AdCallback
import com.bluetooth.assistant.RewardVideoAdUnit

class HomeFragment : BaseFragment<RecyclerPanelBinding, DeviceViewModel>() {
    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
    /**
     * Null means no banner is loaded. It is created only by loadBannerAd and reset to null after
     * onDestroy when the user is VIP or the reward limit is reached.
     */
    private var adController: BannerAdUnit? = null
    private val deviceViewModel: BluetoothPermissionViewModel by lazy { ViewModelProvider(this)[BluetoothPermissionViewModel::class.java] }
    private val settingsViewModel: LogViewModel2 by lazy { ViewModelProvider(this)[LogViewModel2::class.java] }

    /**
     * Set by the long-press listener and read by the delete dialog's confirm button, so it must be
     * assigned before deleteDialog is shown.
     */
    private var selectedDevice: StoreDevice? = null
    private val devicesAdapter: DevicesAdapter = DevicesAdapter()
    /**
     * Rebuilds the whole list on every emission: it clears the list, adds the devices, then adds
     * the tile. For example, with 3 devices shown before (4 items), a new list of 3 gives 4 == 4
     * and keeps the scroll position, while a list of 4 gives 5 ≠ 4 and scrolls to the top.
     */
    private val deviceObserver: Observer<List<StoreDevice>> = Observer { devices ->
        val previousCount = devicesAdapter.data.size
        devicesAdapter.data.clear()
        devicesAdapter.addData(devices)
        // A trailing item of type 0 serves as the add-device tile
        val addDevice = StoreDevice().apply {
            type = 0
        }
        devicesAdapter.addData(addDevice)
        if (previousCount != devices.size + 1) {
            binding.recyclerList.scrollToPosition(0)
        }
    }
    private val deleteDialog: ConfirmDialog by lazy {
        ConfirmDialog(requireActivity()).apply {
            setTitle(ResourceHelper.getStringRes(RewardResourceIds.deleteDeviceTitle))
            setContent(ResourceHelper.getStringRes(RewardResourceIds.deleteDeviceContent))
            setButtonLabels(
                ResourceHelper.getStringRes(RewardResourceIds.cancel),
                ResourceHelper.getStringRes(RewardResourceIds.confirm)
            )
            // Removes the device from both view models (the second by MAC), from the adapter and
            // from AliasHelper. Does nothing if no device was selected.
            onRightClick = {
                selectedDevice?.let { device ->
                    viewModel.delete(device)
                    settingsViewModel.delete(device.mac)
                    devicesAdapter.data.remove(device)
                    devicesAdapter.notifyDataSetChanged()
                    AliasHelper.removeAlias(device.aliasId)
                    ToastUtils.showResource(RewardResourceIds.deleteSuccess)
                }
            }
        }
    }
    val exitDialog: ConfirmDialog by lazy {
        ConfirmDialog(requireActivity()).apply {
            setTitle(ResourceHelper.getStringRes(RewardResourceIds.rewardTitle))
            setContent(ResourceHelper.getStringRes(RewardResourceIds.vipRequiredContent))
            setButtonLabels(
                ResourceHelper.getStringRes(RewardResourceIds.cancel),
                ResourceHelper.getStringRes(RewardResourceIds.confirm)
            )
            // A logged-in user, or any user when the ad type is default, goes to the VIP purchase
            // screen unless already VIP. Everyone else is sent to login first.
            onRightClick = {
                if (UserSession.isLoggedIn() || AdConfigHolder.isAdTypeDefault()) {
                    if (!UserSession.isVip()) {
                        VipBuyActivity.start(requireActivity())
                    }
                } else {
                    LoginActivity.Companion.start(requireActivity(), true)
                }
            }
        }
    }
    /**
     * Reward results go to RewardAdListener, which updates the shared daily counter.
     */
    private val searchDialog: RewardVideoAdUnit by lazy {
        RewardVideoAdUnit(requireActivity(), AdConfigHolder.getAdIds().searchReward, RewardAdListener(), false)
    }
    val rewardDialog: ConfirmDialog2 by lazy {
        ConfirmDialog2(requireActivity()).apply {
            setTitle(ResourceHelper.getStringRes(RewardResourceIds.rewardTitle))
            // The format arguments are the limit, today's count and the limit again. The lazy
            // dialog keeps this text, so showRewardAd and onReward set it again each time.
            setContent(ResourceHelper.getFormattedString(
                RewardResourceIds.rewardProgressFormat,
                AdConfigHolder.getAdConfig().getHomeRewardAdCount(),
                PrefsStore.getDailyCount("today_reward_ad_count"),
                AdConfigHolder.getAdConfig().getHomeRewardAdCount()
            ))
            setButtons(
                ResourceHelper.getStringRes(RewardResourceIds.cancel),
                ResourceHelper.getStringRes(RewardResourceIds.rewardConfirm)
            )
            // The option button plays the reward video only while today's count is below the
            // limit.
            setOptionCallback {
                if (!hasReachedRewardLimit()) {
                    searchDialog.show()
                }
            }
            // Uses the same login and VIP routing as exitDialog's confirm button.
            setRightCallback {
                    if (UserSession.isLoggedIn() || AdConfigHolder.isAdTypeDefault()) {
        if (!UserSession.isVip()) {
            VipBuyActivity.start(requireActivity())
        }
    } else {
        LoginActivity.Companion.start(requireActivity(), true)
    }
            }
        }
    }
    val tipDialog: TipConfirmDialog by lazy {
        TipConfirmDialog(requireActivity(), "").apply {
            setTitle(ResourceHelper.getStringRes(RewardResourceIds.tipTitle))
            setContent(ResourceHelper.getStringRes(RewardResourceIds.tipContent))
        }
    }

    /**
     * Passes the current adapter data, including the trailing tile, with request code 300.
     */
    fun openDeviceList() {
        BlueToothListActivity.startForResult(
            this,
            300,
            devicesAdapter.data as ArrayList<StoreDevice>
        )
    }

    /**
     * The banner is requested once, on the first resume. loadBannerAd also returns early if a
     * banner already exists.
     */
    override fun onFirstResume() {
        loadBannerAd()
    }

    /**
     * Stops discovery, drops Bluetooth listeners and removes the forever observer. Without the
     * removal, the observer would keep firing after the view is gone and would touch binding.
     */
    override fun cleanup() {
        super.cleanup()
        adController?.onDestroy()
        ClassicBluetoothManager.getInstance().stopDiscovery()
        BluetoothHelper.getInstance().unregisterAll()
        ClassicBluetoothManager.getInstance().setConnectionListener(null)
        viewModel.devices.removeObserver(deviceObserver)
    }

    override fun createViewModel(): DeviceViewModel =
        ViewModelProvider(this).get(DeviceViewModel::class.java)

    override fun createBinding(): RecyclerPanelBinding =
        RecyclerPanelBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.recyclerList.layoutManager = HomeGridLayoutManager(requireActivity())
        binding.recyclerList.adapter = devicesAdapter
        // With no animator, the clear-and-refill in deviceObserver redraws at once instead of
        // animating each change.
        binding.recyclerList.itemAnimator = null
        devicesAdapter.addChildClickViewIds(Ids.addButton)
        
        devicesAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == Ids.addButton) {
                openDeviceList()
            }
        }
        
        devicesAdapter.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ): Boolean {
                // getOrNull yields null for an out-of-range position. The add tile (type 0) gets
                // no dialog, and the content text depends on whether the device is an audio
                // device. Returning true consumes the long press.
                selectedDevice = devicesAdapter.data.getOrNull(position)
                if (selectedDevice?.type != 0) {
                    if (selectedDevice?.isAudioDevice == true) {
                        deleteDialog.setContent(ResourceHelper.getStringRes(RewardResourceIds.deleteAudioDeviceContent))
                    } else {
                        deleteDialog.setContent(ResourceHelper.getStringRes(RewardResourceIds.deleteDeviceContent))
                    }
                    deleteDialog.show()
                }
                return true
            }
        })
        
        // An item with itemType 0 opens the device list, an audio device opens the audio screen,
        // and any other device opens the detail screen.
        devicesAdapter.setOnItemClickListener { adapter, view, position ->
            val device = devicesAdapter.getItem(position)
            if (device!!.itemType == 0) {
                openDeviceList()
            } else if (device!!.isAudioDevice) {
                BlueToothAudioActivity.Launcher.start(requireActivity(), device!!)
            } else {
                DeviceDetailActivity.start(this, device!!)
            }
        }
        
        binding.linearContainer.setOnClickListener {
            showRewardAd()
        }
        
        // The close icon hides the reward entry and itself until initViews runs again.
        binding.imageView.setOnClickListener {
            binding.linearContainer.visibility = View.GONE
            binding.imageView.visibility = View.GONE
        }
        
        
        // VIP users never see the entry. With a positive reward count, it shows only below the
        // limit: with a limit of 3 and 3 used today, it is hidden. With a count of 0 or less, it
        // is always shown.
        val shouldShowAd = if (UserSession.isVip()) {
            false
        } else if (AdConfigHolder.getAdConfig().getHomeRewardAdCount() > 0) {
            !this.hasReachedRewardLimit()
        } else {
            true
        }
        
        binding.linearContainer.visibility = if (shouldShowAd) View.VISIBLE else View.GONE
        binding.imageView.visibility = if (binding.linearContainer.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    override fun initObservers() {
        super.initObservers()
        // observeForever is not tied to the lifecycle, which is why cleanup removes the observer.
        // query triggers the first emission.
        viewModel.devices.observeForever(deviceObserver)
        viewModel.query()
    }

    /**
     * Runs on every resume, so a VIP purchase made elsewhere removes the banner and the reward
     * entry here. The list is queried again to pick up changes.
     */
    override fun onResume() {
        super.onResume()
        if (UserSession.isVip()) {
            adController?.onDestroy()
            adController = null
            binding.frameContainer.removeAllViews()
            binding.linearContainer.visibility = View.GONE
            binding.imageView.visibility = View.GONE
        }
        adController?.onResume()
        viewModel.query()
    }

    /**
     * The reward dialog appears only when rewards are configured and the app has been used often
     * enough. For example, with a reward count of 2, 5 uses and a threshold of 3, the reward
     * dialog opens. Otherwise exitDialog offers login or VIP.
     */
    fun showRewardAd() {
        if (AdConfigHolder.getAdConfig().getHomeRewardAdCount() > 0 &&
            PrefsStore.getInt("app_use_count") >= AdConfigHolder.getAdConfig().getAppUseCount()) {
            rewardDialog.setContent(ResourceHelper.getFormattedString(
                RewardResourceIds.rewardProgressFormat,
                AdConfigHolder.getAdConfig().getHomeRewardAdCount(),
                PrefsStore.getDailyCount("today_reward_ad_count"),
                AdConfigHolder.getAdConfig().getHomeRewardAdCount()
            ))
            // Passes true only while the daily limit has not been reached.
            rewardDialog.setCloseOnOption(!hasReachedRewardLimit())
            rewardDialog.showDialog(true)
        } else {
            exitDialog.show()
        }
    }

    /**
     * The daily counter under "today_reward_ad_count" is compared with the configured reward
     * count. The same key is incremented in onReward.
     */
    fun hasReachedRewardLimit(): Boolean {
        return PrefsStore.isLimitReached(
            "today_reward_ad_count",
            AdConfigHolder.getAdConfig().getHomeRewardAdCount()
        )
    }

    /**
     * The early return stops repeated calls from creating a second banner in the same container.
     * Nothing loads unless the config enables the Bluetooth ad.
     */
    private fun loadBannerAd() {
        if (adController != null) {
            return
        }
        if (AdConfigHolder.getAdConfig().getBlueToothAd()) {
            adController = BannerAdUnit(
                binding.frameContainer,
                AdConfigHolder.getAdIds().bannerHome,
                null,
                AdConfigHolder.getAdConfig().getBlueToothAdCustomer()
            )
            adController?.loadAd()
        }
    }

    /**
     * Two columns, with span sizes decided by GridSpanSizeLookup. A new lookup object is returned
     * on each call.
     */
    inner class HomeGridLayoutManager(activity: FragmentActivity) : GridLayoutManager(activity, 2) {
        override fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
            return GridSpanSizeLookup(this)
        }
        
        private inner class GridSpanSizeLookup(
            private val layoutManager: GridLayoutManager
        ) : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A size of 1 means only the add tile is present, so the tile spans both columns.
                // Otherwise each item takes one column.
                return if (devicesAdapter.data.size == 1) {
                    layoutManager.spanCount
                } else {
                    1
                }
            }
        }
    }

    /**
     * Callbacks from the reward video ad unit created in searchDialog.
     */
    inner class RewardAdListener : AdCallback {
        override fun onAdShow() {
            hideLoading()
        }

        /**
         * The count is increased before the check, so the reward that reaches the limit triggers
         * the teardown. For example, with a limit of 3 the count goes from 2 to 3 and the branch
         * below runs.
         */
        override fun onReward(rewardParams: NamedCode) {
            PrefsStore.incrementCount("today_reward_ad_count")
            rewardDialog.setContent(ResourceHelper.getFormattedString(
                RewardResourceIds.rewardProgressFormat,
                AdConfigHolder.getAdConfig().getHomeRewardAdCount(),
                PrefsStore.getDailyCount("today_reward_ad_count"),
                AdConfigHolder.getAdConfig().getHomeRewardAdCount()
            ))
            // Once the limit is reached, the reward entry is hidden and a RefreshEvent is posted
            // for other observers. The banner is also destroyed, which matches the VIP state in
            // onResume.
            if (hasReachedRewardLimit()) {
                rewardDialog.dismissDialog()
                tipDialog.show()
                binding.linearContainer.visibility = View.GONE
                binding.imageView.visibility = View.GONE
                LiveEventBus.get(RefreshEvent::class.java).post(RefreshEvent())
                adController?.onDestroy()
                adController = null
                binding.frameContainer.removeAllViews()
            }
        }

        /**
         * Clears the loading state and shows the failure text only if it is not empty. No count is
         * added.
         */
        override fun onAdError() {
            hideLoading()
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.adLoadFailed))
        }

        /**
         * Closing the ad changes nothing. Only onReward advances the daily counter, so an ad
         * closed without a reward does not count.
         */
        override fun onAdClose() {
        }
    }
}
