/*
 * Provides UserApi through ApiModule.provideUserApi, fetching Retrofit from a provider on each
 * request and throwing NullPointerException if the module yields null.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.gardeno.android.app.core.network.UserApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ApiModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUserApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * No memoisation: each call creates a separate UserApi proxy through Retrofit.create.
   */
  @Override
  public UserApi get() {
    return Preconditions.checkNotNull(
        module.provideUserApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, taking identical arguments.
   */
  public static ApiModule_ProvideUserApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUserApiFactory(module, retrofitProvider);
  }

  /**
   * For callers that already hold the module and a Retrofit; follows the same null rule as get.
   */
  public static UserApi proxyProvideUserApi(ApiModule instance, Retrofit retrofit) {
    UserApi result = instance.provideUserApi(retrofit);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
