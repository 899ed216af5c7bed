package com.gardeno.android.app.cart;

import com.gardeno.common.diff.Diffable;

/**
 * Diffable so the adapter's DiffCallback can tell cart items apart.
 */
public interface ICartItem extends Diffable {

    /**
     * Gets the ID of the current cart item.
     * 
     * @return Unique ID of the current cart item
     */
    String getId();

}
