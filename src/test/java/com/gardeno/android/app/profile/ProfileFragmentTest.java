/*
 * Exercises the profile tab for a freshly signed-in account against the test backend. Form edits
 * are sent when the user leaves the tab, e-mail and password changes go through dialog fragments
 * found by tag, and logout and account deletion return the session to guest mode. profile() signs
 * in a new user and opens home on the profile tab, filling the backend, uid and home fields that
 * user() and tab() read, so each test calls it first. Backend effects are polled for, since the
 * requests complete after the clicks.
 */
package com.gardeno.android.app.profile;

import static com.gardeno.android.app.ScreenTests.await;
import static com.gardeno.android.app.ScreenTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.places.PlacesTest;
import com.gardeno.android.app.wallet.WalletTests;
import com.gardeno.backend.BackendServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile: edits saved on leaving, e-mail and password changes, log out, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenTests.backend();
    }

    private BackendServer backend;
    private long uid;
    private HomeActivity home;

    /** A signed-in account on the profile tab. */
    private ProfileFragment profile(String email) throws Exception {
        backend = ScreenTests.backend();
        uid = (Long) WalletTests.signIn(backend.url(), email)[0];
        home = PlacesTest.openHome();
        tab(R.id.navigation_profile);
        return (ProfileFragment) shown(home);
    }

    private void tab(int item) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(item);
    }

    /**
     * Returns null when no stored user has this id, which is how the deletion test sees the
     * account gone.
     */
    private BackendServer.User user() {
        return backend.stored(BackendServer.User.class).stream().filter(u -> u.id == uid).findFirst().orElse(null);
    }

    private static DialogFragment dialog(Fragment parent, String tag) {
        // Idling first lets a dialog shown by the preceding click be committed before the lookup;
        // a null result means no dialog with that tag, which the tests poll for to see it closed.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static void press(DialogFragment dialog, int which) {
        ((AlertDialog) dialog.getDialog()).getButton(which).performClick();
        // Idling after the press lets work the button handler posts run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nameGenderAndBirthdayReachTheBackendOnLeaving() throws Exception {
        ProfileFragment profile = profile("profile@example.com");
        View view = profile.requireView();
        ((EditText) view.findViewById(R.id.edit_name)).setText("Ann");
        // The gender menu is inflated into a popup that is never shown, and its item is passed
        // straight to the fragment's handler.
        PopupMenu genders = new PopupMenu(home, view);
        genders.inflate(R.menu.gender_popup);
        profile.onMenuItemClick(genders.getMenu().findItem(R.id.action_pick_female));
        assertEquals(profile.getString(R.string.profile_gender_female),
                ((TextView) view.findViewById(R.id.edit_gender)).getText().toString());
        // DatePicker months count from zero, so month 4 is May, which the backend receives as
        // 1990-05-10.
        profile.onDateSet(new DatePicker(home), 1990, 4, 10);

        // Leaving the tab is what sends the edits to the backend.
        tab(R.id.navigation_wallet);
        shown(home);
        await("the profile on the backend", () -> "Ann".equals(user().name));
        // The backend gets the lower-case value, while the field shows the localized string.
        assertEquals("female", user().gender);
        assertEquals("1990-05-10", user().birthday);
    }

    @Test
    public void emailChanges_aTooShortPasswordShowsTheErrorAndSendsNothing_thenThePasswordChanges() throws Exception {
        ProfileFragment profile = profile("old@example.com");
        profile.requireView().findViewById(R.id.edit_email).performClick();
        DialogFragment email = dialog(profile, "change_email");
        ((EditText) email.getDialog().findViewById(R.id.edit_email)).setText("new@example.com");
        ((EditText) email.getDialog().findViewById(R.id.edit_password)).setText("secret1");
        press(email, DialogInterface.BUTTON_POSITIVE);
        await("the new e-mail", () -> "new@example.com".equals(user().email));
        // The e-mail dialog dismisses itself only after the change succeeds, so its tag is polled
        // until it disappears.
        await("the e-mail dialog closed", () -> dialog(profile, "change_email") == null);

        profile.requireView().findViewById(R.id.edit_password).performClick();
        DialogFragment password = dialog(profile, "change_password");
        ((EditText) password.getDialog().findViewById(R.id.edit_password)).setText("secret1");
        ((EditText) password.getDialog().findViewById(R.id.edit_new_password)).setText("abc");
        ((EditText) password.getDialog().findViewById(R.id.edit_confirm_password)).setText("abc");
        press(password, DialogInterface.BUTTON_POSITIVE);
        // A three-letter new password puts the format error on its input layout and leaves the
        // dialog open.
        assertEquals(profile.getString(R.string.pref_change_password_invalid_format),
                ((TextInputLayout) password.getDialog().findViewById(R.id.input_new_password)).getError().toString());
        // Nothing was sent, so the backend still holds the password set in the e-mail step.
        assertEquals("secret1", user().password);

        ((EditText) password.getDialog().findViewById(R.id.edit_new_password)).setText("secret22");
        ((EditText) password.getDialog().findViewById(R.id.edit_confirm_password)).setText("secret22");
        // The same dialog, still open, accepts the corrected values.
        press(password, DialogInterface.BUTTON_POSITIVE);
        await("the new password", () -> "secret22".equals(user().password));
        await("the password dialog closed", () -> dialog(profile, "change_password") == null);
    }

    @Test
    public void logOutLeavesAGuestWithTheSignInPrompt_deleteRemovesTheAccount() throws Exception {
        ProfileFragment profile = profile("leave@example.com");
        profile.requireView().findViewById(R.id.btn_logout).performClick();
        press(dialog(profile, "logout"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.session.isGuestMode());
        // Logging out clears the local access token as well as switching to guest mode.
        assertNull(home.session.getAccessToken());
        View prompt = profile.requireView().findViewById(R.id.btn_login);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(View.GONE, profile.requireView().findViewById(R.id.layout_profile).getVisibility());
        // The backend drops every token of this user, checked by polling, since the request
        // finishes later.
        await("the session ended on the backend", () -> backend.stored(BackendServer.Token.class).stream().noneMatch(t -> t.userId == uid));

        // A second sign-in on a new account; user() now looks up this account.
        ProfileFragment other = profile("gone@example.com");
        other.requireView().findViewById(R.id.btn_delete).performClick();
        press(dialog(other, "delete_account"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.session.isGuestMode());
        // user() returns null once the backend no longer stores the account.
        await("the account deleted", () -> user() == null);
    }
}
