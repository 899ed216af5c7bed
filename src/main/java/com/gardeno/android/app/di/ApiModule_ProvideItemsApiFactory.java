/*
 * Wraps ApiModule.provideItemsApi behind Dagger's Factory interface, taking the Retrofit from a
 * Provider each time an ItemsApi is requested.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.gardeno.android.app.core.network.ItemsApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ApiModule_ProvideItemsApiFactory implements Factory<ItemsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideItemsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Caches nothing: each get fetches Retrofit and creates another ItemsApi proxy, and a null from
   * the module fails with the message shown.
   */
  @Override
  public ItemsApi get() {
    return Preconditions.checkNotNull(
        module.provideItemsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static twin of the constructor; proxyProvideItemsApi below skips the Provider and takes a
   * Retrofit directly.
   */
  public static ApiModule_ProvideItemsApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideItemsApiFactory(module, retrofitProvider);
  }

  public static ItemsApi proxyProvideItemsApi(ApiModule instance, Retrofit retrofit) {
    ItemsApi result = instance.provideItemsApi(retrofit);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
