/*
 * Runs as one WorkManager job with a single read-then-write pass. It reads per-offer distances
 * from placesDao, passes them straight to offersDao.updateOfferDistances, and logs the returned
 * update count. A SQLException leads to retry; other exceptions are not caught here.
 */
package com.gardeno.android.app.service

import android.content.Context
import android.database.SQLException
import androidx.annotation.Keep
import androidx.work.WorkerParameters
import com.gardeno.android.app.core.db.GardeNoDb
import com.gardeno.android.app.di.AppComponent
import com.gardeno.util.DebugLog
import javax.inject.Inject

/**
 * Sets each offer's distance to the smallest distance of its places, as the places' distances
 * stand after CalculateDistancesWorker.
 */
class UpdOfferDistancesWorker @Keep constructor(context: Context, params: WorkerParameters) :
    DaggerWorker(context, params) {

    @Inject
    internal lateinit var gardeNoDb: GardeNoDb

    /**
     * Passes itself typed as UpdOfferDistancesWorker, so the injectTo taking this type runs, which
     * sets gardeNoDb and clears the DaggerWorker flag.
     */
    override fun setupWorkerInjection(appComponent: AppComponent) {
        appComponent.injectTo(this)
    }

    override fun doWork(): Result = try {
        // The read must finish before the write starts, because its result is the write's only
        // input.
        val update = gardeNoDb.offersDao().updateOfferDistances(gardeNoDb.placesDao().getOfferDistances())
        DebugLog.debug(TAG, "Offers distances updated, count - $update")
        Result.success()
    } catch (ex: SQLException) {
        DebugLog.logError(TAG, "Can't update offers distances. $ex")
        Result.retry()
    }

    companion object {
        private const val TAG = "UpdOfferDistancesWorker"
    }
}
