/*
 * Lets Dagger build PlacesViewModel from a repository provider and a router provider. create only
 * wraps the two providers. newPlacesViewModel builds the view model directly from ready instances
 * and touches no provider.
 */
package com.gardeno.android.app.offer.places;

import dagger.internal.Factory;

import com.gardeno.android.app.domain.repository.PlacesRepository;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

/**
 * Each get() builds a new PlacesViewModel from fresh provider values.
 */
public final class PlacesViewModel_Factory implements Factory<PlacesViewModel> {
  /**
   * Asked on each get(), so whether view models share a repository depends on this provider's
   * scope.
   */
  private final Provider<PlacesRepository> placesRepoProvider;

  private final Provider<Router> routerProvider;

  public PlacesViewModel_Factory(Provider<PlacesRepository> placesRepoProvider,
      Provider<Router> routerProvider) {
    this.placesRepoProvider = placesRepoProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public PlacesViewModel get() {
    return new PlacesViewModel(placesRepoProvider.get(), routerProvider.get());
  }

  public static PlacesViewModel_Factory create(Provider<PlacesRepository> placesRepoProvider,
      Provider<Router> routerProvider) {
    return new PlacesViewModel_Factory(placesRepoProvider, routerProvider);
  }

  /**
   * Takes finished objects, for callers that already hold a repository and a router.
   */
  public static PlacesViewModel newPlacesViewModel(PlacesRepository placesRepo, Router router) {
    return new PlacesViewModel(placesRepo, router);
  }
}
