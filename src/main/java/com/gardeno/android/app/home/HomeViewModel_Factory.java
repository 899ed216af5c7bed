/*
 * Builds HomeViewModel instances from a Session provider and a Router provider. get reads both
 * providers on each call and passes the values to newHomeViewModel, so each call yields a new view
 * model.
 */
package com.gardeno.android.app.home;

import dagger.internal.Factory;

import com.gardeno.android.app.core.pref.Session;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<Router> routerProvider;

  public HomeViewModel_Factory(Provider<Session> sessionProvider, Provider<Router> routerProvider) {
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are read in constructor argument order, with session first and router second.
    return newHomeViewModel(sessionProvider.get(), routerProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<Router> routerProvider) {
    return new HomeViewModel_Factory(sessionProvider, routerProvider);
  }

  /**
   * Static constructor call that can be used without a factory instance, for example with values
   * already in hand.
   */
  public static HomeViewModel newHomeViewModel(Session session, Router router) {
    return new HomeViewModel(session, router);
  }
}
