/*
 * A Dagger Factory that builds ProductsRepositoryImpl from Providers of the database, items API,
 * sync preferences and executors. Each get() call pulls one value from every provider and
 * constructs a new repository. create returns a factory holding the providers, and
 * newProductsRepositoryImpl constructs from plain values.
 */
package com.gardeno.android.app.data;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.ItemsApi;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.util.AppExecutors;

import javax.inject.Provider;

public final class ProductsRepositoryImpl_Factory implements Factory<ProductsRepositoryImpl> {
  private final Provider<GardeNoDb> gardeNoDbProvider;

  private final Provider<ItemsApi> itemsApiProvider;

  /**
   * Supplies SyncPreferences, where the places factory takes AppPreferences instead.
   */
  private final Provider<SyncPreferences> syncPrefsProvider;

  private final Provider<AppExecutors> executorProvider;

  public ProductsRepositoryImpl_Factory(Provider<GardeNoDb> gardeNoDbProvider,
      Provider<ItemsApi> itemsApiProvider, Provider<SyncPreferences> syncPrefsProvider,
      Provider<AppExecutors> executorProvider) {
    this.gardeNoDbProvider = gardeNoDbProvider;
    this.itemsApiProvider = itemsApiProvider;
    this.syncPrefsProvider = syncPrefsProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ProductsRepositoryImpl get() {
    // Arguments follow the ProductsRepositoryImpl constructor order: database, API, sync
    // preferences, then executors.
    return new ProductsRepositoryImpl(gardeNoDbProvider.get(), itemsApiProvider.get(), syncPrefsProvider.get(), executorProvider.get());
  }

  public static ProductsRepositoryImpl_Factory create(Provider<GardeNoDb> gardeNoDbProvider,
      Provider<ItemsApi> itemsApiProvider, Provider<SyncPreferences> syncPrefsProvider,
      Provider<AppExecutors> executorProvider) {
    return new ProductsRepositoryImpl_Factory(gardeNoDbProvider, itemsApiProvider, syncPrefsProvider, executorProvider);
  }

  public static ProductsRepositoryImpl newProductsRepositoryImpl(GardeNoDb gardeNoDb,
      ItemsApi itemsApi, SyncPreferences syncPrefs, AppExecutors executorProvider) {
    return new ProductsRepositoryImpl(gardeNoDb, itemsApi, syncPrefs, executorProvider);
  }
}
