/*
 * Drives the feedback screen under Robolectric against the shared test backend. A signed-in user
 * opens it from the profile tab, picks the error type from the popup menu, types a message and
 * sends it. The test waits until the backend stores a feedback row with that user id, type and
 * text. It then checks that the thanks child fragment appears, and advances the main looper clock
 * until that fragment closes and the profile screen shows again.
 */
package com.gardeno.android.app.feedback;

import static com.gardeno.android.app.ScreenTests.await;
import static com.gardeno.android.app.ScreenTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.places.PlacesTest;
import com.gardeno.android.app.profile.ProfileFragment;
import com.gardeno.android.app.wallet.WalletTests;
import com.gardeno.backend.BackendServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback of a chosen type reaches the backend; the thanks closes by itself and leads back. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {
    /**
     * Touches the shared backend once before any test of this class opens a screen.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenTests.backend();
    }

    @Test
    public void sentFeedbackOfItsTypeReachesTheBackend_thanksClosesByItself() throws Exception {
        BackendServer backend = ScreenTests.backend();
        // The first element of the array from signIn is the user id, cast to Long here and matched
        // later against the stored row's userId.
        long uid = (Long) WalletTests.signIn(backend.url(), "feedback@example.com")[0];
        HomeActivity home = PlacesTest.openHome();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        shown(home).requireView().findViewById(R.id.btn_feedback).performClick();
        FeedbackFragment feedback = (FeedbackFragment) shown(home);
        View view = feedback.requireView();

        // The popup is inflated only to get a real error menu item, which onMenuItemClick receives
        // as if the user had picked it.
        PopupMenu types = new PopupMenu(home, view);
        types.inflate(R.menu.feedback_popup);
        feedback.onMenuItemClick(types.getMenu().findItem(R.id.action_feedback_error));
        assertEquals(feedback.getString(R.string.feedback_type_error), ((EditText) view.findViewById(R.id.edit_type)).getText().toString());
        // Choosing the type alone leaves the send button disabled, so the message is filled in
        // before the click.
        assertTrue(!view.findViewById(R.id.btn_action).isEnabled());
        ((EditText) view.findViewById(R.id.edit_message)).setText("The map does not open");
        // What the system tells WorkManager: the battery is not low
        home.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 90)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // The click does not store the feedback at once, so the backend is polled through await
        // instead of being checked right away.
        view.findViewById(R.id.btn_action).performClick();

        await("the feedback on the backend", () -> backend.stored(BackendServer.Feedback.class).stream()
                .anyMatch(f -> f.userId == uid && "error".equals(f.type) && "The map does not open".equals(f.text)));
        // Runs pending main looper tasks, so the thanks fragment's transaction is committed before
        // it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(feedback.getChildFragmentManager().findFragmentByTag("feedback_succeed"));
        // Moves the paused clock three seconds forward, long enough for the thanks to close by
        // itself and lead back to the profile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(home) instanceof ProfileFragment);
    }
}
