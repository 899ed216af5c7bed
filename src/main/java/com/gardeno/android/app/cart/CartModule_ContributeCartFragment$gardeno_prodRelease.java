package com.gardeno.android.app.cart;

import a.a.b_2;

public abstract class CartModule_ContributeCartFragment$gardeno_prodRelease {
  public interface CartFragmentSubcomponent extends b_2<CartFragment> {
    abstract class Builder extends b_2.a_2<CartFragment> {
    }
  }

  /**
   * Private constructor: this holder only carries declarations and is never instantiated.
   */
  private CartModule_ContributeCartFragment$gardeno_prodRelease() {
  }

  abstract b_2.b_3<?> bindAndroidInjectorFactory(
      CartFragmentSubcomponent.Builder builder);
}
