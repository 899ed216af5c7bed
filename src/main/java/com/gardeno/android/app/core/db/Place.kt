/*
 * Describes a place with its contact details, optional coordinates, distance and pre-order
 * settings, and can travel through an Android Parcel. The secondary constructor and writeToParcel
 * form a pair: each field is written and read back in the same fixed order, and CREATOR calls that
 * constructor when a Parcel is turned back into a Place.
 */
package com.gardeno.android.app.core.db

import android.os.Parcel
import android.os.Parcelable

import com.gardeno.android.app.utils.KParcelable
import com.gardeno.android.app.utils.readBoolean
import com.gardeno.android.app.utils.readNullableDouble
import com.gardeno.android.app.utils.writeBoolean
import com.gardeno.android.app.utils.writeNullableDouble

data class Place(
        val id: Long,
        val companyId: Long,
        val name: String?,
        val logo: String?,
        val address: String?,
        val phone: String?,
        val lat: Double?,
        val lng: Double?,
        val distance: Int,
        val isActive: Boolean,
        val isPreOrderActive: Boolean,
        val isFuturePreOrderActive: Boolean,
        val preOrderLeadTime: Int
) : KParcelable {

    /**
     * Reads values in exactly the order writeToParcel writes them, and a Parcel carries no field
     * names, so reordering either side alone would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readNullableDouble(),
            parcel.readNullableDouble(),
            parcel.readInt(),
            parcel.readBoolean(),
            parcel.readBoolean(),
            parcel.readBoolean(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(companyId)
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeString(address)
        parcel.writeString(phone)
        // Coordinates may be null, so they use the nullable-double helpers, which match the
        // readNullableDouble calls in the constructor.
        parcel.writeNullableDouble(lat)
        parcel.writeNullableDouble(lng)
        parcel.writeInt(distance)
        parcel.writeBoolean(isActive)
        parcel.writeBoolean(isPreOrderActive)
        parcel.writeBoolean(isFuturePreOrderActive)
        parcel.writeInt(preOrderLeadTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Place> = object : Parcelable.Creator<Place> {
            override fun createFromParcel(source: Parcel): Place {
                return Place(source)
            }

            // Returns an array of nulls that the caller fills in.
            override fun newArray(size: Int): Array<Place?> {
                return arrayOfNulls(size)
            }
        }
    }
}
