package com.gardeno.android.app.offer;

import dagger.internal.Factory;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.OffersRepository;

import f.a.a.f_2;

import javax.inject.Provider;

/**
 * Dagger factory for OfferViewModel: every get() builds a new instance and calls each provider's
 * get() once for it.
 */
public final class OfferViewModel_Factory implements Factory<OfferViewModel> {
  private final Provider<OffersRepository> offersRepoProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<f_2> routerProvider;

  public OfferViewModel_Factory(
      Provider<OffersRepository> offersRepoProvider,
      Provider<Session> sessionProvider,
      Provider<f_2> routerProvider) {
    this.offersRepoProvider = offersRepoProvider;
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public OfferViewModel get() {
    // Arguments follow the constructor order (repository, session, f_2), so any change to
    // OfferViewModel's constructor must be mirrored here.
    return new OfferViewModel(
        offersRepoProvider.get(), sessionProvider.get(), routerProvider.get());
  }

  public static OfferViewModel_Factory create(
      Provider<OffersRepository> offersRepoProvider,
      Provider<Session> sessionProvider,
      Provider<f_2> routerProvider) {
    return new OfferViewModel_Factory(offersRepoProvider, sessionProvider, routerProvider);
  }

  /** Proxies {@link OfferViewModel#OfferViewModel(OffersRepository, Session, f_2)}. */
  public static OfferViewModel newOfferViewModel(
      OffersRepository offersRepo, Session session, f_2 router) {
    // Builds the view model directly from instances the caller already holds, with no providers
    // involved.
    return new OfferViewModel(offersRepo, session, router);
  }
}
