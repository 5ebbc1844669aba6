/*
 * Stand-in for the Huawei HMS Ads Kit, which is not served from Maven Central.
 * Written from the app's own calls; it loads no ad: every load is answered with "no ad".
 */
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.view.View;

import com.huawei.hms.ads.AdParam;

/** A splash slot; loading reports "no ad" and the view stays empty. */
public class SplashView extends View {
    public static class SplashAdLoadListener {
        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdLoaded() {
        }

        public void onAdDismissed() {
        }
    }

    public SplashView(Context context) {
        super(context);
    }

    public void setAudioFocusType(int audioFocusType) {
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
    }

    public void load(String adId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        if (listener != null) listener.onAdFailedToLoad(AdParam.NO_AD);
    }
}
