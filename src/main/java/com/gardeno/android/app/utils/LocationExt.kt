/*
 * Location helpers. isBetter decides whether the receiver fix should replace an earlier fix,
 * weighing age against accuracy with thresholds. asString and asLocation convert to and from the
 * text form latitude]longitude]accuracy]time, with ]provider appended when present.
 */
package com.gardeno.android.app.utils

import android.location.Location
import com.gardeno.util.DebugLog

/**
 * Defaults are two minutes (120000 ms) and 200 accuracy units.
 */
fun Location.isBetter(location: Location?, timeThreshold: Long = 2 * 60 * 1000, accuracyThreshold: Float = 200f) : Boolean
{
    // Any fix beats having none.
    if (location == null) {
        return true
    }
    val timeDelta = this.time - location.time
    val isSignificantlyNewer = timeDelta > timeThreshold
    val isNewer = timeDelta > 0
    val isSignificantlyOlder = timeDelta < -timeThreshold
    DebugLog.debug("Location.isBetter", "timeDelta - $timeDelta")
    // Example: this.time = 0 and location.time = 150000 give timeDelta = -150000, which is below
    // -120000, so the fix is rejected whatever its accuracy.
    if (isSignificantlyOlder) {
        return false
    }
    val accuracyDelta = this.accuracy - location.accuracy
    val isLessAccurate = accuracyDelta > 0f
    val isMoreAccurate = accuracyDelta < 0f
    val isSignificantlyLessAccurate = accuracyDelta > accuracyThreshold

    DebugLog.debug("Location.isBetter", "accuracyDelta - $accuracyDelta")

    if (isSignificantlyNewer) {
        DebugLog.debug("Location.isBetter", "distance between - ${distanceTo(location)}")
        // A much newer fix wins unless it is worse by more than the threshold. Even then it wins
        // if it moved further than the accuracy loss. Example: accuracyDelta 300 and distance 500
        // give 200 > 0, so it returns true.
        return !isSignificantlyLessAccurate || (distanceTo(location) - accuracyDelta > 0f)
    }

    // Providers count as the same when both are null or they are equal.
    val isFromSameProvider = provider == null && location.provider == null || provider == location.provider

    // The else branch returns false, so execution only reaches the final return when one of the
    // three conditions holds.
    val reason : String =
    if (isMoreAccurate) "isMoreAccurate"
    else if (isNewer && !isLessAccurate) "isNewer && !isLessAccurate"
    else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) "isNewer && !isSignificantlyLessAccurate && isFromSameProvider"
    else return false

    DebugLog.debug("Location.isBetter", reason)

    return isMoreAccurate || isNewer && !isLessAccurate ||
            isNewer && !isSignificantlyLessAccurate && isFromSameProvider
}


/**
 * Any malformed input returns null rather than throwing, including fewer than four fields or a
 * number that fails to parse. The provider is taken only when there are exactly five fields.
 */
fun String?.asLocation(): Location? = try {
    this?.let {
        val value = it.split(']')
        Location(if (value.size == 5) value[4] else null).also {
            loc -> loc.latitude = value[0].toDouble()
            loc.longitude = value[1].toDouble()
            loc.accuracy = value[2].toFloat()
            loc.time = value[3].toLong()
        }
    }
} catch (ex: Exception) {
    null
}

/**
 * This is the inverse of asLocation. Example: a fix with provider "gps" becomes
 * "1.0]2.0]5.0]1000]gps".
 */
fun Location?.asString(): String? {
    return if (this != null) {
        "$latitude]$longitude]$accuracy]$time" + if (provider != null) "]$provider" else ""
    }
    else {
        null
    }
}
