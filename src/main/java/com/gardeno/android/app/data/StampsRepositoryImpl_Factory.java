/*
 * Dagger factory that builds StampsRepositoryImpl from four providers: the API client, the
 * database, the executors and the session. The providers are stored at construction and are
 * resolved only when get() runs. Each get() builds a new repository, so this class caches nothing
 * itself.
 */
package com.gardeno.android.app.data;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.StampsApi;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.util.AppExecutors;

import javax.inject.Provider;

public final class StampsRepositoryImpl_Factory implements Factory<StampsRepositoryImpl> {
  private final Provider<StampsApi> stampsApiProvider;

  private final Provider<GardeNoDb> databaseProvider;

  private final Provider<AppExecutors> executorProvider;

  private final Provider<Session> sessionProvider;

  public StampsRepositoryImpl_Factory(Provider<StampsApi> stampsApiProvider,
      Provider<GardeNoDb> databaseProvider, Provider<AppExecutors> executorProvider,
      Provider<Session> sessionProvider) {
    this.stampsApiProvider = stampsApiProvider;
    this.databaseProvider = databaseProvider;
    this.executorProvider = executorProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * The providers are resolved in constructor-argument order: API, database, executors, session.
   */
  @Override
  public StampsRepositoryImpl get() {
    return new StampsRepositoryImpl(stampsApiProvider.get(), databaseProvider.get(),
        executorProvider.get(), sessionProvider.get());
  }

  /**
   * Static entry point used in place of the constructor. It only stores the providers, so no
   * dependency is resolved until get().
   */
  public static StampsRepositoryImpl_Factory create(Provider<StampsApi> stampsApiProvider,
      Provider<GardeNoDb> databaseProvider, Provider<AppExecutors> executorProvider,
      Provider<Session> sessionProvider) {
    return new StampsRepositoryImpl_Factory(stampsApiProvider, databaseProvider, executorProvider, sessionProvider);
  }

  /**
   * Builds the repository directly from dependencies that are already resolved, without going
   * through any provider.
   */
  public static StampsRepositoryImpl newStampsRepositoryImpl(StampsApi stampsApi,
      GardeNoDb database, AppExecutors executor, Session session) {
    return new StampsRepositoryImpl(stampsApi, database, executor, session);
  }
}
