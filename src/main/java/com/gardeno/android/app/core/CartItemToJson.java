/*
 * Turns one cart item into a JSON object string of its product id, its quantity and its addons
 * array. The shared INSTANCE is the mapper DetailCartItemHelper.toJson applies to each list
 * element.
 */
package com.gardeno.android.app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.gardeno.android.app.core.model.DetailCartItem;

final class CartItemToJson extends Lambda<String> implements Function1<DetailCartItem, String> {
    public static final CartItemToJson INSTANCE;

    public final String invoke(DetailCartItem cartItem) {
        Intrinsics.checkParameterIsNotNull(cartItem, "cartItem");
        String id = "\"id\":\"" + cartItem.getProductId() + "\"";
        String count = "\"count\":\"" + cartItem.getQuantity() + "\"";
        // cartItemAddonsToJson supplies its own "addons" key and brackets, so an item with no
        // addons gives "addons":[]. The id and count values are quoted strings, not numbers.
        String json = "{" + id + ", " + count + ", " + DetailCartItemHelper.INSTANCE.cartItemAddonsToJson(cartItem) + "}";
        Intrinsics.checkExpressionValueIsNotNull(json, "StringBuilder().apply(builderAction).toString()");
        return json;
    }

    CartItemToJson() {
        super(1);
    }

    static {
        CartItemToJson instance = new CartItemToJson();
        INSTANCE = instance;
    }
}
