/*
 * Sets up shared behaviour for the app's screens by injecting dependencies before the superclass
 * runs, then seeding the user location from app preferences. On a fresh start it may queue a
 * WorkManager chain that recalculates distances. Between onResume and onPause it listens to user
 * preference changes, syncs the push token and recomputes the distance unit.
 * onCurrentLocationChanged keeps userLocation, the stored device and distance locations and the
 * server location in step through unique work. The swipe-to-refresh layout is looked up in
 * onPostCreate, and every refresh helper quietly does nothing when the layout has none.
 */
package com.gardeno.android.app.ui.base

import android.content.SharedPreferences
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.gardeno.android.app.App
import com.gardeno.android.app.R
import com.gardeno.android.app.base.LocationProvider
import com.gardeno.android.app.core.analytics.Analytics
import com.gardeno.android.app.core.pref.AppPreferences
import com.gardeno.android.app.core.pref.Session
import com.gardeno.android.app.core.pref.Shareable
import com.gardeno.android.app.core.pref.UserPreferences
import com.gardeno.android.app.service.ApiWorker
import com.gardeno.android.app.service.CalculateDistancesWorker
import com.gardeno.android.app.service.GetUserWorker
import com.gardeno.android.app.service.UpdOfferDistancesWorker
import com.gardeno.android.app.service.UpdUserLocationWorker
import com.gardeno.android.app.service.UpdUserPushTokenWorker
import com.gardeno.android.app.sync.SyncUtils
import com.gardeno.android.app.ui.dialog.InputTextDialogFragment
import com.gardeno.android.app.utils.ConnectivityUtils
import com.gardeno.android.app.utils.Consts
import com.gardeno.android.app.utils.isBetter
import com.gardeno.android.app.utils.Utils
import com.gardeno.util.DebugLog
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * Base activity with dependency injection, location tracking, swipe-to-refresh and debug menus.
 */
abstract class BaseActivity : LocationActivity(),
    HasSupportFragmentInjector,
    PopupMenu.OnMenuItemClickListener,
    InputTextDialogFragment.InputTextListener {

    /**
     * EXTRA_ENTER_ANIM and EXTRA_EXIT_ANIM are read back from the launching intent when this
     * activity finishes; the other keys are only shared constants here.
     */
    companion object {
        private val TAG = DebugLog.toLogTag("BaseActivity")

        const val EXTRA_ID = "extra_id"
        const val EXTRA_DATA = "extra_data"
        const val EXTRA_DATA_LIST = "extra_data_list"
        const val EXTRA_POSITION = "extra_position"
        const val EXTRA_ENTER_ANIM = "extra_enter_anim"
        const val EXTRA_EXIT_ANIM = "extra_exit_anim"

        const val PERMISSIONS_REQUEST_EXTERNAL_STORAGE = 2
    }

    /**
     * Filled by AndroidInjection in onCreate and handed out by supportFragmentInjector(), so
     * fragments can inject themselves through this activity.
     */
    @Inject
    internal lateinit var supportFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    internal lateinit var analytics: Analytics

    @Inject
    internal lateinit var appPrefs: AppPreferences

    @Inject
    internal lateinit var userPrefs: UserPreferences

    @Inject
    internal lateinit var session: Session

    /**
     * Stays null when the layout has no R.id.swipeRefreshLayout, and then onRefreshingStateChanged
     * and setSwipeRefreshEnabled have no effect.
     */
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * True from onResumeFragments until onSaveInstanceState or onPause, so subclasses can tell
     * whether fragments are resumed and state is not yet saved.
     */
    protected var isFragmentsResumed = false
        private set

    /**
     * Seeded in onCreate from preferences and replaced only by a better fix in
     * onCurrentLocationChanged.
     */
    protected var userLocation: Location? = null

    protected abstract val screenName: String

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the injected preferences and session exist when the
        // base class and any restored fragments use them.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        //Recover the saved location in shared preferences

        val distanceLocation = appPrefs.distanceLocation
        val deviceLocation = appPrefs.deviceLocation
        // The device location wins; for example, with no stored device location but a stored
        // distance location, the distance location is used.
        userLocation = deviceLocation ?: distanceLocation

        // Skipped on recreation, so a rotation does not queue the distance work again.
        if (savedInstanceState == null) {
            //If location is outdated or is not set - calculate the distances
            if (distanceLocation == null
                || !isGeolocationEnabled()
                && System.currentTimeMillis() - distanceLocation.time > LocationProvider.INTERVAL
            ) {

                DebugLog.debug(TAG, "onCreate: beginUniqueWork 'calculateAddresses'")
                DebugLog.debug(TAG,
                    ("onCreate: distanceLocation - $distanceLocation,\n" +
                            "|time - ${distanceLocation?.time}, now - ${System.currentTimeMillis()}," +
                            "\n|delta - ${System.currentTimeMillis() - (distanceLocation?.time ?: 0L)}").trimMargin())
                // KEEP drops this chain if a "calculateAddresses" chain is already pending; the
                // distances are computed with a null location and UpdOfferDistancesWorker runs
                // only after that.
                WorkManager.getInstance()
                    .beginUniqueWork("calculateAddresses", ExistingWorkPolicy.KEEP, CalculateDistancesWorker.build(null))
                    .then(OneTimeWorkRequest.from(UpdOfferDistancesWorker::class.java))
                    .enqueue()

            }
        }

        // Runs on every onCreate, recreations included.
        SyncUtils.createSyncAccount(this)
    }

    @CallSuper
    override fun supportFinishAfterTransition() {
        super.supportFinishAfterTransition()
        overridePendingTransition()
    }

    @CallSuper
    override fun finish() {
        super.finish()
        overridePendingTransition()
    }

    /**
     * Both animations must be non-zero; an intent missing either extra keeps the default closing
     * transition.
     */
    private fun overridePendingTransition() {
        val enterAnim = intent.getIntExtra(EXTRA_ENTER_ANIM, 0)
        val exitAnim = intent.getIntExtra(EXTRA_EXIT_ANIM, 0)
        if (enterAnim != 0 && exitAnim != 0) {
            overridePendingTransition(enterAnim, exitAnim)
        }
    }

    @CallSuper
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Becomes true if either extra menu was inflated and is OR-ed with the superclass result,
        // so the menu shows whenever either side asks for it.
        var result = false

        if (session.isDeveloperMode) {
            menuInflater.inflate(R.menu.developer, menu)
            result = true
        }

        if (App.DEBUG) {
            menuInflater.inflate(R.menu.debug, menu)
            result = true
        }

        return super.onCreateOptionsMenu(menu) or result
    }

    @CallSuper
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Done here rather than in onCreate so the content view set by the subclass is already in
        // place for findViewById.
        trySetupSwipeRefresh()
    }

    @CallSuper
    override fun onResumeFragments() {
        super.onResumeFragments()
        isFragmentsResumed = true
    }

    @CallSuper
    override fun onResume() {
        super.onResume()

        (userPrefs as Shareable).getShared().registerOnSharedPreferenceChangeListener(this)

        if (!session.isGuestMode) {
            val instanceId = FirebaseInstanceId.getInstance()
            // The activity-scoped listener is dropped when the activity stops, so a late result
            // does not run against a stopped screen.
            instanceId.instanceId.addOnSuccessListener(this) { result ->
                val user = userPrefs.user
                // Work is queued only for a logged-in stored user whose pushToken differs; KEEP
                // leaves an already pending token update in place.
                if (user != null && result.token != user.pushToken) {
                    DebugLog.debug(TAG, "InstanceId.OnSuccess: beginUniqueWork 'updatePushToken'")
                    WorkManager.getInstance()
                        .beginUniqueWork("update_user_push_token",
                            ExistingWorkPolicy.KEEP, UpdUserPushTokenWorker.build(result.token))
                        .enqueue()
                }
            }
        }
        if (appPrefs.isAutoUnitEnabled) {
            updateDistanceUnit()
        }
        analytics.setCurrentScreen(this, screenName)
    }

    /**
     * Together with getLocationSharedPreferences this places the location toggle under this key in
     * the app preferences, not the user preferences.
     */
    override fun getLocationPreferenceKey(): String {
        return "pref_is_location"
    }

    override fun getLocationSharedPreferences(): SharedPreferences =
        (appPrefs as Shareable).getShared()

    /** Get the fragment currently shown in the container */
    protected open val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.container)

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        // Cleared before the superclass saves state, so subclasses see false from this point on.
        isFragmentsResumed = false
        super.onSaveInstanceState(outState)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()

        isFragmentsResumed = false
        (userPrefs as Shareable).getShared().unregisterOnSharedPreferenceChangeListener(this)
    }

    @CallSuper
    override fun onBackPressed() {
        // When the fragment implements OnBackPressListener it receives the whole back press and
        // the activity's default handling does not run.
        val currentFragment = this.currentFragment
        if (currentFragment is OnBackPressListener) {
            (currentFragment as OnBackPressListener).onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    @CallSuper
    override fun onSharedPreferenceChanged(sp: SharedPreferences, key: String?) {
        super.onSharedPreferenceChanged(sp, key)
        DebugLog.debug(TAG, "onSharedPreferenceChanged: key = " + key)
        // Only turning auto distance unit on acts at once; turning it off keeps whichever unit was
        // last written.
        when (key) {
            "pref_is_auto_distance_unit" ->
                if (sp.getBoolean(key, false))
                    updateDistanceUnit()
        }
    }

    /**
     * Called from a swipe only while connected; subclasses end the spinner through
     * onRefreshingStateChanged(false).
     */
    @CallSuper
    protected open fun requestDataRefresh() {
        //Nothing to do here
    }

    /**
     * Null leaves SwipeRefreshLayout's own scroll-up check in use; the value is read once, in
     * onPostCreate.
     */
    protected open fun getOnChildScrollUpCallback(): SwipeRefreshLayout.OnChildScrollUpCallback? {
        return null
    }

    private fun trySetupSwipeRefresh() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout) as SwipeRefreshLayout?
        swipeRefreshLayout?.let {
            it.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2,
                R.color.refresh_progress_3)
            it.setOnRefreshListener {
                // When offline the spinner is stopped at once and requestDataRefresh is not
                // called.
                if (ConnectivityUtils.isConnectedOrConnecting(this)) {
                    requestDataRefresh()
                } else {
                    //No connection - just stop the refresh indicator
                    swipeRefreshLayout?.isRefreshing = false
                }
            }
            it.setOnChildScrollUpCallback(getOnChildScrollUpCallback())
        }
    }

    protected fun onRefreshingStateChanged(refreshing: Boolean) {
        swipeRefreshLayout?.isRefreshing = refreshing
    }

    protected fun setSwipeRefreshEnabled(enabled: Boolean) {
        swipeRefreshLayout?.isEnabled = enabled
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = supportFragmentInjector

    /**
     * A null country code gives kilometers; the match ignores case, so "US" gives "mile" and "de"
     * gives "kilometer".
     */
    private fun updateDistanceUnit() {
        val countryCode = Utils.getCountryCode(this)
        val unit = if (countryCode != null &&
            (countryCode.equals("us", true) //USA
            || countryCode.equals("gb", true) //United Kingdom
            || countryCode.equals("lr", true) //Liberia
            || countryCode.equals("mm", true))
        ) "mile" else "kilometer"
        DebugLog.debug(TAG, "Update user distance unit: $unit")
        appPrefs.setDistanceUnit(unit)
    }

    /**
     * This method will be invoked when a menu item will be clicked
     *
     * @param item The clicked item
     *
     * @return Always *false*: the click is not handled here
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }

    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Consumed here with no further action.
        if (session.isDeveloperMode && id == R.id.action_developer_settings) {
            return true
        }

        if (App.DEBUG) {
            if (id == R.id.action_request_user) {
                // KEEP ignores the click while a "getUser" request is still pending.
                WorkManager.getInstance()
                    .beginUniqueWork("getUser", ExistingWorkPolicy.KEEP, ApiWorker.build(GetUserWorker::class.java))
                    .enqueue()
                return true
            } else if (id == R.id.action_show_location) {
                // Each line is added only for a non-null location, so the toast is empty when all
                // three are missing.
                val text = StringBuilder()
                getDeviceLocation()?.let {
                    text.append("Device location: ")
                    text.append(it.latitude.toString())
                    text.append(", ")
                    text.append(it.longitude.toString())
                    text.append('\n')
                }
                userLocation?.let {
                    text.append("User location: ")
                    text.append(it.latitude.toString())
                    text.append(", ")
                    text.append(it.longitude.toString())
                    text.append('\n')
                }
                appPrefs.distanceLocation?.let {
                    text.append("Distance location: ")
                    text.append(it.latitude.toString())
                    text.append(", ")
                    text.append(it.longitude.toString())
                }
                Toast.makeText(this, text, Toast.LENGTH_LONG).show()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    @CallSuper
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val isDeveloper = session.isDeveloperMode
        if (isDeveloper) {
            val item = menu.findItem(R.id.action_developer_settings)
            if (item != null) {
                item.isVisible = true
            }
        }

        // Returning true for developers makes sure the developer item can be shown even when the
        // superclass returns false.
        return super.onPrepareOptionsMenu(menu) or isDeveloper
    }

    override fun onCurrentLocationChanged(location: Location) {
        DebugLog.debug(TAG, "onCurrentLocationChanged: location - " + location + ", userLocation - " + this.userLocation)

        // Fixes that are not better than the current userLocation are ignored entirely, and
        // nothing is written or queued for them.
        if (location.isBetter(this.userLocation)) {
            // Null when there was no previous location, which sends the flow to the recalculation
            // branch.
            val distance = this.userLocation?.let {
                location.distanceTo(it)
            }

            this.userLocation = location
            //Write a current location into preferences
            appPrefs.setDeviceLocation(this.userLocation)

            // For a move smaller than LocationProvider.SMALLEST_DISPLACEMENT only the stored
            // distance location's time is refreshed, so onCreate's staleness check sees a fresh
            // fix without recalculating; with no stored distance location, null is written back.
            if (distance != null && distance < LocationProvider.SMALLEST_DISPLACEMENT) {

                //Just update time when a location was retrieved for the last time
                val oldDistanceLocation = appPrefs.distanceLocation
                oldDistanceLocation?.time = location.time
                appPrefs.setDistanceLocation(oldDistanceLocation)

            } else {
                DebugLog.debug(TAG, "onCurrentLocationChanged: beginUniqueWork 'calculateAddresses'")
                // REPLACE cancels a pending chain so the newest location wins, unlike the KEEP
                // used in onCreate.
                WorkManager
                    .getInstance()
                    .beginUniqueWork("calculateAddresses", ExistingWorkPolicy.REPLACE, CalculateDistancesWorker.build(location))
                    .then(OneTimeWorkRequest.from(UpdOfferDistancesWorker::class.java))
                    .enqueue()
            }

            if (!session.isGuestMode) {
                val serverLocation = userPrefs.location
                val displacement = serverLocation?.distanceTo(location)
                DebugLog.debug(TAG, "onCurrentLocationChanged: serverLocation - " + serverLocation +
                    ", distance - " + if (serverLocation != null) serverLocation.distanceTo(location) else null)
                // The short-circuit means displacement!! runs only when serverLocation, and so
                // displacement, is non-null; the server is updated when no location is stored or
                // the move exceeds Consts.LOCATION_SERVER_SMALLEST_DISPLACEMENT.
                if (serverLocation == null || displacement!! > Consts.LOCATION_SERVER_SMALLEST_DISPLACEMENT) {
                    DebugLog.debug(TAG, "onCurrentLocationChanged: beginUniqueWork 'updateLocation'")
                    WorkManager.getInstance()
                        .beginUniqueWork("update_user_location", ExistingWorkPolicy.REPLACE,
                            UpdUserLocationWorker.build(location))
                        .enqueue()
                }
            }
        }
    }

    /**
     * Left empty on purpose: the first fix needs no extra handling here.
     */
    override fun onFirstLocationObtained(time: Long) {}

    /**
     * Only debug builds send the text, as a "test" analytics event; in release builds the input is
     * ignored.
     */
    override fun onTextInput(text: String) {
        if (App.DEBUG) {
            val bundle = Bundle()
            bundle.putString("text", text)
            FirebaseAnalytics.getInstance(this).logEvent("test", bundle)
        }
    }
}
