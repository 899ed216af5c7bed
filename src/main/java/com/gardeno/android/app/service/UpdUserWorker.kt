/*
 * Pushes a user's profile changes to the server as background work and stores the returned user
 * locally. build flattens the user into string input, and getCall turns those fields into an
 * update call. onSuccess writes the result to userPrefs unless the session is in guest mode.
 */
package com.gardeno.android.app.service

import android.content.Context
import androidx.annotation.Keep
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.gardeno.android.app.core.network.User
import com.gardeno.android.app.core.network.UserApi
import retrofit2.Call

class UpdUserWorker @Keep constructor(context: Context, params: WorkerParameters)
    : ApiWorker<User>(context, params) {

    companion object {
        const val WORK_NAME = "update_user"

        @JvmStatic
        fun build(user: User, accessToken: String? = null): OneTimeWorkRequest = OneTimeWorkRequest.Builder(UpdUserWorker::class.java)
                .setConstraints(constraintsBuilder.build())
                .setInputData(dataBuilder
                        .putString("id", user.id.toString())
                        .putString("name", user.name)
                        .putString("birthday", user.birthday)
                        .putString("gender", user.gender)
                        .putString("access_token", accessToken)
                        .build())
                .build()
    }

    override fun getCall(userApi: UserApi, fields: Map<String, String>): Call<User> {
        // The id travels as a string, so it is parsed back here; a missing or non-numeric id ends
        // in the exception below.
        val userId = fields["id"]?.toLongOrNull()
        if (userId != null) {
            val accessToken = fields["access_token"]
            // Everything except id and token becomes the update body. For example, id=42, name=x,
            // access_token=t gives updateUser(t, 42, {name=x}).
            val rest = fields.toMutableMap()
            rest.remove("id")
            rest.remove("access_token")
            return userApi.updateUser(accessToken, userId, rest)
        }
        throw IllegalArgumentException("No authorized user")
    }

    override fun onSuccess(data: User?): Result {
        if (!session.isGuestMode) {
            if (data != null) {
                // Save updated user to local storage.
                userPrefs.user = data
            }
            // Mark user as synchronized.
            userPrefs.isSynced = true
        }
        return Result.success()
    }
}
