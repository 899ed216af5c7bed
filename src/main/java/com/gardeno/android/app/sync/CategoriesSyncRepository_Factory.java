/*
 * Creates CategoriesSyncRepository objects for Dagger. The factory keeps one Provider for each
 * constructor argument, and get() resolves all three at call time and constructs a new repository,
 * so each call returns a fresh instance with no caching. create wraps the providers, and
 * newCategoriesSyncRepository builds a repository from ready values.
 */
package com.gardeno.android.app.sync;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.synchronization.SyncApiProvider;

import javax.inject.Provider;

public final class CategoriesSyncRepository_Factory implements
        Factory<CategoriesSyncRepository> {
  private final Provider<SyncApiProvider> apiProvider;

  private final Provider<GardeNoDb> gardeNoDbProvider;

  private final Provider<SyncPreferences> syncPrefsProvider;

  public CategoriesSyncRepository_Factory(
      Provider<SyncApiProvider> apiProvider,
      Provider<GardeNoDb> gardeNoDbProvider,
      Provider<SyncPreferences> syncPrefsProvider) {
    this.apiProvider = apiProvider;
    this.gardeNoDbProvider = gardeNoDbProvider;
    this.syncPrefsProvider = syncPrefsProvider;
  }

  @Override
  public CategoriesSyncRepository get() {
    // The providers are queried in constructor order: API provider, database, then sync
    // preferences.
    return new CategoriesSyncRepository(apiProvider.get(), gardeNoDbProvider.get(), syncPrefsProvider.get());
  }

  public static CategoriesSyncRepository_Factory create(
      Provider<SyncApiProvider> apiProvider,
      Provider<GardeNoDb> gardeNoDbProvider,
      Provider<SyncPreferences> syncPrefsProvider) {
    return new CategoriesSyncRepository_Factory(apiProvider, gardeNoDbProvider, syncPrefsProvider);
  }

  /**
   * Used when the arguments are already at hand; none of the stored providers is touched.
   */
  public static CategoriesSyncRepository newCategoriesSyncRepository(SyncApiProvider apiProvider,
      GardeNoDb gardeNoDb, SyncPreferences syncPrefs) {
    return new CategoriesSyncRepository(apiProvider, gardeNoDb, syncPrefs);
  }
}
