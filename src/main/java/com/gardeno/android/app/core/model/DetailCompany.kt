/*
 * Parcelable company record with a nullable name, logo, country, currency and address, an integer
 * distance, and an id exposed through Identifiable. writeToParcel writes the fields in declaration
 * order, and the Parcel constructor, reached through CREATOR, reads them in that same order. The
 * five strings are told apart only by their position, so reordering either side silently swaps
 * values.
 */
package com.gardeno.android.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.gardeno.android.app.core.Identifiable
import com.gardeno.android.app.utils.KParcelable

data class DetailCompany(
        override val id: Long,
        val name: String?,
        val logo: String?,
        val country: String?,
        val currency: String?,
        val address: String?,
        val distance: Int
) : Identifiable, KParcelable {

    /**
     * Nullable strings are kept as null here, unlike in DetailCategory.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(logo)
        writeString(country)
        writeString(currency)
        writeString(address)
        writeInt(distance)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailCompany> = object : Parcelable.Creator<DetailCompany> {
            override fun createFromParcel(source: Parcel): DetailCompany = DetailCompany(source)
            override fun newArray(size: Int): Array<DetailCompany?> = arrayOfNulls(size)
        }
    }
}
