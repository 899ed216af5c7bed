/*
 * Models a stored card with a sync hash, name, number, optional barcode format and photos, and
 * deleted or updated flags, and sends it through an Android Parcel. writeToParcel and the Parcel
 * constructor must list the fields in the same order, and CREATOR uses that constructor to rebuild
 * an instance.
 */
package com.gardeno.android.app.core.db

import android.os.Parcel
import android.os.Parcelable

import com.gardeno.common.KParcelable
import com.gardeno.android.app.utils.readBoolean
import com.gardeno.android.app.utils.readNullableLong
import com.gardeno.android.app.utils.writeBoolean
import com.gardeno.android.app.utils.writeNullableLong

data class Plastic(
    val syncHash: String,
    var id: Long? = null,
    val companyId: Long? = null,
    val name: String,
    val number: String,
    val notes: String? = null,
    val barcodeFormat: String? = null,
    val photoFront: String? = null,
    val photoBack: String? = null,
    val isDeleted: Boolean = false,
    val isUpdated: Boolean = false,
    val updateTime: Long
) : KParcelable {

    /**
     * readString returns a nullable String, so a null syncHash, name or number becomes an empty
     * string to fit the non-null properties, while the other string fields keep null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()?:"",
        parcel.readNullableLong(),
        parcel.readNullableLong(),
        parcel.readString()?:"",
        parcel.readString()?:"",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readBoolean(),
        parcel.readBoolean(),
        parcel.readLong()
    )

    /**
     * The order here mirrors the constructor, and id and companyId use the nullable-long helpers
     * because both may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(syncHash)
        parcel.writeNullableLong(id)
        parcel.writeNullableLong(companyId)
        parcel.writeString(name)
        parcel.writeString(number)
        parcel.writeString(notes)
        parcel.writeString(barcodeFormat)
        parcel.writeString(photoFront)
        parcel.writeString(photoBack)
        parcel.writeBoolean(isDeleted)
        parcel.writeBoolean(isUpdated)
        parcel.writeLong(updateTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Plastic> = object : Parcelable.Creator<Plastic> {
            override fun createFromParcel(source: Parcel): Plastic {
                return Plastic(source)
            }

            override fun newArray(size: Int): Array<Plastic?> {
                return arrayOfNulls(size)
            }
        }
    }
}
