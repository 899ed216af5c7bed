/*
 * Declares an analytics sink for user properties, the screen shown in an activity, and named
 * events.
 */
package com.gardeno.android.app.core.analytics

import android.app.Activity
import android.os.Bundle

interface Analytics {
    fun setUserProperty(name: String, value: String)
    fun setCurrentScreen(activity: Activity, screenName: String, screenClass: String? = null)
    fun logEvent(name: String, params: Bundle? = null)
}
