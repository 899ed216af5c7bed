package com.gardeno.android.app.cart

/**
 * This data class represents highlighted price of cart product.
 */
data class CartProductPrice(override val id: String, val price: Double) : ICartItem {
    /**
     * Computed once from id and price, both vals, so it stays current.
     */
    override val contentHash: Int = this.hashCode()
}
