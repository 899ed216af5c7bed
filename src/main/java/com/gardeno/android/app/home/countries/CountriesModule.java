package com.gardeno.android.app.home.countries;

import java.util.Locale;

/**
 * Supplies the country codes the country picker falls back to when the backend list is empty.
 */
public class CountriesModule {

    /**
     * The two-letter ISO 3166 codes the platform knows.
     */
    public String[] provideIsoCountries() {
        return Locale.getISOCountries();
    }
}
