/*
 * Pre-order payment follow-up: a payment intent client secret and a redirect link, either of which
 * may be absent.
 */
package com.gardeno.android.app.core.network

import com.google.gson.annotations.SerializedName

data class PreOrderAction(
        @SerializedName("payment_intent_client_secret")
        var clientSecret: String?,
        @SerializedName("payment_intent_link")
        var redirectUrl: String?
)
