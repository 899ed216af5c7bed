/*
 * Supplies OffersRepositoryImpl to Dagger from an executors provider and a database provider,
 * building a new repository on every get(). create() wraps the providers;
 * newOffersRepositoryImpl() builds from values already resolved.
 */
package com.gardeno.android.app.data;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.util.AppExecutors;

import javax.inject.Provider;

public final class OffersRepositoryImpl_Factory implements Factory<OffersRepositoryImpl> {
  private final Provider<AppExecutors> executorProvider;

  private final Provider<GardeNoDb> gardeNoDbProvider;

  public OffersRepositoryImpl_Factory(Provider<AppExecutors> executorProvider,
      Provider<GardeNoDb> gardeNoDbProvider) {
    this.executorProvider = executorProvider;
    this.gardeNoDbProvider = gardeNoDbProvider;
  }

  @Override
  public OffersRepositoryImpl get() {
    // Executors come first here, the reverse of the carts factory's order, because this follows
    // the OffersRepositoryImpl constructor.
    return new OffersRepositoryImpl(executorProvider.get(), gardeNoDbProvider.get());
  }

  public static OffersRepositoryImpl_Factory create(Provider<AppExecutors> executorProvider,
      Provider<GardeNoDb> gardeNoDbProvider) {
    return new OffersRepositoryImpl_Factory(executorProvider, gardeNoDbProvider);
  }

  public static OffersRepositoryImpl newOffersRepositoryImpl(AppExecutors executorProvider,
      GardeNoDb gardeNoDb) {
    return new OffersRepositoryImpl(executorProvider, gardeNoDb);
  }
}
