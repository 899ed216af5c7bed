/*
 * Serves place lists and single-place details from the local database through PlacesDao, and
 * refreshes one place from the network into that database. Every query method returns the DAO's
 * LiveData unchanged, picking the DAO overload by place id, company id or country code. Country
 * codes are upper-cased with Locale.US before querying, and text searches are wrapped in %
 * wildcards. refreshPlace chains the ItemsApi response into a write on the disk-IO executor and
 * reports the outcome as an Either of Failure or Unit.
 */
package com.gardeno.android.app.data;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlin.Unit;

import com.gardeno.android.app.core.db.PlacesDao;
import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.model.CompanyPlace;
import com.gardeno.android.app.core.model.DetailPlace;
import com.gardeno.android.app.core.network.ItemsApi;
import com.gardeno.android.app.core.network.SyncPlace;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.domain.repository.PlacesRepository;
import com.gardeno.android.app.sync.PlacesSyncRepositoryKt;
import com.gardeno.android.app.utils.ThrowableExtKt;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;
import com.gardeno.common.FailureKt;
import com.gardeno.util.AppExecutors;

import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class PlacesRepositoryImpl implements PlacesRepository {
   private final ItemsApi itemsApi;
   /**
    * Supplies the device location that refreshPlace passes to toPlace when converting the fetched
    * place.
    */
   final AppPreferences appPrefs;
   final GardeNoDb gardeNoDb;
   /**
    * Its diskIO executor runs the database write in refreshPlace away from the calling thread.
    */
   final AppExecutors executorProvider;
   public PlacesRepositoryImpl(GardeNoDb gardeNoDb, ItemsApi itemsApi, AppPreferences appPrefs,
                               AppExecutors executorProvider){
      this.gardeNoDb = gardeNoDb;
      this.itemsApi = itemsApi;
      this.appPrefs = appPrefs;
      this.executorProvider = executorProvider;
   }

   @Override
   public LiveData<List<CompanyPlace>> loadCategorizedItems(int placeId, Set<Long> categoryIds) {
      return gardeNoDb.placesDao()
         .loadPlaces(placeId, categoryIds);
   }

   @Override
   public LiveData<List<CompanyPlace>> loadCategorizedItems(String isoCountry, Set<Long> categoryIds) {
      PlacesDao dao = gardeNoDb.placesDao();
      Locale locale = Locale.US;
      // Locale.US keeps upper-casing independent of the device locale: "de" becomes "DE", and "in"
      // becomes "IN" even where a Turkish locale would give a dotted capital I.
      String country = isoCountry.toUpperCase(locale);
      return dao.loadPlaces(country, categoryIds);
   }

   @Override
   public LiveData<List<CompanyPlace>> loadItems(int placeId) {
      return gardeNoDb.placesDao()
         .loadPlaces(placeId);
   }

   @Override
   public LiveData<List<CompanyPlace>> loadItems(String isoCountry) {
      PlacesDao dao = gardeNoDb.placesDao();
      Locale locale = Locale.US;
      String country = isoCountry.toUpperCase(locale);
      return dao.loadPlaces(country);
   }

   @Override
   public LiveData<DetailPlace> loadPlace(long placeId) {
      return gardeNoDb.placesDao().loadPlace(placeId);
   }

   @Override
   public LiveData<List<CompanyPlace>> loadPlaces(long companyId) {
      return gardeNoDb.placesDao()
         .loadPlaces(companyId);
   }

   @Override
   public LiveData<List<CompanyPlace>> loadQueriedItems(int placeId, String query) {
      return gardeNoDb.placesDao()
         .loadPlaces(placeId, "%" + query + "%");
   }

   @Override
   public LiveData<List<CompanyPlace>> loadQueriedItems(String isoCountry, String query) {
      PlacesDao dao = gardeNoDb.placesDao();
      Locale locale = Locale.US;
      String country = isoCountry.toUpperCase(locale);
      return dao.loadPlaces(country, "%" + query + "%");
   }

   @Override
   public LiveData<Either<Failure, Unit>> refreshPlace(long placeId) {
      // switchMap swaps in a new result LiveData for each response the getPlace LiveData emits,
      // and it does so only while the returned LiveData is observed.
      LiveData refreshed = Transformations.switchMap(itemsApi.getPlace(placeId), new Function() {
         @Override
         public LiveData apply(Object input) {
            Response response = (Response) input;
            MutableLiveData result;
            // There are three outcomes. A successful response with a body is written to the
            // database. A successful response with a null body yields EMPTY_BODY_HTTP_ERROR at
            // once. An unsuccessful response leaves result null, so the fallback below wraps an
            // HttpException.
            if(response.isSuccessful()) {
               final SyncPlace syncPlace = (SyncPlace)response.body();
               if(syncPlace != null) {
                  result = new MutableLiveData();
                  // The update runs on the disk-IO executor, so the outcome is delivered with
                  // postValue, and result holds no value until the write finishes or throws.
                  executorProvider.diskIO().execute(new Runnable() {
                     @Override
                     public void run() {
                        try {
                           PlacesDao dao = gardeNoDb.placesDao();
                           SyncPlace it = syncPlace;
                           // toPlace converts the network model using the current device location
                           // before the DAO update.
                           dao.update(PlacesSyncRepositoryKt.toPlace(it, appPrefs.getDeviceLocation()));
                           result.postValue(Either.Companion.right(Unit.INSTANCE));
                        } catch (Exception e) {
                           // a failed update is reported as a failure
                           result.postValue(Either.Companion.left(ThrowableExtKt.toFailure(e)));
                        }

                     }
                  });
               } else {
                  result = new MutableLiveData(Either.Companion.left(FailureKt.getEMPTY_BODY_HTTP_ERROR()));
               }
            } else {
               result = null;
            }

            MutableLiveData liveData;
            if(result != null) {
               liveData = result;
            } else {
               // Only reached for unsuccessful responses; Retrofit's HttpException carries the
               // response status for toFailure to map.
               liveData = new MutableLiveData(Either.Companion.left(ThrowableExtKt.toFailure(new HttpException(response))));
            }

            return liveData;
         }
      });
      return refreshed;
   }
}
