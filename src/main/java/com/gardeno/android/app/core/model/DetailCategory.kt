/*
 * Parcelable model of a named category with a usage count, a type string and a resource id,
 * sortable by name. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor, which CREATOR calls, reads them back in that same order, so the two must be changed
 * together.
 */
package com.gardeno.android.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.gardeno.android.app.utils.KParcelable

data class DetailCategory(
    val id: Long,
    val name: String,
    val usageCount: Int = 0,
    val type: String = CATEGORY_TYPE_DEFAULT,
    val nameResId: Int = 0
) : KParcelable, Comparable<DetailCategory> {

    /**
     * Fills in the default type and a resource id of 0.
     */
    constructor(id: Long, name: String, usageCount: Int) : this(id, name, usageCount, CATEGORY_TYPE_DEFAULT, 0)

    /**
     * Compares by name only, using case-sensitive String.compareTo, so "Zinnia" sorts before
     * "aster".
     */
    override fun compareTo(other: DetailCategory): Int =
            name.compareTo(other.name)

    /**
     * A null string read from the parcel becomes empty here.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString() ?: "",
        source.readInt(),
        source.readString() ?: "",
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeInt(usageCount)
        writeString(type)
        writeInt(nameResId)
    }

    companion object {
        const val CATEGORY_TYPE_DEFAULT = ""

        @JvmField
        val CREATOR: Parcelable.Creator<DetailCategory> = object : Parcelable.Creator<DetailCategory> {
            override fun createFromParcel(source: Parcel): DetailCategory = DetailCategory(source)
            override fun newArray(size: Int): Array<DetailCategory?> = arrayOfNulls(size)
        }
    }
}
