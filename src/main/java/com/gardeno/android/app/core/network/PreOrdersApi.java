/*
 * Retrofit declarations for pre-orders: a merchant's pre-order categories, plus listing, loading,
 * deleting and creating a user's pre-orders.
 */
package com.gardeno.android.app.core.network;

import androidx.lifecycle.LiveData;

import com.gardeno.common.ListData;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PreOrdersApi {

    /**
     * Returns LiveData of the body alone, so the body adapter posts null on any failure or error
     * status.
     */
    @GET("/merchants/{mid}/preorder/categories")
    LiveData<ListData<Category>> loadCategoriesForMerchant(@Path("mid") long merchantId);

    @GET("/users/{uid}/preorders")
    Call<ListData<PreOrder>> getPreOrders(@Path("uid") long userId);

    @DELETE("/users/{uid}/preorders/{id}")
    Call<Object> deletePreOrder(@Path("uid") long userId, @Path("id") long id);

    @GET("/users/{uid}/preorders/{id}")
    LiveData<PreOrder> loadPreOrder(@Path("uid") long userId, @Path("id") long id);

    @FormUrlEncoded
    @POST("/users/{uid}/preorders")
    Call<PreOrder> createPreOrder(
        @Path("uid") long userId,
        @Field("place_id") long placeId,
        @Field("pickup_time") String pickupTime,
        @Field("pickup_date") String pickupDate,
        @Field("details") String details,
        @Field("items") String items);

}
