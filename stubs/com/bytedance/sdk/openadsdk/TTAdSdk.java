/*
 * Stand-in for the Pangle (CSJ/GroMore) ad SDK, which is not served from Maven Central.
 * Written from the app's own calls; it loads no ad: every load is answered with "no ad".
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** init() then start() makes the SDK ready; the ad manager it hands out answers "no ad". */
public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        if (config == null) {
            if (callback != null) callback.fail(4000, "init was not called");
            return;
        }
        ready = true;
        if (callback != null) callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (adConfig != null && config != null) {
            config = adConfig;
        }
    }
}
