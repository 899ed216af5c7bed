/*
 * Country access: BaseDao writes plus an observable list of all countries.
 */
package com.gardeno.android.app.core.db;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface CountriesDao extends BaseDao<Country> {

  LiveData<List<Country>> loadCountries();
}
