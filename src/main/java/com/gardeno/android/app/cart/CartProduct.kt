package com.gardeno.android.app.cart

/**
 * This data class is used to represent a cart table item.
 */
data class CartProduct(
    override val id: String,
    val title: String,
    val quantity: Int,
    val isAddEnabled: Boolean = true,
    val isRemoveEnabled: Boolean = true) : ICartItem {
    /**
     * Covers title, quantity and both flags, so toggling either changes it.
     */
    override val contentHash: Int = this.hashCode()
}
