/*
 * Produces PreOrdersApi for injection by passing the provider's Retrofit to
 * ApiModule.providePreOrdersApi and checking that the result is non-null.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.gardeno.android.app.core.network.PreOrdersApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ApiModule_ProvidePreOrdersApiFactory implements Factory<PreOrdersApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePreOrdersApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Every call repeats the full chain, Retrofit from the provider and then Retrofit.create inside
   * the module, so a result is never shared between calls.
   */
  @Override
  public PreOrdersApi get() {
    return Preconditions.checkNotNull(
        module.providePreOrdersApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Factory method matching the constructor argument for argument.
   */
  public static ApiModule_ProvidePreOrdersApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePreOrdersApiFactory(module, retrofitProvider);
  }

  /**
   * Same contract as get without a Provider; a null from providePreOrdersApi throws
   * NullPointerException with the message given.
   */
  public static PreOrdersApi proxyProvidePreOrdersApi(ApiModule instance, Retrofit retrofit) {
    PreOrdersApi result = instance.providePreOrdersApi(retrofit);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
