/*
 * Lookup table indexed by PaymentMethod.Type ordinal: Card maps to 1, Ideal to 2, and every other
 * type keeps the array default of 0.
 */
package com.gardeno.stripepayments;

import com.stripe.android.model.PaymentMethod;

public final class PaymentMethodTypeOrdinals {
   public static final int[] $SwitchMap$com$stripe$android$model$PaymentMethod$Type = new int[PaymentMethod.Type.values().length];

   static {
      $SwitchMap$com$stripe$android$model$PaymentMethod$Type[PaymentMethod.Type.Card.ordinal()] = 1;
      $SwitchMap$com$stripe$android$model$PaymentMethod$Type[PaymentMethod.Type.Ideal.ordinal()] = 2;
   }
}
