/*
 * Declares the Dagger Android subcomponent, and its builder, that injects
 * CardPaymentMethodFragment instances through AndroidInjector.
 */
package com.gardeno.stripepayments.card;

import dagger.android.AndroidInjector;

public abstract class CardPaymentMethodModule_ContributeCardPaymentMethodFragment {
  public interface CardPaymentMethodFragmentSubcomponent extends AndroidInjector<CardPaymentMethodFragment> {
    abstract class Builder extends AndroidInjector.Builder<CardPaymentMethodFragment> {
    }
  }
}
