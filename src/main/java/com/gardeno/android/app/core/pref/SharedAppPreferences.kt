/*
 * Stores app settings in the application's default SharedPreferences: device and distance
 * locations, country, version code, distance unit, toggles and the filter distance list. Each
 * getter reads one key and each setter writes the same key, so values persist across launches.
 * Locations go through the asString and asLocation helpers to be kept as strings. Filter distances
 * are kept as one string of integers joined by ']'; the getter falls back to a built-in array
 * whenever that string is missing or can't be parsed.
 */
package com.gardeno.android.app.core.pref

import android.app.Application
import android.content.SharedPreferences
import android.location.Location
import android.preference.PreferenceManager
import androidx.core.content.edit
import com.gardeno.android.app.utils.asLocation
import com.gardeno.android.app.utils.asString
import java.util.Locale

class SharedAppPreferences(app: Application) : AppPreferences, Shareable {
    private val shared: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)

    override fun getShared() = shared

    /**
     * Reads the stored string back into a Location through asLocation, the reverse of the asString
     * call in the setter.
     */
    override fun getDeviceLocation(): Location? = shared.getString(PREF_DEVICE_LOCATION, null).asLocation()
    override fun setDeviceLocation(value: Location?) {
            shared.edit {
                putString(PREF_DEVICE_LOCATION, value.asString())
            }
        }

    override fun getDistanceLocation(): Location? = shared.getString(PREF_DISTANCE_LOCATION, null).asLocation()
    override fun setDistanceLocation(value: Location?) {
            shared.edit {
                putString(PREF_DISTANCE_LOCATION, value.asString())
            }
        }

    /**
     * Both read and write uppercase with Locale.US, so the result doesn't depend on the stored
     * case or the device locale.
     */
    override fun getCountry(): String? = shared.getString(PREF_COUNTRY, null)?.toUpperCase(Locale.US)
    override fun setCountry(value: String?) = shared.edit { putString(PREF_COUNTRY, value?.toUpperCase(Locale.US)) }

    /**
     * Returns 0 when no version code has been saved yet.
     */
    override fun getVersionCode(): Int = shared.getInt(PREF_VERSION_CODE, 0)
    override fun setVersionCode(value: Int) = shared.edit { putInt(PREF_VERSION_CODE, value) }

    override fun getDistanceUnit(): String? = shared.getString(PREF_DISTANCE_UNIT, null)
    override fun setDistanceUnit(value: String?) = shared.edit { putString(PREF_DISTANCE_UNIT, value) }

    /**
     * Defaults to true until the user turns it off.
     */
    override fun isAutoUnitEnabled(): Boolean = shared.getBoolean(PREF_AUTO_UNIT_ENABLED, true)
    override fun setAutoUnitEnabled(value: Boolean) = shared.edit { putBoolean(PREF_AUTO_UNIT_ENABLED, value) }

    /**
     * Parses the joined string, e.g. "5]25]2000" splits into three parts and gives [5, 25, 2000];
     * a trailing ']' leaves an empty part whose toInt throws, so the fallback is returned.
     */
    override fun getAvailableFilterDistances(): IntArray {
            val string = shared.getString(PREF_AVAILABLE_FILTER_DISTANCES, null)
            if (string.isNullOrBlank()) {
                return AVAILABLE_FILTER_DISTANCES
            }
            return try {
                val split = string.split(']')
                // Check size
                if (split.size !in 2..5) {
                    AVAILABLE_FILTER_DISTANCES
                } else {
                    split.map(String::toInt).toIntArray()
                }
            } catch (e: NumberFormatException) {
                AVAILABLE_FILTER_DISTANCES
            }
        }
    /**
     * Joins with ']' so the getter can split it back; arrays of any length are written, but the
     * getter rejects counts outside 2..5.
     */
    override fun setAvailableFilterDistances(value: IntArray) {
            val editor = shared.edit()
            val transform = value.joinToString("]")
            editor.putString(PREF_AVAILABLE_FILTER_DISTANCES, transform)
            editor.apply()
        }

    /**
     * Defaults to true until the user turns it off.
     */
    override fun isLocationEnabled(): Boolean = shared.getBoolean(PREF_LOCATION_ENABLED, true)
    override fun setLocationEnabled(value: Boolean) = shared.edit { putBoolean(PREF_LOCATION_ENABLED, value) }

    /**
     * Writes a raw string to the same key as setAvailableFilterDistances without checking it, so a
     * malformed value only shows up as the fallback on the next read.
     */
    override fun setFilterDistances(set: String?) {
        shared.edit { putString(PREF_AVAILABLE_FILTER_DISTANCES, set) }
    }

    companion object {
        private const val PREF_DEVICE_LOCATION = "device_location"

        const val PREF_DISTANCE_LOCATION = "distance_location"

        const val PREF_COUNTRY = "country"

        const val PREF_VERSION_CODE = "pref_version_code"

        const val PREF_DISTANCE_UNIT = "pref_distance_unit"

        const val PREF_AVAILABLE_FILTER_DISTANCES = "pref_filter_distances"

        const val PREF_AUTO_UNIT_ENABLED = "pref_is_auto_distance_unit"

        const val PREF_LOCATION_ENABLED = "pref_is_location"

        const val PREF_FILTER_DISTANCE = "pref_filter_distance"

        /** Fallback distances  */
        val AVAILABLE_FILTER_DISTANCES = intArrayOf(5, 25, 2000)
    }

}
