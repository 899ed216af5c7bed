/*
 * Describes an offer with its promo image, expiry, distance and optional company name and logo,
 * and lets it travel through an Android Parcel. writeToParcel splits the promo image into four
 * fields, and the Parcel constructor reads every field back in that same order, so the two must
 * change together. CREATOR passes the constructor to the framework when unparcelling.
 */
package com.gardeno.android.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.gardeno.android.app.core.Identifiable
import com.gardeno.android.app.core.db.Image
import com.gardeno.android.app.core.db.Offer
import com.gardeno.android.app.utils.KParcelable
import com.gardeno.android.app.utils.writeEnum

data class CompanyOffer(
    override val id: Long,
    val promo: Image,
    val title: String?,
    val type: Offer.Type?,
    val dateExpiry: Long,
    val distance: Int,
    val companyName: String? = null,
    val companyLogo: String? = null
) : Identifiable, KParcelable {

    /**
     * Rebuilds the promo Image from url, width, height and color, in the order writeToParcel wrote
     * them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        Image(
            parcel.readString(), parcel.readInt(),
            parcel.readInt(), parcel.readInt()
        ),
        parcel.readString(),
        // a negative ordinal marks a missing type
        parcel.readInt().let { if (it >= 0) Offer.Type.values()[it] else null },
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(promo.url)
        parcel.writeInt(promo.width)
        parcel.writeInt(promo.height)
        parcel.writeInt(promo.color)
        parcel.writeString(title)
        // The constructor reads this slot as an int ordinal and turns any negative value into a
        // null type.
        parcel.writeEnum(type)
        parcel.writeLong(dateExpiry)
        parcel.writeInt(distance)
        parcel.writeString(companyName)
        parcel.writeString(companyLogo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyOffer?> = object : Parcelable.Creator<CompanyOffer?> {
            override fun createFromParcel(parcel: Parcel): CompanyOffer? {
                return CompanyOffer(parcel)
            }

            override fun newArray(size: Int): Array<CompanyOffer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
