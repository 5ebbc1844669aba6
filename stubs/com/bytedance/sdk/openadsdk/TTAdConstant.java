/*
 * Stand-in for the Pangle (CSJ/GroMore) ad SDK, which is not served from Maven Central.
 * Written from the app's own calls; it loads no ad: every load is answered with "no ad".
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    /** The scene a full-screen ad is shown in. */
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
