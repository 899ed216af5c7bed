/*
 * Turns a Retrofit provider into MessengerApi instances through ApiModule.provideMessengerApi,
 * enforcing the non-null rule on every result.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.gardeno.android.app.core.network.MessengerApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ApiModule_ProvideMessengerApiFactory implements Factory<MessengerApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Only stores its arguments; nothing is resolved until get runs.
   */
  public ApiModule_ProvideMessengerApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Calls retrofitProvider.get before the module method, so any failure while building Retrofit
   * surfaces here rather than at construction.
   */
  @Override
  public MessengerApi get() {
    return Preconditions.checkNotNull(
        module.provideMessengerApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideMessengerApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideMessengerApiFactory(module, retrofitProvider);
  }

  /**
   * Direct path with the same contract: it takes instances instead of providers, and a null throws
   * NullPointerException.
   */
  public static MessengerApi proxyProvideMessengerApi(ApiModule instance, Retrofit retrofit) {
    MessengerApi result = instance.provideMessengerApi(retrofit);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
