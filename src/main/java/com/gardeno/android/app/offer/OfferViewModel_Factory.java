/*
 * Builds OfferViewModel instances for the dependency graph by pulling an OffersRepository, a
 * Session and a Router from three injected providers each time get() is called. The static create
 * method wraps the providers in a new factory, and newOfferViewModel builds a view model directly
 * from instances the caller already holds. Because get() asks each provider again on every call,
 * the providers' own scoping decides whether those dependencies are shared or new.
 */
package com.gardeno.android.app.offer;

import dagger.internal.Factory;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.OffersRepository;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class OfferViewModel_Factory implements Factory<OfferViewModel> {
  /**
   * Supplies the repository argument; it is read on every get() call, so it is never cached in
   * this factory.
   */
  private final Provider<OffersRepository> offersRepoProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Router> routerProvider;

  public OfferViewModel_Factory(
      Provider<OffersRepository> offersRepoProvider,
      Provider<Session> sessionProvider,
      Provider<Router> routerProvider) {
    this.offersRepoProvider = offersRepoProvider;
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public OfferViewModel get() {
    // Arguments follow the constructor order (repository, session, Router), so any change to
    // OfferViewModel's constructor must be mirrored here.
    return new OfferViewModel(
        offersRepoProvider.get(), sessionProvider.get(), routerProvider.get());
  }

  /**
   * Only wraps the three providers and resolves none of them, so nothing is built until get() is
   * called.
   */
  public static OfferViewModel_Factory create(
      Provider<OffersRepository> offersRepoProvider,
      Provider<Session> sessionProvider,
      Provider<Router> routerProvider) {
    return new OfferViewModel_Factory(offersRepoProvider, sessionProvider, routerProvider);
  }

  /** Proxies {@link OfferViewModel#OfferViewModel(OffersRepository, Session, Router)}. */
  public static OfferViewModel newOfferViewModel(
      OffersRepository offersRepo, Session session, Router router) {
    return new OfferViewModel(offersRepo, session, router);
  }
}
