package com.gardeno.android.app.cart

/**
 * This data class is used to represent cart pickup date item.
 * @param timeMillis Represents the timestamp of the date, can be any hour/minute/second.
 */
data class CartPickUpDate(
    override val id: String,
    val timeMillis: Long
) : ICartItem {
    /**
     * Hashes full millis, so two times on one day differ.
     */
    override val contentHash: Int = this.hashCode()
}
