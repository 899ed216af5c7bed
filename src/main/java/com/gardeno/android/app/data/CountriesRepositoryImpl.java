/*
 * Serves the country list as LiveData carrying either the list or a Failure, combining rows from
 * the local database with a network refresh when the stored sync time is over a day old. A
 * MediatorLiveData watches the DAO query; each time it emits, the observer checks the stored time
 * and, if stale, subscribes once to a remote request. A successful response stores the time,
 * writes the countries to the database on the disk executor and emits them directly only if no
 * list has been emitted yet. An HTTP failure becomes a Failure only when no countries are showing.
 */
package com.gardeno.android.app.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.core.db.Country;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.network.OffersApi;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.android.app.domain.repository.CountriesRepository;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;
import com.gardeno.common.IOFailure;
import com.gardeno.util.AppExecutors;

import retrofit2.Response;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CountriesRepositoryImpl implements CountriesRepository {
  final GardeNoDb gardeNoDb;

  final OffersApi offersApi;

  final SyncPreferences syncPrefs;

  final AppExecutors executorProvider;

  public CountriesRepositoryImpl(final GardeNoDb gardeNoDb, final OffersApi offersApi,
      final SyncPreferences syncPrefs, final AppExecutors executorProvider) {
    Intrinsics.checkParameterIsNotNull(gardeNoDb, "gardeNoDb");
    Intrinsics.checkParameterIsNotNull(offersApi, "offersApi");
    Intrinsics.checkParameterIsNotNull(syncPrefs, "syncPrefs");
    Intrinsics.checkParameterIsNotNull(executorProvider, "executorProvider");
    this.gardeNoDb = gardeNoDb;
    this.offersApi = offersApi;
    this.syncPrefs = syncPrefs;
    this.executorProvider = executorProvider;
  }

  @Override
  public LiveData<Either<Failure, List<Country>>> loadCountries() {
    final MediatorLiveData<Either<Failure, List<Country>>> data = new MediatorLiveData<>();
    LiveData<List<Country>> localSource = gardeNoDb.countriesDao().loadCountries();
    // Runs on every emission of the database query, so the staleness check is repeated each time
    // local rows change.
    data.addSource(localSource, new Observer<List<Country>>() {
      @Override
      public void onChanged(final List<Country> localCountries) {
        // Seconds since the epoch, matching the unit of the value stored under "countries".
        final long currentTime = System.currentTimeMillis() / 1000L;
        // Times are kept in seconds; fetch from the network when the last sync is over a day old
        final boolean fetch = currentTime - syncPrefs.getNextUpdateTime("countries") > TimeUnit.DAYS.toSeconds(1L);
        Intrinsics.checkExpressionValueIsNotNull(localCountries, "localCountries");
        // An empty local list is held back while a fetch is due, so observers don't first see an
        // empty result; when no fetch is due, even an empty list is emitted.
        if (!localCountries.isEmpty() || !fetch) {
          data.setValue(Either.Companion.right(localCountries));
        }
        if (fetch) {
          // A new remote source is made each time a fetch is due, so database emissions arriving
          // before a successful response can each start another request.
          final LiveData remoteSource = offersApi.getCountries(String.valueOf(4500));
          data.addSource(remoteSource, new Observer<Response>() {
            @Override
            public void onChanged(final Response response) {
              // Detaching on the first response means each remote source is handled exactly once.
              data.removeSource(remoteSource);
              Intrinsics.checkExpressionValueIsNotNull(response, "response");
              if (response.isSuccessful()) {
                // Stores the time taken before the request, so the next one-day window counts from
                // when this fetch began.
                syncPrefs.setNextUpdateTime("countries", currentTime);
                List<Country> countries = (List<Country>) response.body();
                if (countries == null) {
                  countries = CollectionsKt.emptyList();
                }
                Intrinsics.checkExpressionValueIsNotNull(countries, "response.body() ?: emptyList()");
                // A null or empty body leaves the database untouched.
                if (!countries.isEmpty()) {
                  final List<Country> remoteCountries = countries;
                  executorProvider.diskIO().execute(new Runnable() {
                    @Override
                    public final void run() {
                      try {
                        // Runs on the disk executor, calling update and then insert with the same
                        // list.
                        gardeNoDb.countriesDao().update(remoteCountries);
                        gardeNoDb.countriesDao().insert(remoteCountries);
                      }
                      catch (Exception e) {
                      }
                    }
                  });
                }
                // Emits the remote list only when the mediator holds no list yet, as on a first
                // load with an empty cache held back above; otherwise the value already shown
                // stays.
                Either current = data.getValue();
                List currentCountries;
                if (current != null) {
                  currentCountries = (List)current.getOrNull();
                }
                else {
                  currentCountries = null;
                }
                if (currentCountries == null) {
                  data.setValue(Either.Companion.right(countries));
                }
              }
              else {
                // For example, a 500 reply with cached countries showing keeps that list; with
                // nothing or an empty list showing, observers get an HttpError with the status
                // code and message.
                Either current = data.getValue();
                List currentCountries = current != null ? (List)current.getOrNull() : null;
                boolean hasCountries = true;
                if (currentCountries == null || currentCountries.isEmpty()) {
                  hasCountries = false;
                }
                if (!hasCountries) {
                  Failure failure = new IOFailure.HttpError(response.code(), response.message());
                  data.postValue(Either.Companion.left(failure));
                }
              }
            }
          });
        }
      }
    });
    return data;
  }
}
