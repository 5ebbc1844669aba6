/*
 * Stand-in for the Huawei HMS Ads Kit, which is not served from Maven Central.
 * Written from the app's own calls; it loads no ad: every load is answered with "no ad".
 */
package com.huawei.hms.ads.splash;

public class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}
