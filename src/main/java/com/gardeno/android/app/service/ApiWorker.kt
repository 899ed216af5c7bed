package com.gardeno.android.app.service

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.gardeno.android.app.core.analytics.Analytics
import com.gardeno.android.app.core.network.UserApi
import com.gardeno.android.app.core.pref.Session
import com.gardeno.android.app.core.pref.UserPreferences
import com.gardeno.android.app.di.AppComponent
import com.gardeno.util.DebugLog
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.IOException
import javax.inject.Inject

/**
 * A worker that makes one [UserApi] call built by [getCall] from its input data (all string
 * values) and hands the answer to [onSuccess] or [onError]. A network failure retries the work.
 */
abstract class ApiWorker<T>(context: Context, params: WorkerParameters) : DaggerWorker(context, params) {

    @Inject
    internal lateinit var userApi: UserApi

    @Inject
    internal lateinit var userPrefs: UserPreferences

    @Inject
    internal lateinit var session: Session

    @Inject
    internal lateinit var analytics: Analytics

    @Suppress("UNCHECKED_CAST")
    override fun setupWorkerInjection(appComponent: AppComponent) {
        appComponent.injectTo(this as ApiWorker<Any>)
    }

    abstract fun getCall(userApi: UserApi, fields: Map<String, String>): Call<T>

    open fun onSuccess(data: T?): Result = Result.success()

    /**
     * Server errors (5xx) and timeouts (408) are retried; any other status fails the work.
     */
    open fun onError(code: Int, body: ResponseBody?): Result =
        if (code >= 500 || code == 408) Result.retry() else Result.failure()

    override fun doWork(): Result {
        val fields = inputData.keyValueMap
            .mapNotNull { (key, value) -> (value as? String)?.let { key to it } }
            .toMap()
        return try {
            val response = getCall(userApi, fields).execute()
            if (response.isSuccessful) onSuccess(response.body())
            else onError(response.code(), response.errorBody())
        } catch (e: IOException) {
            DebugLog.debug(TAG, "doWork: ${javaClass.simpleName} failed - $e")
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "ApiWorker"

        /**
         * A new builder on every access.
         */
        @JvmStatic
        val dataBuilder: Data.Builder
            get() = Data.Builder()

        /**
         * A new builder on every access, requiring a network connection.
         */
        @JvmStatic
        val constraintsBuilder: Constraints.Builder
            get() = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)

        @JvmStatic
        fun build(workerClass: Class<out ApiWorker<*>>): OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(workerClass)
                .setConstraints(constraintsBuilder.build())
                .build()
    }
}
