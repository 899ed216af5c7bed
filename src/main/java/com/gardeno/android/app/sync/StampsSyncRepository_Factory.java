/*
 * Builds a StampsSyncRepository for dependency injection. get() pulls one value from each of the
 * four providers, in the order API, database, user preferences and session, and hands them to
 * newStampsSyncRepository, which calls the constructor. create() is the static entry point that
 * wires the factory with its providers. Each get() returns a new repository; whether the
 * dependencies are shared depends only on how the providers are scoped.
 */
package com.gardeno.android.app.sync;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.synchronization.SyncApiProvider;

import javax.inject.Provider;

public final class StampsSyncRepository_Factory implements Factory<StampsSyncRepository> {
  private final Provider<SyncApiProvider> apiProvider;

  private final Provider<GardeNoDb> gardeNoDbProvider;

  private final Provider<UserPreferences> userPrefsProvider;

  private final Provider<Session> sessionProvider;

  public StampsSyncRepository_Factory(
      Provider<SyncApiProvider> apiProvider,
      Provider<GardeNoDb> gardeNoDbProvider,
      Provider<UserPreferences> userPrefsProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.gardeNoDbProvider = gardeNoDbProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public StampsSyncRepository get() {
    return newStampsSyncRepository(
        apiProvider.get(), gardeNoDbProvider.get(), userPrefsProvider.get(), sessionProvider.get());
  }

  public static StampsSyncRepository_Factory create(
      Provider<SyncApiProvider> apiProvider,
      Provider<GardeNoDb> gardeNoDbProvider,
      Provider<UserPreferences> userPrefsProvider,
      Provider<Session> sessionProvider) {
    return new StampsSyncRepository_Factory(
        apiProvider, gardeNoDbProvider, userPrefsProvider, sessionProvider);
  }

  /**
   * Static so callers holding ready instances can build the repository without providers; the
   * parameter order matches get() and the constructor.
   */
  public static StampsSyncRepository newStampsSyncRepository(
      SyncApiProvider api, GardeNoDb gardeNoDb, UserPreferences userPrefs, Session session) {
    return new StampsSyncRepository(api, gardeNoDb, userPrefs, session);
  }
}
