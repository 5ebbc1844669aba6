/*
 * Stand-in for the Pangle (CSJ/GroMore) ad SDK, which is not served from Maven Central.
 * Written from the app's own calls; it loads no ad: every load is answered with "no ad".
 */
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/** A loaded splash ad; the stand-in never hands one out. */
public interface CSJSplashAd {
    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);
}
