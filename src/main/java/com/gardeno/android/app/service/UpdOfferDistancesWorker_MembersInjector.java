/*
 * Fills an UpdOfferDistancesWorker during its constructor. injectMembers clears the DaggerWorker
 * flag and then sets the single database field. That is all the worker needs before doWork.
 */
package com.gardeno.android.app.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.gardeno.android.app.core.db.GardeNoDb;

/**
 * Fills an UpdOfferDistancesWorker's database field. The provider is asked once per injectMembers
 * call.
 */
public final class UpdOfferDistancesWorker_MembersInjector implements MembersInjector<UpdOfferDistancesWorker> {
  private final Provider<GardeNoDb> gardeNoDbProvider;

  public UpdOfferDistancesWorker_MembersInjector(Provider<GardeNoDb> gardeNoDbProvider) {
    this.gardeNoDbProvider = gardeNoDbProvider;
  }

  public static MembersInjector<UpdOfferDistancesWorker> create(Provider<GardeNoDb> gardeNoDbProvider) {
    return new UpdOfferDistancesWorker_MembersInjector(gardeNoDbProvider);
  }

  @Override
  public void injectMembers(UpdOfferDistancesWorker instance) {
    // The flag must be cleared, or DaggerWorker's check throws right after injection.
    DaggerWorker_MembersInjector.injectSetInjected$gardeno_prodRelease(instance);
    injectGardeNoDb(instance, gardeNoDbProvider.get());
  }

  public static void injectGardeNoDb(UpdOfferDistancesWorker instance, GardeNoDb gardeNoDb) {
    instance.gardeNoDb = gardeNoDb;
  }
}
