/*
 * Supplies CountriesRepositoryImpl to Dagger from providers for the database, the offers API, sync
 * preferences and executors. The factory only stores providers; get() resolves all four at call
 * time and builds a new repository on each call. create() wraps providers into a factory, and
 * newCountriesRepositoryImpl() builds directly from resolved values, which the repository
 * constructor then checks for null.
 */
package com.gardeno.android.app.data;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.OffersApi;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.util.AppExecutors;

import javax.inject.Provider;

public final class CountriesRepositoryImpl_Factory implements Factory<CountriesRepositoryImpl> {
  private final Provider<GardeNoDb> gardeNoDbProvider;

  private final Provider<OffersApi> offersApiProvider;

  private final Provider<SyncPreferences> syncPrefsProvider;

  /**
   * Named like the repository's executorProvider field, but it yields AppExecutors.
   */
  private final Provider<AppExecutors> executorProvider;

  public CountriesRepositoryImpl_Factory(Provider<GardeNoDb> gardeNoDbProvider,
      Provider<OffersApi> offersApiProvider, Provider<SyncPreferences> syncPrefsProvider,
      Provider<AppExecutors> executorProvider) {
    this.gardeNoDbProvider = gardeNoDbProvider;
    this.offersApiProvider = offersApiProvider;
    this.syncPrefsProvider = syncPrefsProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public CountriesRepositoryImpl get() {
    // Arguments follow the constructor order; a null from any provider makes the constructor throw
    // before a repository exists.
    return new CountriesRepositoryImpl(gardeNoDbProvider.get(), offersApiProvider.get(), syncPrefsProvider.get(), executorProvider.get());
  }

  public static CountriesRepositoryImpl_Factory create(Provider<GardeNoDb> gardeNoDbProvider,
      Provider<OffersApi> offersApiProvider, Provider<SyncPreferences> syncPrefsProvider,
      Provider<AppExecutors> executorProvider) {
    return new CountriesRepositoryImpl_Factory(gardeNoDbProvider, offersApiProvider, syncPrefsProvider, executorProvider);
  }

  public static CountriesRepositoryImpl newCountriesRepositoryImpl(GardeNoDb gardeNoDb,
      OffersApi offersApi, SyncPreferences syncPrefs, AppExecutors executorProvider) {
    return new CountriesRepositoryImpl(gardeNoDb, offersApi, syncPrefs, executorProvider);
  }
}
