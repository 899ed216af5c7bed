/*
 * Builds StampScanViewModel instances from providers of its four constructor arguments. get() asks
 * every provider for a value on each call and passes them in the constructor's order. create wraps
 * a set of providers in a new factory. newStampScanViewModel builds a view model directly from
 * ready instances without providers.
 */
package com.gardeno.android.app.stamp;

import dagger.internal.Factory;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.interactor.StampsInteractor;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class StampScanViewModel_Factory implements Factory<StampScanViewModel> {
  private final Provider<StampsInteractor> stampsInterProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Router> routerProvider;

  public StampScanViewModel_Factory(
      Provider<StampsInteractor> stampsInterProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Router> routerProvider) {
    this.stampsInterProvider = stampsInterProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Nothing is cached, so two get() calls give two separate view models, each registering its own
   * network observer on the session it receives.
   */
  @Override
  public StampScanViewModel get() {
    return new StampScanViewModel(
        stampsInterProvider.get(), sessionProvider.get(), analyticsProvider.get(), routerProvider.get());
  }

  public static StampScanViewModel_Factory create(
      Provider<StampsInteractor> stampsInterProvider,
      Provider<Session> sessionProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Router> routerProvider) {
    return new StampScanViewModel_Factory(stampsInterProvider, sessionProvider, analyticsProvider, routerProvider);
  }

  public static StampScanViewModel newStampScanViewModel(StampsInteractor stampsInter,
      Session session, Analytics analytics, Router router) {
    return new StampScanViewModel(stampsInter, session, analytics, router);
  }
}
