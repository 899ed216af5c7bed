/*
 * A WorkManager job that deletes the signed-in user's account through UserApi. build packs the
 * user id and access token into the input data as strings. getCall reads them back and throws
 * IllegalArgumentException when the id is missing or not a number. A successful call logs a
 * "delete_account" analytics event.
 */
package com.gardeno.android.app.service

import android.content.Context
import androidx.annotation.Keep
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.gardeno.android.app.core.network.UserApi
import retrofit2.Call

class DeleteUserWorker @Keep constructor(context: Context, params: WorkerParameters) :
    ApiWorker<Any>(context, params) {

    override fun getCall(userApi: UserApi, fields: Map<String, String>): Call<Any> {
        val userId = fields["user_id"]?.toLongOrNull() ?: throw IllegalArgumentException("No authorized user")
        val accessToken = fields["access_token"]
        return userApi.delete(accessToken, userId)
    }

    override fun onSuccess(body: Any?): Result {
        analytics.logEvent("delete_account")
        return Result.success()
    }

    companion object {
        @JvmStatic
        fun build(userId: Long, accessToken: String?): OneTimeWorkRequest {
            val data = ApiWorker.dataBuilder
            // The id is stored as text because getCall receives the input fields as a
            // String-to-String map and parses it back with toLongOrNull.
            data.putString("user_id", "$userId")
            data.putString("access_token", accessToken)
            return OneTimeWorkRequestBuilder<DeleteUserWorker>()
                .setConstraints(ApiWorker.constraintsBuilder.build())
                .setInputData(data.build())
                .build()
        }
    }
}
