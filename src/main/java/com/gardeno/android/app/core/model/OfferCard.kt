/*
 * Pairs a stamp card's sync hash and stamp counts with the type of its offer so they can travel
 * through a Parcel. The Card-based constructor copies the card's fields and takes the offer type
 * separately, since the card does not supply it. The parcel constructor must read fields in the
 * order writeToParcel writes them.
 */
package com.gardeno.android.app.core.model

import com.gardeno.android.app.core.db.Card
import com.gardeno.android.app.core.db.Offer
import com.gardeno.android.app.utils.KParcelable
import com.gardeno.android.app.utils.writeEnum

data class OfferCard(
    val syncHash: String,
    val offerId : Long,
    val offerType: Offer.Type?,
    val stamps : Int,
    val stampsCount : Int
) : KParcelable {

    constructor(card: Card, type: Offer.Type?) :
            this(card.syncHash, card.offerId, type, card.stamps, card.stampsCount)

    constructor(parcel: android.os.Parcel) : this(
            parcel.readString() ?: "",
            parcel.readLong(),
            parcel.readOfferType(),
            parcel.readInt(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(syncHash)
        parcel.writeLong(offerId)
        parcel.writeEnum(offerType)
        parcel.writeInt(stamps)
        parcel.writeInt(stampsCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<OfferCard> {
            override fun createFromParcel(source: android.os.Parcel): OfferCard = OfferCard(source)
            override fun newArray(size: Int): Array<OfferCard?> = arrayOfNulls(size)
        }
    }
}

/**
 * Unlike the chat type reader, a negative int yields a null type rather than throwing. A value
 * past the enum size still throws.
 */
private fun android.os.Parcel.readOfferType() : Offer.Type? {
    val type = readInt()
    return if (type >= 0) Offer.Type.values()[type] else null
}
