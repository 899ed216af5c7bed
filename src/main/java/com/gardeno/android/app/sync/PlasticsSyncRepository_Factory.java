/*
 * Dagger factory that builds a PlasticsSyncRepository from providers of the sync API, the database
 * and a UserPreferences store. create only stores the providers, get resolves each one and calls
 * the constructor, and newPlasticsSyncRepository builds from ready values.
 */
package com.gardeno.android.app.sync;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.synchronization.SyncApiProvider;

import javax.inject.Provider;

public final class PlasticsSyncRepository_Factory implements Factory<PlasticsSyncRepository> {
  private final Provider<SyncApiProvider> apiProvider;

  private final Provider<GardeNoDb> gardeNoDbProvider;

  private final Provider<UserPreferences> syncPrefsProvider;

  public PlasticsSyncRepository_Factory(
      Provider<SyncApiProvider> apiProvider,
      Provider<GardeNoDb> gardeNoDbProvider,
      Provider<UserPreferences> syncPrefsProvider) {
    this.apiProvider = apiProvider;
    this.gardeNoDbProvider = gardeNoDbProvider;
    this.syncPrefsProvider = syncPrefsProvider;
  }

  @Override
  public PlasticsSyncRepository get() {
    // A new repository is built on every call from whatever each provider returns at that moment.
    return new PlasticsSyncRepository(apiProvider.get(), gardeNoDbProvider.get(), syncPrefsProvider.get());
  }

  public static PlasticsSyncRepository_Factory create(
      Provider<SyncApiProvider> apiProvider,
      Provider<GardeNoDb> gardeNoDbProvider,
      Provider<UserPreferences> syncPrefsProvider) {
    return new PlasticsSyncRepository_Factory(apiProvider, gardeNoDbProvider, syncPrefsProvider);
  }

  /**
   * Direct construction without providers, with arguments in the constructor's order.
   */
  public static PlasticsSyncRepository newPlasticsSyncRepository(SyncApiProvider apiProvider, GardeNoDb gardeNoDb, UserPreferences syncPrefs) {
    return new PlasticsSyncRepository(apiProvider, gardeNoDb, syncPrefs);
  }
}
