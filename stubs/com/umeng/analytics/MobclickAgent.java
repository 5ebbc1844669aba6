/*
 * Stand-in for Umeng analytics, which is not served from Maven Central.
 * Written from the app's own calls; it sends nothing anywhere, it only writes each event to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.d("MobclickAgent", eventId + " " + params);
    }
}
