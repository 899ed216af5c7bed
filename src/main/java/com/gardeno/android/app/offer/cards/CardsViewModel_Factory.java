/*
 * Dagger factory that builds CardsViewModel. get() calls each of the four providers once, in
 * constructor order, and passes the results to the constructor. create wraps the providers, and
 * newCardsViewModel builds from given instances without any provider.
 */
package com.gardeno.android.app.offer.cards;

import dagger.internal.Factory;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.domain.interactor.StampsInteractor;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class CardsViewModel_Factory implements Factory<CardsViewModel> {
  private final Provider<UserPreferences> userPrefsProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Router> routerProvider;

  private final Provider<StampsInteractor> stampsInterProvider;

  public CardsViewModel_Factory(
      Provider<UserPreferences> userPrefsProvider,
      Provider<Session> sessionProvider,
      Provider<Router> routerProvider,
      Provider<StampsInteractor> stampsInterProvider) {
    this.userPrefsProvider = userPrefsProvider;
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
    this.stampsInterProvider = stampsInterProvider;
  }

  @Override
  public CardsViewModel get() {
    return new CardsViewModel(
        userPrefsProvider.get(), sessionProvider.get(), routerProvider.get(), stampsInterProvider.get());
  }

  public static CardsViewModel_Factory create(
      Provider<UserPreferences> userPrefsProvider,
      Provider<Session> sessionProvider,
      Provider<Router> routerProvider,
      Provider<StampsInteractor> stampsInterProvider) {
    return new CardsViewModel_Factory(userPrefsProvider, sessionProvider, routerProvider, stampsInterProvider);
  }

  /**
   * Skips the providers entirely, so the caller supplies and owns the dependencies.
   */
  public static CardsViewModel newCardsViewModel(
      UserPreferences userPrefs, Session session, Router router, StampsInteractor stampsInter) {
    return new CardsViewModel(userPrefs, session, router, stampsInter);
  }
}
