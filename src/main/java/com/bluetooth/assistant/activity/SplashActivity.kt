/*
 * Gates app startup on privacy consent, may show a splash ad, and then opens MainActivity.
 * isPrivacyAccepted returning true means the privacy dialog is shown first; otherwise a timeout
 * message is queued and the ad config load leads to loadSplashAd. Agreeing in the dialog stores
 * consent and the accepted protocol version, then starts the ad flow through initAdThenShow. The
 * ad callbacks, timeoutHandler, onStop/onResume and PersonalAdsManager's pending callback share
 * adRequested, splashAd and the queued message. Every forward path ends in goToMain, which
 * finishes this activity.
 */
package com.bluetooth.assistant.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ad.AdCallback
import app.databinding.PanelBinding
import app.dialog.PrivacyDialog
import app.res.CustomerSplashAd
import app.res.Layouts
import app.res.RewardResourceIds
import app.util.AdConfigHolder
import app.util.AppUtils
import app.util.PersonalAdsManager
import app.util.PrefsStore
import app.util.ResourceHelper
import app.util.UserSession
import app.viewmodel.AdConfigViewModel
import app.viewmodel.ProtocolViewModel
import com.bluetooth.assistant.AnalyticsTracker
import com.bluetooth.assistant.BlueToothApplication
import com.bluetooth.assistant.data.ProtocolInfo

class SplashActivity : BaseActivity<PanelBinding, AdConfigViewModel>() {
    private var startTime: Long = 0
    val splashViewModel: ProtocolViewModel by lazy { createSplashViewModel() }

    private var splashAd: CustomerSplashAd? = null
    /**
     * Timeout in milliseconds; it is raised to 6000 in initAdThenShow when a non-VIP user's config
     * enables splash ads.
     */
    private var timeout: Long = 4000
    /**
     * Set in onStop and consumed in onResume, replacing the timeout messages that onStop removes.
     */
    private var resumeCheckPending: Boolean = false
    /**
     * True from an ad request until the ad shows, fails or closes; goToMain uses it to record an
     * ad that never finished.
     */
    private var adRequested: Boolean = false
    private var hasCustomerAd: Boolean = false

    /**
     * Read once at construction: the protocol version the user last accepted, defaulting to the
     * current version code.
     */
    private val initialProtocolVersion =
        PrefsStore.getInt("splash_private_protocol_version", AppUtils.getVersionCode())

    override fun createViewModel(): AdConfigViewModel {
        val v = ViewModelProvider(this)[AdConfigViewModel::class.java]
        return v
    }

    override fun createViewBinding(): PanelBinding {
        return DataBindingUtil.setContentView(this, Layouts.activitySplash)
    }

    val privacyDialog: PrivacyDialog by lazy { createPrivacyDialog() }

    override fun onInitView() {
        super.onInitView()
        if (isPrivacyAccepted()) {
            binding.subtitle.post { this.showPrivacyWhenReady() }
        } else {
            startTime = System.currentTimeMillis()
            // The callback moves on only if the full timeout has passed since startTime. For
            // example, a run 1500 ms after start does nothing, and the queued message handles the
            // exit instead.
            PersonalAdsManager.setPendingCallback { this.checkTimeout() }
            PersonalAdsManager.runPendingCallback(this)
            if (AppUtils.isGoogleChannel()) {
                binding.header.visibility = View.VISIBLE
            }
            timeoutHandler.sendEmptyMessageDelayed(0, timeout)
        }
        binding.subtitle.setText("V" + AppUtils.getVersionName())
    }

    public override fun onInitData() {
        super.onInitData()
        // The callback's result is ignored; an ad is requested only when consent was already
        // given.
        viewModel.loadAdConfig { it -> onPrivacyChecked(it) }
    }

    override fun shouldUseImmersive(): Boolean {
        return false
    }

    override fun isHintEnabled(): Boolean {
        return false
    }

    /**
     * All messages are treated alike regardless of `what`, so removeCallbacksAndMessages(null)
     * cancels every pending timeout.
     */
    private val timeoutHandler: Handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (PersonalAdsManager.isEnabled()) {
                    goToMain()
                }
            }
        }

    override fun markExited() {
        super.markExited()
        // Releasing the ad, the pending callback and the queued timeout keeps goToMain from firing
        // after this activity has exited.
        splashAd?.release()
        PersonalAdsManager.clearPendingCallback()
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    private fun createSplashViewModel(): ProtocolViewModel {
        return ViewModelProvider(this).get(ProtocolViewModel::class.java)
    }

    private fun createPrivacyDialog(): PrivacyDialog {
        val dialog = PrivacyDialog(this)
        if (isProtocolUpdated()) {
            dialog.setTitle(ResourceHelper.getStringRes(RewardResourceIds.resIdPrivacyUpdatedTitle))
        } else {
            dialog.setTitle(ResourceHelper.getStringRes(RewardResourceIds.resIdPrivacyTitle))
        }
        // The positive button closes the app and the negative button records consent.
        dialog.onPositiveListener = { onPrivacyDeclined() }
        dialog.onNegativeListener = { onPrivacyAgreed() }
        return dialog
    }

    private fun onPrivacyDeclined() {
        finish()
    }

    private fun onPrivacyAgreed() {
        // Storing false marks consent. The accepted version is the server protocol version when
        // one has been fetched, else the current version code.
        PrefsStore.putBoolean("splash_private_protocol", false)
        PrefsStore.putInt("splash_private_protocol_version",
                PrefsStore.getInt("protocol_update_version", AppUtils.getVersionCode()))
        if (PersonalAdsManager.isEnabled()) {
            initAdThenShow()
        } else {
            // When PersonalAdsManager is not enabled, the header is shown and the ad flow waits
            // for its pending callback.
            binding.header.visibility = View.VISIBLE
            PersonalAdsManager.setPendingCallback { this.onPrivacyConfirmed() }
            PersonalAdsManager.runPendingCallback(this)
        }
    }

    private fun onPrivacyConfirmed() {
        initAdThenShow()
    }

    private fun showPrivacyWhenReady() {
        privacyDialog.show()
    }

    private fun checkTimeout() {
        val now = System.currentTimeMillis()
        if (now - startTime >= timeout) {
            goToMain()
        }
    }

    private fun onPrivacyChecked(result: Boolean) {
        if (!isPrivacyAccepted()) {
            loadSplashAd()
        }
    }

    private fun saveProtocolVersion(info: ProtocolInfo) {
        PrefsStore.putInt("protocol_update_version", info.versionCode)
    }

    fun initAdThenShow() {
        BlueToothApplication.instance.stopSdk()
        if (PersonalAdsManager.isEnabled()) {
            loadSplashAd()
            // Timeout is extended only when an ad is actually expected; VIP users keep the
            // default.
            if (!UserSession.isVip && AdConfigHolder.adConfig.splashAd) {
                timeout = 6000
            }
            timeoutHandler.sendEmptyMessageDelayed(0, timeout)
        } else {
            // Without PersonalAdsManager enabled, no ad is loaded and the screen moves straight
            // on.
            goToMain()
        }
    }

    fun loadSplashAd() {
        // These guards stop a second request and skip ads for VIP users, for disabled config, and
        // when PersonalAdsManager is not enabled.
        if (splashAd != null) return
        if (UserSession.isVip) return
        val config = AdConfigHolder.adConfig
        if (!config.splashAd || !PersonalAdsManager.isEnabled()) return
        // Analytics events are recorded only for the non-customer ad.
        hasCustomerAd = config.splashAdCustomer != null
        adRequested = true
        AdConfigHolder.skipSplash = false
        if (!hasCustomerAd) {
            AnalyticsTracker.trackPageView("SplashAd", "load")
        }
        val listener = object : AdCallback {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // Once an ad loads, the timeout is cancelled, so leaving the screen then depends
                // on the ad's show and close callbacks.
                timeoutHandler.removeCallbacksAndMessages(null)
            }

            // No navigation happens here; moving on is left to any timeout message still queued.
            override fun onAdFailed() {
                AdConfigHolder.skipSplash = false
                adRequested = false
                if (!hasCustomerAd) {
                    AnalyticsTracker.trackPageView("SplashAd", "error")
                }
            }

            override fun onAdClose() {
                adRequested = false
                goToMain()
            }

            // Once the ad is on screen, the timeout is cancelled and AdConfigHolder.skipSplash is
            // set to true.
            override fun onAdShow() {
                binding.header.visibility = View.INVISIBLE
                timeoutHandler.removeCallbacksAndMessages(null)
                adRequested = false
                AdConfigHolder.skipSplash = true
                if (!hasCustomerAd) {
                    AnalyticsTracker.trackPageView("SplashAd", "exhibit")
                }
            }
        }
        splashAd =
            CustomerSplashAd(binding.container, listener, AdConfigHolder.adConfig.splashAdCustomer)
        splashAd?.showCachedOrLoad()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this activity is not the root of its task, the app is already running, so the
        // splash is dropped before any flow starts.
        if (!isTaskRoot) {
            timeoutHandler.removeCallbacksAndMessages(null)
            finish()
            return
        }
        // The fetched protocol version is stored for isProtocolUpdated to compare against
        // initialProtocolVersion.
        splashViewModel.protocol.observe(this) { it -> saveProtocolVersion(it) }
        splashViewModel.fetchProtocol()
    }

    public override fun onResume() {
        super.onResume()
        if (resumeCheckPending) {
            goToMain()
        }
    }

    public override fun onStop() {
        super.onStop()
        // Dropping the timeout stops navigation while in the background; resumeCheckPending takes
        // over unless the privacy dialog is still open.
        timeoutHandler.removeCallbacksAndMessages(null)
        // Leaving while the splash is running: continue to the main screen on return
        if (!privacyDialog.isShowing && PersonalAdsManager.isEnabled()) {
            resumeCheckPending = true
        }
    }

    private fun goToMain() {
        // A timeout is recorded only when a non-customer ad was requested and never showed, failed
        // or closed.
        if (!hasCustomerAd && adRequested && splashAd != null) {
            AdConfigHolder.skipSplash = false
            AnalyticsTracker.trackPageView("SplashAd", "timeout")
        }
        resumeCheckPending = false
        MainActivity.start(this)
        finish()
    }

    // True while the privacy dialog still has to be shown
    fun isPrivacyAccepted(): Boolean {
        return PrefsStore.getBoolean("splash_private_protocol", true) || isProtocolUpdated()
    }

    fun isProtocolUpdated(): Boolean {
        // For example, an accepted version of 5 and a server version of 6 give true, so the dialog
        // is shown with the updated-privacy title.
        return PrefsStore.getInt("protocol_update_version", 0) > initialProtocolVersion
    }
}
