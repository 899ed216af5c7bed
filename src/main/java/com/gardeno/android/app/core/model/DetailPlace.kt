/*
 * Carries a place's company, contact, location, weekday opening-hours and ordering details, and
 * passes it between Android components as a Parcelable. The primary constructor takes every field,
 * a second fills only what a CompanyPlace provides, and a third rebuilds an instance from a
 * Parcel. writeToParcel and the Parcel constructor are a pair: the constructor reads values in
 * exactly the sequence writeToParcel writes them, so any field added, removed or reordered must
 * change in both.
 */
package com.gardeno.android.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.gardeno.android.app.core.Identifiable
import com.gardeno.android.app.utils.KParcelable
import com.gardeno.android.app.utils.readNullableDouble
import com.gardeno.android.app.utils.writeNullableDouble
import com.gardeno.android.app.utils.readBoolean
import com.gardeno.android.app.utils.writeBoolean

/**
 * Equality, hashCode and copy come from the data class and cover all 23 constructor properties; id
 * fulfils Identifiable.
 */
data class DetailPlace(
    override val id: Long,
    val companyId: Long,
    val companyLogo: String?,
    val companyName: String?,
    val name: String?,
    val logo: String?,
    val address: String?,
    val phone: String?,
    val lat: Double?,
    val lng: Double?,
    val distance: Int,
    val mon: String?,
    val tue: String?,
    val wed: String?,
    val thu: String?,
    val fri: String?,
    val sat: String?,
    val sun: String?,
    val hasOffers: Boolean,
    val hasProducts: Boolean,
    val isPreOrderActive: Boolean,
    val isFuturePreOrderActive: Boolean,
    val preOrderLeadTime: Int
): Identifiable, KParcelable {

    /**
     * Builds a place from a company place; phone, location, opening hours and flags stay empty.
     *
     * @param companyPlace the company place to copy from
     */
    constructor(companyPlace: CompanyPlace) : this(
        companyPlace.id,
        companyPlace.companyId,
        companyPlace.companyLogo,
        companyPlace.companyName,
        companyPlace.name,
        companyPlace.logo,
        companyPlace.address,
        null,
        null,
        null,
        companyPlace.distance,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        false,
        false,
        false,
        false,
        0
    )

    /*
    *******************************************************************************************************************
    * Parcelable implementation
    *******************************************************************************************************************
    */

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order is the wire format; swapping writeLong(id) and writeLong(companyId),
        // for example, would make a round trip return each value in the other's field.
        with(parcel) {
            writeLong(id)
            writeLong(companyId)
            writeString(companyLogo)
            writeString(companyName)
            writeString(name)
            writeString(logo)
            writeString(address)
            writeString(phone)
            // Latitude and longitude may be null, so they go through the nullable-double helpers,
            // which the Parcel constructor matches with readNullableDouble.
            writeNullableDouble(lat)
            writeNullableDouble(lng)
            writeInt(distance)
            // The seven weekday strings run Monday to Sunday; reading them back in another order
            // would move each day's hours onto a different day.
            writeString(mon)
            writeString(tue)
            writeString(wed)
            writeString(thu)
            writeString(fri)
            writeString(sat)
            writeString(sun)
            writeBoolean(hasOffers)
            writeBoolean(hasProducts)
            writeBoolean(isPreOrderActive)
            writeBoolean(isFuturePreOrderActive)
            writeInt(preOrderLeadTime)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by name
         * to unparcel this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DetailPlace> = object : Parcelable.Creator<DetailPlace> {
            override fun createFromParcel(parcel: Parcel) = DetailPlace(parcel)
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // expects.
            override fun newArray(size: Int) = arrayOfNulls<DetailPlace>(size)
        }
    }

    /**
     * Reads fields strictly in writeToParcel's order; each read advances the parcel position, so
     * one mismatch corrupts every later field.
     */
    constructor(parcel: Parcel): this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readNullableDouble(),
        parcel.readNullableDouble(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readInt()
    )
}
