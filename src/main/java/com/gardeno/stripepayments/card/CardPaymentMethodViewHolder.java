/*
 * Row view for one card PaymentMethod. bind stores the method and shows the masked digits with the
 * last four and a brand icon. updateState then shows whether the row is selected: it enables the
 * text, grays the brand icon when unselected, and shows the status icon only when selected. The
 * click listener reads the stored method at click time, so after a rebind it reports the new
 * method.
 */
package com.gardeno.stripepayments.card;

import android.annotation.SuppressLint;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardeno.stripepayments.R;
import com.stripe.android.model.PaymentMethod;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CardPaymentMethodViewHolder extends RecyclerView.ViewHolder {
   /**
    * Property metadata for the lazily created grayscale matrix; getGrayColorMatrix reads its only
    * entry.
    */
   static final KProperty[] propertyDelegates = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CardPaymentMethodViewHolder.class), "grayColorMatrix", "getGrayColorMatrix()Landroid/graphics/ColorMatrix;"))};
   private final TextView lastFourText;
   private final ImageView brandIcon;
   private final ImageView statusIcon;
   private final Lazy grayColorMatrix$delegate;
   private PaymentMethod paymentMethod;

   public CardPaymentMethodViewHolder(View itemView, final Function1<? super PaymentMethod, Unit> clickListener) {
      super(itemView);
      // The row layout must provide text1 as a TextView and icon1 and icon2 as ImageViews under
      // these android.R ids; a view of another type makes the cast throw.
      View view = itemView.findViewById(android.R.id.text1);
      this.lastFourText = (TextView)view;
      view = itemView.findViewById(android.R.id.icon1);
      this.brandIcon = (ImageView)view;
      view = itemView.findViewById(android.R.id.icon2);
      this.statusIcon = (ImageView)view;
      // The matrix is built on the first call to getGrayColorMatrix and reused afterwards, so a
      // row that stays selected never allocates it.
      this.grayColorMatrix$delegate = LazyKt.lazy((Function0)GrayColorMatrixLambda.INSTANCE);
      itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            PaymentMethod method = CardPaymentMethodViewHolder.this.getPaymentMethod();
            // Clicks that come before the first bind, or after binding null, are ignored.
            if (method != null) {
               clickListener.invoke(method);
            }

         }
      }));
   }

   public static void updateState$default(CardPaymentMethodViewHolder holder, boolean isEnabled, boolean animated, int mask, Object marker) {
      // Bit 2 of the mask marks animated as not supplied, so it becomes false; for example, mask 2
      // with animated true still updates without animation.
      if ((mask & 2) != 0) {
         animated = false;
      }

      holder.updateState(isEnabled, animated);
   }

   private final ColorMatrix getGrayColorMatrix() {
      Lazy delegate = this.grayColorMatrix$delegate;
      KProperty property = propertyDelegates[0];
      return (ColorMatrix)delegate.getValue();
   }

   public final PaymentMethod getPaymentMethod() {
      return this.paymentMethod;
   }

   @SuppressLint({"SetTextI18n", "PrivateResource"})
   public final void bind(PaymentMethod paymentMethod) {
      this.paymentMethod = paymentMethod;
      PaymentMethod.Card card = null;
      if (paymentMethod != null) {
         card = paymentMethod.card;
      }

      // current is the value just stored; the row shows card details only when both the method and
      // its card are present.
      PaymentMethod current = this.paymentMethod;
      if (current != null && card != null) {
         // A card whose last4 is "1234" shows as three masked groups followed by 1234.
         this.lastFourText.setText((CharSequence)("•••• •••• •••• " + card.last4));
         ImageView icon = this.brandIcon;
         String brand = card.brand.getCode();
         int iconRes;
         // Brand codes must match these lowercase strings exactly; any other code, or a null code,
         // uses the unknown icon.
         if (brand != null) {
            switch (brand) {
               case "amex":
                  iconRes = R.drawable.stripe_ic_amex;
                  break;
               case "jcb":
                  iconRes = R.drawable.stripe_ic_jcb;
                  break;
               case "visa":
                  iconRes = R.drawable.stripe_ic_visa;
                  break;
               case "mastercard":
                  iconRes = R.drawable.stripe_ic_mastercard;
                  break;
               case "discover":
                  iconRes = R.drawable.stripe_ic_discover;
                  break;
               case "diners":
                  iconRes = R.drawable.stripe_ic_diners;
                  break;
               case "unionpay":
                  iconRes = R.drawable.stripe_ic_unionpay;
                  break;
               default:
                  iconRes = R.drawable.stripe_ic_unknown;
                  break;
            }
         } else {
            iconRes = R.drawable.stripe_ic_unknown;
         }

         icon.setImageResource(iconRes);
      } else {
         // Clearing both views keeps a recycled row from showing the previous card.
         this.lastFourText.setText((CharSequence)null);
         this.brandIcon.setImageDrawable((Drawable)null);
      }

   }

   public final void updateState(boolean isEnabled, boolean animated) {
      this.lastFourText.setEnabled(isEnabled);
      if (isEnabled) {
         this.brandIcon.clearColorFilter();
      } else {
         // An unselected row draws its brand icon in grayscale through the zero-saturation matrix.
         this.brandIcon.setColorFilter((ColorFilter)(new ColorMatrixColorFilter(this.getGrayColorMatrix())));
      }

      // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the hidden status icon still takes up its
      // space in the layout.
      byte hiddenVisibility = 4;
      this.statusIcon.setVisibility(isEnabled ? 0 : hiddenVisibility);
      Drawable drawable = this.statusIcon.getDrawable();
      // The status drawable's animation starts only for animated updates, and only when the
      // drawable is Animatable.
      if (animated && drawable instanceof Animatable) {
         ((Animatable)drawable).start();
      }

   }
}
