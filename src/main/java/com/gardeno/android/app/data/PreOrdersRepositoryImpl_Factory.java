/*
 * A Dagger Factory that builds PreOrdersRepositoryImpl from Providers of the preorders API and the
 * items API. Every get() call reads both providers and constructs a new repository, so two get()
 * calls give repositories with separate preorder LiveData. create wraps the providers in a
 * factory, and newPreOrdersRepositoryImpl builds directly from given values.
 */
package com.gardeno.android.app.data;

import dagger.internal.Factory;

import com.gardeno.android.app.core.network.ItemsApi;
import com.gardeno.android.app.core.network.PreOrdersApi;

import javax.inject.Provider;

public final class PreOrdersRepositoryImpl_Factory implements Factory<PreOrdersRepositoryImpl> {
  private final Provider<PreOrdersApi> preOrdersApiProvider;

  private final Provider<ItemsApi> itemsApiProvider;

  public PreOrdersRepositoryImpl_Factory(Provider<PreOrdersApi> preOrdersApiProvider,
      Provider<ItemsApi> itemsApiProvider) {
    this.preOrdersApiProvider = preOrdersApiProvider;
    this.itemsApiProvider = itemsApiProvider;
  }

  @Override
  public PreOrdersRepositoryImpl get() {
    // Argument order matches the constructor: the preorders API first, then the items API used for
    // place lookups.
    return new PreOrdersRepositoryImpl(preOrdersApiProvider.get(), itemsApiProvider.get());
  }

  public static PreOrdersRepositoryImpl_Factory create(Provider<PreOrdersApi> preOrdersApiProvider,
      Provider<ItemsApi> itemsApiProvider) {
    return new PreOrdersRepositoryImpl_Factory(preOrdersApiProvider, itemsApiProvider);
  }

  public static PreOrdersRepositoryImpl newPreOrdersRepositoryImpl(PreOrdersApi preOrdersApi,
      ItemsApi itemsApi) {
    return new PreOrdersRepositoryImpl(preOrdersApi, itemsApi);
  }
}
