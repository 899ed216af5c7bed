/*
 * Parcelable stamp-card record that can compute a salted SHA-1 digest of its fields and is passed
 * through a Parcel in a fixed field order. The hash property sits outside the constructor, so
 * data-class equality, copy and toString ignore it, yet it is still parcelled as the last entry.
 */
package com.gardeno.android.app.core.db

import android.os.Parcel
import android.os.Parcelable

import com.gardeno.android.app.utils.KParcelable
import com.gardeno.android.app.utils.StringUtils
import com.gardeno.android.app.utils.readNullableLong
import com.gardeno.android.app.utils.writeNullableLong

import java.util.TreeMap

data class Card(
        var id: Long? = null,
        val syncHash: String,
        val offerId: Long,
        val stamps: Int,
        val stampsCount: Int,
        val updateTime: Long
) : KParcelable {

    /**
     * createHash only returns a digest and never assigns this property.
     */
    var hash: String? = null

    // Values are concatenated in key order before hashing
    fun createHash(salt: String): String {
        // TreeMap sorts the keys, so values join as card_id, card_sync_hash, offer_id, salt,
        // stamps, stamps_count, update_time; a null id contributes the text "null".
        val arr =
                TreeMap(
                        mapOf(
                                "card_id" to id.toString(),
                                "card_sync_hash" to syncHash,
                                "offer_id" to offerId.toString(),
                                "stamps" to stamps.toString(),
                                "stamps_count" to stampsCount.toString(),
                                "update_time" to updateTime.toString(),
                                "salt" to salt
                        )
                )
        val sb = StringBuilder()
        for (str in arr.values) {
            sb.append(str)
        }
        return StringUtils.sha1Hash(sb.toString())
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one must be
     * mirrored in the other.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readNullableLong(),
        syncHash = parcel.readString() ?: "",
        offerId = parcel.readLong(),
        stamps = parcel.readInt(),
        stampsCount = parcel.readInt(),
        updateTime = parcel.readLong()
    ) {
        // hash is not a constructor parameter, so it is restored after construction.
        hash = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeNullableLong(id)
        parcel.writeString(syncHash)
        parcel.writeLong(offerId)
        parcel.writeInt(stamps)
        parcel.writeInt(stampsCount)
        parcel.writeLong(updateTime)
        parcel.writeString(hash)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel): Card =
                Card(parcel)
            override fun newArray(size: Int): Array<Card?> =
                arrayOfNulls(size)
        }
    }
}
