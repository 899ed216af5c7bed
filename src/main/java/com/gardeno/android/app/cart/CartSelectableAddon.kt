package com.gardeno.android.app.cart

/**
 * This class represents a selectable addon that can be added
 * to a cart item
 */
data class CartSelectableAddon(override val id: String, val groupId: Long, val title: String) : ICartItem {
    /**
     * groupId feeds the hash alongside id and title here.
     */
    override val contentHash: Int = this.hashCode()
}
