/*
 * Abstract declarations pairing PlaceFragment with a contribution method and exposing
 * PlaceViewModel as a ViewModel.
 */
package com.gardeno.android.app.place;

import androidx.lifecycle.ViewModel;

public abstract class PlaceModule
{
  public abstract PlaceFragment contributePlaceFragment$gardeno_prodRelease();
  
  public abstract ViewModel bindPlaceViewModel$gardeno_prodRelease(PlaceViewModel placeViewModel);
}
