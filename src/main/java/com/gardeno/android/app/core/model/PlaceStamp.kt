/*
 * Describes a stamp on a card, with its creation time and the place's name, logo and address, so
 * it can be passed through a Parcel. The parcel constructor and writeToParcel share one field
 * order: three longs, then three nullable strings.
 */
package com.gardeno.android.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.gardeno.android.app.core.Identifiable
import com.gardeno.android.app.utils.KParcelable

data class PlaceStamp(override val id: Long,
                      val cardId: Long,
                      val createTime: Long,
                      val placeName: String?,
                      val placeLogo: String?,
                      val placeAddress: String?
) : Identifiable, KParcelable {

  constructor(parcel: Parcel) : this(
      parcel.readLong(),
      parcel.readLong(),
      parcel.readLong(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString())

  /**
   * A new field must be written here and read at the same position in the parcel constructor.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeLong(cardId)
    parcel.writeLong(createTime)
    parcel.writeString(placeName)
    parcel.writeString(placeLogo)
    parcel.writeString(placeAddress)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PlaceStamp> = object : Parcelable.Creator<PlaceStamp> {
      override fun createFromParcel(source: Parcel): PlaceStamp = PlaceStamp(source)
      override fun newArray(size: Int): Array<PlaceStamp?> = arrayOfNulls(size)
    }
  }
}
