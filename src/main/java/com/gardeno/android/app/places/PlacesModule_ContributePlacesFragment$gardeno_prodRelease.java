/*
 * Links PlacesFragment to an injector subcomponent by binding the nested subcomponent's builder as
 * the fragment's AndroidInjector factory. The class itself cannot be instantiated.
 */
package com.gardeno.android.app.places;

import dagger.android.AndroidInjector;

public abstract class PlacesModule_ContributePlacesFragment$gardeno_prodRelease {
   private PlacesModule_ContributePlacesFragment$gardeno_prodRelease() {
   }

   abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PlacesFragmentSubcomponent.Builder builder);

   public interface PlacesFragmentSubcomponent extends AndroidInjector<PlacesFragment> {
      abstract class Builder extends AndroidInjector.Builder<PlacesFragment> {
      }
   }
}
