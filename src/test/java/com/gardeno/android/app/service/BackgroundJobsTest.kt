/*
 * Runs the app's background jobs the way the app schedules them. Each worker is built by its own
 * build() and run through a WorkManager whose internal tasks run inline and whose workers run on
 * one background thread. Every test gets its own backend, started from a seed file. setUp points
 * the API URL property at that backend, installs the WorkManager and signs up a user whose profile
 * and token go into the user preferences; tearDown stops the thread and backend and restores the
 * property. The Firebase messaging service is driven through its callbacks, and results are read
 * from backend records, preferences and the local database.
 */
package com.gardeno.android.app.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.BatteryManager
import android.os.Bundle
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.gardeno.android.app.ScreenTests
import com.gardeno.android.app.ScreenTests.graph
import com.gardeno.android.app.ScreenTests.post
import com.gardeno.android.app.ScreenTests.query
import com.gardeno.android.app.core.network.SyncCategory
import com.gardeno.android.app.core.network.SyncCompany
import com.gardeno.android.app.core.network.SyncOffer
import com.gardeno.android.app.core.network.SyncPlace
import com.gardeno.android.app.core.network.User
import com.gardeno.android.app.core.pref.AppPreferences
import com.gardeno.android.app.core.pref.Session
import com.gardeno.android.app.core.pref.UserPreferences
import com.gardeno.backend.BackendServer
import com.gardeno.synchronization.SyncManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The service package's jobs as the app starts them: each worker built by its own build() and run
 * by WorkManager, and the FCM service's callbacks, against the
 * backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    /**
     * The property's value before setUp, put back in tearDown so later tests see it unchanged.
     */
    private var oldUrl: String? = null
    private lateinit var userPrefs: UserPreferences
    /**
     * Filled in setUp from the sign-up response, together with token.
     */
    private var uid = 0L
    private lateinit var token: String
    /**
     * A single thread, so workers run one at a time; it is shut down in tearDown.
     */
    private val background = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        backend = BackendServer.start("stubs/backend/seed.json")
        // setProperty returns the previous value, which is what gets restored.
        oldUrl = System.setProperty("gardeno.api.url", backend.url())
        // Workers run on a thread of their own (Room refuses the main thread); WorkManager's own
        // tasks run at once
        val config = Configuration.Builder().setExecutor(background).setTaskExecutor(Executor { it.run() }).build()
        // Replaces the WorkManager instance, so every WorkManager.getInstance() call in the tests
        // and the app gets this configured one.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        ScreenTests.giveSalts(graph<Session>("bindSessionProvider"))
        userPrefs = graph("bindUserPreferencesProvider")

        // Signed in
        val signUp = post(backend.url(), "/users", null, "email", "jobs@mail.example", "password", "pw1")
        // The sign-up response supplies the new user's id and access token.
        uid = signUp.getAsJsonObject("user")["id"].asLong
        token = signUp["access_token"].asString
        // The same id and e-mail are stored locally with the token, so workers that read the
        // preferences act as this signed-in user.
        userPrefs.user = User(uid, "jobs@mail.example", null, null, null, null, null, null, null, true)
        userPrefs.accessToken = token
    }

    @After
    fun tearDown() {
        background.shutdown()
        runCatching { backend.stop() }
        // A null previous value means the property was unset, so it is cleared rather than set.
        if (oldUrl == null) System.clearProperty("gardeno.api.url") else System.setProperty("gardeno.api.url", oldUrl!!)
    }

    @Test
    fun deleteAccountDeletesTheUserOnTheServer() {
        // This worker gets the id and token from build() rather than from the preferences.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(DeleteUserWorker.build(uid, token)))
        assertTrue(backend.stored(BackendServer.User::class.java).none { it.id == uid })
    }

    @Test
    fun feedbackIsSentOnceTheBatteryIsNotLow() {
        // A sticky battery state of 90 out of 100, discharging, is posted first, so the battery is
        // not low when the worker is enqueued.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING))
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(FeedbackWorker.build("idea", "More oat milk", token)))
        // single() fails on zero or several records, so the feedback was stored exactly once.
        val feedback = backend.stored(BackendServer.Feedback::class.java).single()
        assertEquals("idea" to "More oat milk", feedback.type to feedback.text)
        assertEquals(uid, feedback.userId)
    }

    @Test
    fun logoutEndsTheTokenOnTheServer() {
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(LogoutWorker.build(token)))
        assertTrue(backend.stored(BackendServer.Token::class.java).none { it.value == token })
    }

    @Test
    fun updateUserSendsTheProfileAndMarksItSynced() {
        // The flag is cleared first, so the last assertion shows the worker set it.
        userPrefs.isSynced = false
        val edited = User(uid, null, null, "Ann", "female", "1990-02-03", null, null, null, true)
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(UpdUserWorker.build(edited, token)))
        assertEquals("Ann", server().name)
        // The birthday sent is also written back to the locally stored user.
        assertEquals("1990-02-03", userPrefs.user!!.birthday)
        assertTrue(userPrefs.isSynced)
    }

    @Test
    fun getUserStoresTheServersProfile() {
        // The server's profile is changed through the API with this user's token, bypassing the
        // app; the worker must copy it into the preferences.
        post(backend.url(), "/users/$uid", token, "name", "Changed elsewhere")
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(ApiWorker.build(GetUserWorker::class.java)))
        assertEquals("Changed elsewhere", userPrefs.user!!.name)
    }

    @Test
    fun pushTokenAndLocationAreSentAndRemembered() {
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(UpdUserPushTokenWorker.build("push-1")))
        assertEquals("push-1", server().pushToken)
        assertEquals("push-1", userPrefs.pushToken)

        val here = location(52.0907, 5.1214)
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(UpdUserLocationWorker.build(here)))
        assertEquals(52.0907, server().lat!!.toDouble(), 1e-9)
        assertEquals(5.1214, userPrefs.location.longitude, 1e-9)
    }

    @Test
    fun distancesOfPlacesThenOffersFollowTheDeviceLocation() {
        val sync = graph<SyncManager>("simpleSyncManagerProvider")
        // The four syncs run on the worker thread, in this order, and get() waits for all of them
        // before locations are computed.
        background.submit {
            sync.sync(SyncCategory::class.java)
            sync.sync(SyncCompany::class.java)
            sync.sync(SyncPlace::class.java)
            sync.sync(SyncOffer::class.java)
        }.get()
        val here = location(52.3731, 4.8922) // at place 1

        // as BaseActivity chains them
        WorkManager.getInstance()
            .beginUniqueWork("calculateAddresses", ExistingWorkPolicy.REPLACE, CalculateDistancesWorker.build(here))
            .then(OneTimeWorkRequest.from(UpdOfferDistancesWorker::class.java))
            .enqueue()
        // Waits until every work under the unique name has succeeded, including the chained offer
        // worker.
        awaitFinished("calculateAddresses")

        val place2 = query("SELECT distance FROM places WHERE place_id = 2").toInt()
        val place3 = query("SELECT distance FROM places WHERE place_id = 3").toInt()
        // Place 1 is within 10 m of the device, place 2 between 300 and 1500 m, and place 3 beyond
        // 20 km.
        assertTrue(query("SELECT distance FROM places WHERE place_id = 1").toInt() < 10)
        assertTrue(place2 in 300..1500 && place3 > 20_000)
        // offer 1 is at places 1 and 2, offer 3 only at place 3
        assertTrue(query("SELECT distance FROM offers WHERE offer_id = 1").toInt() < 10)
        // Offer 3 has only place 3, so it copies that place's distance exactly.
        assertEquals(place3, query("SELECT distance FROM offers WHERE offer_id = 3").toInt())
        // The location the distances were computed from is remembered in the app preferences.
        assertEquals(here.latitude, graph<AppPreferences>("bindAppPreferencesProvider").distanceLocation.latitude, 1e-9)
    }

    @Test
    fun distancesWaitAndRetryWhenNoLocationCanBeHad() {
        backend.stop() // no device location and no server to ask
        // A null location makes the worker look for one itself, which fails here.
        val request = CalculateDistancesWorker.build(null)
        WorkManager.getInstance().enqueue(request)
        // retried: back in the queue after one attempt, with no location stored
        await(request) { it.runAttemptCount > 0 && it.state == WorkInfo.State.ENQUEUED }
        // The failed attempt stored no location.
        assertNull(graph<AppPreferences>("bindAppPreferencesProvider").distanceLocation)
    }

    @Test
    fun pushMessageShowsItsNotificationAndStoresFilterDistances() {
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        // A notification title and body in the bundle form RemoteMessage reads, plus a data entry
        // for the filter distances.
        val message = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Fresh croissants")
            putString("gcm.n.body", "Until noon at Crumb Corner")
            putString("filter_distances", "1]5]25")
        }
        service.onMessageReceived(RemoteMessage(message))

        // The notification is posted with a null tag and id 99.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(null, 99)
        assertNotNull(shown)
        assertEquals("Fresh croissants", shadowOf(shown).contentTitle)
        // The filter distances are stored unchanged under pref_filter_distances in the default
        // preferences.
        assertEquals("1]5]25", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_filter_distances", null))
    }

    @Test
    fun newPushTokenIsSentForASignedInUser() {
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        service.onNewToken("push-2")
        // The new token is sent by unique work named update_user_push_token, which must succeed.
        awaitFinished("update_user_push_token")
        assertEquals("push-2", server().pushToken)
    }

    // ------------------------------------------------------------------ helpers

    private fun runWork(request: WorkRequest): WorkInfo.State {
        WorkManager.getInstance().enqueue(request)
        // Returns the final state, so a failed or cancelled worker shows up in the caller's
        // assertion.
        return await(request) { it.state.isFinished }.state
    }

    private fun await(request: WorkRequest, done: (WorkInfo) -> Boolean): WorkInfo {
        // Polls every 10 ms for up to 10 s, idling the main looper each round so main-thread
        // callbacks run; on timeout check throws IllegalStateException with the last info.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = WorkManager.getInstance().getWorkInfoById(request.id).get()
            if (info != null && done(info)) return info
            check(System.currentTimeMillis() < end) { "work did not get done: $info" }
            Thread.sleep(10)
        }
    }

    private fun awaitFinished(uniqueName: String) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val infos = WorkManager.getInstance().getWorkInfosForUniqueWork(uniqueName).get()
            // An empty list keeps waiting, and any work that fails or is cancelled never returns,
            // so the loop times out.
            if (infos.isNotEmpty() && infos.all { it.state == WorkInfo.State.SUCCEEDED }) return
            check(System.currentTimeMillis() < end) { "$uniqueName did not succeed: $infos" }
            Thread.sleep(10)
        }
    }

    /**
     * A gps fix with 5 m accuracy, stamped with the current time.
     */
    private fun location(lat: Double, lng: Double) = Location("gps").apply {
        latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
    }

    /**
     * single throws unless exactly one stored user has this id.
     */
    private fun server() = backend.stored(BackendServer.User::class.java).single { it.id == uid }
}
