/*
 * Dagger factory that builds a ProductsSyncRepository from providers of the sync API, the database
 * and the sync preferences. create only stores the providers, get resolves each one and calls the
 * constructor, and newProductsSyncRepository builds from ready values.
 */
package com.gardeno.android.app.sync;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.synchronization.SyncApiProvider;

import javax.inject.Provider;

public final class ProductsSyncRepository_Factory implements Factory<ProductsSyncRepository> {
  private final Provider<SyncApiProvider> apiProvider;

  private final Provider<GardeNoDb> gardeNoDbProvider;

  private final Provider<SyncPreferences> syncPrefsProvider;

  public ProductsSyncRepository_Factory(
      Provider<SyncApiProvider> apiProvider,
      Provider<GardeNoDb> gardeNoDbProvider,
      Provider<SyncPreferences> syncPrefsProvider) {
    this.apiProvider = apiProvider;
    this.gardeNoDbProvider = gardeNoDbProvider;
    this.syncPrefsProvider = syncPrefsProvider;
  }

  @Override
  public ProductsSyncRepository get() {
    // A new repository is built on every call from whatever each provider returns at that moment.
    return new ProductsSyncRepository(apiProvider.get(), gardeNoDbProvider.get(), syncPrefsProvider.get());
  }

  public static ProductsSyncRepository_Factory create(
      Provider<SyncApiProvider> apiProvider,
      Provider<GardeNoDb> gardeNoDbProvider,
      Provider<SyncPreferences> syncPrefsProvider) {
    return new ProductsSyncRepository_Factory(apiProvider, gardeNoDbProvider, syncPrefsProvider);
  }

  /**
   * Direct construction without providers, with arguments in the constructor's order.
   */
  public static ProductsSyncRepository newProductsSyncRepository(SyncApiProvider apiProvider, GardeNoDb gardeNoDb, SyncPreferences syncPrefs) {
    return new ProductsSyncRepository(apiProvider, gardeNoDb, syncPrefs);
  }
}
