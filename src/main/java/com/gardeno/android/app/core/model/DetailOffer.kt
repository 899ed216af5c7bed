/*
 * Parcelable offer record that joins the offer's own fields with its company's name and logo. It
 * also carries a promo Image, flattened into four primitive fields. isActiveNow decides whether
 * the offer is available from its active flag and expiry time. writeToParcel and the Parcel
 * constructor, used by CREATOR, must list the fields in the same order. The type enum travels as
 * an int that readType decodes.
 */
package com.gardeno.android.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.gardeno.android.app.core.Identifiable
import com.gardeno.android.app.core.db.Image
import com.gardeno.android.app.core.db.Offer
import com.gardeno.android.app.utils.KParcelable
import com.gardeno.android.app.utils.readBoolean
import com.gardeno.android.app.utils.writeBoolean
import com.gardeno.android.app.utils.writeEnum

data class DetailOffer(
        override val id: Long,
        val companyId: Long,
        val title: String?,
        val description: String?,
        val promo: Image,
        val type: Offer.Type?,
        val price: String?,
        val currency: String?,
        val stampsCount: Int,
        val dateExpiry: Long,
        val repeatsCount: Int,
        val isActive: Boolean,
        val hasPlaces: Boolean,
        val distance: Int,
        val companyName: String?,
        val companyLogo: String?
) : Identifiable, KParcelable {

    /**
     * A dateExpiry of zero or less means the offer never expires. Otherwise it must expire
     * strictly after now: with dateExpiry 100, now 100 gives false and now 99 gives true.
     */
    fun isActiveNow(now: Long): Boolean =
            isActive && (dateExpiry <= 0 || dateExpiry > now)

    constructor(source: Parcel) : this(
        source.readLong(),
        source.readLong(),
        source.readString(),
        source.readString(),
        Image(source.readString(), source.readInt(), source.readInt(), source.readInt()),
        readType(source),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readLong(),
        source.readInt(),
        source.readBoolean(),
        source.readBoolean(),
        source.readInt(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeLong(companyId)
        writeString(title)
        writeString(description)
        writeString(promo.url)
        writeInt(promo.width)
        writeInt(promo.height)
        writeInt(promo.color)
        writeEnum(type)
        writeString(price)
        writeString(currency)
        writeInt(stampsCount)
        writeLong(dateExpiry)
        writeInt(repeatsCount)
        writeBoolean(isActive)
        writeBoolean(hasPlaces)
        writeInt(distance)
        writeString(companyName)
        writeString(companyLogo)
    }

    companion object {
        /**
         * A negative ordinal yields a null type. Any other value indexes Offer.Type.values(), so
         * reordering that enum changes what stored parcels decode to.
         */
        private fun readType(parcel: Parcel): Offer.Type? {
            val ordinal = parcel.readInt()
            return if (ordinal >= 0) Offer.Type.values()[ordinal] else null
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DetailOffer> = object : Parcelable.Creator<DetailOffer> {
            override fun createFromParcel(source: Parcel): DetailOffer = DetailOffer(source)
            override fun newArray(size: Int): Array<DetailOffer?> = arrayOfNulls(size)
        }
    }
}
