/*
 * Carries the summary of one chat for a list, identified by id through Identifiable, and passes it
 * through a Parcel. The parcel constructor reads fields in the same order writeToParcel writes
 * them. The last message type goes out through writeEnum and comes back through readType as an int
 * index into Message.Type values.
 */
package com.gardeno.android.app.core.model

import com.gardeno.android.app.core.Identifiable
import com.gardeno.android.app.core.db.Message
import com.gardeno.android.app.utils.KParcelable
import com.gardeno.android.app.utils.readBoolean
import com.gardeno.android.app.utils.writeBoolean
import com.gardeno.android.app.utils.writeEnum

data class LastMessageChat(
        override val id: Long,
        val logo: String?,
        val name: String?,
        val lastMessageType: Message.Type,
        val lastMessageContent: String?,
        val isRead: Boolean,
        val isMuted: Boolean,
        val updateTime: Long
) : Identifiable, KParcelable {
    constructor(parcel: android.os.Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readType(),
            parcel.readString(),
            parcel.readBoolean(),
            parcel.readBoolean(),
            parcel.readLong()
    )

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeEnum(lastMessageType)
        parcel.writeString(lastMessageContent)
        parcel.writeBoolean(isRead)
        parcel.writeBoolean(isMuted)
        parcel.writeLong(updateTime)
    }

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<LastMessageChat> {
            override fun createFromParcel(source: android.os.Parcel): LastMessageChat = LastMessageChat(source)
            override fun newArray(size: Int): Array<LastMessageChat?> = arrayOfNulls(size)
        }
    }
}

/**
 * The int indexes Message.Type.values(). A negative value makes the non-null assertion throw, and
 * a value at or past the number of types throws an index error, so a valid type is always
 * required.
 */
private fun android.os.Parcel.readType() : Message.Type {
    val type = readInt()
    return (if (type >= 0) Message.Type.values()[type] else null)!!
}
