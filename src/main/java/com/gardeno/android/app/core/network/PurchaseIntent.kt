/*
 * Client secret and Stripe publishable key for a purchase; Gson leaves either null when it is
 * missing.
 */
package com.gardeno.android.app.core.network

import com.google.gson.annotations.SerializedName

data class PurchaseIntent (
        @SerializedName("client_secret")
        var clientSecret: String?,
        @SerializedName("stripe_publishable_key")
        var merchantPublishableKey: String?
)
