/*
 * Declares the account HTTP endpoints as a Retrofit interface. Retrofit builds the implementation
 * and turns each method's annotations into a request path, form fields, path segments and headers.
 * Methods that return LiveData of Response can be observed. Methods that return Call must be
 * executed or enqueued by the caller. Calls that need authorization take the token as a header
 * argument, so the caller has to supply it each time.
 */
package com.gardeno.android.app.core.network;

import androidx.lifecycle.LiveData;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.List;
import java.util.Map;

public interface UserApi {

    @POST("/token")
    @FormUrlEncoded
    LiveData<Response<UserData>> login(@Field("email") String email, @Field("password") String cipher, @Field("client_id") String clientId);

    @POST("/logout")
    Call<Object> logout(@Header("Authorization") String token);

    @POST("/users")
    @FormUrlEncoded
    LiveData<Response<UserData>> register(@Field("email") String email, @Field("password") String cipher,
                                   @Field("client_id") String clientId, @FieldMap Map<String, String> params);

    @POST("/restore")
    @FormUrlEncoded
    LiveData<Response<Object>> restore(@Field("email") String email);

    @DELETE("/users/{uid}")
    Call<Object> delete(@Header("Authorization") String token, @Path("uid") long userId);

    @POST("/users/{uid}")
    @FormUrlEncoded
    LiveData<Response<User>> updateUser(@Path("uid") long userId, @FieldMap Map<String, String> params);

    @POST("/users/{uid}")
    @FormUrlEncoded
    Call<User> updateUser(@Header("Authorization") String token, @Path("uid") long userId, @FieldMap Map<String, String> params);

    @POST("/users/{uid}/verify")
    LiveData<Response<Object>> verifyEmail(@Path("uid") long userId);

    @GET("/users/{uid}")
    LiveData<Response<User>> getUser(@Header("Timeout") String timeout, @Path("uid") long userId);

    @GET("/users/{uid}")
    Call<User> getUser(@Path("uid") long userId);

    @GET("/users/exist/{email}")
    LiveData<Response<EmailExist>> emailExist(@Path("email") String email);

    @FormUrlEncoded
    @POST("/feedback")
    Call<Object> feedback(@Header("Authorization") String token, @Field("type") String type, @Field("text") String text);

    @GET("/users/location")
    Call<LatLng> getLocation();

    @GET("/user/payment_methods")
    LiveData<Response<List<com.google.gson.JsonObject>>> paymentMethods();

}
