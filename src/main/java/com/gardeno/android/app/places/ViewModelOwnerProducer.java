/*
 * A no-argument function that returns the fragment given at construction; PlacesFragment wraps it
 * in ViewModelStoreProvider to name the view model's owner.
 */
package com.gardeno.android.app.places;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
   final Fragment owner;

   @Override
   public final Fragment invoke() {
      return this.owner;
   }

   public ViewModelOwnerProducer(Fragment owner) {
      super(0);
      this.owner = owner;
   }
}
