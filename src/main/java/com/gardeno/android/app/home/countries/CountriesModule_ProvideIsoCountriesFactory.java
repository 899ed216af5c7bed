/*
 * Exposes CountriesModule's provideIsoCountries result as a String[] provider. It rejects a null
 * result instead of passing it on.
 */
package com.gardeno.android.app.home.countries;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountriesModule_ProvideIsoCountriesFactory implements Factory<String[]> {
  private final CountriesModule module;

  public CountriesModule_ProvideIsoCountriesFactory(CountriesModule module) {
    this.module = module;
  }

  @Override
  public String[] get() {
    return proxyProvideIsoCountries(module);
  }

  public static CountriesModule_ProvideIsoCountriesFactory create(CountriesModule module) {
    return new CountriesModule_ProvideIsoCountriesFactory(module);
  }

  public static String[] proxyProvideIsoCountries(CountriesModule instance) {
    // If provideIsoCountries returns null, checkNotNull throws a NullPointerException carrying
    // this message, so consumers never receive a null array.
    return Preconditions.checkNotNull(instance.provideIsoCountries(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
