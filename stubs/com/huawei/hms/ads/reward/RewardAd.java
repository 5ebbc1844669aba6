/*
 * Stand-in for the Huawei HMS Ads Kit, which is not served from Maven Central.
 * Written from the app's own calls; it loads no ad: every load is answered with "no ad".
 */
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;

/** A reward ad; loading reports "no ad", it is never loaded and never grants a reward. */
public class RewardAd {
    public RewardAd(Context context, String adId) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        if (listener != null) listener.onRewardAdFailedToLoad(AdParam.NO_AD);
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
    }
}
