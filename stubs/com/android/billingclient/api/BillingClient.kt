/*
 * Plain billing stand-in for Google Play Billing (not used through its real API here). It never
 * takes money and always answers that billing is unavailable (unpaid).
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient(private val context: Context) {
    /** Starts buying productId for the given order; answers a BillingResponseCode. */
    fun launchBillingFlow(activity: Activity, productId: String, orderId: String): Int = BILLING_UNAVAILABLE

    companion object {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
    }
}
