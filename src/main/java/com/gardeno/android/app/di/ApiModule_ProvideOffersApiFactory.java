/*
 * Provides OffersApi by handing a freshly obtained Retrofit to ApiModule.provideOffersApi and
 * refusing a null return.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.gardeno.android.app.core.network.OffersApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ApiModule_ProvideOffersApiFactory implements Factory<OffersApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideOffersApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call yields a new OffersApi proxy, because provideOffersApi calls Retrofit.create every
   * time.
   */
  @Override
  public OffersApi get() {
    return Preconditions.checkNotNull(
        module.provideOffersApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; both defer all work to get.
   */
  public static ApiModule_ProvideOffersApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideOffersApiFactory(module, retrofitProvider);
  }

  /**
   * For callers that already have the ApiModule and a Retrofit; applies the same null check as
   * get.
   */
  public static OffersApi proxyProvideOffersApi(ApiModule instance, Retrofit retrofit) {
    OffersApi result = instance.provideOffersApi(retrofit);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
