/*
 * Supplies MessagesViewModel to dependency injection. create() wraps three providers, and get()
 * pulls one value from each and passes them to the constructor. newMessagesViewModel() builds one
 * straight from given values, without providers.
 */
package com.gardeno.android.app.chats.messages;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.ChatsRepository;

import dagger.internal.Factory;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

/**
 * Builds a MessagesViewModel from the chats repository, the router and the session. Every
 * get() returns a new instance.
 */
public final class MessagesViewModel_Factory implements Factory<MessagesViewModel> {
  private final Provider<ChatsRepository> chatsRepoProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Session> sessionProvider;

  public MessagesViewModel_Factory(
      Provider<ChatsRepository> chatsRepoProvider,
      Provider<Router> routerProvider,
      Provider<Session> sessionProvider) {
    this.chatsRepoProvider = chatsRepoProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MessagesViewModel get() {
    // Arguments are fetched in constructor order: repository, router, session. Every call reads
    // all three providers again, so the providers' scoping decides whether view models share these
    // dependencies.
    return new MessagesViewModel(chatsRepoProvider.get(), routerProvider.get(), sessionProvider.get());
  }

  public static MessagesViewModel_Factory create(
      Provider<ChatsRepository> chatsRepoProvider,
      Provider<Router> routerProvider,
      Provider<Session> sessionProvider) {
    return new MessagesViewModel_Factory(chatsRepoProvider, routerProvider, sessionProvider);
  }

  public static MessagesViewModel newMessagesViewModel(
      ChatsRepository chatsRepo, Router router, Session session) {
    return new MessagesViewModel(chatsRepo, router, session);
  }
}
