/*
 * Builds a table indexed by PaymentMethod.Type ordinal in a local array and only then publishes
 * it: Card gives 1, Ideal 2, all other types 0.
 */
package com.gardeno.stripepayments;

import com.stripe.android.model.PaymentMethod;

public final class PaymentMethodTypeSwitchMap {
   public static final int[] $SwitchMap$com$stripe$android$model$PaymentMethod$Type;

   static {
      int[] mapping = new int[PaymentMethod.Type.values().length];
      mapping[PaymentMethod.Type.Card.ordinal()] = 1;
      mapping[PaymentMethod.Type.Ideal.ordinal()] = 2;
      $SwitchMap$com$stripe$android$model$PaymentMethod$Type = mapping;
   }
}
