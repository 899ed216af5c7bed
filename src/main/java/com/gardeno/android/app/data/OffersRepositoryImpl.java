/*
 * Reads offers from the local database as LiveData, filtered by entity type or by country code,
 * and optionally by category ids or a text query, and deletes offers in the background. Every read
 * goes straight to the DAO fetched from the stored database; the country overloads upper-case the
 * code with Locale.US and the query overloads wrap the text in percent signs. Deleting runs on the
 * disk-IO executor and returns before the row is gone.
 */
package com.gardeno.android.app.data;

import android.database.sqlite.SQLiteException;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.core.db.OffersDao;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.model.CompanyOffer;
import com.gardeno.android.app.core.model.DetailOffer;
import com.gardeno.android.app.core.model.PlaceOffer;
import com.gardeno.android.app.domain.repository.OffersRepository;
import com.gardeno.util.AppExecutors;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class OffersRepositoryImpl implements OffersRepository {
  private final AppExecutors executorProvider;

  private final GardeNoDb gardeNoDb;

  /**
   * Both arguments are checked for null before being stored, so every method can use them without
   * checks.
   */
  public OffersRepositoryImpl(final AppExecutors executorProvider, final GardeNoDb gardeNoDb) {
    Intrinsics.checkParameterIsNotNull(executorProvider, "executorProvider");
    Intrinsics.checkParameterIsNotNull(gardeNoDb, "gardeNoDb");
    this.executorProvider = executorProvider;
    this.gardeNoDb = gardeNoDb;
  }

  @Override
  public void deleteOffer(final long id) {
    // Queued on the disk executor so the caller's thread doesn't block; an SQLiteException ends
    // the task without effect, and the caller learns nothing of the outcome from this method.
    executorProvider.diskIO().execute(new Runnable() {
      @Override
      public final void run() {
        try {
          gardeNoDb.offersDao().deleteOffer(id);
        }
        catch (SQLiteException e) {
        }
      }
    });
  }

  @Override
  public LiveData<List<CompanyOffer>> loadCategorizedItems(final int entityType,
      final Set<Long> categoryIds) {
    // Throws if categoryIds is null; the set is passed to the DAO as given.
    Intrinsics.checkParameterIsNotNull(categoryIds, "categoryIds");
    return gardeNoDb.offersDao().loadOffers(entityType, categoryIds);
  }

  @Override
  public LiveData<List<CompanyOffer>> loadCategorizedItems(final String isoCountry,
      final Set<Long> categoryIds) {
    Intrinsics.checkParameterIsNotNull(isoCountry, "isoCountry");
    Intrinsics.checkParameterIsNotNull(categoryIds, "categoryIds");
    OffersDao offersDao = gardeNoDb.offersDao();
    Locale locale = Locale.US;
    Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
    // Same upper-casing as the other country overloads, e.g. "de" becomes "DE" whatever the
    // device's default locale.
    String upperCountry = isoCountry.toUpperCase(locale);
    Intrinsics.checkExpressionValueIsNotNull(upperCountry, "(this as java.lang.String).toUpperCase(locale)");
    return offersDao.loadOffers(upperCountry, categoryIds);
  }

  @Override
  public LiveData<List<CompanyOffer>> loadItems(final int entityType) {
    return gardeNoDb.offersDao().loadOffers(entityType);
  }

  @Override
  public LiveData<List<CompanyOffer>> loadItems(final String isoCountry) {
    Intrinsics.checkParameterIsNotNull(isoCountry, "isoCountry");
    OffersDao offersDao = gardeNoDb.offersDao();
    Locale locale = Locale.US;
    Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
    String upperCountry = isoCountry.toUpperCase(locale);
    Intrinsics.checkExpressionValueIsNotNull(upperCountry, "(this as java.lang.String).toUpperCase(locale)");
    return offersDao.loadOffers(upperCountry);
  }

  @Override
  public LiveData<DetailOffer> loadOffer(final long id) {
    return gardeNoDb.offersDao().loadOffer(id);
  }

  @Override
  public LiveData<List<PlaceOffer>> loadPlaceOffers(final long placeId) {
    return gardeNoDb.offersDao().loadPlaceOffers(placeId);
  }

  @Override
  public LiveData<List<CompanyOffer>> loadQueriedItems(final int entityType, final String query) {
    Intrinsics.checkParameterIsNotNull(query, "query");
    // Builds a pattern in SQL LIKE form, e.g. "rose" becomes "%rose%"; a percent sign or
    // underscore typed in the query is passed on unchanged.
    return gardeNoDb.offersDao().loadOffers(entityType, "%" + query + "%");
  }

  @Override
  public LiveData<List<CompanyOffer>> loadQueriedItems(final String isoCountry,
      final String query) {
    Intrinsics.checkParameterIsNotNull(isoCountry, "isoCountry");
    Intrinsics.checkParameterIsNotNull(query, "query");
    OffersDao offersDao = gardeNoDb.offersDao();
    Locale locale = Locale.US;
    Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
    String upperCountry = isoCountry.toUpperCase(locale);
    Intrinsics.checkExpressionValueIsNotNull(upperCountry, "(this as java.lang.String).toUpperCase(locale)");
    // Same wrapping as the entity-type search, applied after the country code is upper-cased.
    return offersDao.loadOffers(upperCountry, "%" + query + "%");
  }
}
