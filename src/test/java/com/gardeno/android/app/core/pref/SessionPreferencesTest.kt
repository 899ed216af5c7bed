/*
 * Checks that SharedUserPreferences, SessionImpl and SharedAppPreferences keep their values in the
 * files on disk. New instances built on the same Application stand in for a restarted process. The
 * first test follows a user from guest to signed in and back, recording every isGuest value
 * through an observer. The second covers the country, the device location, the filter-distance
 * string and the location switch.
 */
package com.gardeno.android.app.core.pref

import android.app.Application
import android.location.Location
import com.gardeno.android.app.core.network.User
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain Application: these jobs do not start in App, whose onCreate sets process-wide singletons.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionPreferencesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sessionKeepsSignedInUserTokenAndGuestState() {
        val prefs = SharedUserPreferences(app)
        val session = SessionImpl(app, prefs)
        // observeForever records every guest value in order, starting with the current one, and
        // the final list check depends on this.
        val guest = mutableListOf<Boolean>().also { values -> prefs.isGuest().observeForever { values += it } }
        assertTrue(session.isGuestMode)
        assertEquals(0L, session.userId)

        prefs.setUser(User(42, "ann@mail.example", null, "Ann", null, null, "52.5", "13.4", null, true))
        // The token is stored apart from the user, so signing out later does not remove it.
        prefs.accessToken = "token-42"

        // A later process reads the same files.
        val restarted = SessionImpl(app, SharedUserPreferences(app))
        assertFalse(restarted.isGuestMode)
        assertEquals(42L, restarted.userId)
        assertEquals("token-42", restarted.accessToken)
        assertEquals("Ann", SharedUserPreferences(app).user!!.name)
        assertEquals(52.5, SharedUserPreferences(app).location.latitude, 0.0)
        assertEquals(session.clientId, restarted.clientId)

        // Signing out drops the profile; clear() drops the rest.
        prefs.setUser(null)
        assertTrue(session.isGuestMode)
        // setUser(null) leaves the token in place. Only clear() removes it, as seen through the
        // restarted session.
        assertEquals("token-42", session.accessToken)
        prefs.clear()
        assertNull(restarted.accessToken)
        // The three values are guest at the start, not guest after setUser, and guest again after
        // sign-out. clear() adds none.
        assertEquals(listOf(true, false, true), guest)
    }

    @Test
    fun appSettingsKeepLocationCountryAndFilterDistances() {
        val prefs: AppPreferences = SharedAppPreferences(app)
        val restarted: () -> AppPreferences = { SharedAppPreferences(app) }
        prefs.country = "de"
        prefs.deviceLocation = Location("gps").apply { latitude = 48.1; longitude = 11.6; accuracy = 5f; time = 99L }
        // The country was stored as "de" and is read back upper case.
        assertEquals("DE", restarted().country)
        assertEquals(11.6, restarted().deviceLocation.longitude, 0.0)
        // No distance location has been set, so the value is null.
        assertNull(prefs.distanceLocation)

        // The server sends distances as one string; a bad one falls back to the defaults.
        prefs.setFilterDistances("1]10]100")
        // The entries are split on "]" and parsed as integers.
        assertArrayEquals(intArrayOf(1, 10, 100), restarted().availableFilterDistances)
        // One entry that is not a number rejects the whole string.
        prefs.setFilterDistances("1]ten")
        assertArrayEquals(SharedAppPreferences.AVAILABLE_FILTER_DISTANCES, prefs.availableFilterDistances)
        assertTrue(prefs.isLocationEnabled)
        prefs.isLocationEnabled = false
        assertFalse(restarted().isLocationEnabled)
    }
}
