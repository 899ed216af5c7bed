package com.gardeno.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gardeno.android.app.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start as the manifest declares it: the App builds the Dagger graph and injects itself, and
 * the launcher activity opens HomeActivity and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherBuildsGraphAndOpensHome() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(App.getAppComponent());
        // onCreate read the injected preferences and stored the running version
        assertEquals(BuildConfig.VERSION_CODE, app.mAppPreferences.getVersionCode());

        ManifestProviders.install();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
