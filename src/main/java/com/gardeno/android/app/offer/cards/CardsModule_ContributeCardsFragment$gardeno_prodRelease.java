/*
 * Holder that cannot be instantiated and declares the CardsFragment subcomponent, binding that
 * subcomponent's Builder as the AndroidInjector.Factory used to inject CardsFragment.
 */
package com.gardeno.android.app.offer.cards;

import dagger.android.AndroidInjector;

public abstract class CardsModule_ContributeCardsFragment$gardeno_prodRelease {
  private CardsModule_ContributeCardsFragment$gardeno_prodRelease() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CardsFragmentSubcomponent.Builder builder);

  public interface CardsFragmentSubcomponent extends AndroidInjector<CardsFragment> {
    abstract class Builder extends AndroidInjector.Builder<CardsFragment> {}
  }
}
