/*
 * Builds the account tab, which shows the user header, a free-trial countdown, a grid menu and an
 * optional banner ad. refreshUserInfo redraws the header from UserSession and runs on resume, on
 * each userInfo emission and on each RefreshEvent. The layout depends on the channel: on the
 * Google channel there is no login and the guest view becomes a purchase banner. A main-thread
 * Runnable updates the trial countdown every second between onResume and onPause. The banner is
 * built once in showBannerAd and discarded on user change, for VIP users and in cleanup. Menu
 * clicks are routed by each item's numeric type, which also drives the reward-ad and contact
 * dialogs.
 */
package app.home

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ad.AdCallback
import app.databinding.HomeBinding
import app.dialog.ConfirmDialog
import app.event.RefreshEvent
import app.res.Animations
import app.res.BannerAdUnit
import app.res.Ids
import app.res.NamedCode
import app.res.RewardResourceIds
import app.res.Strings
import app.util.AdConfigHolder
import app.util.AppUtils
import app.util.DateUtils
import app.util.FreeTrialManager
import app.util.ImageLoader
import app.util.MarketLauncher
import app.util.PersonalAdsManager
import app.util.PrefsStore
import app.util.ResourceHelper
import app.util.ShareHelper
import app.util.ToastUtils
import app.util.UserSession
import app.viewmodel.OrderViewModel
import app.viewmodel.UserViewModel2
import com.bluetooth.assistant.RewardVideoAdUnit
import com.bluetooth.assistant.activity.AboutActivity
import com.bluetooth.assistant.activity.BaseActivity
import com.bluetooth.assistant.activity.LoginActivity
import com.bluetooth.assistant.activity.SettingActivity
import com.bluetooth.assistant.activity.UserFeedbackActivity
import com.bluetooth.assistant.activity.VipBuyActivity
import com.bluetooth.assistant.adapters.MenuAdapter
import com.bluetooth.assistant.data.MenuInfo
import com.bluetooth.assistant.data.User
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus

class HomeFragment3 : BaseFragment<HomeBinding, UserViewModel2>() {
    /**
     * Stays null until showBannerAd builds it; every teardown path destroys it and sets it back to
     * null, so the null check in showBannerAd keeps a second unit from being made.
     */
    private var adHelper: BannerAdUnit? = null
    private val menuAdapter = MenuAdapter()

    /**
     * Main-looper handler, so the ticker touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 1000 ms; the chain stops only when onPause or onResume removes it.
     */
    private val refreshTask = object : Runnable {
        override fun run() {
            updateVipCountdown()
            handler.postDelayed(this, 1000)
        }
    }

    // 延迟初始化广告
    private val rewardAd: RewardVideoAdUnit by lazy {
        createRewardAd()
    }

    // 延迟初始化奖励对话框
    val rewardDialog: ConfirmDialog by lazy {
        createRewardDialog()
    }

    // 延迟初始化对话框
    val contactDialog: ConfirmDialog by lazy {
        createContactDialog()
    }

    // ViewModel 懒加载
    private val homeViewModel: OrderViewModel by lazy {
        createHomeViewModel()
    }

    override fun cleanup() {
        super.cleanup()
        // Releases the banner with the view; adHelper is not set back to null here.
        adHelper?.onDestroy()
    }

    override fun createBinding(): HomeBinding {
        return HomeBinding.inflate(layoutInflater)
    }

    /**
     * Google channel: the header becomes a clickable guest purchase banner with the login row
     * hidden. Other channels: the login row and user-type label show and the VIP status line
     * hides.
     */
    private fun showLoggedOutState() {
        binding.ivAvatar.setImageResource(Animations.defaultAvatar)
        if (AppUtils.isGoogleChannel()) {
            binding.tvVipStatus.visibility = View.VISIBLE
            setRowSelectable(true)
            binding.tvVipStatus.text = ResourceHelper.getStringRes(RewardResourceIds.guestVipTitle)
            binding.layoutLogin.visibility = View.GONE
            binding.layoutUserInfo.visibility = View.VISIBLE
            binding.tvUserType.visibility = View.GONE
            binding.tvUserName.text = ResourceHelper.getStringRes(RewardResourceIds.guestUserName)
        } else {
            binding.tvVipStatus.visibility = View.GONE
            binding.layoutLogin.visibility = View.VISIBLE
            binding.layoutUserInfo.visibility = View.GONE
            binding.tvUserType.visibility = View.VISIBLE
        }
    }

    override fun createViewModel() = ViewModelProvider(this).get(UserViewModel2::class.java)

    /**
     * Logged in but getUser() null: only the login/info visibility changes and the rest of the
     * header keeps its old values.
     */
    private fun refreshUserInfo() {
        if (UserSession.isLoggedIn()) {
            binding.layoutLogin.visibility = View.GONE
            binding.layoutUserInfo.visibility = View.VISIBLE
            UserSession.getUser()?.let { user ->
                if (AppUtils.isGoogleChannel()) {
                    if (user.isVip) {
                        binding.tvUserName.text = ResourceHelper.getStringRes(RewardResourceIds.googleVipUserName)
                        binding.tvUserType.visibility = View.GONE
                    } else {
                        // A non-VIP Google user gets the guest layout, but the isVip check below
                        // still runs and replaces the guest title with nonVipTitle.
                        showLoggedOutState()
                    }
                } else {
                    binding.tvVipStatus.visibility = View.VISIBLE
                    val levelText =
                        if (user.userType == 1) {
                            binding.tvUserType.setBackgroundResource(Ids.badgeLevel1)
                            binding.tvUserType.setTextColor(ResourceHelper.getColorValue(Strings.levelOneColor))
                            ResourceHelper.getStringRes(RewardResourceIds.userTypeOne)
                        } else if (user.userType == 2) {
                            binding.tvUserType.setBackgroundResource(Ids.badgeLevel2)
                            binding.tvUserType.setTextColor(ResourceHelper.getColorValue(Strings.levelTwoColor))
                            ResourceHelper.getStringRes(RewardResourceIds.userTypeTwo)
                        } else {
                            ""
                        }
                    binding.tvUserName.text = user.userName
                    binding.tvUserType.text = levelText

                    // Empty or null URL falls back to the bundled default avatar.
                    if (TextUtils.isEmpty(user.avatarUrl)) {
                        binding.ivAvatar.setImageResource(Animations.defaultAvatar)
                    } else {
                        ImageLoader.loadWithFragment(this, binding.ivAvatar, user.avatarUrl)
                    }
                }

                // Runs on both channels after the channel-specific part, so the status line always
                // reflects VIP state.
                if (user.isVip) {
                    val vipExpiry = DateUtils.formatDate(user.vipExpiryDate)
                    // Clicking the banner does nothing for VIP users (see onVipBannerClick), so
                    // the ripple is removed.
                    setRowSelectable(false)
                    // Roles 2 and 4 show a formatted expiry date and role 5 hides it; any other
                    // role hides the expiry and keeps the status text already set.
                    when (user.roleId) {
                        2 -> {
                            binding.tvVipStatus.text = ResourceHelper.getStringRes(RewardResourceIds.roleTwoTitle)
                            binding.tvVipExpiry.text =
                                ResourceHelper.getFormattedString(RewardResourceIds.vipExpiryFormat, vipExpiry)
                            binding.tvVipExpiry.visibility = View.VISIBLE
                        }

                        5 -> {
                            binding.tvVipStatus.text =
                                ResourceHelper.getStringRes(RewardResourceIds.roleFiveTitle)
                            binding.tvVipExpiry.visibility = View.GONE
                        }

                        4 -> {
                            binding.tvVipStatus.text =
                                ResourceHelper.getStringRes(RewardResourceIds.roleFourTitle)
                            binding.tvVipExpiry.text =
                                ResourceHelper.getFormattedString(RewardResourceIds.vipExpiryFormat, vipExpiry)
                            binding.tvVipExpiry.visibility = View.VISIBLE
                        }

                        else -> {
                            binding.tvVipExpiry.visibility = View.GONE
                        }
                    }
                } else {
                    binding.tvVipStatus.text = ResourceHelper.getStringRes(RewardResourceIds.nonVipTitle)
                    // Non-VIP users can tap the status line to buy, so it gets the ripple back.
                    setRowSelectable(true)
                }
            }
        } else {
            showLoggedOutState()
        }
    }

    override fun initViews() {
        super.initViews()
        // Three columns; for example, five items take two rows, three then two.
        binding.rvMenu.layoutManager = GridLayoutManager(activity, 3)
        binding.rvMenu.adapter = menuAdapter

        // Turning off change animations stops the default cross-fade when an item is rebound.
        binding.rvMenu.itemAnimator?.let {
            (it as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        // 设置点击事件
        binding.tvVipStatus.setOnClickListener { onVipBannerClick(it) }

        // 设置会员提示点击事件
        binding.tvFreeTrial.setOnClickListener { onAccountClick(it) }
        // Fills the trial label once before the per-second ticker starts in onResume.
        updateVipCountdown()

        binding.layoutLogin.setOnClickListener { onLoginClick(it) }

        // Each MenuInfo's third argument is the type that onMenuItemClick dispatches on, so
        // reordering these entries does not change what a tap does.
        val menuList = arrayListOf<MenuInfo>()
        menuList.add(
            MenuInfo(
                ResourceHelper.getStringRes(RewardResourceIds.menuShare),
                Ids.menuIconType4,
                4
            )
        )

        // Rating entry is left out on the Honor channel.
        if (!AppUtils.isHonorChannel()) {
            menuList.add(
                MenuInfo(
                    ResourceHelper.getStringRes(RewardResourceIds.menuRate),
                    Ids.menuIconType3,
                    3
                )
            )
        }
        menuList.add(
            MenuInfo(
                ResourceHelper.getStringRes(RewardResourceIds.menuSetting),
                Ids.menuIconType2,
                2
            )
        )

        // Non-Google channels get feedback (7), contact (9) and group (8); the Google channel gets
        // only personal ads (10), and only when PersonalAdsManager allows it.
        if (!AppUtils.isGoogleChannel()) {
            menuList.add(
                MenuInfo(
                    ResourceHelper.getStringRes(RewardResourceIds.menuFeedback),
                    Ids.menuIconType2,
                    7
                )
            )
            menuList.add(
                MenuInfo(
                    ResourceHelper.getStringRes(RewardResourceIds.menuContact),
                    Ids.menuIconType9,
                    9
                )
            )
            menuList.add(
                MenuInfo(
                    ResourceHelper.getStringRes(RewardResourceIds.menuQqGroup),
                    Ids.menuIconType8,
                    8
                )
            )
        }else{
            if(PersonalAdsManager.isPersonalAdsAllowed()){
                menuList.add(
                    MenuInfo(
                        ResourceHelper.getStringRes(RewardResourceIds.menuPersonalAds),
                        Ids.menuIconType10,
                        10
                    )
                )
            }
        }
        menuList.add(
            MenuInfo(
                ResourceHelper.getStringRes(RewardResourceIds.menuAbout),
                Ids.menuIconType5,
                5
            )
        )

        menuList.add(
            MenuInfo(
                ResourceHelper.getStringRes(RewardResourceIds.menuDevReward),
                Ids.menuIconType11,
                11
            )
        )

        // Example: Google channel, not Honor, personal ads not allowed gives share, rate, setting,
        // about and developer reward, five items.
        menuAdapter.setList(menuList)
        menuAdapter.setOnItemClickListener { helper, view, position -> onMenuItemClick(helper, view, position) }
    }

    override fun initObservers() {
        super.initObservers()

        // Any RefreshEvent, including one this fragment posts from the pay callback, redraws the
        // header and drops the banner.
        LiveEventBus.get(RefreshEvent::class.java).observe(
            this,
            { event -> this.onUserChanged(event) }
        )

        val data = viewModel.userInfo
        // The emitted user is ignored; refreshUserInfo reads the current user from UserSession.
        data.observe(this) { u ->
            onUserUpdated(
                u
            )
        }

        // Fetches only for a logged-in session; guests rely on the local state.
        if (UserSession.isLoggedIn()) {
            viewModel.fetchUser()
        }
    }

    private fun openQqChat() {
        // startActivity throws if no installed app handles the URI, and the catch turns that into
        // a toast.
        try {
            val key = "123456789"
            val uri = "mqqwpa://im/chat?chat_type=wpa&uin=" + key
            val intent = Intent("android.intent.action.VIEW", Uri.parse(uri))
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.qqLaunchFailed))
        }
    }

    private fun openQqAgent() {
        // Intent with no action, only data; a failed launch shows the same toast as openQqChat.
        try {
            val intent = Intent()
            intent.setData(
                Uri.parse(
                    "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DGROUP_KEY_PLACEHOLDER"
                )
            )
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.qqLaunchFailed))
        }
    }

    fun onVipBannerClick(view: View?) {
        // VIP users get no action, which matches setRowSelectable(false) in refreshUserInfo.
        if (!UserSession.isVip()) {
            VipBuyActivity.start(requireActivity())
        }
    }

    private fun onAccountClick(view: View) {
        val activity = activity
        // Tips exist only on BaseActivity; under any other host activity the tap does nothing.
        if (activity is BaseActivity<*, *>) {
            // A trial with time left shows the second tip; an expired or zero trial shows the
            // first.
            if (FreeTrialManager.getFreeTrialRemainingMillis() > 0) {
                activity.showSecondTip()
            } else {
                activity.showFirstTip()
            }
        }
    }

    private fun onLoginClick(view: View) {
        // There is no login on the Google channel, so the header opens the purchase screen.
        if (AppUtils.isGoogleChannel()) {
            VipBuyActivity.start(requireActivity())
            return
        }
        // Already logged in: the tap is ignored.
        if (UserSession.isLoggedIn()) return
        LoginActivity.start(requireActivity())
    }

    private fun onUserChanged(event: RefreshEvent?) {
        refreshUserInfo()
        // The old banner may have been loaded for a different user or VIP state, so it is
        // destroyed; with adHelper null, showBannerAd can build a new one.
        adHelper?.onDestroy()
        adHelper = null
        binding.adContainer.removeAllViews()
    }

    private fun onUserUpdated(user: User?) {
        refreshUserInfo()
    }

    private fun showBannerAd() {
        // One banner per fragment until a teardown path clears adHelper.
        if (adHelper != null) return
        // Remote config decides if this screen shows a banner at all.
        if (AdConfigHolder.getAdConfig().meAd) {
            adHelper = BannerAdUnit(
                binding.adContainer, AdConfigHolder.getAdIds().bannerMe, null,
                AdConfigHolder.getAdConfig().meAdCustomer
            )
            adHelper?.loadAd()
        }
    }

    private fun onMenuItemClick(helper: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Looks up the item by position and acts on its type, not the position.
        val menu = menuAdapter.data[position] as MenuInfo
        when (menu.type) {
            9 -> contactDialog.show()
            7 -> {
                //打开反馈界面
                if (UserSession.isLoggedIn()) {
                    UserFeedbackActivity.start(requireActivity())
                } else {
                    LoginActivity.start(requireContext())
                }
            }

            8 -> {
                // 跳转QQ
                openQqAgent()
            }

            2 -> SettingActivity.start(requireActivity())
            3 -> MarketLauncher.openMarket(requireActivity(), true)
            4 -> ShareHelper.shareText(
                requireActivity(),
                ResourceHelper.getStringRes(RewardResourceIds.shareTitle),
                ResourceHelper.getStringRes(RewardResourceIds.shareContent)
            )

            5 -> AboutActivity.start(requireActivity())
            // Passing the activity here opens the personal-ads flow from the menu.
            10 -> PersonalAdsManager.onActivityResumed(requireActivity())
            11 -> {
                // Per-ad-unit counter in PrefsStore against the configured limit; once reached,
                // only a toast shows and no ad is loaded.
                if (PrefsStore.isLimitReached(
                        AdConfigHolder.getAdIds().devReward,
                        AdConfigHolder.getAdConfig().devRewardLimit
                    )
                ) {
                    ToastUtils.showResource(RewardResourceIds.devRewardLimitReached)
                } else {
                    rewardDialog.show()
                }
            }
        }
    }

    private fun createContactDialog(): ConfirmDialog {
        val activity = requireActivity()
        val result = ConfirmDialog(activity)
        result.setTitle(ResourceHelper.getStringRes(RewardResourceIds.dialogTitle))
        result.setContent(ResourceHelper.getStringRes(RewardResourceIds.contactDialogContent))
        result.setButtonLabels(
            ResourceHelper.getStringRes(RewardResourceIds.dialogLeftButton),
            ResourceHelper.getStringRes(RewardResourceIds.dialogRightButton)
        )
        // Right button opens the chat link; the left button only closes the dialog.
        result.onRightClick = { onContactConfirm() }
        return result
    }


    fun onContactConfirm() {
        openQqChat()
    }

    override fun onResume() {
        super.onResume()
        // VIP users see no banner, so it is destroyed and its views are removed before the generic
        // resume below.
        if (UserSession.isVip()) {
            adHelper?.onDestroy()
            adHelper = null
            binding.adContainer.removeAllViews()
        }
        // Null-safe: nothing happens when no banner exists or it was just dropped for a VIP user.
        adHelper?.onResume()
        updateVipCountdown()
        // Removing first keeps repeated resumes from starting parallel one-second chains.
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, 1000)
        // Redraws on each return, since login or purchase screens may have changed the session.
        refreshUserInfo()

        // The callback is set only when this stored string is non-empty; the callback then posts a
        // RefreshEvent.
        val o = PrefsStore.getString("google_o_to")
        if (o.isNotEmpty()) {
            homeViewModel.setPayCallback { key: Int -> postRefreshEvent(key) }
        }
    }

    override fun onPause() {
        super.onPause()
        adHelper?.onPause()
        // Stops the ticker so it does not run while the fragment is not resumed.
        handler.removeCallbacks(refreshTask)
    }

    private fun postRefreshEvent(key: Int) {
        // Broadcast to all RefreshEvent observers, which includes this fragment's onUserChanged.
        LiveEventBus.get(RefreshEvent::class.java).post(RefreshEvent())
    }

    override fun onFirstResume() {
        // The banner loads on the first resume only; later resumes just forward onResume to it.
        showBannerAd()
    }

    private fun setRowSelectable(enabled: Boolean) {
        if (enabled) {
            val typedValue = TypedValue()
            // Resolves the theme's selectable background; a resourceId of 0 means the attribute
            // holds no resource, so the foreground is left unchanged.
            requireActivity().theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                typedValue,
                true
            )
            if (typedValue.resourceId != 0) {
                binding.tvVipStatus.foreground =
                    ResourceHelper.getDrawableRes(typedValue.resourceId)
            }
        } else {
            binding.tvVipStatus.foreground = null
        }
    }

    private fun updateVipCountdown() {
        // Ticker and initViews can run when the fragment is not attached; this guard avoids
        // touching views then.
        if (!isAdded) return
        // An unclaimed trial hides the label entirely.
        if (!FreeTrialManager.isFreeTrialClaimed()) {
            binding.tvFreeTrial.visibility = View.GONE
            return
        }
        binding.tvFreeTrial.visibility = View.VISIBLE
        val remaining = FreeTrialManager.getFreeTrialRemainingMillis()
        // Remaining time above zero shows the formatted countdown; zero or less shows the ended
        // text, which stays while the ticker keeps running.
        val text = if (remaining > 0) {
            ResourceHelper.getFormattedString(
                RewardResourceIds.freeTrialRemainingFormat,
                FreeTrialManager.formatDuration(remaining)
            )
        } else {
            ResourceHelper.getStringRes(RewardResourceIds.freeTrialEnded)
        }
        binding.tvFreeTrial.text = text
    }

    private fun createHomeViewModel(): OrderViewModel = ViewModelProvider(this)[OrderViewModel::class.java]

    /**
     * showLoading runs in onRewardConfirm; it is hidden when the ad shows or fails.
     */
    private fun createRewardAd(): RewardVideoAdUnit = RewardVideoAdUnit(
        requireActivity(), AdConfigHolder.getAdIds().devReward,
        object : AdCallback {
            override fun onAdShow() = hideLoading()
            override fun onReward(rewardParams: NamedCode) {}
            override fun onAdClose() = ToastUtils.showResource(RewardResourceIds.rewardAdClosed)
            override fun onAdError() {
                hideLoading()
                ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.rewardAdFailed))
            }
        }
    )

    /**
     * Right button calls onRewardConfirm, which loads the reward ad; the left button only closes
     * the dialog.
     */
    private fun createRewardDialog(): ConfirmDialog {
        val activity = requireActivity()
        val result = ConfirmDialog(activity)
        result.setTitle(ResourceHelper.getStringRes(RewardResourceIds.dialogTitle))
        result.setContent(ResourceHelper.getStringRes(RewardResourceIds.rewardDialogContent))
        result.setButtonLabels(
            ResourceHelper.getStringRes(RewardResourceIds.dialogLeftButton),
            ResourceHelper.getStringRes(RewardResourceIds.dialogRightButton)
        )
        result.onRightClick = { onRewardConfirm() }
        return result
    }

    fun onRewardConfirm() {
        // Loading stays visible until onAdShow or onAdError in the reward callback.
        showLoading()
        rewardAd.show()
    }

    companion object {
        /**
         * Factory with no arguments; all state comes from singletons and the view model.
         */
        fun create(): HomeFragment3 = HomeFragment3()
    }
}
