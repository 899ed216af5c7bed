/*
 * Checks the app's cold start under Robolectric with native graphics. It confirms the App's
 * component exists and onCreate stored the version code. It then launches the activity that the
 * manifest's launch intent names and expects it to start HomeActivity and finish. Next it opens
 * HomeActivity, writes its view tree and a PNG of the decor view under target, and checks that the
 * navigation view is shown.
 */
package com.gardeno.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardeno.android.app.home.HomeActivity;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start as the manifest declares it: the App builds the Dagger graph and injects itself, and
 * the launcher activity opens HomeActivity and closes; HomeActivity shows the tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Runs once before the tests so the backend is up and the app's API URL points at it before
     * any request.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenTests.backend();
    }

    @Test
    public void launcherBuildsGraphAndOpensHome() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(App.getAppComponent());
        // onCreate read the injected preferences and stored the running version
        assertEquals(BuildConfig.VERSION_CODE, app.mAppPreferences.getVersionCode());

        // The launcher class comes from the manifest's launch intent rather than being fixed in
        // the test, so a change in the manifest is picked up.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, postCreate, resume and visible, which
        // is where it forwards to home.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // This is the intent the launcher passed to startActivity. It is reused to open
        // HomeActivity with the same extras.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the first screen a user meets: its view tree and, drawn by Robolectric's native graphics, a PNG
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        View screen = home.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        describe(screen, "", tree);
        System.out.print(tree);
        Files.createDirectories(Paths.get("target"));
        // The path is relative to the working directory, and the directory is created first so
        // that writing the file does not fail.
        Files.write(Paths.get("target/first-screen.txt"), tree.toString().getBytes(StandardCharsets.UTF_8));
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(png));
        try (OutputStream out = Files.newOutputStream(Paths.get("target/first-screen.png"))) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(home.findViewById(R.id.navigation).isShown());
    }

    private static void describe(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        // Resource ids carry a package byte in their top bits. Ids at or below 0x00ffffff, such as
        // generated ids and NO_ID (-1), have no entry name, so they are skipped.
        if (view.getId() > 0x00ffffff) out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        if (!view.isShown()) out.append(" (hidden)");
        out.append('\n');
        if (view instanceof ViewGroup) {
            // The tree is written depth first; each level of nesting adds two spaces of indent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
