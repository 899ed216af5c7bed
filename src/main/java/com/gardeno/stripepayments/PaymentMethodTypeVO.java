/*
 * Immutable value pairing a Stripe PaymentMethod.Type with two ints, icon and name. Equality,
 * hashing and the text form are all built from these three fields.
 */
package com.gardeno.stripepayments;

import com.stripe.android.model.PaymentMethod;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodTypeVO {
   private final PaymentMethod.Type type;
   private final int icon;
   private final int name;

   public PaymentMethodTypeVO(PaymentMethod.Type type, int icon, int name) {
      this.type = type;
      this.icon = icon;
      this.name = name;
   }

   public final PaymentMethod.Type getType() {
      return this.type;
   }

   public final int getIcon() {
      return this.icon;
   }

   public final int getName() {
      return this.name;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PaymentMethodTypeVO) {
            PaymentMethodTypeVO otherVO = (PaymentMethodTypeVO)other;
            // The type is compared null-safely, while the two ints must match exactly.
            if (!Intrinsics.areEqual(this.type, otherVO.type) || this.icon != otherVO.icon || this.name != otherVO.name) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      PaymentMethod.Type type = this.type;
      int typeHash;
      if (type != null) {
         typeHash = type.hashCode();
      } else {
         typeHash = 0;
      }

      // For example, a type hash of h with icon 5 and name 7 gives (h*31+5)*31+7; a null type
      // counts as 0.
      return (typeHash * 31 + Integer.hashCode(this.icon)) * 31 + Integer.hashCode(this.name);
   }

   @Override
   public String toString() {
      return "PaymentMethodTypeVO(type=" + this.type + ", icon=" + this.icon + ", name=" + this.name + ")";
   }
}
