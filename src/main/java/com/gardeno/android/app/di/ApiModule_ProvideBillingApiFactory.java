/*
 * Supplies BillingApi to the injection graph by pulling a Retrofit from its provider and passing
 * it to ApiModule.provideBillingApi. A null result is rejected with a NullPointerException.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.gardeno.android.app.core.network.BillingApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ApiModule_ProvideBillingApiFactory implements Factory<BillingApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideBillingApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Resolves Retrofit anew on each call, so two get calls return two distinct BillingApi proxies,
   * since Retrofit.create builds a new one each time.
   */
  @Override
  public BillingApi get() {
    return Preconditions.checkNotNull(
        module.provideBillingApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideBillingApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideBillingApiFactory(module, retrofitProvider);
  }

  /**
   * Applies the same null check as get, for callers that already hold a module and a Retrofit.
   */
  public static BillingApi proxyProvideBillingApi(ApiModule instance, Retrofit retrofit) {
    BillingApi result = instance.provideBillingApi(retrofit);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
