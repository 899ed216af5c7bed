package com.gardeno.android.app.cart

/**
 * This class represents a quantitative addon that can be added to a cart product.
 */
data class CartQuantitativeAddon (
    override val id: String,
    val title: String,
    val quantity: Int,
    val isAddEnabled: Boolean = true,
    val isRemoveEnabled: Boolean = true) : ICartItem {

    /**
     * Constructor properties are set before this initializer, so hashCode sees them.
     */
    override val contentHash: Int = hashCode()
}
