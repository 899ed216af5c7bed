/*
 * Holds one pairing of an offer id with a place id.
 */
package com.gardeno.android.app.core.db

data class OfferPlace(
        val offerId: Long,
        val placeId: Long)
