/*
 * Supplies CompaniesRepositoryImpl to Dagger from a single database provider, making a new
 * repository on each get(); create() wraps the provider and newCompaniesRepositoryImpl() builds
 * from a resolved database.
 */
package com.gardeno.android.app.data;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;

import javax.inject.Provider;

public final class CompaniesRepositoryImpl_Factory implements Factory<CompaniesRepositoryImpl> {
  private final Provider<GardeNoDb> gardeNoDbProvider;

  public CompaniesRepositoryImpl_Factory(Provider<GardeNoDb> gardeNoDbProvider) {
    this.gardeNoDbProvider = gardeNoDbProvider;
  }

  @Override
  public CompaniesRepositoryImpl get() {
    // The provider is asked for the database at each call, not when the factory is built.
    return new CompaniesRepositoryImpl(gardeNoDbProvider.get());
  }

  public static CompaniesRepositoryImpl_Factory create(Provider<GardeNoDb> gardeNoDbProvider) {
    return new CompaniesRepositoryImpl_Factory(gardeNoDbProvider);
  }

  public static CompaniesRepositoryImpl newCompaniesRepositoryImpl(GardeNoDb gardeNoDb) {
    return new CompaniesRepositoryImpl(gardeNoDb);
  }
}
