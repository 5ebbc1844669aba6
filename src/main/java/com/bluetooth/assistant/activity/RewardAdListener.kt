/*
 * Reward-ad callback. Showing the ad hides the loading indicator. A load error hides it and shows
 * a toast. A reward stores its id as the selected index, starts a countdown at selectedIndexOf and
 * increments a stored counter.
 */
package com.bluetooth.assistant.activity

import app.res.NamedCode
import app.res.RewardResourceIds
import app.util.PreferenceHelper
import app.util.ResourceHelper
import app.util.ToastUtils
import app.ad.AdCallback

class RewardAdListener(private val activity: UiComponentActivity) : AdCallback {
    override fun onAdShow() {
        activity.hideLoading()
    }

    override fun onReward(rewardParams: NamedCode) {
        activity.selectedIndex = rewardParams.id
        activity.startCountdownAt(activity.selectedIndexOf)

        // This counter goes up once per onReward call.
        PreferenceHelper.incrementCount("ad_reward_limit")
    }

    override fun onAdClick() {
        super.onAdClick()
    }

    override fun onAdError() {
        activity.hideLoading()

        ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.adLoadFailed))
    }

    override fun onAdSkip() {
        super.onAdSkip()
    }

    override fun onAdCompleted() {
        super.onAdCompleted()
    }

    override fun onAdClose() {
        super.onAdClose()
    }
}
