/*
 * Supplies ChatsRepositoryImpl objects to Dagger from five providers: database, messenger API,
 * session, executors and sync manager. The factory holds only the providers; get() resolves each
 * one at call time and passes the results to the constructor, so every get() makes a new
 * repository. create() wraps providers into a factory, while newChatsRepositoryImpl() skips
 * providers and builds from values the caller already holds.
 */
package com.gardeno.android.app.data;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.MessengerApi;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.synchronization.SyncManager;
import com.gardeno.util.AppExecutors;

import javax.inject.Provider;

public final class ChatsRepositoryImpl_Factory implements Factory<ChatsRepositoryImpl> {
  private final Provider<GardeNoDb> gardeNoDbProvider;

  private final Provider<MessengerApi> messengerApiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppExecutors> executorProvider;

  private final Provider<SyncManager> syncManagerProvider;

  public ChatsRepositoryImpl_Factory(Provider<GardeNoDb> gardeNoDbProvider,
      Provider<MessengerApi> messengerApiProvider, Provider<Session> sessionProvider,
      Provider<AppExecutors> executorProvider, Provider<SyncManager> syncManagerProvider) {
    this.gardeNoDbProvider = gardeNoDbProvider;
    this.messengerApiProvider = messengerApiProvider;
    this.sessionProvider = sessionProvider;
    this.executorProvider = executorProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public ChatsRepositoryImpl get() {
    // Each provider is queried once per call, in constructor order, so whatever scope those
    // providers apply decides whether this repository shares its database, session or sync manager
    // with other objects.
    return new ChatsRepositoryImpl(gardeNoDbProvider.get(), messengerApiProvider.get(), sessionProvider.get(), executorProvider.get(), syncManagerProvider.get());
  }

  public static ChatsRepositoryImpl_Factory create(Provider<GardeNoDb> gardeNoDbProvider,
      Provider<MessengerApi> messengerApiProvider, Provider<Session> sessionProvider,
      Provider<AppExecutors> executorProvider, Provider<SyncManager> syncManagerProvider) {
    return new ChatsRepositoryImpl_Factory(gardeNoDbProvider, messengerApiProvider, sessionProvider, executorProvider, syncManagerProvider);
  }

  public static ChatsRepositoryImpl newChatsRepositoryImpl(GardeNoDb gardeNoDb,
      MessengerApi messengerApi, Session session, AppExecutors executor, SyncManager syncManager) {
    return new ChatsRepositoryImpl(gardeNoDb, messengerApi, session, executor, syncManager);
  }
}
