/*
 * Creates OffersViewModel instances for Dagger by keeping one Provider for each of the view
 * model's five constructor dependencies. Each get() call resolves every provider and passes the
 * results to the constructor. create() builds the factory from providers. newOffersViewModel()
 * skips providers and builds a view model straight from values that are already resolved.
 */
package com.gardeno.android.app.offers;

import dagger.internal.Factory;

import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.CompaniesRepository;
import com.gardeno.android.app.domain.repository.OffersRepository;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class OffersViewModel_Factory implements Factory<OffersViewModel> {
  private final Provider<AppPreferences> appPrefsProvider;

  private final Provider<Router> routerProvider;

  private final Provider<OffersRepository> offersRepoProvider;

  private final Provider<CompaniesRepository> companiesRepoProvider;

  private final Provider<Session> sessionProvider;

  public OffersViewModel_Factory(Provider<AppPreferences> appPrefsProvider,
      Provider<Router> routerProvider, Provider<OffersRepository> offersRepoProvider,
      Provider<CompaniesRepository> companiesRepoProvider, Provider<Session> sessionProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.routerProvider = routerProvider;
    this.offersRepoProvider = offersRepoProvider;
    this.companiesRepoProvider = companiesRepoProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OffersViewModel get() {
    // Every call resolves all five providers again, so whether two view models share a dependency
    // depends on how each provider is scoped. The argument order must match the OffersViewModel
    // constructor.
    return new OffersViewModel(appPrefsProvider.get(), routerProvider.get(), offersRepoProvider.get(), companiesRepoProvider.get(), sessionProvider.get());
  }

  public static OffersViewModel_Factory create(Provider<AppPreferences> appPrefsProvider,
      Provider<Router> routerProvider, Provider<OffersRepository> offersRepoProvider,
      Provider<CompaniesRepository> companiesRepoProvider, Provider<Session> sessionProvider) {
    return new OffersViewModel_Factory(appPrefsProvider, routerProvider, offersRepoProvider, companiesRepoProvider, sessionProvider);
  }

  /**
   * Takes values the caller has already resolved, so no provider is involved and each argument is
   * used exactly as passed.
   */
  public static OffersViewModel newOffersViewModel(AppPreferences appPrefs, Router router,
      OffersRepository offersRepo, CompaniesRepository companiesRepo, Session session) {
    return new OffersViewModel(appPrefs, router, offersRepo, companiesRepo, session);
  }
}
