/*
 * Turns one cart item addon into a JSON object string with a count and an id, both written as
 * quoted strings. The count is the addon quantity times the quantity of the cart item captured at
 * construction.
 */
package com.gardeno.android.app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.gardeno.android.app.core.model.CartItemAddon;
import com.gardeno.android.app.core.model.DetailCartItem;

final class CartItemAddonToJson extends Lambda<String> implements Function1<CartItemAddon, String> {
   final DetailCartItem cartItem;

   public final String invoke(CartItemAddon addon) {
      Intrinsics.checkParameterIsNotNull(addon, "addon");
      // Addon count is scaled by the quantity of its cart item
      String count = "\"count\":\"" + addon.getQuantity() * this.cartItem.getQuantity() + "\"";
      String id = "\"id\":\"" + addon.getProductId() + "\"";
      // For example, addon quantity 2 on a cart item of quantity 3, with product id 7, gives
      // {"count":"6", "id":"7"}. Count comes before id here.
      String json = "{" + count + ", " + id + "}";
      Intrinsics.checkExpressionValueIsNotNull(json, "StringBuilder().apply(builderAction).toString()");
      return json;
   }

   CartItemAddonToJson(DetailCartItem cartItem) {
      super(1);
      this.cartItem = cartItem;
   }
}
