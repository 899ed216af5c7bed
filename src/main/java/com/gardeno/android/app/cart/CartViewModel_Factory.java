/*
 * Builds CartViewModel instances from six providers: the application, the carts, places and
 * pre-orders repositories, the session and the router. get() resolves every provider and passes
 * the results to newCartViewModel, which calls the constructor. create is the static entry point
 * that wires the factory from its providers.
 */
package com.gardeno.android.app.cart;

import dagger.internal.Factory;

import android.app.Application;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.CartsRepository;
import com.gardeno.android.app.domain.repository.PlacesRepository;
import com.gardeno.android.app.domain.repository.PreOrdersRepository;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class CartViewModel_Factory implements Factory<CartViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<CartsRepository> cartsRepoProvider;

  private final Provider<PlacesRepository> placesRepoProvider;

  private final Provider<PreOrdersRepository> preOrdersRepoProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Router> routerProvider;

  public CartViewModel_Factory(Provider<Application> appProvider,
      Provider<CartsRepository> cartsRepoProvider,
      Provider<PlacesRepository> placesRepoProvider,
      Provider<PreOrdersRepository> preOrdersRepoProvider,
      Provider<Session> sessionProvider,
      Provider<Router> routerProvider) {
    this.appProvider = appProvider;
    this.cartsRepoProvider = cartsRepoProvider;
    this.placesRepoProvider = placesRepoProvider;
    this.preOrdersRepoProvider = preOrdersRepoProvider;
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public CartViewModel get() {
    // Nothing is cached: each call resolves all six providers again and returns a new view model,
    // so any reuse depends on the caller keeping the result.
    return newCartViewModel(appProvider.get(), cartsRepoProvider.get(), placesRepoProvider.get(), preOrdersRepoProvider.get(), sessionProvider.get(), routerProvider.get());
  }

  public static CartViewModel_Factory create(Provider<Application> appProvider,
      Provider<CartsRepository> cartsRepoProvider, Provider<PlacesRepository> placesRepoProvider,
      Provider<PreOrdersRepository> preOrdersRepoProvider, Provider<Session> sessionProvider,
      Provider<Router> routerProvider) {
    return new CartViewModel_Factory(appProvider, cartsRepoProvider, placesRepoProvider, preOrdersRepoProvider, sessionProvider, routerProvider);
  }

  /**
   * Argument order must match the CartViewModel constructor, and get() passes its resolved values
   * in this same order.
   */
  public static CartViewModel newCartViewModel(Application app, CartsRepository cartsRepo,
      PlacesRepository placesRepo, PreOrdersRepository preOrdersRepo, Session session,
      Router router) {
    return new CartViewModel(app, cartsRepo, placesRepo, preOrdersRepo, session, router);
  }
}
