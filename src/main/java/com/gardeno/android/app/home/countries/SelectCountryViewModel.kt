/*
 * Supplies the country dialog with its list of countries and the user's chosen country, always as
 * upper-case ISO codes. The list comes from the repository and falls back to defaultCountries. The
 * selection starts from preferences, and each new choice is written back to preferences before it
 * is emitted.
 */
package com.gardeno.android.app.home.countries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gardeno.android.app.core.pref.AppPreferences
import com.gardeno.android.app.domain.repository.CountriesRepository
import com.gardeno.util.livedata.map
import com.gardeno.common.getOrDefault
import java.util.Locale

class SelectCountryViewModel(countriesRepo: CountriesRepository, private val appPrefs: AppPreferences,
        defaultCountries: Array<String>) : ViewModel() {
    private val _loading = MutableLiveData<Boolean>()
    private val _selectedIsoCountry = MutableLiveData<String?>()

    internal val loading: LiveData<Boolean>
        get() = _loading
    internal val isoCountries: LiveData<List<String>> =
            countriesRepo.loadCountries().map { either ->
        val countries = either.getOrDefault(emptyList())
        // A failed load and an empty result both use the defaults, e.g. defaults ["us", "de"] give
        // ["US", "DE"].
        if (countries.isEmpty())
            defaultCountries.map { it.toUpperCase(Locale.US) }
        else countries.map { c -> c.code.toUpperCase(Locale.US) }
    }
    internal val selectedIsoCountry: LiveData<String?>
        get() = _selectedIsoCountry

    init {
        _selectedIsoCountry.value = appPrefs.country?.toUpperCase(Locale.US)
    }

    internal fun onSelectCountry(isoCountry: String) {
        // Upper-casing with Locale.US means "us" and "US" store and compare as the same value.
        appPrefs.country = isoCountry.toUpperCase(Locale.US)
        _selectedIsoCountry.value = isoCountry.toUpperCase(Locale.US)
    }
}
