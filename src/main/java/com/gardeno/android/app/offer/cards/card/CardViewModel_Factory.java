/*
 * Builds CardViewModel from providers of Session, Router and StampsInteractor. Each get() call
 * reads all three providers afresh and returns a new view model. Any sharing of the instance or
 * its dependencies therefore comes from provider scoping or from whoever caches the result. create
 * only wraps the providers, while newCardViewModel takes ready values and skips them entirely.
 */
package com.gardeno.android.app.offer.cards.card;

import dagger.internal.Factory;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.interactor.StampsInteractor;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class CardViewModel_Factory implements Factory<CardViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<Router> routerProvider;

  private final Provider<StampsInteractor> stampsInterProvider;

  public CardViewModel_Factory(
      Provider<Session> sessionProvider,
      Provider<Router> routerProvider,
      Provider<StampsInteractor> stampsInterProvider) {
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
    this.stampsInterProvider = stampsInterProvider;
  }

  @Override
  public CardViewModel get() {
    return new CardViewModel(
        sessionProvider.get(), routerProvider.get(), stampsInterProvider.get());
  }

  public static CardViewModel_Factory create(
      Provider<Session> sessionProvider,
      Provider<Router> routerProvider,
      Provider<StampsInteractor> stampsInterProvider) {
    return new CardViewModel_Factory(sessionProvider, routerProvider, stampsInterProvider);
  }

  public static CardViewModel newCardViewModel(
      Session session, Router router, StampsInteractor stampsInter) {
    return new CardViewModel(session, router, stampsInter);
  }
}
