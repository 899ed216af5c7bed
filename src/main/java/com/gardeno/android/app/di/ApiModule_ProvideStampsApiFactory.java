/*
 * Supplies StampsApi by taking a Retrofit from its provider and letting ApiModule.provideStampsApi
 * create the service; a null result is treated as an error.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.gardeno.android.app.core.network.StampsApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ApiModule_ProvideStampsApiFactory implements Factory<StampsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideStampsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * A null from the module throws NullPointerException carrying the message given; otherwise a new
   * proxy is returned on every call.
   */
  @Override
  public StampsApi get() {
    return Preconditions.checkNotNull(
        module.provideStampsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideStampsApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideStampsApiFactory(module, retrofitProvider);
  }

  /**
   * Skips the Provider for callers that already have the Retrofit, and checks for null the same
   * way.
   */
  public static StampsApi proxyProvideStampsApi(ApiModule instance, Retrofit retrofit) {
    StampsApi result = instance.provideStampsApi(retrofit);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
