/*
 * Supplies SyncApiFactory instances to Dagger from five providers. get() pulls a value from every
 * provider on each call, in constructor order, and passes them to newSyncApiFactory. Each get()
 * therefore returns a new SyncApiFactory built from whatever the providers return at that moment.
 * The static create builds this wrapper without resolving anything, and newSyncApiFactory
 * constructs the factory directly from ready instances.
 */
package com.gardeno.android.app.di;

import dagger.internal.Factory;

import com.gardeno.android.app.core.network.MessengerApi;
import com.gardeno.android.app.core.network.OffersApi;
import com.gardeno.android.app.core.network.PlasticsApi;
import com.gardeno.android.app.core.network.StampsApi;
import com.gardeno.android.app.core.pref.Session;

import javax.inject.Provider;

public final class SyncApiFactory_Factory implements Factory<SyncApiFactory> {
  /**
   * The providers are stored, not resolved, so no dependency is obtained until get() runs.
   */
  private final Provider<OffersApi> offersApiProvider;

  private final Provider<StampsApi> stampsApiProvider;

  private final Provider<PlasticsApi> plasticsApiProvider;

  private final Provider<MessengerApi> messengerApiProvider;

  private final Provider<Session> sessionProvider;

  public SyncApiFactory_Factory(Provider<OffersApi> offersApiProvider,
      Provider<StampsApi> stampsApiProvider, Provider<PlasticsApi> plasticsApiProvider,
      Provider<MessengerApi> messengerApiProvider, Provider<Session> sessionProvider) {
    this.offersApiProvider = offersApiProvider;
    this.stampsApiProvider = stampsApiProvider;
    this.plasticsApiProvider = plasticsApiProvider;
    this.messengerApiProvider = messengerApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SyncApiFactory get() {
    return newSyncApiFactory(offersApiProvider.get(), stampsApiProvider.get(),
        plasticsApiProvider.get(), messengerApiProvider.get(), sessionProvider.get());
  }

  public static SyncApiFactory_Factory create(Provider<OffersApi> offersApiProvider,
      Provider<StampsApi> stampsApiProvider, Provider<PlasticsApi> plasticsApiProvider,
      Provider<MessengerApi> messengerApiProvider, Provider<Session> sessionProvider) {
    return new SyncApiFactory_Factory(offersApiProvider, stampsApiProvider, plasticsApiProvider,
        messengerApiProvider, sessionProvider);
  }

  /**
   * Passes any null straight on; it is the SyncApiFactory constructor that rejects it.
   */
  public static SyncApiFactory newSyncApiFactory(OffersApi offersApi, StampsApi stampsApi,
      PlasticsApi plasticsApi, MessengerApi messengerApi, Session session) {
    return new SyncApiFactory(offersApi, stampsApi, plasticsApi, messengerApi, session);
  }
}
