package com.gardeno.android.app.place.offers;

import dagger.internal.Factory;

import com.gardeno.android.app.domain.repository.OffersRepository;

import f.a.a.f_2;

import javax.inject.Provider;

/**
 * Each get() builds a new OffersViewModel from fresh provider values.
 */
public final class OffersViewModel_Factory implements Factory<OffersViewModel> {
  private final Provider<OffersRepository> offersRepoProvider;

  private final Provider<f_2> routerProvider;

  public OffersViewModel_Factory(Provider<OffersRepository> offersRepoProvider,
      Provider<f_2> routerProvider) {
    this.offersRepoProvider = offersRepoProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public OffersViewModel get() {
    return new OffersViewModel(offersRepoProvider.get(), routerProvider.get());
  }

  public static OffersViewModel_Factory create(Provider<OffersRepository> offersRepoProvider,
      Provider<f_2> routerProvider) {
    return new OffersViewModel_Factory(offersRepoProvider, routerProvider);
  }

  /**
   * Builds the view model from the given dependencies without going through providers.
   */
  public static OffersViewModel newOffersViewModel(OffersRepository offersRepo, f_2 router) {
    return new OffersViewModel(offersRepo, router);
  }
}
