/*
 * A Dagger Factory that builds PlacesRepositoryImpl from four Providers: database, items API, app
 * preferences and executors. Every get() call asks each provider for its value and constructs a
 * fresh repository, so sharing one instance depends on how the providers are scoped. create wraps
 * the providers in a new factory, while newPlacesRepositoryImpl builds a repository directly from
 * ready values.
 */
package com.gardeno.android.app.data;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.ItemsApi;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.util.AppExecutors;

import javax.inject.Provider;

public final class PlacesRepositoryImpl_Factory implements Factory<PlacesRepositoryImpl> {
  private final Provider<GardeNoDb> gardeNoDbProvider;

  private final Provider<ItemsApi> itemsApiProvider;

  private final Provider<AppPreferences> appPrefsProvider;

  private final Provider<AppExecutors> executorProvider;

  public PlacesRepositoryImpl_Factory(Provider<GardeNoDb> gardeNoDbProvider,
      Provider<ItemsApi> itemsApiProvider, Provider<AppPreferences> appPrefsProvider,
      Provider<AppExecutors> executorProvider) {
    this.gardeNoDbProvider = gardeNoDbProvider;
    this.itemsApiProvider = itemsApiProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public PlacesRepositoryImpl get() {
    // Arguments must follow the repository constructor order: database, API, preferences, then
    // executors.
    return new PlacesRepositoryImpl(gardeNoDbProvider.get(), itemsApiProvider.get(), appPrefsProvider.get(), executorProvider.get());
  }

  public static PlacesRepositoryImpl_Factory create(Provider<GardeNoDb> gardeNoDbProvider,
      Provider<ItemsApi> itemsApiProvider, Provider<AppPreferences> appPrefsProvider,
      Provider<AppExecutors> executorProvider) {
    return new PlacesRepositoryImpl_Factory(gardeNoDbProvider, itemsApiProvider, appPrefsProvider, executorProvider);
  }

  public static PlacesRepositoryImpl newPlacesRepositoryImpl(GardeNoDb gardeNoDb,
      ItemsApi itemsApi, AppPreferences appPrefs, AppExecutors executorProvider) {
    return new PlacesRepositoryImpl(gardeNoDb, itemsApi, appPrefs, executorProvider);
  }
}
