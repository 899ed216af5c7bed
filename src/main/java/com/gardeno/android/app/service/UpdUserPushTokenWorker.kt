/*
 * build stores the token under "push_token" with a network constraint. getCall sends it with the
 * same key as the user field to update. onSuccess saves the input token in userPrefs once the
 * server has accepted it.
 */
package com.gardeno.android.app.service

import android.content.Context
import androidx.annotation.Keep
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.gardeno.android.app.core.network.User
import com.gardeno.android.app.core.network.UserApi
import retrofit2.Call

/**
 * Sends the FCM push token of the signed-in user to the server and remembers it once sent.
 */
class UpdUserPushTokenWorker @Keep constructor(context: Context, params: WorkerParameters)
    : ApiWorker<User>(context, params) {

    companion object {
        private const val PUSH_TOKEN = "push_token"

        /**
         * The token may be null. ApiWorker.doWork keeps only String values, so a null token never
         * reaches fields, and getCall then throws.
         */
        @JvmStatic
        fun build(token: String?): OneTimeWorkRequest = OneTimeWorkRequest.Builder(UpdUserPushTokenWorker::class.java)
                .setConstraints(constraintsBuilder.build())
                .setInputData(dataBuilder.putString(PUSH_TOKEN, token).build())
                .build()
    }

    override fun getCall(userApi: UserApi, fields: Map<String, String>): Call<User> {
        val token = fields[PUSH_TOKEN]
        if (session.isGuestMode || token == null) throw IllegalArgumentException("No authorized user or token")
        // The input key doubles as the server field name, so both must stay "push_token".
        return userApi.updateUser(session.accessToken, session.userId, mapOf(PUSH_TOKEN to token))
    }

    override fun onSuccess(data: User?): Result {
        // Saves the input token and ignores the returned User.
        userPrefs.pushToken = inputData.getString(PUSH_TOKEN)
        return Result.success()
    }
}
