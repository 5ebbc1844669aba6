/*
 * Shows a splash ad in the container. It is either an image ad supplied by the app with its own
 * countdown, or a network splash from the CSJ SDK or a Huawei SplashView. showCachedOrLoad waits
 * until TTAdSdk is ready. It then either downloads the first custom ad in adModel or asks
 * requestLoad for a network ad. The custom path resumes when AdImageLoader calls onImageSized,
 * which binds the layout and starts a countdown timed from lastShowTime. Network paths report
 * load, show, click and close to the listener, and each show increments the splash counter that
 * requestLoad checks against splashLimit.
 */
package app.res

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ad.AdCallback
import app.network.ApiClient
import app.util.AdConfigHolder
import app.util.AdImageLoader
import app.util.AppUtils
import app.util.ImageLoader
import app.util.PreferenceHelper
import app.util.ScreenUtils
import app.util.UserSession
import com.bluetooth.assistant.AnalyticsTracker
import com.bluetooth.assistant.R
import com.bluetooth.assistant.activity.WebActivity
import com.bluetooth.assistant.data.CustomerAdModel
import com.bluetooth.assistant.data.safeNetWorkRequest
import com.bluetooth.assistant.widget.CircularCountdownView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.splash.SplashAdDisplayListener
import com.huawei.hms.ads.splash.SplashView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerSplashAd(
    container: FrameLayout,
    callback: AdCallback?,
    adModel: CustomerAdModel?
) : AdUnit(container, callback, adModel), AdImageLoader.ImageSizeCallback {

    /**
     * Holds a rendered CSJ ad from a non-LOAD request until showSplash consumes it; showing a
     * PRELOAD ad or calling release clears it.
     */
    private var splashAd: CSJSplashAd? = null

    /**
     * Wall-clock time when the first custom ad's download started; startCountdown measures from
     * it. If no download started it stays 0, so the elapsed time is huge and the reveal runs at
     * once.
     */
    private var lastShowTime = 0L
    /**
     * Reveal task built in startCountdown and posted on the container; kept here so release can
     * remove it before it runs.
     */
    private var countdownTask: Runnable? = null

    /**
     * Nullable so release can drop it; after release the retry branch in showCachedOrLoad posts
     * nothing.
     */
    private var mainHandler: Handler? = Handler(Looper.getMainLooper())

    init {
        // Registered under the splash id so AdImageLoader can call onImageSized; release
        // unregisters the same key.
        AdImageLoader.registerCallback(AdConfigHolder.adIds.splash, this)
    }

    /**
     * Ads without an image path are ignored. Binding is posted to the container, so it runs on the
     * UI thread whatever thread AdImageLoader calls from.
     */
    override fun onImageSized(adModel: CustomerAdModel.AdModel, width: Int, height: Int) {
        if (adModel.imagePath.isNotEmpty()) {
            container?.let { layout ->
                layout.post {
                    bindCustomAd(layout, adModel)
                }
            }
        }
    }

    /**
     * Polls every 100 ms until TTAdSdk is ready, even when only custom ads will be used. A
     * non-empty adList takes the custom path and returns; a null or empty list falls through to a
     * LOAD request.
     */
    override fun showCachedOrLoad() {
        if (TTAdSdk.isSdkReady()) {
            adModel?.let { model ->
                model.adList?.let { adList ->
                    if (adList.isNotEmpty()) {
                        adModel?.let { model ->
                            model.adList?.let { adList ->
                                val startAd = adList.getOrNull(0)
                                // Only the first entry is used, and only when its adTime is
                                // positive; with adTime 0 nothing downloads, and because the
                                // return below still runs, no network ad is requested either.
                                if (startAd != null && startAd.adTime > 0) {
                                    lastShowTime = System.currentTimeMillis()
                                    AdImageLoader.startDownload(AdConfigHolder.adIds.splash, startAd)
                                }
                            }
                        }
                        return
                    }
                }
            }
            requestLoad(TTAdLoadType.LOAD)
        } else {
            mainHandler?.postDelayed({ this@CustomerSplashAd.showCachedOrLoad() }, 100)
        }
    }

    /**
     * Returns silently, with no callback, for a VIP user, when a positive homeRewardAdCount has
     * been reached by the daily reward counter, or when the splash count has reached splashLimit.
     */
    private fun requestLoad(loadType: TTAdLoadType) {
        if (UserSession.isVip) return
        if (AdConfigHolder.adConfig.homeRewardAdCount > 0 &&
            PreferenceHelper.isLimitReached(
                "today_reward_ad_count",
                AdConfigHolder.adConfig.homeRewardAdCount
            )
        ) return
        if (PreferenceHelper.isLimitReached(
                AdConfigHolder.adIds.splash,
                AdConfigHolder.adConfig.splashLimit
            )
        ) return
        // The listener is captured now, so CSJ reports to this one even if another is set before
        // the post runs.
        val adContainer = container ?: return
        val callback = listener
        // The slot reads the container's width and height as they are when this posted block runs.
        adContainer.post {
            // A PRELOAD sets state 2; a successful render moves it to 3, and showSplash sets it
            // back to 1.
            if (loadType == TTAdLoadType.PRELOAD) {
                state = 2
            }
            // isAdTypeDefault selects CSJ; the Huawei path ignores loadType.
            if (AdConfigHolder.isAdTypeDefault()) {
                loadCsjSplash(loadType, adContainer, callback)
            } else {
                loadHuaweiSplash()
            }
        }
    }

    private fun loadCsjSplash(loadType: TTAdLoadType, adContainer: FrameLayout, callback: AdCallback?) {
        val adNative = TTAdSdk.getAdManager().createAdNative(adContainer.context)
        // Results go to CsjSplashLoadListener, with a 3000 ms timeout; the listener holds this
        // unit so it can store or show the rendered ad.
        adNative.loadSplashAd(
            buildAdSlot(loadType, adContainer),
            CsjSplashLoadListener(loadType, callback, this),
            3000
        )
    }

    /**
     * Adds a full-size SplashView on top of any existing children and forwards Huawei's load,
     * dismiss, show and click events to the current listener. With a null container nothing loads
     * and no callback fires.
     */
    private fun loadHuaweiSplash() {
        val adContainer = container
        if (adContainer != null) {
            val splashView = SplashView(adContainer.context)

            splashView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            adContainer.addView(splashView)

            val adParam: AdParam = AdParam.Builder().build()
            val listener: SplashView.SplashAdLoadListener = object : SplashView.SplashAdLoadListener() {

                override fun onAdFailedToLoad(i: Int) {
                    this@CustomerSplashAd.listener?.onAdError()
                }

                override fun onAdLoaded() {
                    this@CustomerSplashAd.listener?.onAdLoaded()
                }

                override fun onAdDismissed() {
                    this@CustomerSplashAd.listener?.onAdClose()
                }
            }
            val adId = AdConfigHolder.adIds.splash
            splashView.setAudioFocusType(1)
            splashView.setAdDisplayListener(object : SplashAdDisplayListener() {
                override fun onAdShowed() {
                    this@CustomerSplashAd.listener?.onAdShow()
                    // Counted per show so later requestLoad calls see it against splashLimit.
                    PreferenceHelper.incrementCount(AdConfigHolder.adIds.splash)
                }

                override fun onAdClick() {
                    this@CustomerSplashAd.listener?.onAdClick()
                }
            })
            splashView.load(adId, 1, adParam, listener)
        }
    }

    /**
     * The express size is given in dp and the image size in px, both taken from the container; a
     * container that has not been laid out gives 0 for both. Mediation ads load muted.
     */
    private fun buildAdSlot(loadType: TTAdLoadType, adContainer: FrameLayout): AdSlot {
        return AdSlot.Builder()
            .setCodeId(AdConfigHolder.adIds.splash)
            .setExpressViewAcceptedSize(
                ScreenUtils.px2dp(adContainer.width).toFloat(),
                ScreenUtils.px2dp(adContainer.height).toFloat()
            )
            .setImageAcceptedSize(adContainer.width, adContainer.height)
            .setAdLoadType(loadType)
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(true).build())
            .build()
    }

    /**
     * Removes the countdown reveal and SDK-ready polling before the base release clears the
     * container and listener, so no posted task runs against a released unit.
     */
    override fun release() {
        container?.removeCallbacks(countdownTask)
        AdImageLoader.unregisterCallback(AdConfigHolder.adIds.splash)
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        state = 1
        splashAd = null
        super.release()
    }

    /**
     * For LOAD it shows the ad as soon as it renders. For other load types it stores the ad on
     * owner and shows it at once only if owner.paused is set.
     */
    private class CsjSplashLoadListener(
        private val loadType: TTAdLoadType,
        private val callback: AdCallback?,
        private val owner: CustomerSplashAd
    ) : TTAdNative.CSJSplashAdListener {

        /**
         * Only LOAD requests report a successful load; failures are reported for every load type.
         */
        override fun onSplashLoadSuccess(csjSplash: CSJSplashAd?) {
            if (loadType == TTAdLoadType.LOAD) {
                callback?.onAdLoaded()
            }
        }

        override fun onSplashLoadFail(csjAdError: CSJAdError?) {
            callback?.onAdError()
            Log.e("AdUnit", "SplashAd errorCode: ${csjAdError?.code} message: ${csjAdError?.msg}")
        }

        override fun onSplashRenderSuccess(csjSplash: CSJSplashAd?) {
            if (loadType == TTAdLoadType.LOAD) {
                //需要直接展示则手动调用展示接口
                owner.showSplash(csjSplash, loadType)
            } else {
                //预加载成功后，保存等待展示
                if (loadType == TTAdLoadType.PRELOAD) {
                    owner.state = 3
                }
                // Kept for later display; shown right now only when the unit is already paused.
                owner.splashAd = csjSplash
                if (owner.paused) {
                    owner.showSplash(csjSplash, loadType)
                }
            }
        }

        /**
         * A render failure reports an error to the callback.
         */
        override fun onSplashRenderFail(csjSplash: CSJSplashAd?, csjAdError: CSJAdError?) {
            callback?.onAdError()
            Log.e("AdUnit", "SplashAd render errorCode: ${csjAdError?.code} message: ${csjAdError?.msg}")
        }
    }

    /**
     * Attaches the ad to the container, then sets its listener; with a null ad or container
     * nothing is shown. A close reports onAdClose whatever the close type.
     */
    private fun showSplash(ad: CSJSplashAd?, loadType: TTAdLoadType) {
        val adContainer = container ?: return
        ad?.showSplashView(adContainer)
        ad?.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd?) {
                this@CustomerSplashAd.listener?.onAdShow()
                PreferenceHelper.incrementCount(AdConfigHolder.adIds.splash)
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {
                this@CustomerSplashAd.listener?.onAdClick()
            }

            override fun onSplashAdClose(ad: CSJSplashAd?, type: Int) {
                this@CustomerSplashAd.listener?.onAdClose()
            }
        })
        // A shown preload is consumed: paused is cleared, state returns to 1 and splashAd is
        // dropped, so the same ad is not shown again from here.
        if (loadType == TTAdLoadType.PRELOAD) {
            paused = false
            state = 1
            splashAd = null
        }
    }

    /**
     * Replaces every child of the container with the custom layout and inflates it invisible, so
     * nothing appears before showCountdown reveals it.
     */
    private fun bindCustomAd(adContainer: FrameLayout, currentAdModel: CustomerAdModel.AdModel) {
        adContainer.setBackgroundResource(R.drawable.shape_splash_ad_default_bg)
        adContainer.removeAllViews()
        val splashView =
            View.inflate(adContainer.context, R.layout.view_customer_splash_action, adContainer)
        splashView.visibility = View.INVISIBLE
        val actionTv: TextView? = splashView.findViewById<TextView?>(R.id.tv_splash_customer_action)
        // Raises the action text above the navigation bar plus 32 dp; assigning layoutParams back
        // makes the view apply the changed margin.
        actionTv?.let { jumpActionTv ->
            if (jumpActionTv.layoutParams is ViewGroup.MarginLayoutParams) {
                (jumpActionTv.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    ScreenUtils.getNavigationBarHeight() + ScreenUtils.dp(32)
                jumpActionTv.layoutParams = jumpActionTv.layoutParams
            }
            // The action shows only when there is a non-empty jumpUrl; INVISIBLE keeps its space
            // in the layout.
            if (currentAdModel.jumpUrl?.isNotEmpty() == true) {
                jumpActionTv.visibility = View.VISIBLE
            } else {
                jumpActionTv.visibility = View.INVISIBLE
            }
        }
        val adTagTv: TextView? = splashView.findViewById(R.id.tv_ad_splash_customer_tag)
        adTagTv?.let {
            // A null type falls back to the built-in label; an empty type is shown as empty.
            it.text = currentAdModel.type?.let { type -> type } ?: "广告"
        }
        val splashImg: ImageView? =
            splashView.findViewById(R.id.img_splash_customer_ad)
        splashImg?.let {
            // Deferred until the inflated layout is attached and measured, before the countdown
            // setup runs.
            splashImg.post {
                startCountdown(
                    splashImg,
                    this@CustomerSplashAd,
                    currentAdModel,
                    splashView,
                    actionTv,
                    adContainer
                )
            }
        }
    }

    private companion object {

        /**
         * Reports onAdShow as setup begins, while the layout is still invisible, and sends an
         * exhibit report whose errors are dropped. If the countdown view is missing, no reveal,
         * close handling or click handler is set, and the layout stays invisible.
         */
        fun startCountdown(
            adImage: ImageView,
            mgr: CustomerSplashAd,
            adModel: CustomerAdModel.AdModel,
            splashView: View,
            actionTv: TextView?,
            adContainer: FrameLayout
        ) {
            // Posted again so loadSized receives the image view's laid-out width and height.
            adImage.post { loadAdImage(adImage, adModel) }
            mgr.listener?.onAdShow()
            // Starts on an IO scope but switches to Main for tracking and the report call; any
            // failure goes to ignoreExhibitError.
            CoroutineScope(Dispatchers.IO).safeNetWorkRequest({
                withContext(Dispatchers.Main) {
                    AnalyticsTracker.trackPageView(
                        "CustomerSplashAd",
                        "exhibit ${adModel.id}"
                    )
                    val service = ApiClient.apiService()
                    val _request = service.reportAdExhibit(adModel.id)
                }
            }, { ignoreExhibitError() })

            val countDownView: CircularCountdownView? =
                splashView.findViewById(R.id.count_down_splash_customer_ad)
            countDownView?.let { countDown ->
                countDown.setOnClickListener { onCountdownClick(mgr, countDown, it) }
                countDown.setOnCountDownCallback { onCountdownFinish(mgr) }

                // Stored on the unit so release can cancel it if it is still pending.
                mgr.countdownTask = Runnable { showCountdown(splashView, countDown, adModel) }

                // Keep the custom ad hidden for at least 1.5s after the download started
                val elapsed = System.currentTimeMillis() - mgr.lastShowTime
                // For example, a download that began 400 ms ago gets its reveal posted with a 1100
                // ms delay, while one that began 2000 ms ago is revealed at once.
                if (elapsed > 1500) {
                    mgr.countdownTask?.run()
                } else {
                    // Posted on the container, the same view release calls removeCallbacks on.
                    mgr.container?.postDelayed(mgr.countdownTask, 1500 - elapsed)
                }

                actionTv?.setOnClickListener {
                    handleAdClick(countDown, mgr, adModel, adContainer, it)
                }
            }
        }

        private fun onCountdownFinish(mgr: CustomerSplashAd) {
            mgr.listener?.onAdClose()
        }

        private fun loadAdImage(adImage: ImageView, adModel: CustomerAdModel.AdModel) {
            ImageLoader.loadSized(adImage, adModel.imagePath, adImage.width, adImage.height)
        }

        /**
         * Clears the finish callback after closing, so the timer's end does not report onAdClose a
         * second time.
         */
        private fun onCountdownClick(
            mgr: CustomerSplashAd,
            countDown: CircularCountdownView,
            it: View
        ) {
            mgr.listener?.onAdClose()
            countDown.setOnCountDownCallback(null)
        }

        /**
         * The countdown length comes from the model's adTime.
         */
        private fun showCountdown(
            splashView: View,
            countDown: CircularCountdownView,
            adModel: CustomerAdModel.AdModel
        ) {
            splashView.visibility = View.VISIBLE
            countDown.startCountdown(adModel.adTime)
        }

        /**
         * Failed exhibit and click reports are dropped, with no retry or log.
         */
        private fun ignoreExhibitError() {}

        private fun ignoreClickError() {}

        /**
         * Clears the finish callback and closes first, so a tap with no jumpUrl only dismisses the
         * ad. Otherwise it reports the click, then opens jumpUrl in WebActivity for inner pages or
         * passes the URL with the package and class names to AppUtils.openUrl.
         */
        private fun handleAdClick(
            countDown: CircularCountdownView,
            mgr: CustomerSplashAd,
            adModel: CustomerAdModel.AdModel,
            adContainer: FrameLayout,
            it: View
        ) {
            countDown.setOnCountDownCallback(null)
            mgr.listener?.onAdClose()
            if (adModel.jumpUrl.isNullOrEmpty()) {
                return
            }
            CoroutineScope(Dispatchers.IO).safeNetWorkRequest({
                withContext(Dispatchers.Main) {
                    AnalyticsTracker.trackPageView(
                        "CustomerSplashAd",
                        "click ${adModel.id}"
                    )
                    val service = ApiClient.apiService()
                    val _request = service.reportAdClick(adModel.id)
                }
            }, { ignoreClickError() })
            if (adModel.isJumpInnerPage) {
                val context = adContainer.context
                // When the container has no context, the ad still closes but no page opens.
                if (context != null) {
                    WebActivity.start(
                        context,
                        "",
                        adModel.jumpUrl
                    )
                }
            } else {
                AppUtils.openUrl(adModel.jumpUrl, adModel.packageName, adModel.className)
            }
        }

    }
}
