/*
 * Builds SelectCountryViewModel instances from three providers: a countries repository, app
 * preferences and a String[] of default countries. Each get call reads all three and constructs a
 * new view model through newSelectCountryViewModel. No result is cached here.
 */
package com.gardeno.android.app.home.countries;

import dagger.internal.Factory;

import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.domain.repository.CountriesRepository;

import javax.inject.Provider;

public final class SelectCountryViewModel_Factory implements Factory<SelectCountryViewModel> {
  private final Provider<CountriesRepository> countriesRepoProvider;

  private final Provider<AppPreferences> appPrefsProvider;

  /**
   * Typed only as String[], so any binding of that type is used as the default countries.
   */
  private final Provider<String[]> defaultCountriesProvider;

  public SelectCountryViewModel_Factory(Provider<CountriesRepository> countriesRepoProvider,
      Provider<AppPreferences> appPrefsProvider, Provider<String[]> defaultCountriesProvider) {
    this.countriesRepoProvider = countriesRepoProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.defaultCountriesProvider = defaultCountriesProvider;
  }

  @Override
  public SelectCountryViewModel get() {
    // Arguments are passed in constructor order: repository, preferences, then default countries.
    // Reordering them here would not compile unless the constructor changes too.
    return newSelectCountryViewModel(countriesRepoProvider.get(), appPrefsProvider.get(), defaultCountriesProvider.get());
  }

  public static SelectCountryViewModel_Factory create(
      Provider<CountriesRepository> countriesRepoProvider, Provider<AppPreferences> appPrefsProvider,
      Provider<String[]> defaultCountriesProvider) {
    return new SelectCountryViewModel_Factory(countriesRepoProvider, appPrefsProvider, defaultCountriesProvider);
  }

  /**
   * Static constructor call that takes already-resolved values, for callers that have them without
   * providers.
   */
  public static SelectCountryViewModel newSelectCountryViewModel(
      CountriesRepository countriesRepo, AppPreferences appPrefs, String[] defaultCountries) {
    return new SelectCountryViewModel(countriesRepo, appPrefs, defaultCountries);
  }
}
