/*
 * Links OffersFragment to a subcomponent whose Builder is bound as the AndroidInjector factory,
 * which lets OffersFragment instances be injected through that subcomponent.
 */
package com.gardeno.android.app.place.offers;

import dagger.android.AndroidInjector;

public abstract class OffersModule_ContributeOffersFragment$gardeno_prodRelease {
  private OffersModule_ContributeOffersFragment$gardeno_prodRelease() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OffersFragmentSubcomponent.Builder builder);

  public interface OffersFragmentSubcomponent extends AndroidInjector<OffersFragment> {
    abstract class Builder extends AndroidInjector.Builder<OffersFragment> {}
  }
}
