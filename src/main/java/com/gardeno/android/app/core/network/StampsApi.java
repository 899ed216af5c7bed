/*
 * Declares the Retrofit endpoints for one user's stamps and cards. There are two forms of
 * verifyStamp, which post form fields to the stamps collection, plus paged reads of cards and
 * stamps changed since a given time and a read of a single stamp. The LiveData methods wrap the
 * full Response, status included, while the Call methods are executed by the caller.
 */
package com.gardeno.android.app.core.network;

import androidx.lifecycle.LiveData;

import com.gardeno.common.ListData;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

public interface StampsApi {

    /**
     * Each map entry is sent as one form field. When TimeoutsInterceptor handles the request, it
     * reads the Timeout header, splits it and removes it.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/stamps")
    LiveData<Response<List<SyncStamp>>> verifyStamp(@Header("Timeout") String timeout, @Path("uid") long userId,
                                                    @FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/users/{uid}/stamps")
    Call<List<SyncStamp>> verifyStamp(@Path("uid") long userId, @FieldMap Map<String, String> body);

    /**
     * The leading slash makes the path absolute on the host. For example, userId 7, updateTime 0,
     * limit 50 and offset 100 give /users/7/cards?date_updated=0&limit=50&offset=100, and
     * getUpdatedStamps builds the same shape on /stamps.
     */
    @GET("/users/{uid}/cards")
    Call<ListData<SyncCard>> getUpdatedCards(@Path("uid") long userId,
                                             @Query("date_updated") long updateTime,
                                             @Query("limit") int limit,
                                             @Query("offset") int offset);

    @GET("/users/{uid}/stamps")
    Call<ListData<SyncStamp>> getUpdatedStamps(@Path("uid") long userId,
                                               @Query("date_updated") long updateTime,
                                               @Query("limit") int limit,
                                               @Query("offset") int offset);

    @GET("/users/{uid}/stamps/{id}")
    LiveData<Response<SyncStamp>> getStamp(@Path("uid") long userId,
                                           @Path("id") long id);
}
