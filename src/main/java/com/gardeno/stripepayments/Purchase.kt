/*
 * Purchase describes one payment: the product and its Parcelable class, the decimal amount and
 * currency, the merchant and an optional email. getAmountInMinorUnits turns the decimal amount
 * into the whole-number count a charge is made in. Android moves the object between components as
 * a Parcelable, so writeToParcel and the Parcel constructor must handle the six fields in the same
 * order.
 */
package com.gardeno.stripepayments

import android.os.Parcel
import android.os.Parcelable
import com.gardeno.common.KParcelable
import java.util.Locale
import kotlin.math.roundToLong

data class Purchase(val productId: Long,
                    val productClass: Class<out Parcelable>,
                    val amount: Double,
                    val currencyCode: String,
                    val merchantId: Long,
                    val userEmail: String? = null) : KParcelable {

    /**
     * Uppercases the code with Locale.US so a lowercase "jpy" still matches the set. Zero-decimal
     * currencies round the amount as it is, so 1234.6 JPY gives 1235. Every other currency is
     * scaled by 100 first, so 19.99 EUR gives 1999.
     */
    fun getAmountInMinorUnits(): Long {

        val normalizedCurrencyCode = currencyCode.uppercase(Locale.US)
        if (ZERO_DECIMAL_CURRENCY_CODE_SET.contains(normalizedCurrencyCode)) {
            return amount.roundToLong()
        }

        return (amount * 100).roundToLong()
    }

    /**
     * The write order here must match the read order in the Parcel constructor below, or fields
     * will be read back into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(productId)
        dest.writeSerializable(productClass)
        dest.writeDouble(amount)
        dest.writeString(currencyCode)
        dest.writeLong(merchantId)
        dest.writeString(userEmail)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Purchase> = object: Parcelable.Creator<Purchase> {
            override fun createFromParcel(parcel: Parcel): Purchase {
                return Purchase(parcel)
            }
            override fun newArray(size: Int): Array<Purchase?> {
                return arrayOfNulls(size)
            }
        }

        // Currencies whose amounts are charged without a minor unit
        private val ZERO_DECIMAL_CURRENCY_CODE_SET = setOf(
            "BIF",
            "CLP",
            "DJF",
            "GNF",
            "JPY",
            "KMF",
            "KRW",
            "MGA",
            "PYG",
            "RWF",
            "UGX",
            "VND",
            "VUV",
            "XAF",
            "XOF",
            "XPF"
        )
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. A null currency string is read back
     * as an empty string.
     */
    constructor(source: Parcel): this(
        source.readLong(),
        source.readSerializable() as Class<out Parcelable>,
        source.readDouble(),
        source.readString() ?: "",
        source.readLong(),
        source.readString()
    )
}
