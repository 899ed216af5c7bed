/*
 * build packs the location into one string input under "location" and requires a connected
 * network. When the work runs, ApiWorker hands the string inputs to getCall, which parses the
 * location back and sends lat and lng. On a successful response, onSuccess parses the same input
 * again and stores it in userPrefs.
 */
package com.gardeno.android.app.service

import android.content.Context
import android.location.Location
import androidx.annotation.Keep
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.gardeno.android.app.core.network.User
import com.gardeno.android.app.core.network.UserApi
import com.gardeno.android.app.utils.asLocation
import com.gardeno.android.app.utils.asString
import retrofit2.Call

/**
 * Sends the device location of the signed-in user to the server (user fields lat and lng) and
 * remembers it as the user's server location once sent.
 */
class UpdUserLocationWorker @Keep constructor(context: Context, params: WorkerParameters)
    : ApiWorker<User>(context, params) {

    companion object {
        private const val LOCATION = "location"

        /**
         * The location crosses WorkManager as text: asString writes it, and asLocation reads it
         * back in getCall and onSuccess.
         */
        @JvmStatic
        fun build(location: Location): OneTimeWorkRequest = OneTimeWorkRequest.Builder(UpdUserLocationWorker::class.java)
                .setConstraints(constraintsBuilder.build())
                .setInputData(dataBuilder.putString(LOCATION, location.asString()).build())
                .build()
    }

    override fun getCall(userApi: UserApi, fields: Map<String, String>): Call<User> {
        val location = fields[LOCATION].asLocation()
        // Guest mode, or input that does not parse, throws IllegalArgumentException. That is not
        // an IOException, so ApiWorker.doWork does not turn it into a retry.
        if (session.isGuestMode || location == null) throw IllegalArgumentException("No authorized user or location")
        // Coordinates go as plain Double strings. For example, a latitude of 52.5 is sent as
        // "52.5".
        val params = mapOf("lat" to location.latitude.toString(), "lng" to location.longitude.toString())
        return userApi.updateUser(session.accessToken, session.userId, params)
    }

    override fun onSuccess(data: User?): Result {
        // The stored value comes from the input, not from the returned User, which is ignored.
        userPrefs.location = inputData.getString(LOCATION).asLocation()
        return Result.success()
    }
}
