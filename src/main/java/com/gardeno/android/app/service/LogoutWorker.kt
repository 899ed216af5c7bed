/*
 * Sends a logout request for an access token as background work, using only the shared
 * constraints, and records a logout analytics event once the call succeeds.
 */
package com.gardeno.android.app.service

import android.content.Context
import androidx.annotation.Keep
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.gardeno.android.app.core.network.UserApi
import retrofit2.Call

class LogoutWorker @Keep constructor(context: Context, params: WorkerParameters)
    : ApiWorker<Any>(context, params) {

    companion object {
        @JvmStatic
        fun build(accessToken: String?): OneTimeWorkRequest = OneTimeWorkRequest.Builder(LogoutWorker::class.java)
                .setConstraints(constraintsBuilder.build())
                .setInputData(dataBuilder.putString("access_token", accessToken).build())
                .build()
    }

    /**
     * A null or absent token is passed to logout as null; errors fall to the base class, since
     * only success is overridden here.
     */
    override fun getCall(userApi: UserApi, fields: Map<String, String>): Call<Any> = userApi.logout(fields["access_token"])

    override fun onSuccess(data: Any?): Result {
        // Log logout event.
        analytics.logEvent("logout")
        return Result.success()
    }
}
