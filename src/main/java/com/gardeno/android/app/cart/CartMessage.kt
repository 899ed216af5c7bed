/*
 * Cart list item holding an optional, changeable message text.
 */
package com.gardeno.android.app.cart

data class CartMessage(override val id: String, var message : String?) : ICartItem {

    /**
     * Fixed at construction from id and message; reassigning message leaves it stale.
     */
    override val contentHash: Int = this.hashCode()
}
