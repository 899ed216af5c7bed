/*
 * Supplies GardeNoDb to the graph. get() pulls the Application from its provider and calls
 * DbModule.provideDatabase, so each call to get() builds a fresh database object unless something
 * caches the result.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;

import com.gardeno.android.app.core.db.GardeNoDb;

import javax.inject.Provider;

public final class DbModule_ProvideDatabaseFactory implements Factory<GardeNoDb> {
  private final DbModule module;

  private final Provider<Application> appProvider;

  public DbModule_ProvideDatabaseFactory(DbModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public GardeNoDb get() {
    return proxyProvideDatabase(module, appProvider.get());
  }

  public static DbModule_ProvideDatabaseFactory create(DbModule module,
      Provider<Application> appProvider) {
    return new DbModule_ProvideDatabaseFactory(module, appProvider);
  }

  public static GardeNoDb proxyProvideDatabase(DbModule instance, Application app) {
    // A null database fails at once with a NullPointerException carrying this message, rather than
    // passing null on to dependants.
    return Preconditions.checkNotNull(instance.provideDatabase(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
