/*
 * Retrofit declarations for reference data: countries, one location by id, and a merchant's
 * pre-order products changed since a given time. Each is delivered as LiveData of the full
 * Response.
 */
package com.gardeno.android.app.core.network;

import androidx.lifecycle.LiveData;

import com.gardeno.android.app.core.db.Country;
import com.gardeno.common.ListData;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface ItemsApi {

    @GET("/countries")
    LiveData<Response<List<Country>>> getCountries(@Header("Timeout") String timeout);

    @GET("/locations/{lid}")
    LiveData<Response<SyncPlace>> getPlace(@Path("lid") long id);

    @GET("/merchants/{mid}/preorder/items")
    LiveData<Response<ListData<SyncProduct>>> getProducts(
        @Path("mid") long id,
        @Query("date_updated") long dateUpdated);

}
