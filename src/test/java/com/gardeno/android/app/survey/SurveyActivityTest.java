/*
 * Signs up a new user on AuthActivity against the shared test backend, takes the intent the auth
 * screen starts next and opens SurveyActivity with it. The test fills in name, birth date and
 * gender and taps done. It then checks that HomeActivity is started and that the backend's user
 * record receives the answers. stored finds the user by email among the backend's stored users and
 * returns null when none matches.
 */
package com.gardeno.android.app.survey;

import static com.gardeno.android.app.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.auth.AuthActivity;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After sign-up, the survey's answers reach the backend. */
@RunWith(RobolectricTestRunner.class)
public class SurveyActivityTest {

    private static BackendServer.User stored(BackendServer backend, String email) {
        return backend.stored(BackendServer.User.class).stream().filter(u -> u.email.equals(email)).findFirst().orElse(null);
    }

    @Test
    public void answersOfTheNewUserReachTheBackend() throws Exception {
        BackendServer backend = ScreenTests.backend();
        AuthActivity auth = ScreenTests.open(AuthActivity.class, null).get();
        // Switches the auth screen to account creation before the email and password fields are
        // filled.
        auth.findViewById(R.id.btn_create).performClick();
        ((EditText) auth.findViewById(R.id.edit_email)).setText("dee@example.com");
        ((EditText) auth.findViewById(R.id.edit_password)).setText("secret4");
        auth.findViewById(R.id.btn_action).performClick();
        // Sign-up completes in the background, so the test waits until the auth screen has started
        // its next activity.
        await("the survey", () -> shadowOf(auth).peekNextStartedActivity() != null);
        Intent survey = shadowOf(auth).getNextStartedActivity();

        SurveyActivity s = ScreenTests.open(SurveyActivity.class, survey).get();
        ((EditText) s.findViewById(R.id.edit_name)).setText("Dee");
        // Calls the date callback directly. Its month is zero-based, so 4 reaches the backend as
        // 05 in 1990-05-10.
        s.onDateSet(new DatePicker(s), 1990, 4, 10);
        ((RadioGroup) s.findViewById(R.id.radio_gender)).check(R.id.radio_female);
        s.findViewById(R.id.btn_done).performClick();

        assertEquals(HomeActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // The answers reach the backend after HomeActivity is started, so the birthday is awaited.
        // Once it matches, name and gender are read from the same record.
        await("the answers on the backend", () -> "1990-05-10".equals(stored(backend, "dee@example.com").birthday));
        BackendServer.User user = stored(backend, "dee@example.com");
        assertEquals("Dee", user.name);
        assertEquals("female", user.gender);
    }
}
