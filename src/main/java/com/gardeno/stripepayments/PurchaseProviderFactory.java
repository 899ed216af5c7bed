/*
 * Dagger factory producing a PurchaseApiProvider. Each get() fetches a PurchaseProvider.Factory of
 * PurchaseApi from the held provider and wraps it in a new PurchaseApiProvider, so every call
 * builds a fresh provider.
 */
package com.gardeno.stripepayments;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseProviderFactory implements Factory<PurchaseApiProvider> {
  private final Provider<PurchaseProvider.Factory<PurchaseApi<?>>> factoryProvider;

  public PurchaseProviderFactory(Provider<PurchaseProvider.Factory<PurchaseApi<?>>> factory) {
    this.factoryProvider = factory;
  }

  @Override
  public PurchaseApiProvider get() {
    return newInstance();
  }

  public static PurchaseProviderFactory create(
      Provider<PurchaseProvider.Factory<PurchaseApi<?>>> factory) {
    return new PurchaseProviderFactory(factory);
  }

  public PurchaseApiProvider newInstance() {
    return new PurchaseApiProvider(factoryProvider.get());
  }
}
