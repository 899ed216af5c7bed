package com.gardeno.android.app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.core.model.DetailCartItem;

import java.util.List;

/**
 * Helper util class for converting a [DetailCartItem] object to a JSON text.
 */
public final class DetailCartItemHelper {
    public static final DetailCartItemHelper INSTANCE = new DetailCartItemHelper();

    private DetailCartItemHelper() {
    }

    /**
     * One item with id 7, quantity 2 and no addons gives [{"id":"7", "count":"2", "addons":[]}].
     * An empty list gives [].
     */
    public final String toJson(List<DetailCartItem> cartItems) {
        Intrinsics.checkParameterIsNotNull(cartItems, "cartItems");
        // No limit (-1); the truncation marker is never used
        return CollectionsKt.joinToString(cartItems, ", ", "[", "]", -1, "...",
                CartItemToJson.INSTANCE);
    }

    /**
     * Yields the addons field, e.g. "addons":[] when the item has none.
     */
    final String cartItemAddonsToJson(DetailCartItem cartItem) {
        return CollectionsKt.joinToString(cartItem.getAddons(), ", ", "\"addons\":[", "]",
                -1, "...", new CartItemAddonToJson(cartItem));
    }
}
