/*
 * Ad callback that finishes the activity when the ad is closed, unless the activity is in command
 * mode. onAdShow does nothing, and the other events only call the interface's defaults.
 */
package com.bluetooth.assistant.activity

import app.ad.AdCallback
import app.res.NamedCode

class AdCloseFinishListener(private val activity: UiComponentActivity) : AdCallback {
    override fun onAdShow() {}

    override fun onReward(t: NamedCode) {
        super.onReward(t)
    }

    override fun onAdClick() {
        super.onAdClick()
    }

    override fun onAdClose() {
        super.onAdClose()
        if (!activity.checkCommandMode) {
            // The activity is marked stopped before finish() runs.
            activity.markStopped()
            activity.finish()
        }
    }

    override fun onAdSkip() {
        super.onAdSkip()
    }

    override fun onAdError() {
        super.onAdError()
    }

    override fun onAdCompleted() {
        super.onAdCompleted()
    }
}
