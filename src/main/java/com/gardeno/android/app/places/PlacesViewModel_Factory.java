/*
 * Builds PlacesViewModel instances for Dagger from five providers, one for each constructor
 * argument. Each get() pulls a value from every provider and constructs a new view model, so two
 * calls never return the same instance. create() and the constructor do the same job.
 * newPlacesViewModel builds one directly from values that are already resolved.
 */
package com.gardeno.android.app.places;

import dagger.internal.Factory;

import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.CompaniesRepository;
import com.gardeno.android.app.domain.repository.PlacesRepository;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class PlacesViewModel_Factory implements Factory<PlacesViewModel> {
  private final Provider<AppPreferences> appPrefsProvider;

  private final Provider<Router> routerProvider;

  private final Provider<PlacesRepository> placesRepoProvider;

  private final Provider<CompaniesRepository> companiesRepoProvider;

  private final Provider<Session> sessionProvider;

  public PlacesViewModel_Factory(
      Provider<AppPreferences> appPrefsProvider,
      Provider<Router> routerProvider,
      Provider<PlacesRepository> placesRepoProvider,
      Provider<CompaniesRepository> companiesRepoProvider,
      Provider<Session> sessionProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.routerProvider = routerProvider;
    this.placesRepoProvider = placesRepoProvider;
    this.companiesRepoProvider = companiesRepoProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PlacesViewModel get() {
    // The arguments are passed in the order the PlacesViewModel constructor declares them. If that
    // constructor changes, the providers and this call must be changed to match.
    return newPlacesViewModel(
        appPrefsProvider.get(),
        routerProvider.get(),
        placesRepoProvider.get(),
        companiesRepoProvider.get(),
        sessionProvider.get());
  }

  public static PlacesViewModel_Factory create(
      Provider<AppPreferences> appPrefsProvider,
      Provider<Router> routerProvider,
      Provider<PlacesRepository> placesRepoProvider,
      Provider<CompaniesRepository> companiesRepoProvider,
      Provider<Session> sessionProvider) {
    return new PlacesViewModel_Factory(
        appPrefsProvider,
        routerProvider,
        placesRepoProvider,
        companiesRepoProvider,
        sessionProvider);
  }

  /**
   * Lets a caller that already holds the dependencies build the view model without wrapping each
   * one in a Provider.
   */
  public static PlacesViewModel newPlacesViewModel(
      AppPreferences appPrefs,
      Router router,
      PlacesRepository placesRepo,
      CompaniesRepository companiesRepo,
      Session session) {
    return new PlacesViewModel(appPrefs, router, placesRepo, companiesRepo, session);
  }
}
