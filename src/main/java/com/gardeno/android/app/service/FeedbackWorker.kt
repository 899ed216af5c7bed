/*
 * Queues and performs a feedback submission as background work. build packs the type, message and
 * optional access token into the work input and adds a battery-not-low constraint to the shared
 * constraints. getCall reads the same keys back from fields to create the UserApi feedback call.
 * Results are only logged here, and errors are passed on to the base handling.
 */
package com.gardeno.android.app.service

import android.content.Context
import androidx.annotation.Keep
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.gardeno.android.app.core.network.UserApi
import com.gardeno.util.DebugLog
import okhttp3.ResponseBody
import retrofit2.Call

class FeedbackWorker @Keep constructor(context: Context, params: WorkerParameters)
    : ApiWorker<Any>(context, params) {

    companion object {
        @JvmStatic
        fun build(type: String, message: String, accessToken: String? = null): OneTimeWorkRequest = OneTimeWorkRequest.Builder(FeedbackWorker::class.java)
                .setConstraints(constraintsBuilder
                        .setRequiresBatteryNotLow(true)
                        .build())
                .setInputData(dataBuilder
                        .putString("type", type)
                        .putString("message", message)
                        .putString("access_token", accessToken)
                        .build())
                .build()
    }

    override fun getCall(userApi: UserApi, fields: Map<String, String>): Call<Any> {
        val accessToken = fields["access_token"]
        // A missing type or message is sent as an empty string rather than failing the work, while
        // the token stays null when it is absent.
        val type = fields["type"] ?: ""
        val message = fields["message"] ?: ""
        return userApi.feedback(accessToken, type, message)
    }

    override fun onError(code: Int, body: ResponseBody?): Result {
        DebugLog.debug("FeedbackWorker", "onError: code=$code, body=$body")
        return super.onError(code, body)
    }

    override fun onSuccess(data: Any?): Result {
        DebugLog.debug("FeedbackWorker", "onSuccess: data=$data")
        return Result.success()
    }
}
