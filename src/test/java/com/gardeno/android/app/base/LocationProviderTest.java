/*
 * Checks BaseActivity's location handling through MapActivity under Robolectric. setUp grants both
 * location permissions and turns the app's pref_is_location setting on before any activity is
 * built. One test pushes a GPS fix through the shadow LocationManager and finds it in the activity
 * and in SharedAppPreferences. The other turns location off and finds the
 * LocationSourceDialogFragment.
 */
package com.gardeno.android.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.gardeno.android.app.core.pref.SharedAppPreferences;
import com.gardeno.android.app.ui.MapActivity;
import com.gardeno.android.app.ui.dialog.LocationSourceDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With location on in the app's settings and the permissions granted, a BaseActivity
 * (LocationActivity's subclass) gets the device's fixes through LocationProvider; with every
 * provider off it asks to open the location settings.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationProviderTest {
    private Application app;
    private LocationManager locationManager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // commit() writes synchronously, so the setting is in place before a test builds the
        // activity.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_is_location", true).commit();
        locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
    }

    @Test
    public void deviceFixReachesTheActivity() {
        // setup() takes the activity through create, start and resume, so its location requests
        // are registered before the fix is simulated.
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.37);
        fix.setLongitude(4.89);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        // Idling the main looper runs the callbacks posted for the fix before the assertions read
        // it.
        shadowOf(Looper.getMainLooper()).idle();

        // The activity's copy is compared almost exactly; the stored copy below is given a looser
        // 1e-6.
        assertEquals(52.37, activity.getDeviceLocation().getLatitude(), 1e-9);
        // BaseActivity stored it as the device location for the distance work
        Location stored = new SharedAppPreferences(app).getDeviceLocation();
        assertEquals(4.89, stored.getLongitude(), 1e-6);
    }

    @Test
    public void noProviderOnAsksForLocationSettings() {
        // Location is switched off before the activity is built, so its start-up sees every
        // provider off.
        shadowOf(locationManager).setLocationEnabled(false);

        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is looked up by its tag, sourceLocation, in the activity's own fragment
        // manager.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("sourceLocation")
                instanceof LocationSourceDialogFragment);
    }
}
