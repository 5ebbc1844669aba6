/*
 * Shows a banner in the given FrameLayout from one of three sources: a customer image carousel
 * when the ad model is valid, a Huawei HMS BannerView when the configured ad type is not the
 * default, or a ByteDance TTAdSdk express banner otherwise. loadAd picks the source after the VIP
 * and count checks. For customer ads, cacheAdModels starts image downloads, and AdImageLoader
 * calls onImageSized for each one. That appends the image and calls refreshBannerLayout, which
 * builds the carousel once every image has arrived. Lifecycle calls are forwarded to whichever
 * banner is active, and onDestroy also drops pending retries.
 */
package app.res

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.banner.BannerAdAdapter
import app.ad.AdCallback
import app.network.ApiClient
import app.util.AdConfigHolder
import app.util.AdImageLoader
import app.util.PreferenceHelper
import app.util.ScreenUtils
import app.util.UserSession
import com.bluetooth.assistant.AnalyticsTracker
import com.bluetooth.assistant.data.CustomerAdModel
import com.bluetooth.assistant.data.safeNetWorkRequest
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize
import com.huawei.hms.ads.banner.BannerView
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

class BannerAdUnit(
    frameLayout: FrameLayout,
    private val adId: String,
    listener: AdCallback?,
    model: CustomerAdModel?
) : AdUnit(frameLayout, listener, model), AdImageLoader.ImageSizeCallback {
    /**
     * Holds the loaded express ad so onDestroy can destroy it.
     */
    var expressAd: TTNativeExpressAd? = null
    private var pagerBanner: Banner<CustomerAdModel.AdModel, BannerAdAdapter>? = null
    private var hmsBanner: BannerView? = null
    /**
     * Main-looper handler for the 500 ms SDK-readiness retry; onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Ids of customer ads whose exhibit has already been reported
    private val reportedMap = HashMap<String?, Any?>()

    init {
        // Registering under adId is what routes the download results of cacheAdModels back to
        // onImageSized.
        AdImageLoader.registerCallback(adId, this)
    }

    private fun populateBanner(frameLayout: FrameLayout) {
        // Height over width, with floors of 150 and 300. A 600x300 model gives 300/600 = 0.5, and
        // a missing or 200x100 model also gives 150/300 = 0.5.
        val scale = (adModel?.height ?: 150).coerceAtLeast(150) * 1f / ((
            adModel?.width ?: 300).coerceAtLeast(
            300))
        frameLayout.removeAllViews()
        // Passing frameLayout as the parent attaches the layout, so the lookups below search
        // inside the container.
        val root = View.inflate(frameLayout.context, Layouts.customer_banner_ad, frameLayout)
        root.findViewById<ImageView>(Drawables.iv_close)!!
            .setOnClickListener {
                onCloseClicked(frameLayout, it)
            }
        val pagerLayout = root.findViewById<ConstraintLayout>(Drawables.cl_banner)!!
        val pagerLayoutParams = pagerLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Width is the container minus 32dp and height is width times scale: 1080px at density 3
        // gives 1080 - 96 = 984px wide and 492px high at scale 0.5.
        var layoutWidth = frameLayout.width - ScreenUtils.dp(32)
        pagerLayout.layoutParams.width = layoutWidth
        layoutWidth = (layoutWidth * scale).toInt()
        pagerLayout.layoutParams.height = layoutWidth
        pagerLayout.requestLayout()
        pagerBanner = root.findViewById(Drawables.banner)
        // Defaults to 5000 ms; a positive adTime on the first ad replaces it and is passed to
        // setLoopTime as milliseconds.
        var loopTime = 5 * 1000
        val firstAdModel = adModel?.adList?.getOrNull(0)
        if (firstAdModel != null && firstAdModel.adTime.toInt() > 0) {
            loopTime = firstAdModel.adTime.toInt()
        }
        pagerBanner?.setLoopTime(loopTime.toLong())
        // With swiping disabled, pages change only through the automatic loop.
        pagerBanner?.setUserInputEnabled(false)
        // Only entries with a non-empty imagePath become pages, so page positions index this
        // filtered list, not adList.
        val files = ArrayList<CustomerAdModel.AdModel>(adModel?.filePathList?.filter {
            !it.imagePath.isNullOrEmpty()
        } ?: emptyList())
        pagerBanner?.setAdapter(BannerAdAdapter(files))
        pagerBanner?.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each ad id is reported at most once while this unit lives. The flag is set before
            // the request starts, so a failed report is not sent again.
            override fun onPageSelected(position: Int) {
                val adModel = files.getOrNull(position)
                if (adModel != null) {
                    val isReported = reportedMap[adModel.id.toString()] == true
                    if (!isReported) {
                        reportedMap[adModel.id.toString()] = true
                        safeNetWorkRequest(CoroutineScope(Dispatchers.IO), {
                            withContext(Dispatchers.Main) {
                                AnalyticsTracker.trackPageView(
                                    "CustomerBannerAd",
                                    "exhibit " + adModel.id
                                )
                                ApiClient.apiService().reportAdExhibit(adModel.id)
                            }
                        }, {})
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Stops the loop before clearing the views, so the carousel does not keep cycling after it is
     * removed.
     */
    private fun onCloseClicked(fl: FrameLayout, closeView: View?) {
        pagerBanner?.stop()
        fl.removeAllViews()
    }

    /**
     * Runs at most once per scheduled retry; if the SDK is still not ready, nothing reschedules
     * it.
     */
    private fun retryLoad() {
        if (TTAdSdk.isSdkReady()) {
            loadAd()
        }
    }

    override fun onPause() {
        hmsBanner?.pause()
        pagerBanner?.stop()
    }

    override fun onResume() {
        hmsBanner?.resume()
        pagerBanner?.start()
    }

    /**
     * Destroys the SDK views first, then drops any queued retry so loadAd cannot run after
     * destruction, then calls release.
     */
    override fun onDestroy() {
        hmsBanner?.destroy()
        hmsBanner = null
        expressAd?.destroy()
        expressAd = null
        handler.removeCallbacksAndMessages(null)
        release()
    }

    // Shows the customer banner once every ad image has been prepared
    @Synchronized
    fun refreshBannerLayout() {
        if ((adModel?.adList?.size == adModel?.filePathList?.size)) {
            container?.let {
                it.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Reassigning layoutParams applies the MATCH_PARENT width. The post defers
                // populateBanner until after layout, so it reads the widened container width.
                it.layoutParams = it.layoutParams
                it.post {
                    populateBanner(it)
                }
            }
        }
    }

    override fun onImageSized(adModel: CustomerAdModel.AdModel, width: Int, height: Int) {
        // filePathList is the CopyOnWriteArrayList created in cacheAdModels, so concurrent appends
        // are allowed.
        this.adModel?.filePathList?.add(adModel)
        refreshBannerLayout()
    }

    /**
     * Click and show events go to the listener captured when the ad is bound.
     */
    private fun bindExpressAd(ttNativeExpressAd: TTNativeExpressAd) {
        val l = listener
        ttNativeExpressAd.setExpressInteractionListener(object :
            TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                if (null != l) l.onAdClick()
            }

            override fun onAdShow(view: View?, type: Int) {
                if (null != l) l.onAdShow()
            }

            override fun onRenderFail(view: View?, msg: String, code: Int) {
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
            }
        })
        setDislikeListener(ttNativeExpressAd)
    }

    private fun setDislikeListener(ttNativeExpressAd: TTNativeExpressAd) {
        val context = container?.context ?: return
        // The dislike dialog needs an Activity; any other context type throws ClassCastException
        // at this cast.
        ttNativeExpressAd.setDislikeCallback(context as Activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {
            }

            override fun onCancel() {
            }

            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                // Choosing any dislike reason removes the banner from the container.
                container?.removeAllViews()
            }

        })
    }

    private fun buildAdSlot(): AdSlot {
        // The size is in dp and the height is half the width: a 1080px screen at density 3 gives
        // 984px, which is 328dp wide and 164dp high.
        val screenWidth = ScreenUtils.screenWidth() - ScreenUtils.dp(32)
        var containerWidth = ScreenUtils.pxToDp(screenWidth)
        return AdSlot.Builder()
            .setCodeId(adId)
            .setAdCount(1)
            .setExpressViewAcceptedSize(containerWidth.toFloat(),
                containerWidth.toFloat() / 2)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(true).build())
            .build()
    }

    /**
     * The checks run in this order: VIP users get nothing, then the reward-count limit applies,
     * then a valid customer model wins and skips the per-id banner limit, then HMS or TTAdSdk is
     * chosen by ad type.
     */
    override fun loadAd() {
        if (UserSession.isVip()) return
        // A homeRewardAdCount of zero or less turns this check off.
        if (AdConfigHolder.getAdConfig().homeRewardAdCount > 0
            && PreferenceHelper.isLimitReached(
                "today_reward_ad_count",
                AdConfigHolder.getAdConfig().homeRewardAdCount
            )
        ) return
        if (adModel != null && adModel!!.isValid) {
            cacheAdModels()
            return
        }

        // The per-id count checked here is only incremented after a third-party banner actually
        // loads.
        if (PreferenceHelper.isLimitReached(adId, AdConfigHolder.getAdConfig().bannerLimit)) return
        if (!AdConfigHolder.isAdTypeDefault()) {
            loadHmsBanner()
            return
        }

        if (!TTAdSdk.isSdkReady()) {
            // Waits 500 ms for SDK initialization before trying once more.
            handler.postDelayed({
                retryLoad()
            }, 500)
            return
        }

        val frameLayout = container ?: return
        frameLayout.removeAllViews()
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(frameLayout.context)
        ttAdNative?.loadBannerExpressAd(buildAdSlot(),
            object : TTAdNative.NativeExpressAdListener {

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd?>?) {
                    // An empty or null result ends silently, without notifying the listener.
                    if (ads == null || ads.size == 0) return
                    listener?.onAdLoaded()
                    expressAd = ads[0]
                    expressAd?.let {
                        // Sets the rotation interval for the express banner to 30 seconds.
                        it.setSlideIntervalTime(30 * 1000)
                        bindExpressAd(it)
                        val fl = container
                        // The count is incremented only when a view is actually attached.
                        if (fl != null && expressAd != null && expressAd?.expressAdView != null) {
                            fl.removeAllViews()
                            fl.addView(expressAd?.expressAdView)
                            PreferenceHelper.incrementCount(adId)
                        }
                    }
                }

                override fun onError(code: Int, message: String?) {
                    // Load errors are only logged; the listener gets no onAdError on this path.
                    Log.e("AdUnit", "BannerAd errorCode: $code message: $message")
                }
            })
    }

    private fun cacheAdModels() {
        adModel?.adList?.let { list ->
            adModel?.filePathList = CopyOnWriteArrayList<CustomerAdModel.AdModel>()
            for (model in list) {
                AdImageLoader.startDownload(adId, model.clone())
            }
        }
    }

    private fun loadHmsBanner() {
        container?.let { frameLayout ->
            hmsBanner = BannerView(frameLayout.context)
            val adParam: AdParam? = AdParam.Builder().build()
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            hmsBanner?.layoutParams = layoutParams
            // Uses the fixed 360x144 HMS size with full width, and the view is added to the
            // container before loading starts.
            hmsBanner?.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_144)
            hmsBanner?.setAdId(adId)
            frameLayout.addView(hmsBanner)
            hmsBanner?.setAdListener(object : AdListener() {
                override fun onAdClicked() {
                    listener?.onAdClick()
                }

                override fun onAdClosed() {
                    listener?.onAdClose()
                }

                override fun onAdFailed(errorCode: Int) {
                    listener?.onAdError()
                }

                override fun onAdLoaded() {
                    // The HMS path counts toward the per-id limit on load, like the express path.
                    PreferenceHelper.incrementCount(adId)
                    listener?.onAdLoaded()
                }
            })

            hmsBanner?.loadAd(adParam)
        }
    }
}
