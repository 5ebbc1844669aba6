/*
 * Loads and shows rewarded video ads through TTAdSdk or, when AdConfigHolder reports a non-default
 * ad type, through HMS RewardAd, reporting outcomes to the listener. show() sets paused and either
 * displays a stored ad (state 3) or calls preload(), which loads only from state 1 and moves to
 * state 2. A successful load stores the ad, sets state 3 and, since paused is set, displays it at
 * once. Failures raise adErrorCount and return state to 1; from two failures loading goes to an
 * InsertAdUnit, and at eight the listener is rewarded without an ad.
 */
package com.bluetooth.assistant

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.VideoConfiguration
import com.huawei.hms.ads.reward.Reward
import com.huawei.hms.ads.reward.RewardAd
import com.huawei.hms.ads.reward.RewardAdLoadListener
import com.huawei.hms.ads.reward.RewardAdStatusListener
import app.util.AdConfigHolder
import app.util.PreferenceHelper
import app.res.AdUnit
import app.res.InsertAdUnit
import app.res.NamedCode
import app.res.RewardResult
import app.ad.AdCallback

/**
 * Rewarded video ad workflow
 */
class RewardVideoAdUnit(
        val context: Context,//hostContext
        private val adId: String,//adId
        listener: AdCallback?,//callback
        private val show: Boolean = true
) : AdUnit(null, listener, null) {

    /**
     * Created only on first fallback; its callbacks go through RewardCallbackForwarder, so
     * insert-ad results update this unit's state and error count.
     */
    private val rewardManager : InsertAdUnit by lazy {
        InsertAdUnit(context, AdConfigHolder.adIds.insertDevice, RewardCallbackForwarder(this),
                AdConfigHolder.adConfig.deviceDetailAdCustomer, show)
    }

    private var rewardVideoAd: TTRewardVideoAd? = null
    private var huaweiRewardAd: RewardAd? = null
    private var adErrorCount = 0
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Builds the ad parameter information.
     */
    private fun buildAdSlot(loadType: TTAdLoadType): AdSlot {
        return AdSlot.Builder()
            .setCodeId(adId)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject("pangle", "pangleRewardCustomData")
                    .setExtraObject("gdt", "gdtRewardCustomData")
                    .setMuted(true)
                    .build()
            )
            .setAdLoadType(loadType)
            .build()
    }

    /**
     * Loads a rewarded video ad.
     */
    private fun loadAd(loadType: TTAdLoadType) {
        // For these two ad ids, a reached limit ends the load with no listener call and no state
        // change, so state stays at 1 from preload().
        if (adId == AdConfigHolder.adIds.advanceFunction) {
            if (PreferenceHelper.isLimitReached(adId, AdConfigHolder.adConfig.rewardLimit)) {
                return
            }
        }
        if (adId == AdConfigHolder.adIds.devReward) {
            if (PreferenceHelper.isLimitReached(adId, AdConfigHolder.adConfig.devRewardLimit)) {
                return
            }
        }
        // Example: two TT failures bring the count to 2, then six failed insert-ad attempts reach
        // 8; this call then reports a show and NamedCode(10, "minutes") directly and starts
        // counting again.
        if (adErrorCount >= 8) {
            listener?.onAdShow();
            listener?.onReward(NamedCode(10, "minutes"))
            adErrorCount = 0
            return
        }
        // State 2 marks a load in flight; because preload() requires state 1, repeated show()
        // calls meanwhile start no second load.
        if (loadType == TTAdLoadType.PRELOAD) {
            this.state = 2
        }
        // After repeated failures fall back to the insert ad unit
        if (adErrorCount >= 2) {
            rewardManager.showCachedAdPaused()
        } else if (!AdConfigHolder.isAdTypeDefault()) {
            loadHuaweiRewardAd(loadType)
        } else {
            val adNativeLoader = TTAdSdk.getAdManager().createAdNative(BlueToothApplication.instance)
            adNativeLoader.loadRewardVideoAd(buildAdSlot(loadType), object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    Log.e("AdUnit", "RewardAd errorCode: $code message: $message")
                    // Failure returns state to 1 so a later show() can preload again, and feeds
                    // the thresholds above.
                    listener?.onAdError()
                    state = 1
                    adErrorCount = adErrorCount+1
                }
                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    handleLoadResult(ad, null, loadType)
                }
                override fun onRewardVideoCached() {
                }
                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                }
            })
        }
    }

    fun preload() {
        if (state != 1) {
            return
        }
        loadAd(TTAdLoadType.PRELOAD)
    }

    /**
     * Displays a rewarded video ad.
     */
    fun show() {
        // paused tells handleLoadResult to display a preloaded ad as soon as it arrives.
        paused = true
        if (state == 3) {
            showRewardAd(rewardVideoAd, huaweiRewardAd, TTAdLoadType.PRELOAD)
        } else {
            preload()
        }
    }

    /**
     * At most one of the two ads is non-null, so only that network displays. The TT path casts
     * context to Activity, so it needs an Activity context, while the HMS path checks for one.
     */
    private fun showRewardAd(rewardVideoAd: TTRewardVideoAd?, huaweiRewardAd: RewardAd?,
                             ttAdLoadType: TTAdLoadType) {
        rewardVideoAd?.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                listener?.onAdShow()
                PreferenceHelper.incrementCount(adId)
                adErrorCount = 0
            }

            override fun onAdVideoBarClick() {
                listener?.onAdClick();
            }

            override fun onAdClose() {
                listener?.onAdClose()
            }

            override fun onVideoComplete() {
            }

            override fun onVideoError() {
            }

            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int,
                                        rewardName: String, errorCode: Int, errorMsg: String) {
            }

            override fun onSkippedVideo() {}
            // A missing extraInfo becomes an empty Bundle, so parseReward always has input.
            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                listener?.onReward(parseReward(extraInfo ?: Bundle()))
            }
        })
        rewardVideoAd?.showRewardVideoAd(context as Activity)
        showHuaweiRewardAd(huaweiRewardAd)
        // After a preloaded ad is handed to its network, the unit returns to state 1 with no
        // stored ads and paused cleared, so the next show() loads a fresh ad.
        if (ttAdLoadType === TTAdLoadType.PRELOAD) {
            paused = false
            state = 1
            this.rewardVideoAd = null
            this.huaweiRewardAd = null
        }
    }

    private fun parseReward(extraInfo: Bundle): NamedCode {
        val result = RewardResult(extraInfo)
        return NamedCode(result.rewardAmount, result.rewardName)
    }

    /**
     * LOAD results display immediately; other types are stored, and PRELOAD also sets state 3 so
     * show() can display them later.
     */
    private fun handleLoadResult(ad: TTRewardVideoAd?, huaweiReward: RewardAd?, loadType: TTAdLoadType) {

        if (loadType === TTAdLoadType.LOAD) {
            listener?.onRewardVideoReady()
            showRewardAd(ad, huaweiReward, loadType)
        } else {
            if (loadType === TTAdLoadType.PRELOAD) {
                state = 3
            }
            rewardVideoAd = ad
            huaweiRewardAd = huaweiReward
            // show() set paused before starting the load, so an ad it requested is displayed right
            // away and then reset by showRewardAd.
            if (paused) {
                showRewardAd(ad, huaweiReward, loadType)
            }
        }
    }

    private fun showHuaweiRewardAd(huaweiReward: RewardAd?) {
        if (huaweiReward != null && huaweiReward.isLoaded && context is Activity) {
            huaweiReward.show(context, object : RewardAdStatusListener() {
                override fun onRewardAdOpened() {
                    listener?.onAdShow()
                    PreferenceHelper.incrementCount(adId)
                    adErrorCount = 0
                }
                override fun onRewardAdClosed() {
                    listener?.onAdClose()
                }
                override fun onRewardAdFailedToShow(i: Int) {
                    listener?.onAdError()
                    adErrorCount = adErrorCount+1;
                }
                override fun onRewarded(reward: Reward) {
                    // A reward with an empty name is reported through parseReward on an empty
                    // Bundle instead of using its amount.
                    if (TextUtils.isEmpty(reward.getName())) {
                        listener?.onReward(parseReward(Bundle()))
                        return
                    }
                    listener?.onReward(NamedCode(reward.amount, reward.name))
                }
            })
        }
    }


    /**
     * Creates a new RewardAd on each call, starting muted; once loaded, the instance goes to
     * handleLoadResult with no TT ad.
     */
    private fun loadHuaweiRewardAd(loadType: TTAdLoadType) {
        val huaweiRewardAd = RewardAd(context, adId)
        val videoConfiguration = VideoConfiguration.Builder()
                .setAutoPlayNetwork(1)
                .setStartMuted(true)
                .build()
        huaweiRewardAd.setVideoConfiguration(videoConfiguration)
        val adParam = AdParam.Builder().build()
        huaweiRewardAd.loadAd(adParam, object : RewardAdLoadListener() {
            override fun onRewardAdFailedToLoad(i: Int) {
                state = 1
                listener?.onAdError()
                adErrorCount = adErrorCount+1;
            }

            override fun onRewardedLoaded() {
                handleLoadResult(null, huaweiRewardAd, loadType)
            }
        })
    }


    /**
     * Routes insert-ad callbacks back to this unit, updating its state and adErrorCount as the
     * direct load paths do.
     */
    internal class RewardCallbackForwarder(
        private val adUnit: RewardVideoAdUnit
    ) : AdCallback {
        /**
         * An insert-ad failure counts toward the limit of 8 checked in loadAd.
         */
        override fun onAdError() {
            adUnit.listener?.onAdError()
            adUnit.state = 1
            adUnit.adErrorCount = adUnit.adErrorCount+1;
        }
        override fun onAdClick() {
            adUnit.listener?.onAdClick();
        }
        override fun onAdClose() {
            adUnit.listener?.onAdClose()
        }
        /**
         * A shown insert ad counts as a completed reward: the listener gets 10 minutes and the
         * error count restarts at 0.
         */
        override fun onAdShow() {
            adUnit.listener?.onAdShow()
            adUnit.listener?.onReward(NamedCode(10, "minutes"))
            // Back to state 1, as on an error, so the next show() preloads again.
            adUnit.state = 1
            adUnit.adErrorCount = 0
        }
    }
}
