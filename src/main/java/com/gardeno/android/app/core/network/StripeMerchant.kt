/*
 * Merchant's Stripe publishable key; null when the JSON omits it.
 */
package com.gardeno.android.app.core.network

import com.google.gson.annotations.SerializedName

data class StripeMerchant(
        @SerializedName("stripe_publishable_key")
        var publishableKey: String?
)
