/*
 * Builds OffersViewModel instances for dependency injection. get() asks both providers for values
 * on every call, so each call makes a new view model. newOffersViewModel builds one from instances
 * passed in directly.
 */
package com.gardeno.android.app.place.offers;

import dagger.internal.Factory;

import com.gardeno.android.app.domain.repository.OffersRepository;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class OffersViewModel_Factory implements Factory<OffersViewModel> {
  private final Provider<OffersRepository> offersRepoProvider;

  private final Provider<Router> routerProvider;

  public OffersViewModel_Factory(Provider<OffersRepository> offersRepoProvider,
      Provider<Router> routerProvider) {
    this.offersRepoProvider = offersRepoProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public OffersViewModel get() {
    // A new view model on every call; the factory keeps no instance between calls.
    return new OffersViewModel(offersRepoProvider.get(), routerProvider.get());
  }

  public static OffersViewModel_Factory create(Provider<OffersRepository> offersRepoProvider,
      Provider<Router> routerProvider) {
    return new OffersViewModel_Factory(offersRepoProvider, routerProvider);
  }

  public static OffersViewModel newOffersViewModel(OffersRepository offersRepo, Router router) {
    return new OffersViewModel(offersRepo, router);
  }
}
