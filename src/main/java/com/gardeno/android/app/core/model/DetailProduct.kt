/*
 * Holds one product's display and pricing data, moves it between Android components as a
 * Parcelable, and totals its cost including addons. The parcel constructor reads values by
 * position, so it must keep the exact order writeToParcel writes them in. The promo image travels
 * as its url followed by three ints.
 */
package com.gardeno.android.app.core.model

import com.gardeno.android.app.core.db.Image
import com.gardeno.common.KParcelable

data class DetailProduct(
        val id: Long,
        val title: String?,
        val description: String?,
        val promo: Image,
        val price: String?,
        val currency: String?,
        val quantity: Int = 0,
        val addons: List<ProductAddon> = listOf()
) : KParcelable {

    /**
     * Unlike the primary constructor's default quantity of 0, this sets quantity to 1 and leaves
     * addons empty.
     */
    constructor(id: Long, title: String?, description: String?, promo: Image, price: String?, currency: String?) :
            this(id, title, description, promo, price, currency, 1, listOf())

    // Addons are not parcelled, so they fall back to the default
    constructor(parcel: android.os.Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            Image(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt()),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeString(this.title)
        parcel.writeString(this.description)
        parcel.writeString(this.promo.url)
        parcel.writeInt(this.promo.width)
        parcel.writeInt(this.promo.height)
        parcel.writeInt(this.promo.color)
        parcel.writeString(this.price)
        parcel.writeString(this.currency)
        parcel.writeInt(this.quantity)
    }

    /**
     * Each addon's quantity times its price is summed, and that sum is multiplied by the product
     * quantity. The product's own price times quantity is then added, and a null or non-numeric
     * price counts as 0. For example, with price "2.5", quantity 2 and one addon of quantity 3 at
     * "1.0", the total is 3.0*2 + 2*2.5 = 11.0.
     */
    fun calculateAmount() : Double{
        var addonsAmount = 0.0
        for (addon in addons) {
            addonsAmount += addon.quantity * (addon.price?.toDoubleOrNull() ?: 0.0)
        }
        return addonsAmount*quantity.toDouble() + quantity.toDouble()*(price?.toDoubleOrNull() ?: 0.0);
    }

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<DetailProduct> {
            override fun createFromParcel(source: android.os.Parcel): DetailProduct = DetailProduct(source)
            override fun newArray(size: Int): Array<DetailProduct?> = arrayOfNulls(size)
        }
    }

}
