/*
 * Builds CartsRepositoryImpl instances for Dagger from a database provider and an executors
 * provider. get() asks each provider for a value on every call, so each call makes a new
 * repository; the static helpers either wrap providers in a factory or build a repository straight
 * from values already resolved.
 */
package com.gardeno.android.app.data;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.util.AppExecutors;

import javax.inject.Provider;

public final class CartsRepositoryImpl_Factory implements Factory<CartsRepositoryImpl> {
  private final Provider<GardeNoDb> databaseProvider;

  private final Provider<AppExecutors> executorProvider;

  public CartsRepositoryImpl_Factory(Provider<GardeNoDb> databaseProvider,
      Provider<AppExecutors> executorProvider) {
    this.databaseProvider = databaseProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public CartsRepositoryImpl get() {
    // Providers are read in the constructor's order, database first and executors second.
    return new CartsRepositoryImpl(databaseProvider.get(), executorProvider.get());
  }

  public static CartsRepositoryImpl_Factory create(Provider<GardeNoDb> databaseProvider,
      Provider<AppExecutors> executorProvider) {
    return new CartsRepositoryImpl_Factory(databaseProvider, executorProvider);
  }

  public static CartsRepositoryImpl newCartsRepositoryImpl(GardeNoDb database,
      AppExecutors executor) {
    return new CartsRepositoryImpl(database, executor);
  }
}
