/*
 * Retrofit declarations for catalogue data. Apart from the countries lookup, each method fetches
 * one page of records changed since date_updated, with limit and offset for paging. Each returns a
 * plain Call of a ListData wrapper, so the caller runs it and walks the pages.
 */
package com.gardeno.android.app.core.network;

import androidx.lifecycle.LiveData;

import com.gardeno.android.app.core.db.Country;
import com.gardeno.common.ListData;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import java.util.List;

public interface OffersApi {

    @GET("/countries")
    LiveData<Response<List<Country>>> getCountries(@Header("Timeout") String timeout);

    @GET("/merchants")
    Call<ListData<SyncCompany>> getUpdatedCompanies(
        @Query("date_updated") long dateUpdated,
        @Query("limit") int limit,
        @Query("offset") int offset);

    @GET("/campaigns")
    Call<ListData<SyncOffer>> getUpdatedOffers(
            @Query("date_updated") long dateUpdated,
            @Query("limit") int limit,
            @Query("offset") int offset);

    @GET("/locations")
    Call<ListData<SyncPlace>> getUpdatedPlaces(
        @Query("date_updated") long dateUpdated,
        @Query("limit") int limit,
        @Query("offset") int offset);

    @GET("/categories")
    Call<ListData<SyncCategory>> getUpdatedCategories(
        @Query("date_updated") long dateUpdated,
        @Query("limit") int limit,
        @Query("offset") int offset);

    @GET("/preorder/items")
    Call<ListData<SyncProduct>> getUpdatedProducts(
        @Query("date_updated") long dateUpdated,
        @Query("limit") int limit,
        @Query("offset") int offset);

}
