/*
 * Dagger uses this class to supply AuthViewModel instances. get() reads the user repository,
 * analytics and router providers in that order and passes the results to newAuthViewModel, which
 * only calls the constructor.
 */
package com.gardeno.android.app.auth;

import dagger.internal.Factory;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.domain.repository.UserRepository;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

/**
 * Builds a new AuthViewModel on every get() and keeps no instance.
 */
public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<UserRepository> userRepoProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Router> routerProvider;

  public AuthViewModel_Factory(Provider<UserRepository> userRepoProvider,
      Provider<Analytics> analyticsProvider, Provider<Router> routerProvider) {
    this.userRepoProvider = userRepoProvider;
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AuthViewModel get() {
    return newAuthViewModel(userRepoProvider.get(), analyticsProvider.get(), routerProvider.get());
  }

  /**
   * create only wraps the providers, and none of them is resolved until get() is called.
   */
  public static AuthViewModel_Factory create(Provider<UserRepository> userRepoProvider,
      Provider<Analytics> analyticsProvider, Provider<Router> routerProvider) {
    return new AuthViewModel_Factory(userRepoProvider, analyticsProvider, routerProvider);
  }

  /**
   * This is static, so code that already holds the three values can build the view model without
   * going through providers.
   */
  public static AuthViewModel newAuthViewModel(UserRepository userRepo, Analytics analytics,
      Router router) {
    return new AuthViewModel(userRepo, analytics, router);
  }
}
