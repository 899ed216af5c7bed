/*
 * A WorkManager job that recomputes the distance to every stored place from one device location.
 * The location comes from the input data first. If there is none, it uses the cached device
 * location while that is younger than LocationProvider.INTERVAL, and otherwise fetches a coarse
 * location from the server, retrying when none is found. The location the current distances were
 * computed for is kept in appPrefs.distanceLocation. A move shorter than SMALLEST_DISPLACEMENT, or
 * a location that isBetter does not prefer, skips the database write. A SQLException during the
 * update is reported to Crashlytics and the job is retried.
 */
package com.gardeno.android.app.service

import android.content.Context
import android.database.SQLException
import android.location.Location
import android.os.SystemClock
import androidx.annotation.Keep
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gardeno.android.app.base.LocationProvider
import com.gardeno.android.app.core.db.GardeNoDb
import com.gardeno.android.app.core.network.UserApi
import com.gardeno.android.app.core.pref.AppPreferences
import com.gardeno.android.app.di.AppComponent
import com.gardeno.android.app.model.PlaceLocation
import com.gardeno.android.app.utils.asLocation
import com.gardeno.android.app.utils.asString
import com.gardeno.android.app.utils.isBetter
import com.gardeno.util.DebugLog
import javax.inject.Inject
import kotlin.math.roundToInt

class CalculateDistancesWorker @Keep constructor(context: Context, params: WorkerParameters) :
    DaggerWorker(context, params) {

    @Inject
    internal lateinit var gardeNoDb: GardeNoDb

    @Inject
    internal lateinit var userApi: UserApi

    @Inject
    internal lateinit var appPrefs: AppPreferences

    override fun setupWorkerInjection(appComponent: AppComponent) {
        appComponent.injectTo(this)
    }

    override fun doWork(): Result {
        val dataLocationJson = inputData.getString("location")
        var dataLocation = dataLocationJson.asLocation()
        if (dataLocation == null) {
            DebugLog.debug(TAG, "New location is null.")

            // try to find user last known location, or obtain location from backend
            dataLocation = appPrefs.deviceLocation
            val timeNow = System.currentTimeMillis()
            // A cached location older than INTERVAL, measured by wall-clock time, counts as stale,
            // and the server lookup is tried instead.
            if (dataLocation == null || timeNow - dataLocation.time > LocationProvider.INTERVAL) {
                DebugLog.debug(TAG, "Try to get location from server.")
                dataLocation = getLocation()
                if (dataLocation == null) {
                    DebugLog.debug(TAG, "Location returned from server is null.")
                    return Result.retry()
                } else {
                    DebugLog.debug(TAG, "Location returned from server - $dataLocation")
                    appPrefs.deviceLocation = dataLocation
                }
            } else {
                DebugLog.debug(TAG, "Current user location is fresh enough, use it.")
            }
        } else {
            DebugLog.debug(TAG, "New location - $dataLocation")
        }

        val oldLocation = appPrefs.distanceLocation
        DebugLog.debug(TAG, "Old location - $oldLocation")

        if (oldLocation != null &&
            dataLocation.distanceTo(oldLocation) < LocationProvider.SMALLEST_DISPLACEMENT
        ) {
            DebugLog.debug(TAG, "Location displacement less than the smallest one")
            // The old coordinates are kept so the stored distances still match the stored
            // location; only the timestamp is moved forward.
            if (dataLocation.isBetter(oldLocation)) {
                oldLocation.time = dataLocation.time
                appPrefs.distanceLocation = oldLocation
            }
            return Result.success()
        }

        if (!dataLocation.isBetter(oldLocation)) {
            DebugLog.debug(TAG, "New location is not better than old one.")
            return Result.success()
        }

        val timeStart = SystemClock.elapsedRealtime()
        try {
            val locations = calculateDistances(dataLocation)
            val update = gardeNoDb.placesDao().updatePlaceDistances(locations)

            // The new location is saved only after the database update succeeds, so a failed run
            // leaves the old reference in place for the retry.
            appPrefs.distanceLocation = dataLocation

            DebugLog.debug(
                TAG,
                "Places distances updated, elapsed ${SystemClock.elapsedRealtime() - timeStart}ms, updated count - $update"
            )

            return Result.success()
        } catch (ex: SQLException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            DebugLog.logError(TAG, "Can't update places distances. $ex")
        }

        // Reached only through the SQLException path; other exceptions are not caught here.
        return Result.retry()
    }

    private fun calculateDistances(location: Location): List<PlaceLocation> {
        val output = FloatArray(1)
        val locations = gardeNoDb.placesDao().getPlaceLocations()
        // Places whose latitude or longitude is exactly 0.0 are skipped and keep their previous
        // distance. The one-element array is reused to receive each result from distanceBetween.
        locations.forEach {
            if (it.lat != 0.0 && it.lng != 0.0) {
                Location.distanceBetween(
                    location.latitude,
                    location.longitude,
                    it.lat,
                    it.lng,
                    output
                )
                // distanceBetween returns meters, which are rounded to whole meters here.
                it.distance = output[0].roundToInt()
            }
        }
        return locations
    }

    private fun getLocation(): Location? {
        var location: Location? = null
        try {
            val response = userApi.getLocation().execute()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                DebugLog.debug(TAG, "getLocation: LatLng successfully parsed: $body")
                val latString = body.lat
                val lat = latString?.toDouble()
                val lngString = body.lng
                val lng = if (lat != null) lngString?.toDouble() else null
                if (lat != null && lng != null) {
                    location = Location("GeoIP").apply {
                        latitude = lat
                        longitude = lng
                        // The accuracy of 10 km and the "GeoIP" provider mark this as a coarse
                        // server-side location.
                        accuracy = 10_000f
                        time = System.currentTimeMillis()
                    }
                }
            }
        } catch (ex: Exception) {
            DebugLog.logError(TAG, "Can't obtain location from server. $ex")
        }
        return location
    }

    companion object {
        private const val TAG = "CalcDistancesWorker"
        const val WORK_NAME = "calculate_distances"

        @JvmStatic
        fun build(location: Location? = null): OneTimeWorkRequest {
            val builder =
                OneTimeWorkRequestBuilder<CalculateDistancesWorker>().setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(if (location == null) NetworkType.CONNECTED else NetworkType.NOT_REQUIRED)
                        .build()
                )

            // A null location is stored as a null string, which doWork reads back as "no new
            // location".
            val data = Data.Builder().putString("location", location?.asString()).build()

            return builder.setInputData(data).build()
        }
    }
}
