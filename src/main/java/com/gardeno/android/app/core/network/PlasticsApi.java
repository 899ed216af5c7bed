/*
 * Retrofit declarations for a user's plastic cards, all under the user id path. Loading one card
 * returns LiveData of the full Response, while listing changed cards, deleting, creating and
 * updating return plain Calls. Create and update send the merchant name, number and notes as form
 * fields, and create also sends a sync hash.
 */
package com.gardeno.android.app.core.network;

import androidx.lifecycle.LiveData;

import com.gardeno.common.ListData;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PlasticsApi {

    @GET("/users/{uid}/cards/plastic/{id}")
    LiveData<Response<SyncPlastic>> loadPlastic(@Path("uid") long accountId, @Path("id") long id);

    @GET("/users/{uid}/cards/plastic")
    Call<ListData<SyncPlastic>> getUpdatedPlastics(
            @Path("uid") long accountId,
            @Query("date_updated") long dateUpdated,
            @Query("limit") int limit,
            @Query("offset") int offset);

    @DELETE("/users/{uid}/cards/plastic/{id}")
    Call<Object> deletePlastic(@Path("uid") long accountId, @Path("id") long id);

    @POST("/users/{uid}/cards/plastic")
    @FormUrlEncoded
    Call<SyncPlastic> createPlastic(
        @Path("uid") long accountId,
        @Field("sync_hash") String syncHash,
        @Field("merchant_name") String merchantName,
        @Field("number") String number,
        @Field("notes") String notes);

    /**
     * Addresses the card by id in the path and, unlike create, sends no sync hash.
     */
    @POST("/users/{uid}/cards/plastic/{id}")
    @FormUrlEncoded
    Call<SyncPlastic> updatePlastic(
        @Path("uid") long accountId,
        @Path("id") long id,
        @Field("merchant_name") String merchantName,
        @Field("number") String number,
        @Field("notes") String notes);

}
