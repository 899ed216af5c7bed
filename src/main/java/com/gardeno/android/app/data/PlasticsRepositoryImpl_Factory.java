/*
 * A Dagger Factory that builds PlasticsRepositoryImpl from Providers of the database, executors
 * and session. Each get() call pulls one value from every provider and constructs a new
 * repository. create builds the factory from providers, and newPlasticsRepositoryImpl skips
 * providers entirely.
 */
package com.gardeno.android.app.data;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.util.AppExecutors;

import javax.inject.Provider;

public final class PlasticsRepositoryImpl_Factory implements Factory<PlasticsRepositoryImpl> {
  private final Provider<GardeNoDb> databaseProvider;

  private final Provider<AppExecutors> executorProvider;

  private final Provider<Session> sessionProvider;

  public PlasticsRepositoryImpl_Factory(Provider<GardeNoDb> databaseProvider,
      Provider<AppExecutors> executorProvider, Provider<Session> sessionProvider) {
    this.databaseProvider = databaseProvider;
    this.executorProvider = executorProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PlasticsRepositoryImpl get() {
    // Arguments follow the PlasticsRepositoryImpl constructor order: database, executors, then
    // session.
    return new PlasticsRepositoryImpl(databaseProvider.get(), executorProvider.get(), sessionProvider.get());
  }

  public static PlasticsRepositoryImpl_Factory create(Provider<GardeNoDb> databaseProvider,
      Provider<AppExecutors> executorProvider, Provider<Session> sessionProvider) {
    return new PlasticsRepositoryImpl_Factory(databaseProvider, executorProvider, sessionProvider);
  }

  public static PlasticsRepositoryImpl newPlasticsRepositoryImpl(GardeNoDb database,
      AppExecutors executorProvider, Session sessionProvider) {
    // Despite its name, the sessionProvider parameter is a plain Session value and is passed
    // straight to the constructor.
    return new PlasticsRepositoryImpl(database, executorProvider, sessionProvider);
  }
}
