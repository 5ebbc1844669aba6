package app.ad

import app.res.NamedCode

/**
 * Events of every ad unit (splash, banner, insert, reward video) to its caller. All bodies are
 * empty, so a caller overrides only the events it needs.
 */
interface AdCallback {
    fun onAdLoaded() {}

    fun onAdShow() {}

    fun onAdClick() {}

    fun onAdClose() {}

    fun onAdSkip() {}

    fun onAdCompleted() {}

    fun onRewardVideoReady() {}

    /**
     * The units report every failed load or show here. It goes on to onAdFailed, so a caller that
     * overrides either name hears of the failure.
     */
    fun onAdError() {
        onAdFailed()
    }

    fun onAdFailed() {}

    /** A reward was granted (amount and name). */
    fun onReward(rewardParams: NamedCode) {}
}
