package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.res.RewardResourceIds

object MarketLauncher {
    private val marketPackages: MutableList<String> = ArrayList<String>()

    init {
        marketPackages.add("")
        marketPackages.add("")
        marketPackages.add("com.oppo.market") // OPPO
        marketPackages.add("")
        marketPackages.add("com.tencent.android.qqdownloader") // 应用宝
        marketPackages.add("com.android.vending") // Google Play
        marketPackages.add("")
    }

    fun openMarket(activity: Activity, useAlternative: Boolean = false): Boolean {
        var launched = false
        val packageName: String = activity.getPackageName()
        // The first startActivity that does not throw ends the loop. A thrown exception, such as
        // no matching activity, moves on to the next entry.
        for (market in marketPackages) {
            try {
                val uri = Uri.parse("market://details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (market.length > 0) {
                    intent.setPackage(market)
                }
                // NEW_TASK lets the store open as a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                launched = true
                break
            } catch (ignored: Exception) {
            }
        }
        if (!launched) {
            ToastUtils.showIfNotEmpty(ResourceHelper.getStringRes(RewardResourceIds.marketNotFound))
        }
        return launched
    }
}
