/*
 * Supplies PurchaseApiFactory instances to Dagger. get() asks billingApiProvider for a BillingApi
 * on each call and builds a new factory from it; the static create builds this wrapper, and
 * newPurchaseApiFactory builds the factory directly.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;

import com.gardeno.android.app.core.network.BillingApi;

import javax.inject.Provider;

public final class PurchaseApiFactory_Factory implements Factory<PurchaseApiFactory> {
  private final Provider<BillingApi> billingApiProvider;

  public PurchaseApiFactory_Factory(Provider<BillingApi> billingApiProvider) {
    this.billingApiProvider = billingApiProvider;
  }

  @Override
  public PurchaseApiFactory get() {
    return newPurchaseApiFactory(billingApiProvider.get());
  }

  public static PurchaseApiFactory_Factory create(Provider<BillingApi> billingApiProvider) {
    return new PurchaseApiFactory_Factory(billingApiProvider);
  }

  public static PurchaseApiFactory newPurchaseApiFactory(BillingApi billingApi) {
    return new PurchaseApiFactory(billingApi);
  }
}
