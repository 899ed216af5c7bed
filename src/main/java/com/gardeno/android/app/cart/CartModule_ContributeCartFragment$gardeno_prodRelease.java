/*
 * Declares an injector subcomponent for CartFragment, with its builder bound as the
 * AndroidInjector.Factory that dagger-android uses to inject the fragment. The private constructor
 * keeps the holder class from being instantiated.
 */
package com.gardeno.android.app.cart;

import dagger.android.AndroidInjector;

public abstract class CartModule_ContributeCartFragment$gardeno_prodRelease {
  public interface CartFragmentSubcomponent extends AndroidInjector<CartFragment> {
    abstract class Builder extends AndroidInjector.Builder<CartFragment> {
    }
  }

  private CartModule_ContributeCartFragment$gardeno_prodRelease() {
  }

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CartFragmentSubcomponent.Builder builder);
}
