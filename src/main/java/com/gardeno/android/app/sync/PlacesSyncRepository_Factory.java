/*
 * Dagger factory that builds a PlacesSyncRepository from four providers: the sync API, the
 * database, and the sync and app preference stores. create wraps the providers, get pulls one
 * value from each, and newPlacesSyncRepository builds the repository directly from ready values.
 */
package com.gardeno.android.app.sync;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.synchronization.SyncApiProvider;

import javax.inject.Provider;

public final class PlacesSyncRepository_Factory implements Factory<PlacesSyncRepository> {
  private final Provider<SyncApiProvider> apiProvider;

  private final Provider<GardeNoDb> gardeNoDbProvider;

  private final Provider<SyncPreferences> syncPrefsProvider;

  private final Provider<AppPreferences> appPrefsProvider;

  public PlacesSyncRepository_Factory(
      Provider<SyncApiProvider> apiProvider,
      Provider<GardeNoDb> gardeNoDbProvider,
      Provider<SyncPreferences> syncPrefsProvider,
      Provider<AppPreferences> appPrefsProvider) {
    this.apiProvider = apiProvider;
    this.gardeNoDbProvider = gardeNoDbProvider;
    this.syncPrefsProvider = syncPrefsProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public PlacesSyncRepository get() {
    // Each call constructs a new repository and asks every provider for its value at that moment;
    // the values are passed in the constructor's order.
    return new PlacesSyncRepository(apiProvider.get(), gardeNoDbProvider.get(), syncPrefsProvider.get(), appPrefsProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static PlacesSyncRepository_Factory create(
      Provider<SyncApiProvider> apiProvider,
      Provider<GardeNoDb> gardeNoDbProvider,
      Provider<SyncPreferences> syncPrefsProvider,
      Provider<AppPreferences> appPrefsProvider) {
    return new PlacesSyncRepository_Factory(apiProvider, gardeNoDbProvider, syncPrefsProvider, appPrefsProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold the four dependencies.
   */
  public static PlacesSyncRepository newPlacesSyncRepository(SyncApiProvider apiProvider, GardeNoDb gardeNoDb, SyncPreferences syncPrefs, AppPreferences appPrefs) {
    return new PlacesSyncRepository(apiProvider, gardeNoDb, syncPrefs, appPrefs);
  }
}
