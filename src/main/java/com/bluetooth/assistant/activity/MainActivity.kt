/*
 * Hosts the app's main screen: a three-page pager switched only by a custom bottom tab bar, plus
 * interstitial ads, an app-update prompt, a rating prompt and an equalizer service. onCreate
 * registers the order callback, onInitView builds the pager, selects the first tab without
 * animation and posts a click on layoutTop, and onInitData preloads ads and starts the version
 * check whose result drives both dialogs. Ads, dialogs, the popup, the home fragment and the view
 * models are lazy and built on first access. markExited undoes the setup: it destroys both ads,
 * clears cached view models, releases audio effects and stops EqService.
 */
package com.bluetooth.assistant.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import app.ad.AdCallback
import app.databinding.MainBindingBase
import app.dialog.ConfirmDialog
import app.event.RefreshEvent
import app.home.HomeFragment2
import app.home.HomeFragment3
import app.res.Drawables
import app.res.Ids
import app.res.InsertAdUnit
import app.res.Layouts
import app.res.RewardResourceIds
import app.res.Strings
import app.util.AdConfigHolder
import app.util.AppUtils
import app.util.AudioEffectHelper
import app.util.LocaleHelper
import app.util.MarketLauncher
import app.util.PrefsStore
import app.util.ResourceHelper
import app.util.ToastUtils
import app.util.ViewModelCache
import app.viewmodel.AppVersionViewModel
import app.viewmodel.BluetoothPermissionViewModel
import app.viewmodel.OrderViewModel
import com.bluetooth.assistant.AnalyticsTracker
import com.bluetooth.assistant.adapters.FragmentAdapter
import com.bluetooth.assistant.data.AppVersionInfo
import com.bluetooth.assistant.fragment.HomeFragment
import com.bluetooth.assistant.utils.EqService
import com.jeremyliao.liveeventbus.LiveEventBus
import popup.SingleButtonPopup

class MainActivity : BaseActivity<MainBindingBase, BluetoothPermissionViewModel>(), View.OnClickListener {
    /**
     * Copied from the latest version info; when true, the update dialog's cancel button finishes
     * the activity instead of just closing the dialog.
     */
    var forceUpdate: Boolean = false
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    var lastBackPressTime: Long = 0

    private val homeEqualizerAd: InsertAdUnit by lazy { createHomeEqualizerAd(this) }

    val deviceDetailAd: InsertAdUnit by lazy { createDeviceDetailAd(this) }

    val mainViewModel2: OrderViewModel by lazy { createMainViewModel(this) }

    val versionViewModel: AppVersionViewModel by lazy { createVersionViewModel(this) }

    val homeFragment: HomeFragment by lazy { createHomeFragment() }

    val updateDialog: ConfirmDialog by lazy { createUpdateDialog(this) }

    val addPopup: SingleButtonPopup by lazy { createAddPopup(this) }

    val exitDialog: ConfirmDialog by lazy { createExitDialog(this) }

    companion object {
        /**
         * Kept in the companion, so it lives for the whole process across MainActivity instances;
         * it grows by one only when onInitView runs with the equalizer toggle on.
         */
        private var adCounter: Int = 0
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getHintAnchor(): View {
        return binding.titleView
    }

    override fun shouldShowPrivacyTip(): Boolean = false
    override fun createViewModel(): BluetoothPermissionViewModel {
        return ViewModelProvider(this).get(BluetoothPermissionViewModel::class.java)
    }

    override fun createViewBinding(): MainBindingBase {
        return DataBindingUtil.setContentView<MainBindingBase>(this, Layouts.activityMain)
    }

    override fun onInitView() {
        // Swiping is off, so pages change only through the tab clicks handled in onClick.
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = FragmentAdapter(
            arrayListOf<Fragment>(
                this.homeFragment,
                HomeFragment2.create(),
                HomeFragment3.create()
            ), this
        )
        // Marks the Bluetooth tab selected at once, with no scale animation, so the bar is correct
        // before the posted click runs.
        selectTab(Ids.icTabBluetooth, binding.ivBluetooth, binding.tvBluetooth, false)
        binding.layoutTop.setOnClickListener(this)
        binding.layoutMiddle.setOnClickListener(this)
        binding.layoutBottom.setOnClickListener(this)

        // A limit of 3 covers all three pages, so none of the fragments is dropped while the user
        // moves between tabs.
        binding.pager.offscreenPageLimit = 3
        val eqToggle = PrefsStore.getBoolean("eq_toggle", false)
        if (eqToggle) {
            startEqualizerService()
            val adConfig = AdConfigHolder.adConfig
            // The ad shows on every gap-th launch with the toggle on, counting from 0: with a gap
            // of 3 it shows when the counter is 0, 3, 6 and so on. The modulo is only evaluated
            // when homeEqualizerAd is true.
            if (adConfig.homeEqualizerAd && adCounter % adConfig.homeEqualizerAdGap == 0) {
                this.homeEqualizerAd.showCachedAdPaused()
            }
            adCounter++
        }
        // Posting defers the click until after the current setup returns, so the tab and page
        // change run once the pager is attached.
        binding.root.post { performTabClick(this) }
    }

    private fun startEqualizerService() {
        AudioEffectHelper.init()
        // The service starts only if AudioEffectHelper reports itself active after init.
        if (AudioEffectHelper.isActive) EqService.startService(this)
    }

    override fun onInitData() {
        super.onInitData()
        if (AdConfigHolder.adConfig.homeEqualizerAd) {
            this.homeEqualizerAd.preloadAd()
        }
        if (AdConfigHolder.shouldShowSplash()) {
            // The flag is set before the ad is shown, so this branch only runs while
            // shouldShowSplash still allows it.
            AdConfigHolder.skipSplash = true
            this.deviceDetailAd.showCachedAdPaused()
        }
        // Each version result goes to handleVersionInfo, which may show the update dialog or the
        // rating dialog; the observer is registered before checkAppVersion so the result is not
        // missed.
        versionViewModel.versionInfo.observe(this) { handleVersionInfo(this, it) }
        versionViewModel.checkAppVersion()
        mainViewModel.fetchAdConfig { }
        binding.ivAdd.setOnClickListener { onAddClick(this, it) }
    }

    override fun onBackPressed() {
        // Two presses within 2000 ms exit: a press at 10000 ms shows the hint, a second at 11500
        // ms (gap 1500) exits, while one at 12500 ms shows the hint again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showIfNotEmpty(getString(RewardResourceIds.backPressExitHint))
            lastBackPressTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // The clicked view's id is matched against the Drawables tab constants; each branch sets
        // the pager page, the selected tab, the footer title and whether the add button is
        // visible, which is only on the first page.
        when (v?.id) {
            Drawables.tabBluetooth -> {
                binding.pager.setCurrentItem(0, false)
                selectTab(Ids.icTabBluetooth, binding.ivBluetooth, binding.tvBluetooth)
                binding.textFooter.text = ResourceHelper.getStringRes(RewardResourceIds.tabBluetoothTitle)
                binding.ivAdd.visibility = View.VISIBLE
            }

            Drawables.tabDiscovery -> {
                binding.pager.setCurrentItem(1, false)
                selectTab(Ids.icTabDiscovery, binding.ivDiscovery, binding.tvDiscovery)
                binding.textFooter.text = ResourceHelper.getStringRes(RewardResourceIds.tabDiscoveryTitle)
                binding.ivAdd.visibility = View.INVISIBLE
            }

            Drawables.tabMe -> {
                binding.pager.setCurrentItem(2, false)
                selectTab(Ids.icTabMe, binding.ivMe, binding.tvMe)
                binding.textFooter.text = ResourceHelper.getStringRes(RewardResourceIds.tabMeTitle)
                binding.ivAdd.visibility = View.INVISIBLE
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback's Int value is passed to handleTabResult, which reacts only to the value 1.
        mainViewModel2.setPayCallback {
            handleTabResult(this, it)
        }
    }

    // Private helpers
    private fun createMainViewModel(activity: MainActivity) =
        androidx.lifecycle.ViewModelProvider(activity).get(OrderViewModel::class.java)

    private fun createVersionViewModel(activity: MainActivity) =
        androidx.lifecycle.ViewModelProvider(activity).get(AppVersionViewModel::class.java)

    private fun createHomeFragment() = HomeFragment.newInstance()
    private fun createHomeEqualizerAd(activity: MainActivity) = InsertAdUnit(
        activity,
        AdConfigHolder.adIds.insertHomeEqualizer,
        object : AdCallback {},
        AdConfigHolder.adConfig.homeEqualizerAdCustomer
    )

    private fun createDeviceDetailAd(activity: MainActivity) = InsertAdUnit(
        activity,
        AdConfigHolder.adIds.insertDevice,
        object : AdCallback {
            override fun onAdShow() {
                AnalyticsTracker.trackPageView("SplashSecondAd", "exhibit")
            }

            override fun onAdError() {
                AnalyticsTracker.trackPageView("SplashSecondAd", "error")
            }
        },
        AdConfigHolder.adConfig.deviceDetailAdCustomer
    )

    private fun createUpdateDialog(activity: MainActivity) = ConfirmDialog(activity).apply {
        setButtonLabels(
            ResourceHelper.getStringRes(RewardResourceIds.dialogCancel),
            ResourceHelper.getStringRes(RewardResourceIds.updateConfirm)
        )
        // With forceUpdate set, declining the update closes the activity.
        onLeftClick = { if (forceUpdate) activity.finish() }
        onRightClick = { MarketLauncher.openMarket(activity) }
    }

    private fun createExitDialog(activity: MainActivity) = ConfirmDialog(activity).apply {
        setTitle(ResourceHelper.getStringRes(RewardResourceIds.evaluateTitle))
        setButtonLabels(
            ResourceHelper.getStringRes(RewardResourceIds.dialogCancel),
            ResourceHelper.getStringRes(RewardResourceIds.evaluateConfirm)
        )
        setContent(ResourceHelper.getStringRes(RewardResourceIds.evaluateContent))
        onLeftClick = { }
        onRightClick = { MarketLauncher.openMarket(activity) }
    }

    /**
     * The popup's single button opens the home fragment's device list and then dismisses itself.
     */
    fun createAddPopup(activity: MainActivity) = SingleButtonPopup(activity).apply {
        setClickListener {
            homeFragment.openDeviceList()
            dismiss()
        }
    }


    private fun selectTab(
        iconRes: Int,
        icon: ImageView,
        text: TextView,
        animed: Boolean = true,
    ) {
        // Selecting the tab that is already selected does nothing, so repeated clicks never replay
        // the animation.
        if (text.isSelected) return
        // All three tabs go through deselectTab, but it returns early for unselected ones, so only
        // the previously selected tab is tinted back and shrunk to scale 1.
        deselectTab(Ids.icTabBluetooth, binding.ivBluetooth, binding.tvBluetooth)
        deselectTab(Ids.icTabMe, binding.ivMe, binding.tvMe)
        deselectTab(Ids.icTabDiscovery, binding.ivDiscovery, binding.tvDiscovery)
        // If the vector cannot be created the icon keeps its current image; the selected state and
        // animation still apply.
        val drawable = createTintedDrawable(iconRes)
        if (drawable != null) {
            icon.setImageDrawable(drawable)
        }
        text.isSelected = true
        // Selected tabs grow to 1.1 times their size over 200 ms; deselected ones animate back to
        // 1.
        if (animed) animateScale(1.1f, icon, text)
    }

    private fun deselectTab(
        iconRes: Int,
        icon: ImageView,
        text: TextView,
    ) {
        if (!text.isSelected) return
        val drawable = createTintedDrawable(iconRes, false)
        if (drawable != null) icon.setImageDrawable(drawable)
        text.isSelected = false
        animateScale(1f, icon, text)
    }

    private fun animateScale(scale: Float, icon: ImageView, text: TextView) {
        icon.animate().apply {
            scaleX(scale)
            scaleY(scale)
            duration = 200
            start()
        }
        text.animate().apply {
            scaleX(scale)
            scaleY(scale)
            duration = 200
            start()
        }
    }

    /** Create a tinted vector drawable for given resource id. */
    private fun createTintedDrawable(resId: Int, selected: Boolean = true): Drawable? {
        val drawable = VectorDrawableCompat.create(resources, resId, null)
        if (drawable != null) {
            val wrapped = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(
                wrapped,
                ResourceHelper.getColorValue(if (selected) Strings.tabSelected else Strings.tabNormal)
            )
        }
        return drawable
    }

    private fun performTabClick(activity: MainActivity) {
        activity.binding.layoutTop.performClick()
    }

    private fun handleTabResult(activity: MainActivity, pageIndex: Int) {
        if (pageIndex == 1) {
            // On value 1 a RefreshEvent goes to every LiveEventBus subscriber and the ad config is
            // fetched again.
            LiveEventBus.get(RefreshEvent::class.java).post(RefreshEvent())
            activity.mainViewModel.fetchAdConfig {}
        }
    }

    private fun handleVersionInfo(activity: MainActivity, info: AppVersionInfo) {
        // Since && binds tighter than ||, the dialog shows when the server version is newer than
        // the last prompted one (default: the installed version), or when it is newer than the
        // installed one and forced. Example: installed 10, already prompted for 12, server sends
        // 12: shown only if forceUpdate.
        if (info.versionCode > PrefsStore.getInt(
                "app_update_version",
                AppUtils.getVersionCode()
            ) || info.versionCode > AppUtils.getVersionCode() && info.forceUpdate
        ) {
            activity.forceUpdate = info.forceUpdate
            // set title
            activity.updateDialog.setTitle(
                "${ResourceHelper.getStringRes(RewardResourceIds.updateTitlePrefix)}${info.versionName}"
            )
            // set content based on language
            when (LocaleHelper.getLanguageCode()) {
                "zh_CN" -> activity.updateDialog.setHtmlContent(info.describeInfo_zh_CN ?: "")
                "zh_TW" -> activity.updateDialog.setHtmlContent(info.describeInfo_zh_TW ?: "")
                else -> activity.updateDialog.setHtmlContent(info.describeInfo_en ?: "")
            }
            activity.updateDialog.show()
            // Recording the shown version stops non-forced prompts for that version on later
            // launches.
            PrefsStore.putInt("app_update_version", info.versionCode)
        }

        // The rating counter starts at 1 and grows only on launches where the update dialog is not
        // showing; the dialog appears when it equals showEvaluate, e.g. on the third such launch
        // if showEvaluate is 3, and not again once the counter has passed that value.
        if (!activity.updateDialog.isShowing) {
            val evaluateCount = PrefsStore.getInt("evaluate", 1)
            if (evaluateCount == AdConfigHolder.adConfig.showEvaluate) activity.exitDialog.show()
            PrefsStore.putInt("evaluate", evaluateCount + 1)
        }

    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAddClick(activity: MainActivity, view: View?) {
        // The popup is anchored to the bottom right of the add button; the clicked view is not
        // used.
        activity.addPopup.showAsAlignBottomRight(activity.binding.ivAdd)
    }

    override fun markExited() {
        super.markExited()
        homeEqualizerAd.destroy()
        deviceDetailAd.destroy()
        ViewModelCache.clearAll()
        AudioEffectHelper.release()
        // Clears the loaded flag on AdConfigHolder as part of teardown.
        AdConfigHolder.adConfigLoaded = false
        // Stops the equalizer service that onInitView may have started.
        stopService(Intent(this, EqService::class.java))
    }
}
