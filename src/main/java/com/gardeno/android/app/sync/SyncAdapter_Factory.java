/*
 * Builds SyncAdapter instances for dependency injection. The seven providers are stored once at
 * construction, and each get() resolves them all and forwards the results to the static
 * newSyncAdapter, which calls the SyncAdapter constructor directly. create() is the static entry
 * point used when wiring the graph. The adapter receives the Android context, the sync manager,
 * the sync preferences, the session, the database and the two network APIs, so any change to what
 * the adapter needs must be reflected in the fields, both constructors of this class, create() and
 * newSyncAdapter.
 */
package com.gardeno.android.app.sync;

import dagger.internal.Factory;

import android.content.Context;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.PlasticsApi;
import com.gardeno.android.app.core.network.StampsApi;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.synchronization.SyncManager;

import javax.inject.Provider;

/**
 * Dagger factory for SyncAdapter. Each get() calls all seven providers once and returns a fresh
 * adapter. Whether the adapter or its dependencies are shared depends only on how those providers
 * are scoped.
 */
public final class SyncAdapter_Factory implements Factory<SyncAdapter> {
  /**
   * Each provider is held rather than its value, so nothing is resolved until get() is called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<SyncPreferences> syncPrefsProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<GardeNoDb> gardeNoDbProvider;

  private final Provider<StampsApi> stampsApiProvider;

  private final Provider<PlasticsApi> plasticsApiProvider;

  public SyncAdapter_Factory(
      Provider<Context> contextProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<SyncPreferences> syncPrefsProvider,
      Provider<Session> sessionProvider,
      Provider<GardeNoDb> gardeNoDbProvider,
      Provider<StampsApi> stampsApiProvider,
      Provider<PlasticsApi> plasticsApiProvider) {
    this.contextProvider = contextProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.syncPrefsProvider = syncPrefsProvider;
    this.sessionProvider = sessionProvider;
    this.gardeNoDbProvider = gardeNoDbProvider;
    this.stampsApiProvider = stampsApiProvider;
    this.plasticsApiProvider = plasticsApiProvider;
  }

  @Override
  public SyncAdapter get() {
    // Argument order must match newSyncAdapter and the SyncAdapter constructor, so update all
    // three together when a dependency is added or removed.
    return newSyncAdapter(
        contextProvider.get(),
        syncManagerProvider.get(),
        syncPrefsProvider.get(),
        sessionProvider.get(),
        gardeNoDbProvider.get(),
        stampsApiProvider.get(),
        plasticsApiProvider.get());
  }

  /**
   * Static factory method that simply forwards to the constructor; it keeps the same
   * seven-provider order, so a swapped argument of the same type would wire the wrong dependency
   * without a compile error.
   */
  public static SyncAdapter_Factory create(
      Provider<Context> contextProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<SyncPreferences> syncPrefsProvider,
      Provider<Session> sessionProvider,
      Provider<GardeNoDb> gardeNoDbProvider,
      Provider<StampsApi> stampsApiProvider,
      Provider<PlasticsApi> plasticsApiProvider) {
    return new SyncAdapter_Factory(
        contextProvider,
        syncManagerProvider,
        syncPrefsProvider,
        sessionProvider,
        gardeNoDbProvider,
        stampsApiProvider,
        plasticsApiProvider);
  }

  /**
   * Bypasses the providers entirely; callers that already hold the dependencies can build an
   * adapter directly.
   */
  public static SyncAdapter newSyncAdapter(
      Context context,
      SyncManager syncManager,
      SyncPreferences syncPrefs,
      Session session,
      GardeNoDb gardeNoDb,
      StampsApi stampsApi,
      PlasticsApi plasticsApi) {
    return new SyncAdapter(
        context, syncManager, syncPrefs, session, gardeNoDb, stampsApi, plasticsApi);
  }
}
