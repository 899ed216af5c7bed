/*
 * Holds a pre-order that Gson parses from JSON and that can be passed between Android components
 * through a Parcel. writeToParcel and the Parcel constructor must keep the same field order,
 * because values are read back by position. Items travel as one Serializable list, so PreOrderItem
 * and its addons implement Serializable.
 */
package com.gardeno.android.app.core.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.gardeno.android.app.utils.KParcelable
import java.io.Serializable

data class PreOrder(
        val id: Long,
        @SerializedName("merchant_id")
        val merchantId: Long,
        @SerializedName("place_id")
        val placeId: Long,
        val status: String,
        val items: List<PreOrderItem>,
        val amount: Double,
        @SerializedName("payment_id")
        val paymentId: Long,
        val comment: String?,
        val details: String?,
        @SerializedName("pickup_time")
        val pickUpTime: String,
        @SerializedName("pickup_date")
        val pickUpDate: String?
): KParcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(merchantId)
        dest.writeLong(placeId)
        dest.writeString(status)
        // The list instance itself must be Serializable, such as an ArrayList; otherwise this cast
        // throws ClassCastException.
        dest.writeSerializable(items as Serializable)
        dest.writeDouble(amount)
        dest.writeLong(paymentId)
        dest.writeString(comment)
        dest.writeString(details)
        dest.writeString(pickUpTime)
        dest.writeString(pickUpDate)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PreOrder> = object : Parcelable.Creator<PreOrder> {
            override fun createFromParcel(source: Parcel): PreOrder = PreOrder(source)
            override fun newArray(size: Int): Array<PreOrder?> = arrayOfNulls(size)
        }
    }

    /**
     * Null strings read back as empty strings, except pickUpDate, which stays null. So a round
     * trip turns a null comment or details into "".
     */
    constructor(source: Parcel) : this(
            source.readLong(),
            source.readLong(),
            source.readLong(),
            source.readString() ?: "",
            source.readSerializable() as List<PreOrderItem>,
            source.readDouble(),
            source.readLong(),
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString()
    )
}
