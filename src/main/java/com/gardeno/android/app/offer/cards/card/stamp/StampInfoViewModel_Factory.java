/*
 * Supplies StampInfoViewModel to the dependency graph: the factory holds providers for the
 * interactor and the router and pulls values from them each time get is called.
 */
package com.gardeno.android.app.offer.cards.card.stamp;

import com.gardeno.android.app.domain.interactor.StampsInteractor;

import dagger.internal.Factory;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class StampInfoViewModel_Factory implements Factory<StampInfoViewModel> {
  private final Provider<StampsInteractor> stampsInteractorProvider;

  private final Provider<Router> routerProvider;

  public StampInfoViewModel_Factory(
      Provider<StampsInteractor> stampsInteractorProvider, Provider<Router> routerProvider) {
    this.stampsInteractorProvider = stampsInteractorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public StampInfoViewModel get() {
    // Each call constructs a new view model from the current provider values.
    return newStampInfoViewModel(stampsInteractorProvider.get(), routerProvider.get());
  }

  public static StampInfoViewModel_Factory create(
      Provider<StampsInteractor> stampsInteractorProvider, Provider<Router> routerProvider) {
    return new StampInfoViewModel_Factory(stampsInteractorProvider, routerProvider);
  }

  /**
   * Builds the view model directly from already resolved dependencies, without going through the
   * providers.
   */
  public static StampInfoViewModel newStampInfoViewModel(
      StampsInteractor stampsInteractor, Router router) {
    return new StampInfoViewModel(stampsInteractor, router);
  }
}
