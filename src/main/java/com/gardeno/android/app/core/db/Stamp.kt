/*
 * Room-stored stamp record that can also be passed between Android components as a Parcel.
 * Constructor fields and the two mutable strings, receipt and hash, are written and read back in
 * one fixed order. createHash joins sorted field values with a salt and passes the result to
 * StringUtils.sha1Hash.
 */
package com.gardeno.android.app.core.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.gardeno.android.app.utils.KParcelable
import com.gardeno.android.app.utils.readNullableLong
import com.gardeno.android.app.utils.writeNullableLong
import com.gardeno.android.app.utils.StringUtils
import java.util.TreeMap

@Entity
data class Stamp(
    val id: Long? = null,
    @PrimaryKey val transaction: String,
    val offerId: Long,
    val placeId: Long? = null,
    val cardId: Long? = null,
    val cardSyncHash: String,
    val createTime: Long
): KParcelable {

    /**
     * Stored in the stamps table; set after construction.
     */
    var receipt: String? = null

    /**
     * Like receipt, it is declared in the body, so data-class equals, hashCode, copy and toString
     * ignore it.
     */
    var hash: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeNullableLong(id)
        parcel.writeString(transaction)
        parcel.writeLong(offerId)
        parcel.writeNullableLong(placeId)
        parcel.writeNullableLong(cardId)
        parcel.writeString(cardSyncHash)
        parcel.writeLong(createTime)
        parcel.writeString(receipt)
        parcel.writeString(hash)
    }

    /**
     * Reads in exactly the write order; a null string becomes empty, so transaction and
     * cardSyncHash are never null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readNullableLong(),
            parcel.readString() ?: "",
            parcel.readLong(),
            parcel.readNullableLong(),
            parcel.readNullableLong(),
            parcel.readString() ?: "",
            parcel.readLong()
    ) {
        receipt = parcel.readString()
        hash = parcel.readString()
    }

    /**
     * Values are joined with no separator, ordered by key name: card_sync_hash, create_time,
     * offer_id, receipt, salt, stamp_id, transaction. A null id or receipt contributes the text
     * null.
     */
    fun createHash(salt: String): String {
        val fields = TreeMap<String, String>() // Tree map will keep the natural order

        fields["stamp_id"] = id.toString()
        fields["offer_id"] = offerId.toString()
        fields["card_sync_hash"] = cardSyncHash
        fields["create_time"] = createTime.toString()
        fields["transaction"] = transaction.toString()

        fields["receipt"] = receipt.toString()
        fields["salt"] = salt

        val sb = StringBuilder()
        for (field in fields.values) {
            sb.append(field)
        }

        return StringUtils.sha1Hash(sb.toString())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stamp> = object: Parcelable.Creator<Stamp> {
            override fun createFromParcel(source: Parcel): Stamp =
                    Stamp(source)

            override fun newArray(size: Int): Array<Stamp?> =
                    arrayOfNulls(size)
        }
    }

    /**
     * True only for a positive id; null, zero or negative means unverified.
     */
    fun isVerified(): Boolean {
        return id != null && id > 0;
    }
}
