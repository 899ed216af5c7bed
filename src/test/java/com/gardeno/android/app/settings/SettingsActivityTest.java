/*
 * Builds the settings screen under Robolectric and drives its preferences by clicks, checking both
 * the stored app preferences and whether dependent preferences are enabled. The first test flips
 * the automatic-unit switch. The second refuses the location permission through the activity's
 * result callback. It then checks that the switch is reset and that the next tap shows a dialog
 * tagged explainLocation.
 */
package com.gardeno.android.app.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.preference.SwitchPreferenceCompat;

import com.gardeno.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The settings screen stores what the user changes under the keys the app reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void turningOffTheAutomaticUnitIsStoredAndFreesTheUnitChoice() {
        // setup() runs the activity through create, start and resume, so the fragment in
        // R.id.container is attached and its preferences can be looked up.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(activity.appPrefs.isAutoUnitEnabled());
        // While the automatic unit is on, the distance unit preference starts disabled. The click
        // below must both store false and enable it.
        assertFalse(fragment.findPreference("pref_distance_unit").isEnabled());

        // as a tap on the switch does
        fragment.findPreference("pref_is_auto_distance_unit").performClick();

        assertFalse(activity.appPrefs.isAutoUnitEnabled());
        assertTrue(fragment.findPreference("pref_distance_unit").isEnabled());
    }

    @Test
    public void aRefusedLocationPermissionTurnsTheSwitchOffAndTheNextTapAsksAgain() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        SwitchPreferenceCompat location = fragment.findPreference("pref_is_location");

        location.performClick();
        // Robolectric records permission requests instead of showing a system dialog. The recorded
        // request code and permissions are handed back to the activity as a refusal.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(activity.appPrefs.isLocationEnabled());
        assertFalse(location.isChecked());

        // once refused, the next tap explains why before asking again
        location.performClick();
        // The explanation dialog is committed through the fragment manager, so the main looper is
        // drained before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("explainLocation"));
    }
}
