/*
 * Feeds SyncItemsApi into the graph: ApiModule.provideSyncItemsApi receives the Retrofit that the
 * provider returns at that moment, and a null result is refused.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.gardeno.android.app.core.network.SyncItemsApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ApiModule_ProvideSyncItemsApiFactory implements Factory<SyncItemsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Stores its inputs only, so constructing the factory cannot fail on Retrofit setup.
   */
  public ApiModule_ProvideSyncItemsApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Looks up Retrofit afresh and creates a fresh proxy on each call.
   */
  @Override
  public SyncItemsApi get() {
    return Preconditions.checkNotNull(
        module.provideSyncItemsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideSyncItemsApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSyncItemsApiFactory(module, retrofitProvider);
  }

  /**
   * Direct variant taking a built Retrofit, bound by the same non-null rule.
   */
  public static SyncItemsApi proxyProvideSyncItemsApi(ApiModule instance, Retrofit retrofit) {
    SyncItemsApi result = instance.provideSyncItemsApi(retrofit);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
