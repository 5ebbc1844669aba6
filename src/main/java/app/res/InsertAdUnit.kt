/*
 * Loads and shows one interstitial ad from one of three sources: a customer-supplied ad model, the
 * TT full-screen video SDK or a Huawei interstitial. loadAd picks the source. A customer ad's
 * image download answers through onImageSized, the SDK loads answer through their listeners, and
 * each path ends in showAd. In PRELOAD mode the result is cached with state 3 and shown later by
 * showCachedAd or showCachedAdPaused, or at once if paused is set. In LOAD mode it is shown
 * immediately. The show callbacks set shown and increment a per-adId count that the insert limit
 * reads.
 */
package app.res

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.util.AdConfigHolder
import app.util.AdImageLoader
import app.util.PreferenceHelper
import app.util.UserSession
import com.bluetooth.assistant.activity.InsertAdActivity
import com.bluetooth.assistant.data.CustomerAdModel
import com.bluetooth.assistant.data.CustomerAdModel.AdModel
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.InterstitialAd
import com.huawei.hms.ads.VideoConfiguration
import app.ad.AdCallback

/**
 * Passes a null container to AdUnit. rewardEnabled only decides whether loadAd applies the daily
 * reward-ad cap.
 */
class InsertAdUnit(
    val context: Context,
    val adId: String,
    listener: AdCallback?,
    adModel: CustomerAdModel?,
    private val rewardEnabled: Boolean = true
) : AdUnit(null, listener, adModel), AdImageLoader.ImageSizeCallback {

    private var fullScreenAd: TTFullScreenVideoAd? = null
    private var interstitialAd: InterstitialAd? = null
    /**
     * slotIndex and slotCount come from the image loader callback and are forwarded to
     * InsertAdActivity.start.
     */
    private var slotIndex = 0
    private var slotCount = 0
    /**
     * This is the last customer ad reported by onImageSized. showAdInternal falls back to it when
     * no model is passed, as the cached-show paths do.
     */
    private var pendingModel: AdModel? = null
    private var handler: Handler? = null
    /**
     * Holds the mode of the most recent loadAd call. showAd and onImageSized read it to choose
     * between immediate display and caching.
     */
    private var loadType: TTAdLoadType = TTAdLoadType.PRELOAD

    init {
        this.handler = Handler(Looper.getMainLooper())
        // The registration is keyed by adId, so this unit's image downloads are routed to
        // onImageSized; destroy unregisters it.
        AdImageLoader.registerCallback(adId, this)
    }

    private fun loadHuaweiAd() {
        val huaweiInterstitialAd = InterstitialAd(this.context)
        huaweiInterstitialAd.adId = this.adId
        huaweiInterstitialAd.setAdListener(object : AdListener() {
            override fun onAdClicked() {
                listener?.onAdClick()
            }

            override fun onAdClosed() {
                listener?.onAdClose()
                this@InsertAdUnit.shown = false
            }

            override fun onAdFailed(errorCode: Int) {
                listener?.onAdError()
                // A failure returns the unit to idle (state 1) so that preloadAd can start another
                // load.
                this@InsertAdUnit.state = 1
            }

            override fun onAdLoaded() {
                listener?.onAdLoaded()
                // The ad is stored here because showAd does not keep its interstitial argument;
                // the cached-show paths read this field.
                interstitialAd = huaweiInterstitialAd
                showAd(null, interstitialAd)
            }

            override fun onAdOpened() {
                listener?.onAdShow()
                // Each shown ad is counted under adId, the same key loadAd checks against the
                // insert limit.
                PreferenceHelper.incrementCount(adId)
                shown = true
            }
        })
        huaweiInterstitialAd.loadAd(AdParam.Builder().build())

        val configuration = VideoConfiguration.Builder()
        configuration.setAutoPlayNetwork(1)
        configuration.setStartMuted(true)
        huaweiInterstitialAd.setVideoConfiguration(configuration.build())
    }

    /**
     * Clears paused, then shows the cached ad if state is 3. Otherwise it starts a preload, which
     * will not display when it completes because paused is false.
     */
    fun showCachedAd() {
        this.paused = false
        if (this.state == 3) {
            showAdInternal(this.fullScreenAd, interstitialAd, TTAdLoadType.PRELOAD)
        } else {
            preloadAd()
        }
    }

    override fun onImageSized(adModel: AdModel, index: Int, count: Int) {
        this.pendingModel = adModel
        this.slotIndex = index
        this.slotCount = count
        // An empty imagePath is treated as a failed download: the callback gets onAdError, and a
        // preload drops back to idle so it can be retried.
        if (adModel.imagePath.length > 0) {
            showAd(null, null, adModel)
        } else {
            listener?.onAdError()
            if (loadType == TTAdLoadType.PRELOAD) {
                state = 1
            }
        }
    }

    fun buildAdSlot(loadType: TTAdLoadType): AdSlot {
        return AdSlot.Builder()
            .setCodeId(this.adId)
            .setAdLoadType(loadType)
            .setMediationAdSlot(
                MediationAdSlot.Builder().setMuted(true).build()
            )
            .build()
    }

    /**
     * Example: a PRELOAD load with paused false only stores the ad and sets state 3. The same load
     * with paused true, as set by showCachedAdPaused, displays it at once.
     */
    fun showAd(fullScreenAd: TTFullScreenVideoAd?, interstitialAd: InterstitialAd?, model: AdModel? = null) {
        var l = listener
        if (loadType == TTAdLoadType.LOAD) {
            l?.onAdLoaded()
            showAdInternal(fullScreenAd, interstitialAd, loadType, model)
        } else {
            if (loadType == TTAdLoadType.PRELOAD) {
                state = 3
            }
            // Only the TT ad is cached here. For a customer ad this stores null, and
            // showAdInternal later uses pendingModel.
            this.fullScreenAd = fullScreenAd
            if (this.paused) {
                showAdInternal(fullScreenAd, interstitialAd, loadType, model)
            }
        }
    }

    fun wasShown(): Boolean = this.shown

    /**
     * Returns true only when adModel exists and its ad list is non-empty. This result sends both
     * loading and showing down the customer-ad path.
     */
    fun hasAds(): Boolean {
        val model = adModel
        if (model != null && model.getAdList() != null && !model.getAdList().isEmpty()) {
            return true
        }
        return false
    }

    fun loadAd(loadType: TTAdLoadType) {
        // VIP users never load ads. No state changes, so a preload stays idle.
        if (UserSession.isVip()) return

        val rewardCfg = AdConfigHolder.getAdConfig().getHomeRewardAdCount()
        // The daily reward cap applies only when it is configured above zero and rewardEnabled is
        // true.
        if (rewardCfg > 0 && this.rewardEnabled) {
            if (PreferenceHelper.isLimitReached("today_reward_ad_count", rewardCfg)) {
                return
            }
        }

        this.loadType = loadType

        // Only PRELOAD marks the unit as loading (state 2). A LOAD call leaves state untouched
        // because its ad is shown on arrival.
        if (loadType == TTAdLoadType.PRELOAD) {
            state = 2
        }

        if (hasAds()) {
            val model = adModel
            if (model != null && model.getAdList() != null) {
                // Only the first ad in the list is downloaded; the result arrives in onImageSized.
                val ad = model.getAdList().getOrNull(0)
                if (ad != null) {
                    AdImageLoader.startDownload(this.adId, ad)
                    return
                }
            }
        }

        // The insert limit is checked only on the SDK paths, because customer ads have already
        // returned above.
        if (PreferenceHelper.isLimitReached(this.adId, AdConfigHolder.getAdConfig().getInsertLimit())) {
            return
        }

        // isAdTypeDefault selects the TT SDK; any other configuration loads a Huawei interstitial.
        if (AdConfigHolder.isAdTypeDefault()) {
            val adSlot = buildAdSlot(loadType)
            TTAdSdk.getAdManager().createAdNative(this.context).loadFullScreenVideoAd(
                adSlot,
                object : TTAdNative.FullScreenVideoAdListener {
                    override fun onError(errorCode: Int, message: String?) {
                        Log.e("AdUnit", "InsertAd errorCode: $errorCode message: $message")
                        listener?.onAdError()
                        state = 1
                    }

                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                        showAd(ad, null)
                    }

                    override fun onFullScreenVideoCached() {}
                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {}
                }
            )
        } else {
            loadHuaweiAd()
        }
    }

    fun preloadAd() {
        // Calls are ignored while the unit is loading (2) or loaded (3), so repeated preloads do
        // not start parallel loads.
        if (state != 1) return
        loadAd(TTAdLoadType.PRELOAD)
    }

    /**
     * Unregisters the image callback, drops pending handler messages and the cached TT ad, resets
     * to idle, and clears listener and container through release.
     */
    fun destroy() {
        AdImageLoader.unregisterCallback(adId)
        handler?.removeCallbacksAndMessages(null)
        state = 1
        fullScreenAd = null
        release()
    }

    /**
     * Sets paused so that, if nothing is cached yet, the preload started here is shown as soon as
     * it loads.
     */
    fun showCachedAdPaused() {
        this.paused = true
        if (this.state == 3) {
            showAdInternal(this.fullScreenAd, this.interstitialAd, TTAdLoadType.PRELOAD)
        } else {
            preloadAd()
        }
    }

    /**
     * When the model has its own ads, only InsertAdActivity is launched, with the model and slot
     * position. Nothing is shown if no model is available.
     */
    private fun showAdInternal(
        fullAd: TTFullScreenVideoAd?,
        interstitialAd: InterstitialAd?,
        loadType: TTAdLoadType,
        model: AdModel? = this.pendingModel
    ) {
        if (hasAds()) {
            if (model != null) {
                InsertAdActivity.setAdListener(listener)
                InsertAdActivity.start(context, model, slotIndex, slotCount)
            }
            return
        }

        fullAd?.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdClose() {
                listener?.onAdClose()
                shown = false
            }

            override fun onAdShow() {
                listener?.onAdShow()
                shown = true
                PreferenceHelper.incrementCount(adId)
            }

            override fun onAdVideoBarClick() {
                listener?.onAdClick()
            }

            override fun onSkippedVideo() {}

            override fun onVideoComplete() {
                listener?.onAdCompleted()
            }
        })

        // The TT ad and the Huawei interstitial are shown independently. Each call is skipped when
        // its ad is null, and the interstitial also needs an Activity context.
        fullAd?.showFullScreenVideoAd(context as Activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null)

        if (context is Activity && interstitialAd != null) {
            interstitialAd.show(context)
        }

        // After a preloaded ad is shown, the unit returns to idle and drops both cached ads, so
        // the next preloadAd loads fresh ones.
        if (loadType == TTAdLoadType.PRELOAD) {
            this.paused = false
            this.state = 1
            this.fullScreenAd = null
            this.interstitialAd = null
        }
    }
}
