/*
 * Abstract declarations binding PlacesViewModel as a ViewModel and supplying the PlacesFragment
 * injector.
 */
package com.gardeno.android.app.places;

import androidx.lifecycle.ViewModel;

public abstract class PlacesModule {
   public abstract ViewModel bindPlacesViewModel$gardeno_prodRelease(PlacesViewModel viewModel);

   public abstract PlacesFragment contributePlacesFragment$gardeno_prodRelease();
}
