/*
 * Dagger asks this factory for ChatsViewModel instances. get() resolves the router, chats
 * repository and session providers on every call and passes the results to the constructor. create
 * and the constructor only store the three providers.
 */
package com.gardeno.android.app.chats;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.ChatsRepository;

import dagger.internal.Factory;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

/**
 * Builds a ChatsViewModel from the router, the chats repository and the session. Every get()
 * returns a new instance.
 */
public final class ChatsViewModel_Factory implements Factory<ChatsViewModel> {
  private final Provider<Router> routerProvider;

  private final Provider<ChatsRepository> chatsRepoProvider;

  private final Provider<Session> sessionProvider;

  public ChatsViewModel_Factory(
      Provider<Router> routerProvider,
      Provider<ChatsRepository> chatsRepoProvider,
      Provider<Session> sessionProvider) {
    this.routerProvider = routerProvider;
    this.chatsRepoProvider = chatsRepoProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ChatsViewModel get() {
    // This calls the constructor directly instead of newChatsViewModel. Both pass the arguments in
    // the order router, repository, session.
    return new ChatsViewModel(routerProvider.get(), chatsRepoProvider.get(), sessionProvider.get());
  }

  public static ChatsViewModel_Factory create(
      Provider<Router> routerProvider,
      Provider<ChatsRepository> chatsRepoProvider,
      Provider<Session> sessionProvider) {
    return new ChatsViewModel_Factory(routerProvider, chatsRepoProvider, sessionProvider);
  }

  /**
   * This is static, so code that already holds the three values can build the view model without
   * providers.
   */
  public static ChatsViewModel newChatsViewModel(
      Router router, ChatsRepository chatsRepo, Session session) {
    return new ChatsViewModel(router, chatsRepo, session);
  }
}
