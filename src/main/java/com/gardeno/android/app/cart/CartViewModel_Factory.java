package com.gardeno.android.app.cart;

import a.b.d_2;

import android.app.Application;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.CartsRepository;
import com.gardeno.android.app.domain.repository.PlacesRepository;
import com.gardeno.android.app.domain.repository.PreOrdersRepository;

import f.a.a.f_2;

import javax.a.a_2;

/**
 * Builds a new CartViewModel on every get(); nothing is cached here.
 */
public final class CartViewModel_Factory implements d_2<CartViewModel> {
  private final a_2<Application> appProvider;

  private final a_2<CartsRepository> cartsRepoProvider;

  private final a_2<PlacesRepository> placesRepoProvider;

  private final a_2<PreOrdersRepository> preOrdersRepoProvider;

  private final a_2<Session> sessionProvider;

  private final a_2<f_2> routerProvider;

  public CartViewModel_Factory(a_2<Application> appProvider,
      a_2<CartsRepository> cartsRepoProvider,
      a_2<PlacesRepository> placesRepoProvider,
      a_2<PreOrdersRepository> preOrdersRepoProvider,
      a_2<Session> sessionProvider,
      a_2<f_2> routerProvider) {
    this.appProvider = appProvider;
    this.cartsRepoProvider = cartsRepoProvider;
    this.placesRepoProvider = placesRepoProvider;
    this.preOrdersRepoProvider = preOrdersRepoProvider;
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public CartViewModel get() {
    // Each provider's get() is called once per view model, so each provider decides whether its
    // dependency is shared.
    return newCartViewModel(appProvider.get(), cartsRepoProvider.get(), placesRepoProvider.get(), preOrdersRepoProvider.get(), sessionProvider.get(), routerProvider.get());
  }

  public static CartViewModel_Factory create(a_2<Application> appProvider,
      a_2<CartsRepository> cartsRepoProvider, a_2<PlacesRepository> placesRepoProvider,
      a_2<PreOrdersRepository> preOrdersRepoProvider, a_2<Session> sessionProvider,
      a_2<f_2> routerProvider) {
    return new CartViewModel_Factory(appProvider, cartsRepoProvider, placesRepoProvider, preOrdersRepoProvider, sessionProvider, routerProvider);
  }

  /**
   * Argument order must match the CartViewModel constructor. Callers that already hold the
   * instances can use this directly instead of going through providers.
   */
  public static CartViewModel newCartViewModel(Application app, CartsRepository cartsRepo,
      PlacesRepository placesRepo, PreOrdersRepository preOrdersRepo, Session session,
      f_2 router) {
    return new CartViewModel(app, cartsRepo, placesRepo, preOrdersRepo, session, router);
  }
}
