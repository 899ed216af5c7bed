/*
 * Carries a stamp's id and creation time, with an optional place logo, name and address.
 */
package com.gardeno.android.app.offer.cards.card.stamp

data class StampInfo (
    val id: Long,
    val placeLogo: String?,
    val placeName: String?,
    val placeAddress: String?,
    val createTime: Long
)
