/*
 * Adds client metadata headers (platform, UTC offset, language, app version and, when known,
 * region) to each outgoing request, then passes the rebuilt request down the OkHttp chain.
 */
package com.gardeno.android.app.core.network

import android.app.Application
import com.gardeno.android.app.utils.PackageUtils
import com.gardeno.android.app.utils.Utils
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class MetricsInterceptor(private val app: Application) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
        builder.addHeader("App-Platform", "android")
        // The offset is in milliseconds, includes daylight saving, and is truncated to whole
        // hours: +5:30 (19,800,000 ms) is sent as "5".
        builder.addHeader("App-Timezone", TimeUnit.MILLISECONDS.toHours(TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()).toString())
        builder.addHeader("App-Lang", Locale.getDefault().language)
        builder.addHeader("App-Version", PackageUtils.getAppVersionName(app))

        // Skipped when there is no country code; Locale.US keeps the uppercasing independent of
        // the device locale.
        Utils.getCountryCode(app)?.apply { builder.addHeader("App-Region", this.toUpperCase(Locale.US)) }

        return chain.proceed(builder.build())
    }
}
