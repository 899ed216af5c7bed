/*
 * Holder for the OfferFragment subcomponent and its injector-factory binding; the private
 * constructor prevents instantiation.
 */
package com.gardeno.android.app.offer;

import dagger.android.AndroidInjector;

/**
 * Subcomponent binding for injecting {@link OfferFragment}.
 */
public abstract class OfferModule_ContributeOfferFragment$gardeno_prodRelease {
  private OfferModule_ContributeOfferFragment$gardeno_prodRelease() {}

  /**
   * Maps the subcomponent's Builder to the AndroidInjector factory used for OfferFragment.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OfferFragmentSubcomponent.Builder builder);

  public interface OfferFragmentSubcomponent extends AndroidInjector<OfferFragment> {
    abstract class Builder extends AndroidInjector.Builder<OfferFragment> {}
  }
}
