/*
 * Base for payment fragments that expose the user's payment input through three abstract getters.
 * It also keeps a per-fragment map from view id to view for repeated lookups. findCachedViewById
 * fills the map lazily and onDestroyView empties it, so after a new view hierarchy is created,
 * lookups search the new root instead of returning views from the destroyed one.
 */
package com.gardeno.stripepayments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BasePaymentFragment extends Fragment {
   public static final BasePaymentFragment.Companion Companion = new BasePaymentFragment.Companion((DefaultConstructorMarker)null);
   private HashMap viewCache;

   // Looks up a view under the fragment's root and caches it by id.
   public View findCachedViewById(int id) {
      // The map is created on the first lookup, not at construction.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         View rootView = this.getView();
         // Without a root view there is nothing to search, so null is returned and nothing is
         // cached.
         if (rootView == null) {
            return null;
         }

         view = rootView.findViewById(id);
         // A null result from findViewById is stored too, but a cached null fails the check above,
         // so that id is searched again on the next call.
         this.viewCache.put(id, view);
      }

      return view;
   }

   public abstract PaymentMethodCreateParams getCreateParams();

   public abstract Boolean getCanSavePaymentMethod();

   public abstract PaymentMethod getPaymentMethod();

   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
