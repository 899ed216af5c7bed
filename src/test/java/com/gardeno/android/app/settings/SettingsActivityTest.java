package com.gardeno.android.app.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardeno.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen stores what the user changes under the keys the app reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void turningOffTheAutomaticUnitIsStoredAndFreesTheUnitChoice() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(activity.appPrefs.isAutoUnitEnabled());
        assertFalse(fragment.findPreference("pref_distance_unit").isEnabled());

        // as a tap on the switch does
        fragment.findPreference("pref_is_auto_distance_unit").performClick();

        assertFalse(activity.appPrefs.isAutoUnitEnabled());
        assertTrue(fragment.findPreference("pref_distance_unit").isEnabled());
    }
}
