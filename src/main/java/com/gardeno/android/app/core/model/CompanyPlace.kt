/*
 * Describes a company place with its own name, logo, address and distance, plus the owning
 * company's id, name and logo, and makes it Parcelable. The Parcel constructor and writeToParcel
 * handle the same eight fields in one fixed order. Reordering or adding a field in only one of
 * them shifts every later read. CREATOR hands the constructor to the framework.
 */
package com.gardeno.android.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.gardeno.android.app.core.Identifiable
import com.gardeno.android.app.utils.KParcelable

data class CompanyPlace(
    override val id: Long,
    val companyId: Long,
    val companyLogo: String?,
    val companyName: String?,
    val name: String?,
    val logo: String?,
    val address: String?,
    val distance: Int
) : Identifiable, KParcelable {

    /**
     * Reads two longs, then five nullable strings, then the distance int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(companyId)
        parcel.writeString(companyLogo)
        parcel.writeString(companyName)
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeString(address)
        parcel.writeInt(distance)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyPlace?> = object : Parcelable.Creator<CompanyPlace?> {
            override fun createFromParcel(parcel: Parcel): CompanyPlace? {
                return CompanyPlace(parcel)
            }

            override fun newArray(size: Int): Array<CompanyPlace?> {
                return arrayOfNulls(size)
            }
        }
    }
}
