package com.gardeno.android.app.cart

import com.gardeno.common.diff.Diffable

/**
 * Diffable so the adapter's DiffCallback can tell cart items apart.
 */
interface ICartItem : Diffable {

    /**
     * Gets the ID of the current cart item.
     * 
     * @return Unique ID of the current cart item
     */
    override val id: String

}
