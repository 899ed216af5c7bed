/*
 * Carries an offer's id, promo image, title, type and expiry so it can be passed through an
 * Android Parcel. The secondary constructor reads the fields in the same order that writeToParcel
 * writes them, and CREATOR hands each parcel to that constructor.
 */
package com.gardeno.android.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.gardeno.android.app.core.Identifiable
import com.gardeno.android.app.core.db.Image
import com.gardeno.android.app.core.db.Offer
import com.gardeno.android.app.utils.KParcelable
import com.gardeno.android.app.utils.writeEnum

data class PlaceOffer(override val id: Long,
                      val promo: Image,
                      val title: String?,
                      val type: Offer.Type?,
                      val dateExpiry: Long
) : Identifiable, KParcelable {

  /**
   * The promo image is read as a string followed by three ints, so this field order must stay in
   * step with writeToParcel.
   */
  constructor(parcel: Parcel) : this(
      parcel.readLong(),
      Image(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt()),
      parcel.readString(),
      // a negative ordinal stands for a null type
      parcel.readInt().let { if (it >= 0) Offer.Type.values()[it] else null },
      parcel.readLong())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)

    parcel.writeString(promo.url)
    parcel.writeInt(promo.width)
    parcel.writeInt(promo.height)
    parcel.writeInt(promo.color)

    parcel.writeString(title)
    // This encoding must match the ordinal check in the parcel constructor.
    parcel.writeEnum(type)
    parcel.writeLong(dateExpiry)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PlaceOffer> = object : Parcelable.Creator<PlaceOffer> {
      override fun createFromParcel(source: Parcel): PlaceOffer = PlaceOffer(source)
      override fun newArray(size: Int): Array<PlaceOffer?> = arrayOfNulls(size)
    }
  }
}
