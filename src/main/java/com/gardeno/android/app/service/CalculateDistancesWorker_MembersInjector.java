/*
 * Fills a CalculateDistancesWorker. It first clears the DaggerWorker needToInject flag, then sets
 * gardeNoDb, userApi and appPrefs in that order. Unlike ApiWorker_MembersInjector, it sets no
 * session, analytics or user preferences, so only these three injected fields exist on the worker.
 */
package com.gardeno.android.app.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.UserApi;
import com.gardeno.android.app.core.pref.AppPreferences;

/**
 * Fills a CalculateDistancesWorker's fields from three providers. Each provider is asked once per
 * injectMembers call.
 */
public final class CalculateDistancesWorker_MembersInjector implements MembersInjector<CalculateDistancesWorker> {
  private final Provider<GardeNoDb> gardeNoDbProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<AppPreferences> appPrefsProvider;

  public CalculateDistancesWorker_MembersInjector(Provider<GardeNoDb> gardeNoDbProvider,
      Provider<UserApi> userApiProvider, Provider<AppPreferences> appPrefsProvider) {
    this.gardeNoDbProvider = gardeNoDbProvider;
    this.userApiProvider = userApiProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<CalculateDistancesWorker> create(Provider<GardeNoDb> gardeNoDbProvider,
      Provider<UserApi> userApiProvider, Provider<AppPreferences> appPrefsProvider) {
    return new CalculateDistancesWorker_MembersInjector(gardeNoDbProvider, userApiProvider, appPrefsProvider);
  }

  @Override
  public void injectMembers(CalculateDistancesWorker instance) {
    // Clearing the flag here is what lets DaggerWorker's check pass once setupWorkerInjection
    // returns. Leaving this call out makes the worker constructor throw.
    DaggerWorker_MembersInjector.injectSetInjected$gardeno_prodRelease(instance);
    injectGardeNoDb(instance, gardeNoDbProvider.get());
    injectUserApi(instance, userApiProvider.get());
    injectAppPrefs(instance, appPrefsProvider.get());
  }

  /**
   * Static setters write the package-visible fields directly, for callers in this package that
   * already hold the value.
   */
  public static void injectGardeNoDb(CalculateDistancesWorker instance, GardeNoDb gardeNoDb) {
    instance.gardeNoDb = gardeNoDb;
  }

  public static void injectUserApi(CalculateDistancesWorker instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectAppPrefs(CalculateDistancesWorker instance, AppPreferences appPrefs) {
    instance.appPrefs = appPrefs;
  }
}
