package com.gardeno.android.app.core.network

import com.google.gson.annotations.SerializedName

/**
 * The payment step of a prepaid purchase; like PreOrderAction, filled from payment_intent_client_secret.
 */
data class Action(
        @SerializedName("payment_intent_client_secret")
        var clientSecret: String?
)
