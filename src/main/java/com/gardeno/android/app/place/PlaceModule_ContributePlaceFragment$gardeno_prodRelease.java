/*
 * Declares a PlaceFragment subcomponent whose Builder, an AndroidInjector.Builder, is bound to the
 * AndroidInjector.Factory type; the private constructor blocks instances and outside subclasses.
 */
package com.gardeno.android.app.place;

import dagger.android.AndroidInjector;

public abstract class PlaceModule_ContributePlaceFragment$gardeno_prodRelease
{
  private PlaceModule_ContributePlaceFragment$gardeno_prodRelease() {}
  
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlaceFragmentSubcomponent.Builder builder);
  
  public static abstract interface PlaceFragmentSubcomponent
    extends AndroidInjector<PlaceFragment>
  {
    public static abstract class Builder
      extends AndroidInjector.Builder<PlaceFragment> {}
  }
}
