package com.bluetooth.assistant.ads

import android.app.Activity
import app.network.ServerTestSupport
import com.bluetooth.assistant.activity.InsertAdActivity
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The app's own image ads in the server's shipped ad config (stubs/server/data.json), and the server's counts of them. */
object AdTestData {
    const val SPLASH_AD = 1
    const val HOME_BANNER_AD = 2
    const val INSERT_AD = 5

    /** How often the server counted an exhibit or click ("exhibit" / "click") of one ad. */
    fun count(serverDir: File, kind: String, id: Int): Int {
        val file = File(serverDir, "ad_counts.json")
        if (!file.isFile) return 0
        val ofKind = JsonParser.parseString(file.readText()).asJsonObject.getAsJsonObject(kind) ?: return 0
        return ofKind.get(id.toString())?.asInt ?: 0
    }

    /**
     * Taps a reward-video entry of activity until the reward unit's fallback, the server's
     * interstitial, opens (the ad SDKs have no ad), then shows it.
     */
    fun tapUntilInterstitialShows(activity: Activity, tap: () -> Unit) {
        val insertAd = InsertAdActivity::class.java.name
        fun opened() = shadowOf(activity).peekNextStartedActivity()?.component?.className == insertAd
        var taps = 0
        while (!opened()) {
            check(++taps <= 5) { "no ad after $taps taps" }
            tap()
            runCatching { ServerTestSupport.waitFor(1_500) { opened() } }
        }
        Robolectric.buildActivity(InsertAdActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
    }
}
