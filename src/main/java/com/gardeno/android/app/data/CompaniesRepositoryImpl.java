/*
 * Reads category lists and company details from the local database and returns LiveData backed by
 * the DAO queries. Each method fetches its DAO from the stored database on every call and does no
 * network work; the country overload upper-cases its code first.
 */
package com.gardeno.android.app.data;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.core.db.CategoriesDao;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.model.DetailCategory;
import com.gardeno.android.app.core.model.DetailCompany;
import com.gardeno.android.app.domain.repository.CompaniesRepository;

import java.util.List;
import java.util.Locale;

public final class CompaniesRepositoryImpl implements CompaniesRepository {
  private final GardeNoDb gardeNoDb;

  /**
   * Throws if gardeNoDb is null, so a built repository always holds a database.
   */
  public CompaniesRepositoryImpl(final GardeNoDb gardeNoDb) {
    Intrinsics.checkParameterIsNotNull(gardeNoDb, "gardeNoDb");
    this.gardeNoDb = gardeNoDb;
  }

  @Override
  public LiveData<List<DetailCategory>> loadCategories(final int entityType) {
    return gardeNoDb.categoriesDao().loadCategories(entityType);
  }

  @Override
  public LiveData<List<DetailCategory>> loadCategories(final String isoCountry) {
    // Throws if isoCountry is null, before any DAO is touched.
    Intrinsics.checkParameterIsNotNull(isoCountry, "isoCountry");
    CategoriesDao categoriesDao = gardeNoDb.categoriesDao();
    // Locale.US keeps upper-casing stable on devices with another default locale; under a Turkish
    // default, "it" would become a dotted-I form instead of "IT".
    Locale locale = Locale.US;
    Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
    String upperCountry = isoCountry.toUpperCase(locale);
    Intrinsics.checkExpressionValueIsNotNull(upperCountry, "(this as java.lang.String).toUpperCase(locale)");
    return categoriesDao.loadCategories(upperCountry);
  }

  @Override
  public LiveData<DetailCompany> loadCompany(final long id) {
    return gardeNoDb.companiesDao().loadCompany(id);
  }
}
