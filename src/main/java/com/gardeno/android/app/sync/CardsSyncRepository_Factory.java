/*
 * Creates CardsSyncRepository objects for Dagger. The factory holds one Provider per constructor
 * argument, and get() resolves all four at call time and builds a new repository, so nothing is
 * cached and each call returns a fresh instance. create wraps a set of providers, and
 * newCardsSyncRepository builds a repository from values the caller already holds.
 */
package com.gardeno.android.app.sync;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.synchronization.SyncApiProvider;

import javax.inject.Provider;

public final class CardsSyncRepository_Factory implements
        Factory<CardsSyncRepository> {
  private final Provider<SyncApiProvider> apiProvider;

  private final Provider<GardeNoDb> gardeNoDbProvider;

  private final Provider<UserPreferences> syncPrefsProvider;

  private final Provider<Session> sessionProvider;

  public CardsSyncRepository_Factory(
      Provider<SyncApiProvider> apiProvider,
      Provider<GardeNoDb> gardeNoDbProvider,
      Provider<UserPreferences> syncPrefsProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.gardeNoDbProvider = gardeNoDbProvider;
    this.syncPrefsProvider = syncPrefsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CardsSyncRepository get() {
    // The providers are queried in constructor order: API provider, database, preferences, then
    // session.
    return new CardsSyncRepository(apiProvider.get(), gardeNoDbProvider.get(), syncPrefsProvider.get(), sessionProvider.get());
  }

  public static CardsSyncRepository_Factory create(
      Provider<SyncApiProvider> apiProvider,
      Provider<GardeNoDb> gardeNoDbProvider,
      Provider<UserPreferences> syncPrefsProvider,
      Provider<Session> sessionProvider) {
    return new CardsSyncRepository_Factory(apiProvider, gardeNoDbProvider, syncPrefsProvider, sessionProvider);
  }

  /**
   * No Provider is consulted here; the caller supplies every argument directly.
   */
  public static CardsSyncRepository newCardsSyncRepository(SyncApiProvider apiProvider,
      GardeNoDb gardeNoDb, UserPreferences syncPrefs, Session session) {
    return new CardsSyncRepository(apiProvider, gardeNoDb, syncPrefs, session);
  }
}
