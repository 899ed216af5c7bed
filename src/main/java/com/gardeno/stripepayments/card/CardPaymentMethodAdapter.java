/*
 * RecyclerView adapter that lists card PaymentMethods and marks the one whose id equals
 * selectedId. Rows are inflated from list_item_payment_method_card and given the click listener; a
 * full bind shows the card and sets the selection state without animation. setSelectedId finds the
 * old and new rows and notifies only those, using a private payload token, which routes the rebind
 * through the payload path so the state updates with animation. setItems replaces the whole list
 * but keeps selectedId; if the selected id is not in the new list, every row shows as unselected.
 */
package com.gardeno.stripepayments.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardeno.stripepayments.R;
import com.stripe.android.model.PaymentMethod;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CardPaymentMethodAdapter extends RecyclerView.Adapter {
   /**
    * Marker payload that tells bindHolderWithPayloads to refresh only the selection state; Object
    * equality makes contains match this exact instance.
    */
   private static final Object PAYLOAD_TOKEN = new Object();
   private final Function1<PaymentMethod, Unit> clickListener;
   private List<PaymentMethod> items;
   private String selectedId;
   public static final CardPaymentMethodAdapter.Companion Companion = new CardPaymentMethodAdapter.Companion((DefaultConstructorMarker)null);

   public CardPaymentMethodAdapter(Function1<? super PaymentMethod, Unit> clickListener) {
      this.clickListener = (Function1<PaymentMethod, Unit>)clickListener;
      // Starts empty so that getItemCount returns 0 before setItems is called.
      this.items = CollectionsKt.emptyList();
   }

   public CardPaymentMethodViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
      Object delegates = CardPaymentMethodViewHolder.propertyDelegates;
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_payment_method_card, parent, false);
      return new CardPaymentMethodViewHolder(view, this.clickListener);
   }

   public void bindHolder(CardPaymentMethodViewHolder holder, int position) {
      PaymentMethod method = this.items.get(position);
      holder.bind(method);
      // Mask 2 leaves animated at its default of false, so a normal bind never starts the status
      // animation.
      CardPaymentMethodViewHolder.updateState$default(holder, Intrinsics.areEqual(method.id, this.selectedId), false, 2, (Object)null);
   }

   public void bindHolderWithPayloads(CardPaymentMethodViewHolder holder, int position, List<Object> payloads) {
      // Without the token, the base class call falls back to the two-argument onBindViewHolder,
      // which does a full bind.
      if (payloads.contains(PAYLOAD_TOKEN)) {
         PaymentMethod method = this.items.get(position);
         holder.updateState(Intrinsics.areEqual(method.id, this.selectedId), true);
      } else {
         super.onBindViewHolder((RecyclerView.ViewHolder)holder, position, payloads);
      }

   }

   public final void setSelectedId(String selectedId) {
      // Setting the id that is already selected does nothing and posts no change.
      if (!Intrinsics.areEqual(this.selectedId, selectedId)) {
         String previousId = this.selectedId;
         int newPosition = 0;
         int oldPosition;
         // When the search breaks out of the labelled block, oldPosition keeps the matching index;
         // if previousId is null or not found, control falls through and oldPosition becomes -1.
         findOld: {
            if (previousId != null) {
               oldPosition = 0;
               for (PaymentMethod method : this.items) {
                  if (Intrinsics.areEqual(method.id, previousId)) {
                     break findOld;
                  }
                  oldPosition++;
               }
            }

            oldPosition = -1;
         }

         // The same search runs for the new id. For example, with ids a, b, c, changing the
         // selection from b to c gives oldPosition 1 and newPosition 2.
         findNew: {
            if (selectedId != null) {
               for (PaymentMethod method : this.items) {
                  if (Intrinsics.areEqual(method.id, selectedId)) {
                     break findNew;
                  }
                  newPosition++;
               }
            }

            newPosition = -1;
         }

         // The id is stored before notifying, so the payload binds that follow compare each row
         // against the new selection.
         this.selectedId = selectedId;
         // Refresh only the previously and newly selected rows.
         if (oldPosition != -1) {
            this.notifyItemChanged(oldPosition, PAYLOAD_TOKEN);
         }

         if (newPosition != -1) {
            this.notifyItemChanged(newPosition, PAYLOAD_TOKEN);
         }

      }
   }

   public final void setItems(List<PaymentMethod> items) {
      // Only a different list reference causes a change; passing the same list object again is
      // ignored.
      if (this.items != items) {
         // Null is replaced by an empty list so items is never null.
         if (items == null) {
            items = CollectionsKt.emptyList();
         }

         this.items = items;
         this.notifyDataSetChanged();
      }

   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindHolder((CardPaymentMethodViewHolder)holder, position);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
      this.bindHolderWithPayloads((CardPaymentMethodViewHolder)holder, position, payloads);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return (RecyclerView.ViewHolder)this.createCardViewHolder(parent, viewType);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
