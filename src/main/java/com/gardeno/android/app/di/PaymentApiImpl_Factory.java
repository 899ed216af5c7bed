/*
 * Creates PaymentApiImpl for the graph from providers of BillingApi and UserApi. get() resolves
 * both providers and builds a new instance on every call. newPaymentApiImpl does the same from
 * APIs the caller already holds, and create() only stores the providers.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;

import com.gardeno.android.app.core.network.BillingApi;
import com.gardeno.android.app.core.network.UserApi;

import javax.inject.Provider;

public final class PaymentApiImpl_Factory implements Factory<PaymentApiImpl> {
  private final Provider<BillingApi> billingApiProvider;

  private final Provider<UserApi> userApiProvider;

  public PaymentApiImpl_Factory(Provider<BillingApi> billingApiProvider,
      Provider<UserApi> userApiProvider) {
    this.billingApiProvider = billingApiProvider;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public PaymentApiImpl get() {
    // The argument order must match the constructor: billing first, then user.
    return new PaymentApiImpl(billingApiProvider.get(), userApiProvider.get());
  }

  public static PaymentApiImpl_Factory create(Provider<BillingApi> billingApiProvider,
      Provider<UserApi> userApiProvider) {
    return new PaymentApiImpl_Factory(billingApiProvider, userApiProvider);
  }

  public static PaymentApiImpl newPaymentApiImpl(BillingApi billingApi, UserApi userApi) {
    return new PaymentApiImpl(billingApi, userApi);
  }
}
