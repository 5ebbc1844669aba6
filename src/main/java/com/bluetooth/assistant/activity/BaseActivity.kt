/*
 * Serves as the base for the app's screens. In onCreate it builds a subclass's view binding and
 * view model, then applies locale and status bar styling. It keeps lazily created prompts, a
 * loading dialog, an empty-state view and two views added straight onto the window's decor view.
 * Free-trial and VIP checks decide whether a prompt appears, and the prompt buttons lead to login,
 * purchase, or a rewarded video that extends the trial. A hint overlay is driven by two runnables
 * posted on the subclass's anchor view: onResume starts that chain and onPause removes it.
 */
package com.bluetooth.assistant.activity

import app.ad.AdCallback
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bluetooth.assistant.RewardVideoAdUnit
import com.gyf.immersionbar.ImmersionBar
import app.databinding.FrameTextBinding
import app.databinding.TextPairBinding
import app.dialog.ConfirmDialog
import app.dialog.ConfirmDialog2
import app.dialog.EmptyStateView
import app.dialog.MessageDialog
import app.res.NamedCode
import app.res.RewardResourceIds
import app.res.Strings
import statusbar.StatusBarStyle
import app.util.ActivityStack
import app.util.AdConfigHolder
import app.util.AppUtils
import app.util.FreeTrialManager
import app.util.LocaleHelper
import app.util.NetworkUtils
import app.util.ResourceHelper
import app.util.ScreenUtils
import app.util.ToastUtils
import app.util.UserSession
import app.viewmodel.AdConfigViewModel

/**
 * Subclasses supply the binding and view model through the two abstract factories. Both lateinit
 * fields can only be read after onCreate has assigned them; reading them earlier throws.
 */
abstract class BaseActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    /**
     * The JvmName renames the generated getter, so it does not clash on the JVM with the explicit
     * getBinding() below, which has the same signature; the same applies to viewModel and
     * getViewModel().
     */
    @get:JvmName("bindingValue")
    lateinit var binding: VB
    @get:JvmName("viewModelValue")
    lateinit var viewModel: VM
    val vb get() = binding
    fun getBinding(): VB = binding
    fun getViewModel(): VM = viewModel

    /**
     * Only markExited sets this, and every lifecycle callback checks it first. That keeps the
     * stack removal from running more than once per instance, even though onPause, onStop and
     * onDestroy can all see a finishing activity.
     */
    var exited = false
        private set
    /**
     * Each helper below is created on first use, so an activity that never shows a given prompt,
     * dialog or overlay never builds or inflates it.
     */
    private val emptyView by lazy { createEmptyView() }
    protected val mainViewModel by lazy { provideViewModel() }
    private val loadingView by lazy { createLoadingView() }
    private val dialogBinding by lazy { inflateDialogBinding() }
    private val overlayBinding by lazy { createOverlayBinding() }
    /**
     * resetRunnable goes through refreshState to scheduleHint, which re-arms updateRunnable 5000
     * ms later. Combined with resetHintTimer's 3000 ms delay, the first overlay check runs about
     * 8000 ms after onResume.
     */
    private val resetRunnable = Runnable { refreshState() }
    private val updateRunnable = Runnable { updateHint() }
    private val adPrompt by lazy { createAdPrompt() }
    private val advanceController by lazy { createAdvanceController() }
    private val tipPrompt by lazy { createVipPrompt() }

    private fun onOverlayClick(view: View) {}
    /**
     * Scoped to this activity through ViewModelProvider, and separate from the subclass's own
     * viewModel; it is used only to reload ad config from the overlay.
     */
    private fun provideViewModel() = ViewModelProvider(this)[AdConfigViewModel::class.java]
    private fun refreshState() {
        scheduleHint()
    }

    fun showLoading(tip: String = ResourceHelper.getStringRes(RewardResourceIds.loadingTip)) {
        loadingView.showMessage(tip)
    }

    /**
     * The content is set before the check, so even a false return leaves the prompt holding the
     * latest text. It returns false only for a logged-in VIP user, and otherwise true whether the
     * prompt was just opened or was already showing.
     */
    fun showVip(
        content: String = ResourceHelper.getStringRes(RewardResourceIds.vipPromptContent),
        cancelable: Boolean = false
    ): Boolean {
        adPrompt.setContent(content)
        val session = UserSession
        if (session.isLoggedIn() && session.isVip()) {
            return false
        }
        if (!adPrompt.isShowing()) {
            adPrompt.showDialog(cancelable)
        }
        return true
    }
    private fun createEmptyView() = EmptyStateView(this).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }
    private fun inflateDialogBinding() = TextPairBinding.inflate(layoutInflater)
    /**
     * This builds tipPrompt. Its right button routes to login or purchase, and its option button
     * starts the rewarded-video path; showTip sets the content on each call.
     */
    private fun createVipPrompt(): ConfirmDialog2 {
        return ConfirmDialog2(this).apply {
            setTitle(ResourceHelper.getStringRes(RewardResourceIds.promptTitle))
            setButtons(
                ResourceHelper.getStringRes(RewardResourceIds.promptLeftButton),
                ResourceHelper.getStringRes(RewardResourceIds.promptRightButton)
            )
            setRightCallback { handleVipLogin() }
            setOptionCallback { onCancelLoading() }
        }
    }
    /**
     * Login is offered only to a logged-out user outside the Google channel. In that channel a
     * logged-out user falls through to the VIP check instead. A logged-in VIP user gets no
     * navigation.
     */
    private fun handleVipLogin() {
        val session = UserSession
        if (!session.isLoggedIn() && !AppUtils.isGoogleChannel()) {
            LoginActivity.start(this, true)
        } else if (!session.isVip()) {
            VipBuyActivity.start(this)
        }
    }
    /**
     * The loading dialog stays up until AdvanceAdCallback hides it, either when the ad shows or
     * when it fails.
     */
    private fun onCancelLoading() {
        showLoading()
        advanceController.show()
    }
    private fun createAdvanceController() = RewardVideoAdUnit(
        this,
        AdConfigHolder.getAdIds().advanceFunction,
        AdvanceAdCallback(this)
    )
    /**
     * Holds the activity so it can hide its loading dialog. A granted reward extends the free
     * trial and then toasts the text built from the new minute count.
     */
    class AdvanceAdCallback(
        private val activity: BaseActivity<*, *>
    ) : AdCallback {
        override fun onAdShow() {
            activity.hideLoading()
        }

        override fun onReward(rewardParams: NamedCode) {
            FreeTrialManager.extendFreeTrial()
            ToastUtils.showIfNotEmpty(
                ResourceHelper.getFormattedString(
                    RewardResourceIds.rewardGrantedTip,
                    FreeTrialManager.formatRewardMinutes()
                )
            )
        }

        override fun onAdFailed() {
            activity.hideLoading()
            ToastUtils.showIfNotEmpty(
                ResourceHelper.getStringRes(RewardResourceIds.adLoadFailedTip)
            )
        }
    }
    /**
     * Uses the same title and buttons as the VIP prompt, but has no option callback until
     * setAdCallback supplies one. The default content here is replaced by each showVip or
     * showAdVip call.
     */
    private fun createAdPrompt(): ConfirmDialog2 {
        return ConfirmDialog2(this).apply {
            setTitle(ResourceHelper.getStringRes(RewardResourceIds.promptTitle))
            setContent(ResourceHelper.getStringRes(RewardResourceIds.vipPromptContent))
            setButtons(
                ResourceHelper.getStringRes(RewardResourceIds.promptLeftButton),
                ResourceHelper.getStringRes(RewardResourceIds.promptRightButton)
            )
            setRightCallback { handleAdVipClick() }
        }
    }
    /**
     * Routes the same way as handleVipLogin: login when logged out outside the Google channel,
     * otherwise purchase for a non-VIP user.
     */
    private fun handleAdVipClick() {
        val session = UserSession
        if (!session.isLoggedIn() && !AppUtils.isGoogleChannel()) {
            LoginActivity.start(this, true)
        } else if (!session.isVip()) {
            VipBuyActivity.start(this)
        }
    }
    private fun createLoadingView() = MessageDialog(this)
    /**
     * Tapping the overlay text reloads the ad config through mainViewModel.
     */
    private fun createOverlayBinding(): FrameTextBinding {
        return FrameTextBinding.inflate(layoutInflater).apply {
            textView.setOnClickListener { view -> onOverlayButtonClick(view) }
        }
    }
    /**
     * Loading stays visible until fetchAdConfig calls back. onVipFinished then hides it and
     * re-evaluates the overlay through scheduleHint.
     */
    private fun onOverlayButtonClick(view: View) {
        showLoading()
        mainViewModel.fetchAdConfig { loaded -> onVipFinished(loaded) }
    }
    private fun onVipFinished(loaded: Boolean) {
        hideLoading()
        scheduleHint()
    }
    /**
     * Runs from updateRunnable. It keeps the overlay attached while ad config is missing or the
     * network is down, and removes it once both are available.
     */
    private fun updateHint() {
        if (isHintEnabled() && isAdRequired()) {
            showOverlay()
        } else {
            hideOverlay()
        }
    }

    /**
     * The root is added to the decor view only once. Later calls only replace the two texts, title
     * in secondText and content in firstText.
     */
    fun showTextDialog(title: String, content: String) {
        dialogBinding.secondText.setText(title)
        dialogBinding.firstText.setText(content)
        val decorView = this.window.decorView
        if (decorView is ViewGroup) {
            val parent = decorView as ViewGroup
            if (parent.indexOfChild(dialogBinding.root) == -1) {
                parent.addView(
                    dialogBinding.root, ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.MATCH_PARENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
    }

    /**
     * Works like showTextDialog, but takes its title and content from the given ConfirmDialog. The
     * root is attached at most once, and later calls only replace the two texts.
     */
    fun showDialog(dialog: ConfirmDialog) {
        dialogBinding.secondText.setText(dialog.title)
        dialogBinding.firstText.setText(dialog.content)
        val decorView = this.window.decorView
        if (decorView is ViewGroup) {
            val parent = decorView
            if (parent.indexOfChild(dialogBinding.root) == -1) {
                parent.addView(
                    dialogBinding.root, ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.MATCH_PARENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
    }

    fun isVipUser(): Boolean = UserSession.hasPremiumAccess()

    /**
     * A null title becomes an empty string. The prompt is opened with true only when it is not
     * already visible, so repeated calls just update the text.
     */
    fun showTip(title: String?) {
        tipPrompt.setContent(title ?: "")
        if (!tipPrompt.isShowing()) {
            tipPrompt.showDialog(true)
        }
    }

    /**
     * Removing the pending callback before posting keeps at most one updateRunnable queued.
     * Calling it at 0 s and again at 2 s therefore gives one check at 7 s, not two. When no ad is
     * required, the overlay is removed at once. When hints are disabled, nothing changes.
     */
    fun scheduleHint() {
        if (isHintEnabled()) {
            if (isAdRequired()) {
                this.getHintAnchor()?.removeCallbacks(this.updateRunnable)
                this.getHintAnchor()?.postDelayed(this.updateRunnable, 5000L)
            } else {
                hideOverlay()
            }
        }
    }

    /**
     * Both pending runnables are cancelled first, so an update queued before the reset cannot fire
     * early. The chain then restarts with a single reset 3000 ms out.
     */
    fun resetHintTimer() {
        this.getHintAnchor()?.removeCallbacks(this.resetRunnable)
        this.getHintAnchor()?.removeCallbacks(this.updateRunnable)
        this.getHintAnchor()?.postDelayed(this.resetRunnable, 3000L)
    }

    /**
     * With the default null anchor, no hint runnable is ever posted or removed, and
     * setupImmersiveBar sets no title bar.
     */
    open fun getHintAnchor(): View? = null

    open fun shouldShowPrivacyTip(): Boolean = true

    open fun initWindow() {}

    /**
     * True when the free trial no longer lets the app be used; the given tip, else the first tip,
     * is then shown.
     */
    fun isActionBlocked(tip: String? = null): Boolean {
        // When the trial still allows use, this returns before any prompt is touched.
        if (FreeTrialManager.canUseApp()) return false
        if (tip == null) showFirstTip() else showTip(tip)
        return true
    }

    /**
     * 是否在创建时配置 ImmersionBar
     */
    open fun shouldUseImmersive(): Boolean = true

    open fun shouldShowOverlay(): Boolean = false

    open fun onInitView() {}

    open fun onInitData() {}

    open fun isHintEnabled(): Boolean = true
    /**
     * True when either condition fails. For example, config loaded but the device offline gives
     * true, and so does config not loaded while online.
     */
    fun isAdRequired(): Boolean =
        !AdConfigHolder.isAdConfigLoaded() || !NetworkUtils.isNetworkAvailable(this)

    abstract fun createViewBinding(): VB

    abstract fun createViewModel(): VM

    /**
     * Called from onCreate after the binding exists, so an anchor drawn from the binding is
     * available. With overlay styling on, StatusBarStyle sets the bars; otherwise fixed colors
     * with auto dark mode are used. A non-null anchor becomes the title bar so it is laid out
     * below the status bar, and init() applies the settings.
     */
    open fun setupImmersiveBar() {
        if (this.shouldUseImmersive()) {
            val immersionBar = ImmersionBar.with(this, false)
            if (this.shouldShowOverlay()) {
                StatusBarStyle.apply(this)
            } else {
                immersionBar.statusBarColor(Strings.statusBarColor)
                immersionBar.navigationBarColor(Strings.navigationBarColor)
                immersionBar.autoDarkModeEnable(true)
            }
            this.getHintAnchor()?.let { anchorView ->
                immersionBar.fitsLayoutOverlapEnable(true)
                immersionBar.titleBar(anchorView)
            }
            immersionBar.init()
        }
    }

    /**
     * Each call replaces the adPrompt's option callback, so only the latest lambda runs.
     */
    fun setAdCallback(adCallback: () -> Unit) {
        adPrompt.setOptionCallback(adCallback)
    }
    fun hideEmptyView() {
        emptyView.hide()
    }

    fun hideLoading() {
        loadingView.dismissSilently()
    }

    /**
     * Does nothing if the overlay is not attached. The binding stays cached, so showOverlay
     * re-adds the same views.
     */
    fun hideOverlay() {
        val decorView = this.window.decorView
        if (decorView is ViewGroup) {
            val parent = decorView
            if (parent.indexOfChild(overlayBinding.root) != -1) {
                parent.removeView(overlayBinding.root)
            }
        }
    }

    /**
     * Detaches the text dialog root if present. The cached binding keeps its texts for the next
     * showTextDialog or showDialog.
     */
    fun hideDialog() {
        val decorView = this.window.decorView
        if (decorView is ViewGroup) {
            val parent = decorView
            if (parent.indexOfChild(dialogBinding.root) != -1) {
                parent.removeView(dialogBinding.root)
            }
        }
    }
    /**
     * The base context is wrapped with the saved locale before super receives it. The locale is
     * then applied again to the activity itself.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase ?: return
        super.attachBaseContext(LocaleHelper.wrapContext(newBase))
        val locale = LocaleHelper.getLocale(this)
        LocaleHelper.setAppLocale(this, locale)
    }
    fun setActionText(actionText: String, showLoading: Boolean = false, callback: () -> Unit) {
        emptyView.showAction(actionText, showLoading, callback)
    }

    fun setLoadingCancelable(cancelable: Boolean) {
        loadingView.setCancelable(cancelable)
    }

    fun setEmptyImage(resId: Int) {
        emptyView.setImageResource(resId)
    }

    /**
     * Reapplies the saved locale after every configuration change, so the app language follows the
     * stored choice rather than the new system configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val locale = LocaleHelper.getLocale(this)
        LocaleHelper.setAppLocale(this, locale)
    }

    /**
     * Order matters here. initWindow runs before any view is created. The binding and view model
     * exist before setupImmersiveBar, whose getHintAnchor override may read the binding.
     * onInitView then runs before onInitData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.pushActivity(this)
        initWindow()
        binding = createViewBinding()
        viewModel = createViewModel()
        setupImmersiveBar()

        onInitView()
        onInitData()
    }

    /**
     * The final fallback for exit bookkeeping, running even when no earlier callback saw
     * isFinishing.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!this.exited) {
            markExited()
        }
    }

    /**
     * Hint callbacks are cleared while the screen is not in front, and onResume restarts them. A
     * finishing activity leaves ActivityStack here, before onStop and onDestroy.
     */
    override fun onPause() {
        super.onPause()
        this.getHintAnchor()?.removeCallbacks(this.resetRunnable)
        this.getHintAnchor()?.removeCallbacks(this.updateRunnable)
        if (isFinishing && !this.exited) {
            markExited()
        }
    }

    override fun onResume() {
        super.onResume()
        resetHintTimer()
    }

    override fun onStop() {
        super.onStop()
        if (isFinishing && !this.exited) {
            markExited()
        }
    }

    /**
     * Overrides must call through to keep exited set; otherwise each lifecycle callback would call
     * this again.
     */
    open fun markExited() {
        hideLoading()
        ActivityStack.removeActivity(this)
        this.exited = true
    }

    fun setEmptyText2(emptyText: String) {
        emptyView.setEmptyText(emptyText)
    }

    fun setLoadingCallback(callback: () -> Unit) {
        loadingView.setOnDismissCallback(callback = callback)
    }

    /**
     * Any exception from the platform call becomes a null return, the same value returned when no
     * sticky broadcast matches.
     */
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? {
        return try {
            super.registerReceiver(receiver, filter)
        } catch (e: Exception) {
            null
        }
    }

    fun showFirstTip() {
        this.showTip(
            ResourceHelper.getFormattedString(
                RewardResourceIds.firstTipFormat,
                FreeTrialManager.formatRewardMinutes()
            )
        )
    }

    fun showSecondTip() {
        this.showTip(
            ResourceHelper.getFormattedString(
                RewardResourceIds.secondTipFormat,
                FreeTrialManager.formatRewardMinutes()
            )
        )
    }

    /**
     * forceShow opens the prompt even for users with premium access. Unlike showVip, it checks
     * hasPremiumAccess instead of login plus VIP, and defaults to cancelable.
     */
    fun showAdVip(
        content: String = ResourceHelper.getStringRes(RewardResourceIds.adVipContent),
        cancelable: Boolean = true,
        forceShow: Boolean = false
    ): Boolean {
        adPrompt.setContent(content)
        if (UserSession.hasPremiumAccess() && !forceShow) {
            return false
        }
        if (!adPrompt.isShowing()) {
            adPrompt.showDialog(cancelable)
        }
        return true
    }

    /**
     * An exception, such as unregistering a receiver that was never registered, is printed instead
     * of propagating.
     */
    override fun unregisterReceiver(receiver: BroadcastReceiver?) {
        try {
            super.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The empty view is added once at MATCH_PARENT in both directions from its own layout params,
     * then shown on every call.
     */
    fun showEmptyView() {
        val rootView = this.window.decorView as ViewGroup
        if (rootView.indexOfChild(emptyView) == -1) {
            rootView.addView(emptyView)
        }
        emptyView.show()
    }

    /**
     * The cancelable flag is applied after the message is shown, so it covers the dialog that is
     * already open.
     */
    fun showLoadingWithCancel(tip: String, cancelable: Boolean) {
        loadingView.showMessage(tip)
        this.setLoadingCancelable(cancelable)
    }

    /**
     * The click listener and top margin are set only when the overlay is attached. At density 3,
     * 48 dp gives 144 px, plus the status bar height.
     */
    fun showOverlay() {
        val decorView = this.window.decorView
        if (decorView is ViewGroup) {
            val parent = decorView as ViewGroup
            if (parent.indexOfChild(overlayBinding.root) == -1) {
                parent.addView(
                    overlayBinding.root, ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.MATCH_PARENT,
                        ViewGroup.MarginLayoutParams.MATCH_PARENT
                    )
                )
                overlayBinding.frameContainer.setOnClickListener { view ->
                    this.onOverlayClick(view)
                }
                val layoutParams =
                    overlayBinding.frameContainer.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin =
                    ScreenUtils.dpToPx(48) + ImmersionBar.getStatusBarHeight(this)
                overlayBinding.frameContainer.layoutParams = layoutParams
            }
        }
    }
}
