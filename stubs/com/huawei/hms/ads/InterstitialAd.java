/*
 * Stand-in for the Huawei HMS Ads Kit, which is not served from Maven Central.
 * Written from the app's own calls; it loads no ad: every load is answered with "no ad".
 */
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

/** An interstitial ad; loading reports "no ad", so there is never anything to show. */
public class InterstitialAd {
    private String adId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
    }

    public void loadAd(AdParam adParam) {
        if (adListener != null) adListener.onAdFailed(AdParam.NO_AD);
    }

    public void show(Activity activity) {
    }
}
