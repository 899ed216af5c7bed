/*
 * Holds a product's id, title, category, promo image, price and currency so it can be passed
 * through an Android Parcel. Fields are written and read back in one fixed order, with the image
 * flattened into its url and three ints.
 */
package com.gardeno.android.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.gardeno.android.app.core.Identifiable
import com.gardeno.android.app.core.db.Image
import com.gardeno.android.app.utils.KParcelable

data class PlaceProduct(override val id: Long,
                        val title: String?,
                        val categoryId: Long,
                        val promo: Image,
                        val price: String?,
                        val currency: String?
) : Identifiable, KParcelable {

  /**
   * Reading follows the write order: id, title, categoryId, the image parts, then price and
   * currency. Any reordering shifts every later value.
   */
  constructor(parcel: Parcel) : this(
      parcel.readLong(),
      parcel.readString(),
      parcel.readLong(),
      Image(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt()),
      parcel.readString(),
      parcel.readString())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)

    parcel.writeString(title)
    parcel.writeLong(categoryId)

    parcel.writeString(promo.url)
    parcel.writeInt(promo.width)
    parcel.writeInt(promo.height)
    parcel.writeInt(promo.color)

    parcel.writeString(price)
    parcel.writeString(currency)
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<PlaceProduct> = object : Parcelable.Creator<PlaceProduct> {
      override fun createFromParcel(source: Parcel): PlaceProduct = PlaceProduct(source)

      override fun newArray(size: Int): Array<PlaceProduct?> = arrayOfNulls(size)
    }
  }
}
