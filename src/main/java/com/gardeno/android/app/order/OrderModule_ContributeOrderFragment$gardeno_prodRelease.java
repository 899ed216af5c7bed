/*
 * Declares a Dagger Android subcomponent that injects OrderFragment, with an abstract method that
 * binds its builder as the injector factory for that fragment.
 */
package com.gardeno.android.app.order;

import dagger.android.AndroidInjector;

/**
 * @see OrderFragmentSubcomponent
 */
public abstract class OrderModule_ContributeOrderFragment$gardeno_prodRelease {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private OrderModule_ContributeOrderFragment$gardeno_prodRelease() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OrderFragmentSubcomponent.Builder builder);

  /**
   * Subcomponent for {@link OrderFragment}.
   */
  public interface OrderFragmentSubcomponent extends AndroidInjector<OrderFragment> {
    abstract class Builder extends AndroidInjector.Builder<OrderFragment> {
    }
  }
}
