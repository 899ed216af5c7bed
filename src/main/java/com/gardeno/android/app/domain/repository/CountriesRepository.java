/*
 * Declares one read of the country list, delivered as LiveData holding either a Failure or the
 * list.
 */
package com.gardeno.android.app.domain.repository;

import androidx.lifecycle.LiveData;

import com.gardeno.android.app.core.db.Country;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;

import java.util.List;

public interface CountriesRepository {

    LiveData<Either<Failure, List<Country>>> loadCountries();

}
