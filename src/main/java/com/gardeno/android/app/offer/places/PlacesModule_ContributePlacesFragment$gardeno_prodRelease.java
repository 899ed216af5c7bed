package com.gardeno.android.app.offer.places;

import dagger.android.AndroidInjector;

/**
 * Holds the subcomponent that injects the offer's PlacesFragment. It cannot be instantiated.
 */
public abstract class PlacesModule_ContributePlacesFragment$gardeno_prodRelease {
  private PlacesModule_ContributePlacesFragment$gardeno_prodRelease() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlacesFragmentSubcomponent.Builder builder);

  public interface PlacesFragmentSubcomponent extends AndroidInjector<PlacesFragment> {
    abstract class Builder extends AndroidInjector.Builder<PlacesFragment> {}
  }
}
