/*
 * Declares the shared catalogue feeds: categories, merchants, campaigns, locations and preorder
 * items, each a paged GET filtered by last update time. All five take the same three query
 * parameters in the same order and return a Call of ListData holding one Sync type.
 */
package com.gardeno.android.app.core.network;

import com.gardeno.common.ListData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SyncItemsApi {

    @GET("/categories")
    Call<ListData<SyncCategory>> getUpdatedCategories(@Query("date_updated") long updateTime,
                                                      @Query("limit") int limit,
                                                      @Query("offset") int offset);

    /**
     * The path words differ from the model names: merchants yields SyncCompany, campaigns
     * SyncOffer, locations SyncPlace and preorder/items SyncProduct.
     */
    @GET("/merchants")
    Call<ListData<SyncCompany>> getUpdatedCompanies(@Query("date_updated") long updateTime,
                                                    @Query("limit") int limit,
                                                    @Query("offset") int offset);

    @GET("/campaigns")
    Call<ListData<SyncOffer>> getUpdatedOffers(@Query("date_updated") long updateTime,
                                               @Query("limit") int limit,
                                               @Query("offset") int offset);

    @GET("/locations")
    Call<ListData<SyncPlace>> getUpdatedPlaces(@Query("date_updated") long updateTime,
                                               @Query("limit") int limit,
                                               @Query("offset") int offset);

    @GET("/preorder/items")
    Call<ListData<SyncProduct>> getUpdatedProducts(@Query("date_updated") long updateTime,
                                                   @Query("limit") int limit,
                                                   @Query("offset") int offset);

}
