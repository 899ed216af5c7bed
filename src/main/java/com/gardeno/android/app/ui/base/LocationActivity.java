/*
 * Base activity that turns location updates on and off from one stored flag and runs the
 * permission, settings and resolution flows around it. onStart registers this activity as a
 * listener on the "location" preferences and applies the flag: when it is on, permissions are
 * checked and the provider is enabled; when it is off, the provider is disabled. Each flow ends by
 * writing the flag through setGeolocationEnabled, and the listener reacts to that write only
 * between onStart and onStop. onLocationChanged keeps and persists the better fix and reports the
 * first fix after a request with its wait time. Dialogs that cannot be shown after state is saved
 * are held for onPostResume.
 */
package com.gardeno.android.app.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.gardeno.android.app.R;
import com.gardeno.android.app.base.LocationProvider;
import com.gardeno.android.app.ui.LocationSourceSettingsCallback;
import com.gardeno.android.app.ui.dialog.LocationSourceDialogFragment;
import com.gardeno.android.app.utils.LocationExtKt;

import java.util.Collections;
import java.util.List;

/**
 * Base functionality for interact with location.
 */
public abstract class LocationActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener,
        LocationProvider.LocationProviderListener, LocationSourceSettingsCallback, BaseDFragment.OnClickListener {
    private static final String TAG = "LocationActivity";
    /**
     * Gates logD; callers still build the message string even when nothing is logged.
     */
    private static final boolean DEBUG = false;

    /* dialogs TAG */
    protected static final String TAG_EXPLAIN_LOCATION = "explainLocation";
    private static final String TAG_SOURCE_LOCATION = "sourceLocation";

    /* location provider */
    private static final int FAILURE_RESOLUTION_REQUEST = 9000;
    /**
     * Request codes tell onActivityResult which flow returned, so they must stay distinct from
     * each other.
     */
    private static final int LOCATION_SOURCE_SETTINGS_REQUEST = 9001;
    private static final int LOCATION_PERMISSIONS_SETTINGS_REQUEST = 9002;
    /**
     * Matched in onRequestPermissionsResult; any other code is passed to super.
     */
    private static final int PERMISSIONS_REQUEST_LOCATION = 1;

    /* preferences */
    private static final String PREFERENCE_LOCATION = "location";
    /**
     * Holds the last best fix as a string from LocationExtKt.asString; it is read back only on a
     * cold start in onCreate.
     */
    private static final String PREF_DEVICE_LOCATION = "pref_device_location_internal";
    /**
     * Set after the first permission result; together with a false rationale it marks the state
     * where the system request is no longer shown and onClick sends the user to app settings.
     */
    private static final String PREF_IS_LOCATION_REQUESTED = "location_is_location_requested";
    /**
     * Written on any button of the explanation dialog; only read by subclasses through
     * isLocationExplained.
     */
    private static final String PREF_IS_LOCATION_EXPLAINED = "location_is_location_explained";
    /**
     * Default key for the on/off flag; reads, writes and the preference listener all go through
     * getLocationPreferenceKey, so an override moves all three together.
     */
    private static final String PREF_IS_LOCATION_UPDATES_ON = "location_is_location_updates_on";

    private static final String STATE_LOCATION = "state_location";
    private static final String STATE_LOCATION_REQUEST_TIME = "state_location_request_time";

    /**
     * Best fix kept so far, or null before any fix; onLocationChanged replaces it only with a
     * better one.
     */
    private Location mLocation;
    /**
     * elapsedRealtime taken when geolocation is switched on after a grant; zero means no first-fix
     * wait is pending.
     */
    private long mLocationRequestTime;

    // dialogs that could not be shown because the state was already saved;
    // they are shown again in onPostResume()
    private DialogFragment mLocationExplanationDFragment;
    private DialogFragment mLocationSourceDFragment;

    /**
     * Created in onCreate with this activity as both context and listener, so it is ready before
     * onStart uses it.
     */
    protected LocationProvider mLocationProvider;

    private static void logD(@NonNull String message) {
        if (DEBUG) Log.d(TAG, message);
    }

    @Nullable
    private Location getDeviceLocationInternal() {
        // Reads with an empty default when nothing was stored; the conversion may yield null,
        // which onCreate keeps as "no fix".
        String asString = getLocationSharedPreferences().getString(PREF_DEVICE_LOCATION, "");
        return LocationExtKt.asLocation(asString);
    }

    /**
     * Do you have the permissions you need?
     *
     * @param permissions The permissions that are required to perform an action
     * @return True if all the permissions that have been requested have been granted
     */
    public final boolean hasPermissions(@NonNull String[] permissions) {
        // Stops at the first permission not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    @NonNull
    protected String getLocationPreferenceKey() {
        // Subclasses may override to keep a separate on/off flag in the same preference file.
        return PREF_IS_LOCATION_UPDATES_ON;
    }

    protected SharedPreferences getLocationSharedPreferences() {
        // Every preference of this class lives in the private file named by PREFERENCE_LOCATION.
        return getSharedPreferences(PREFERENCE_LOCATION, MODE_PRIVATE);
    }

    /**
     * Check location permissions; if they are missing, request them or show the explanation
     * dialog.
     *
     * @return true if you have all permissions you need
     */
    private boolean hasLocationPermissions() {
        // Both fine and coarse permissions are required. When either is missing the method always
        // returns false and starts one of three paths: explanation dialog if a rationale should be
        // shown, explanation dialog if a request was already made before, otherwise the system
        // request. The outcome arrives later through onClick or onRequestPermissionsResult.
        String[] mRequestedPermission = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        if (!hasPermissions(mRequestedPermission)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                showExplainLocationDialog(false);
            } else {
                // No rationale after an earlier request means the system will not show the request
                // again, so the dialog is used to lead to app details settings.
                if (isLocationRequested()) {
                    showExplainLocationDialog(true);
                } else {
                    ActivityCompat.requestPermissions(this, mRequestedPermission, PERMISSIONS_REQUEST_LOCATION);
                }
            }

            return false;
        }

        return true;
    }

    private boolean isLocationRequested() {
        SharedPreferences preferences = getLocationSharedPreferences();
        return preferences.getBoolean(PREF_IS_LOCATION_REQUESTED, false);
    }

    protected final boolean isLocationExplained() {
        SharedPreferences preferences = getLocationSharedPreferences();
        return preferences.getBoolean(PREF_IS_LOCATION_EXPLAINED, false);
    }

    protected boolean isGeolocationEnabled() {
        SharedPreferences preferences = getLocationSharedPreferences();
        String key = getLocationPreferenceKey();
        // Defaults to false, so geolocation stays off until something writes the flag.
        return preferences.getBoolean(key, false);
    }

    /**
     * Called for every non-null fix, including fixes that are not better than the stored one.
     */
    protected abstract void onCurrentLocationChanged(@NonNull Location location);

    /**
     * Called once per pending request time, with the milliseconds waited for that first fix.
     */
    protected abstract void onFirstLocationObtained(long waitTime);

    private void setLocationExplained() {
        getLocationSharedPreferences().edit()
                .putBoolean(PREF_IS_LOCATION_EXPLAINED, true)
                .apply();
    }

    private void setLocationRequested(boolean requested) {
        SharedPreferences preferences = getLocationSharedPreferences();
        preferences.edit()
                .putBoolean(PREF_IS_LOCATION_REQUESTED, requested)
                .apply();
    }

    /**
     * While the listener is registered, this write reaches onSharedPreferenceChanged, which
     * enables or disables the provider; writing true therefore also reruns the permission check.
     */
    protected void setGeolocationEnabled(boolean enabled) {
        getLocationSharedPreferences().edit()
                .putBoolean(getLocationPreferenceKey(), enabled)
                .apply();
    }

    /**
     * Show dialog for location permission explanation.
     *
     * @param forSettings currently not used
     */
    protected void showExplainLocationDialog(boolean forSettings) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // An attached fragment with this tag suppresses a new one, so repeated checks do not stack
        // dialogs.
        if (fragmentManager.findFragmentByTag(TAG_EXPLAIN_LOCATION) != null) return;

        DialogFragment dialogFragment = new LocationDFragment();
        try {
            dialogFragment.show(fragmentManager, TAG_EXPLAIN_LOCATION);
        } catch (IllegalStateException e) {
            // Only the latest blocked instance is kept; a later failure replaces an earlier one.
            mLocationExplanationDFragment = dialogFragment;
        }
    }

    private void showConfirmLocationSettingsDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Same single-instance rule as the explanation dialog, keyed by TAG_SOURCE_LOCATION.
        if (fragmentManager.findFragmentByTag(TAG_SOURCE_LOCATION) != null) return;

        DialogFragment dialogFragment = new LocationSourceDialogFragment();
        try {
            dialogFragment.show(fragmentManager, TAG_SOURCE_LOCATION);
        } catch (IllegalStateException e) {
            mLocationSourceDFragment = dialogFragment;
        }
    }

    public final Location getDeviceLocation() {
        // Hands out a copy, so callers cannot change the stored fix; null until a fix is known.
        return mLocation != null ? new Location(mLocation) : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLocationProvider = new LocationProvider(this, this);

        // A cold start reads the persisted fix; a recreated activity restores the fix and any
        // pending request time, so first-fix timing survives a configuration change. A missing
        // time key reads as zero, meaning no pending wait.
        if (savedInstanceState == null) {
            mLocation = getDeviceLocationInternal();
        } else {
            mLocation = savedInstanceState.getParcelable(STATE_LOCATION);
            mLocationRequestTime = savedInstanceState.getLong(STATE_LOCATION_REQUEST_TIME);
        }
    }

    /**
     * Check if an activity that can handle the intent is available.
     *
     * @param context context used to query the package manager
     * @param intent  intent to resolve
     * @return {@code true} if activity available
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the query to activities that startActivity could launch for
        // this implicit intent; an empty list gives false.
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    @Override
    public void onClick(String tag, int which) {
        if (TAG_EXPLAIN_LOCATION.equals(tag)) {
            // Either button marks the explanation as seen.
            setLocationExplained();

            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // With no rationale and an earlier request, asking again would show nothing,
                    // so the app details screen is opened and its return handled under
                    // LOCATION_PERMISSIONS_SETTINGS_REQUEST. Otherwise permissions are requested
                    // again, or, if already granted, timing starts and the flag is turned on.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            && isLocationRequested()) {
                        // show app settings in system settings
                        String packageName = getPackageName();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + packageName));

                        if (isIntentAvailable(this, intent)) {
                            startActivityForResult(intent, LOCATION_PERMISSIONS_SETTINGS_REQUEST);
                        } else {
                            Toast.makeText(this, R.string.msg_app_not_found, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        String[] mRequestedPermission = {Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION};
                        if (!hasPermissions(mRequestedPermission)) {
                            ActivityCompat.requestPermissions(this, mRequestedPermission,
                                    PERMISSIONS_REQUEST_LOCATION);
                        } else {
                            // Starts the first-fix timer that onLocationChanged reports through
                            // onFirstLocationObtained.
                            mLocationRequestTime = SystemClock.elapsedRealtime();
                            setGeolocationEnabled(true);
                        }
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    // Turning the flag off makes the listener disable the provider.
                    setGeolocationEnabled(false);
                    break;
            }
        }
    }

    @CallSuper
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case FAILURE_RESOLUTION_REQUEST: {
                switch (resultCode) {
                    // The user declined the resolution started in onFailure, so geolocation is
                    // switched off.
                    case Activity.RESULT_CANCELED:
                        logD("onActivityResult: failure resolution failed");
                        Toast.makeText(this, R.string.msg_location_settings_off,
                                Toast.LENGTH_SHORT).show();
                        setGeolocationEnabled(false);
                        break;
                    case Activity.RESULT_OK:
                    // Success and any other result code are only logged.
                    default:
                        logD("onActivityResult: failure resolution succeed");
                        break;
                }
                break;
            }
            case LOCATION_SOURCE_SETTINGS_REQUEST: {
                LocationManager locationManager =
                        (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                // Geolocation is switched off only when both GPS and network providers are off; a
                // null manager falls through to the "ON" branch.
                if (locationManager != null
                        && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    logD("onActivityResult: location settings OFF");
                    Toast.makeText(this, R.string.msg_location_settings_off,
                            Toast.LENGTH_SHORT).show();
                    setGeolocationEnabled(false);
                } else {
                    logD("onActivityResult: location settings ON");
                }
                break;
            }
            case LOCATION_PERMISSIONS_SETTINGS_REQUEST:
                // Rechecks on return from app details; if permissions are still missing,
                // hasLocationPermissions starts the dialog or request again.
                if (hasLocationPermissions()) {
                    logD("onActivityResult: location permissions settings ON");
                    // update request time because we couldn't obtain location earlier
                    // through onLocationChanged()
                    mLocationRequestTime = SystemClock.elapsedRealtime();
                    setGeolocationEnabled(true);
                } else {
                    logD("onActivityResult: location permissions settings OFF");
                }
                break;
        }
    }

    @CallSuper
    @Override
    public void onFailure(Exception e) {
        // A resolvable failure starts the system resolution, but only while the provider is
        // enabled; its outcome returns under FAILURE_RESOLUTION_REQUEST. A non-resolvable failure
        // turns geolocation off.
        if (e instanceof ResolvableApiException) {
            logD("Something are not satisfied, but this can be fixed");
            // location setting or activity service are broken
            if (mLocationProvider.isEnabled()) {
                logD("Try to resolve");
                try {
                    ResolvableApiException rae = (ResolvableApiException) e;
                    rae.startResolutionForResult(this, FAILURE_RESOLUTION_REQUEST);
                } catch (IntentSender.SendIntentException sie) {
                    // There was an error with the resolution intent.
                }
            } else {
                logD("Location provider disabled");
            }
        } else {
            logD("Something are not satisfied and can't be fixed");
            // settings can't be changed using settings dialog window
            Toast.makeText(this, R.string.msg_location_settings_off, Toast.LENGTH_SHORT)
                    .show();
            setGeolocationEnabled(false);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        logD("onLocationChanged: " + location);
        // Null fixes are dropped before any state changes or subclass callbacks.
        if (location == null) return;
        // Compared with the stored fix using the provider's interval and displacement; only a
        // better fix is persisted and stored, as a copy.
        if (LocationExtKt.isBetter(location,
                mLocation, LocationProvider.FASTEST_INTERVAL, LocationProvider.SMALLEST_DISPLACEMENT)) {
            logD("onLocationChanged: new location better then old - " + mLocation);
            // persist last best location
            getLocationSharedPreferences().edit()
                    .putString(PREF_DEVICE_LOCATION, LocationExtKt.asString(location))
                    .apply();
            mLocation = new Location(location);
        }
        onCurrentLocationChanged(location);
        // Example: request time 10000 ms, fix at 12500 ms gives elapsed 2500; resetting to zero
        // first ensures the report happens once.
        if (mLocationRequestTime > 0) {
            long elapsed = SystemClock.elapsedRealtime() - mLocationRequestTime;
            logD("onLocationChanged: obtained first location, elapsed = " + elapsed);
            mLocationRequestTime = 0;
            onFirstLocationObtained(elapsed);
        }
    }

    @Override
    public final void onLocationSourceCanceled() {
        // Cancelling the location source dialog switches geolocation off.
        setGeolocationEnabled(false);
    }

    @Override
    public final void onLocationSourceSettings() {
        // Opens system location settings; onActivityResult checks the providers on return.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (isIntentAvailable(this, intent)) {
            startActivityForResult(intent, LOCATION_SOURCE_SETTINGS_REQUEST);
        } else {
            Toast.makeText(this, R.string.msg_app_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback when no {@link LocationManager} providers enabled.
     */
    @CallSuper
    @Override
    public void onNoEnabledProviders() {
        logD("onNoEnabledProviders:");
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        // getProviders(false) lists providers whether enabled or not.
        List<String> providers = lm.getProviders(false);
        logD("onNoEnabledProviders: providers " + providers);
        if (providers == null) providers = Collections.emptyList();
        // The passive provider only relays fixes obtained by other providers, so it does not count
        // as one the user could enable.
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        // No remaining provider means settings cannot help, so geolocation is switched off;
        // otherwise the user is offered the settings dialog.
        if (providers.isEmpty()) {
            // if user not enable any provider automatically cancel location updates
            Toast.makeText(this, R.string.msg_location_settings_off, Toast.LENGTH_SHORT)
                    .show();
            setGeolocationEnabled(false);
        } else {
            showConfirmLocationSettingsDialog();
        }
    }

    @CallSuper
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // State is no longer saved here, so held dialogs can be shown; each field is cleared so
        // every held dialog is shown once.
        if (mLocationExplanationDFragment != null) {
            mLocationExplanationDFragment.show(getSupportFragmentManager(),
                    TAG_EXPLAIN_LOCATION);
            mLocationExplanationDFragment = null;
        }
        if (mLocationSourceDFragment != null) {
            mLocationSourceDFragment.show(getSupportFragmentManager(), TAG_SOURCE_LOCATION);
            mLocationSourceDFragment = null;
        }
    }

    @CallSuper
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_LOCATION: {
                // Recorded for any result, including a cancelled request; hasLocationPermissions
                // uses it to choose the app settings path next time.
                setLocationRequested(true);
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLocationRequestTime = SystemClock.elapsedRealtime();
                    setGeolocationEnabled(true);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @CallSuper
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Absent values are not written; onCreate then reads null for the fix and zero for the
        // request time.
        if (mLocation != null) {
            outState.putParcelable(STATE_LOCATION, mLocation);
        }
        if (mLocationRequestTime > 0) {
            outState.putLong(STATE_LOCATION_REQUEST_TIME, mLocationRequestTime);
        }
    }

    @CallSuper
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        logD("onSharedPreferenceChanged: key = " + key);
        // Make sure this preference is one you care about.
        if (key.equals(getLocationPreferenceKey())) {
            if (sharedPreferences.getBoolean(key, false)) {
                tryEnableLocationProvider();
            } else {
                mLocationProvider.setEnabled(false);
            }
        }
    }

    private void tryEnableLocationProvider() {
        // A missing permission resets the flag to false; the dialog or request started by
        // hasLocationPermissions may later set it true again, which runs this check anew.
        if (hasLocationPermissions()) {
            mLocationProvider.setEnabled(true);
        } else {
            setGeolocationEnabled(false);
        }
    }

    @CallSuper
    @Override
    protected void onStart() {
        logD("onStart:");
        super.onStart();
        SharedPreferences sharedPreferences = getLocationSharedPreferences();
        // Registering before applying the flag means the reset to false inside
        // tryEnableLocationProvider is heard and disables the provider.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        boolean updateLocPref = isGeolocationEnabled();
        logD("onStart: updateLocPref = " + updateLocPref);
        if (updateLocPref) {
            tryEnableLocationProvider();
        } else {
            mLocationProvider.setEnabled(false);
        }
    }

    @CallSuper
    @Override
    protected void onStop() {
        logD("onStop:");
        super.onStop();
        // Flag writes after this no longer reach the provider until onStart registers again and
        // re-reads the flag.
        getLocationSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
}
