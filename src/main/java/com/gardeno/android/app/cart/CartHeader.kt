package com.gardeno.android.app.cart

/**
 * This class models a header for tableview.
 */
data class CartHeader(override val id: String) : ICartItem {
    /**
     * Taken once at construction, from id, the only constructor property.
     */
    override val contentHash: Int = this.hashCode()
}
