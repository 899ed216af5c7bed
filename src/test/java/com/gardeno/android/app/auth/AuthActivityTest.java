/*
 * Drives AuthActivity under Robolectric against one BackendServer started for the whole class.
 * Each test opens a fresh screen, types into its fields, clicks its buttons and then waits for the
 * asynchronous outcome before asserting. Field errors are read from the TextInputLayouts,
 * navigation from the shadow activity's started intents, and saved state from userPrefs, session
 * and the backend's stored records. Analytics events are only captured after recordEvents has
 * replaced the view model's analytics field on that screen.
 */
package com.gardeno.android.app.auth;

import static com.gardeno.android.app.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.survey.SurveyActivity;
import com.gardeno.backend.BackendServer;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in, sign up and restore password against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    /**
     * Shared by every test in the class; its stored records show what actually reached the server.
     */
    private static BackendServer backend;

    /**
     * Runs once before all tests, so records stay on the backend between tests; the checks
     * therefore look for a matching e-mail with anyMatch instead of counting records.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = ScreenTests.backend();
    }

    /**
     * Builds and starts a new AuthActivity through ScreenTests.open with a null second argument
     * and returns the activity from its controller.
     */
    private static AuthActivity open() throws Exception {
        return ScreenTests.open(AuthActivity.class, null).get();
    }

    /**
     * Sets the text straight on the EditText with the given id; no key events are sent.
     */
    private static void type(AuthActivity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    /**
     * Returns the error text under the TextInputLayout, or null while none is set; the waits below
     * use null as "no answer yet".
     */
    private static CharSequence error(AuthActivity a, int layout) {
        return ((TextInputLayout) a.findViewById(layout)).getError();
    }

    /** Firebase's server is not here: the screen's events are recorded instead. */
    private static List<String> recordEvents(AuthActivity a) throws Exception {
        // Synchronized because the proxy may be called off the test thread while the test reads
        // the list.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        // Asks the activity's own ViewModelProvider, so it gets the AuthViewModel stored for this
        // activity rather than building a separate one.
        AuthViewModel viewModel = new ViewModelProvider(a).get(AuthViewModel.class);
        Field field = AuthViewModel.class.getDeclaredField("analytics");
        field.setAccessible(true);
        // The dynamic proxy records the first argument, the event name, of each logEvent call;
        // every other Analytics call returns null and is dropped.
        field.set(viewModel, Proxy.newProxyInstance(Analytics.class.getClassLoader(), new Class<?>[]{Analytics.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("logEvent")) events.add((String) args[0]);
                    return null;
                }));
        return events;
    }

    @Test
    public void signUpStoresTheUserLogsItAndOpensTheSurvey_aSecondSignUpIsADuplicate() throws Exception {
        AuthActivity a = open();
        List<String> events = recordEvents(a);
        // btn_create switches the form to sign-up before the fields are filled; btn_action submits
        // it.
        a.findViewById(R.id.btn_create).performClick();
        type(a, R.id.edit_email, "ann@example.com");
        type(a, R.id.edit_password, "secret1");
        a.findViewById(R.id.btn_action).performClick();

        // The next activity starts asynchronously: peekNextStartedActivity leaves the intent
        // queued, so getNextStartedActivity can still take it on the next line.
        await("the survey", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SurveyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ann@example.com", a.userPrefs.getUser().getEmail());
        assertTrue(backend.stored(BackendServer.User.class).stream().anyMatch(u -> u.email.equals("ann@example.com")));
        // Exactly one event was logged; a log-in or any extra event would make the lists differ.
        assertEquals(Collections.singletonList("sign_up"), events);

        // A second screen signs up the same e-mail, which the backend already holds, so the
        // expected result is an error on the e-mail field instead of navigation.
        AuthActivity b = open();
        b.findViewById(R.id.btn_create).performClick();
        type(b, R.id.edit_email, "ann@example.com");
        type(b, R.id.edit_password, "secret1");
        b.findViewById(R.id.btn_action).performClick();
        await("the duplicate error", () -> error(b, R.id.input_email) != null);
        assertEquals(b.getString(R.string.auth_error_duplicate), error(b, R.id.input_email).toString());
    }

    @Test
    public void logInKeepsUserAndTokenAndCloses_badInputShowsFieldErrors() throws Exception {
        // Puts the account on the backend first so that the log-in has a user to match.
        ScreenTests.register("bob@example.com", "secret2");
        AuthActivity a = open();

        // An empty or malformed e-mail is refused on the field and nothing is sent.
        a.findViewById(R.id.btn_action).performClick();
        // Local validation is synchronous: the error is checked at once, with no wait.
        assertEquals(a.getString(R.string.auth_error_required), error(a, R.id.input_email).toString());
        type(a, R.id.edit_email, "bob@");
        type(a, R.id.edit_password, "secret2");
        a.findViewById(R.id.btn_action).performClick();
        assertEquals(a.getString(R.string.auth_error_email_format), error(a, R.id.input_email).toString());
        // The progress layout staying GONE shows that no request was started for the malformed
        // address.
        assertEquals(View.GONE, a.findViewById(R.id.layout_progress).getVisibility());

        type(a, R.id.edit_email, "bob@example.com");
        type(a, R.id.edit_password, "wrong22");
        a.findViewById(R.id.btn_action).performClick();
        // A wrong password is only known once the backend answers, so the error on the password
        // field is awaited.
        await("the invalid error", () -> error(a, R.id.input_password) != null);
        assertEquals(a.getString(R.string.auth_error_invalid), error(a, R.id.input_password).toString());
        // A failed log-in leaves no access token in the session.
        assertNull(a.session.getAccessToken());

        type(a, R.id.edit_password, "secret2");
        a.findViewById(R.id.btn_action).performClick();
        // A successful log-in finishes the activity, so isFinishing serves as the completion
        // signal.
        await("the screen to close", a::isFinishing);
        assertNotNull(a.session.getAccessToken());
        assertEquals("bob@example.com", a.userPrefs.getUser().getEmail());
    }

    @Test
    public void restorePasswordTellsItIsSentAndGoesBackToLogIn() throws Exception {
        // Registers the account so that the backend has a user to send the restore mail to.
        ScreenTests.register("cid@example.com", "secret3");
        AuthActivity a = open();
        // btn_help switches to restore mode, which hides the password field.
        a.findViewById(R.id.btn_help).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.input_password).getVisibility());
        type(a, R.id.edit_email, "cid@example.com");
        a.findViewById(R.id.btn_action).performClick();

        // The toast only comes after the backend answers; ShadowToast keeps the text of the latest
        // one.
        await("the message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.auth_message_restore_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.input_password).getVisibility());
        assertTrue(backend.stored(BackendServer.Mail.class).stream()
                .anyMatch(m -> m.email.equals("cid@example.com") && m.kind.equals("restore")));
        // After a restore the screen goes back to log-in mode and stays open.
        assertFalse(a.isFinishing());
    }
}
