/*
 * Pairs an offer id with its distance, held as an Int.
 */
package com.gardeno.android.app.core.model

data class OfferDistance(
    val offerId : Long,
    val distance : Int
)
