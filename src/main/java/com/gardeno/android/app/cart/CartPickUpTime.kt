package com.gardeno.android.app.cart

/**
 * This data class represents a cart pickup time.
 * @param timeMillis Represents the pickup time of any date, includes hours and minutes, date
 * portion is meaningless
 */
data class CartPickUpTime(
    override val id: String,
    val timeMillis: Long
) : ICartItem {
    /**
     * Hashes the full timeMillis, so the date portion still counts.
     */
    override val contentHash: Int = this.hashCode()
}
