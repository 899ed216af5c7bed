/*
 * Bridges ApiModule.providePlasticsApi into Dagger's Factory interface. Each get pulls Retrofit
 * from its provider and builds a PlasticsApi proxy, throwing NullPointerException if the module
 * returned null.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.gardeno.android.app.core.network.PlasticsApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ApiModule_ProvidePlasticsApiFactory implements Factory<PlasticsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Keeps references only; Retrofit is not requested until get runs.
   */
  public ApiModule_ProvidePlasticsApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlasticsApi get() {
    return Preconditions.checkNotNull(
        module.providePlasticsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidePlasticsApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePlasticsApiFactory(module, retrofitProvider);
  }

  /**
   * Provider-free variant of get for an already built Retrofit, under the same non-null rule.
   */
  public static PlasticsApi proxyProvidePlasticsApi(ApiModule instance, Retrofit retrofit) {
    PlasticsApi result = instance.providePlasticsApi(retrofit);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
