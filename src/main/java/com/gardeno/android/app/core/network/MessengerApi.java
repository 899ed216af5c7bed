/*
 * Retrofit declarations for the messenger. Sending and chat updates return LiveData of the full
 * Response with a Unit body, since only the status matters. The paged chat listing and the
 * single-chat fetch return plain Calls for the caller to execute. Text messages are form-encoded
 * and attachments are multipart, and both are posted to the same chat path.
 */
package com.gardeno.android.app.core.network;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import com.gardeno.common.ListData;

import com.gardeno.android.app.core.model.Chat;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface MessengerApi {

    @POST("/messenger/chats/{cid}/message")
    @FormUrlEncoded
    LiveData<Response<Unit>> sendMessage(@Path("cid") long chatId, @Field("content") String message);

    @POST("/messenger/chats/{cid}/message")
    @Multipart
    LiveData<Response<Unit>> sendAttachment(@Path("cid") long chatId, @Part MultipartBody.Part file);

    @GET("/messenger/chats")
    Call<ListData<SyncChat>> getUpdatedChats(
        @Query("date_updated") long dateUpdated,
        @Query("limit") int limit,
        @Query("offset") int offset);

    @GET("/messenger/chats/{cid}")
    Call<ChatData> getChat(@Path("cid") long id, @Query("limit") int limit, @Query("offset") int offset);

    @FormUrlEncoded
    @POST("/messenger/chats/{cid}")
    LiveData<Response<Unit>> updateChat(@Path("cid") long id, @FieldMap Map<String, String> receipts);

    @GET("/messenger/chats")
    LiveData<Response<List<Chat>>> getChats();

}
