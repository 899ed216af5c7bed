package com.gardeno.android.app.service

import android.content.Context
import androidx.annotation.Keep
import androidx.work.WorkerParameters
import com.gardeno.android.app.core.network.User
import com.gardeno.android.app.core.network.UserApi
import retrofit2.Call

/**
 * Loads the signed-in user from the server and stores it. Built with ApiWorker.build.
 */
class GetUserWorker @Keep constructor(context: Context, params: WorkerParameters)
    : ApiWorker<User>(context, params) {

    override fun getCall(userApi: UserApi, fields: Map<String, String>): Call<User> {
        if (session.isGuestMode) throw IllegalArgumentException("No authorized user")
        return userApi.getUser(session.userId)
    }

    override fun onSuccess(data: User?): Result {
        // A sign-out while the call ran leaves the prefs alone.
        if (data != null && !session.isGuestMode) {
            userPrefs.user = data
        }
        return Result.success()
    }
}
