/*
 * Drives one plastic card through its life on the home screen under Robolectric, against a test
 * backend. The wallet's floating button opens the edit form, the scan button starts the scanner
 * activity, and that activity's result fills the number; saving then lists the card and writes a
 * database row. The card screen draws the barcode inline and hands off to a full-screen activity.
 * Edits go back through the same form. Each sync() runs whatever the sync framework last recorded
 * and must succeed, after which the backend's stored records are checked.
 */
package com.gardeno.android.app.plastic;

import static com.gardeno.android.app.ScreenTests.await;
import static com.gardeno.android.app.ScreenTests.shown;
import static com.gardeno.android.app.ScreenTests.text;
import static com.gardeno.android.app.wallet.WalletTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.plastic.barcode.BarcodeActivity;
import com.gardeno.android.app.plastic.plasticedit.PlasticEditFragment;
import com.gardeno.android.app.sync.SyncUtils;
import com.gardeno.android.app.ui.base.ScanActivity;
import com.gardeno.android.app.wallet.WalletFragment;
import com.gardeno.android.app.wallet.WalletTests;
import com.gardeno.backend.BackendServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/** A plastic card: added with a scanned barcode, shown with it, full-screen, edited, deleted, pushed by the sync. */
@RunWith(RobolectricTestRunner.class)
public class PlasticCardTest {
    /**
     * The card number used at every step: handed back by the scanner, then checked in the form,
     * the database row, both barcode views and the pushed record.
     */
    private static final String NUMBER = "4006381333931";

    /**
     * Set at the start of the test; type and click look views up in whichever fragment it
     * currently shows, so they follow navigation without being given a screen.
     */
    private HomeActivity home;

    /**
     * Only sets the text and does not idle the main looper; whatever this triggers runs when the
     * next click idles.
     */
    private void type(int field, String text) {
        ((EditText) shown(home).requireView().findViewById(field)).setText(text);
    }

    private void click(int id) {
        // The view is looked up in the fragment shown at call time, so the id must exist on the
        // current screen.
        shown(home).requireView().findViewById(id).performClick();
        // Idling after the click lets posted work, such as a fragment transaction or a
        // start-for-result, finish before the next assertion reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addWithScannedBarcode_showFullScreen_edit_delete_eachPushedByTheNextSync() throws Exception {
        BackendServer backend = ScreenTests.backend();
        // signIn returns an array whose first element is the user id, kept so this user's records
        // can be picked out of the backend later.
        long uid = (Long) WalletTests.signIn(backend.url(), "plastic@example.com")[0];
        home = ScreenTests.open(HomeActivity.class, null).get();
        home.appPrefs.setCountry("NL");
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_wallet);
        WalletFragment wallet = (WalletFragment) shown(home);
        ViewGroup coordinator = wallet.requireView().findViewById(R.id.coordinator);
        // The add button is found by type rather than by id, and every FloatingActionButton in the
        // coordinator is clicked, so the next assertion relies on there being just one.
        for (int i = 0; i < coordinator.getChildCount(); i++) {
            if (coordinator.getChildAt(i) instanceof FloatingActionButton) coordinator.getChildAt(i).performClick();
        }
        assertTrue(shown(home) instanceof PlasticEditFragment);

        // The number comes from the scanner, which hands back the code and its format
        type(R.id.edit_name, "Gym");
        click(R.id.btn_scan);
        // The scan button starts an activity for result; the shadow hands back that request so its
        // intent can open the scanner and route the result back.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), request.intent.getComponent().getClassName());
        ActivityController<ScanActivity> scanner = ScreenTests.open(ScanActivity.class, request.intent);
        WalletTests.camera(scanner.get(), NUMBER, BarcodeFormat.EAN_13);
        // The scanner must finish itself once it has a code; only then are its result code and
        // intent read.
        assertTrue(scanner.get().isFinishing());
        // The result is delivered to home by hand, under the original request intent, so it
        // reaches the form as a framework delivery would.
        shadowOf(home).receiveResult(request.intent, shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());
        assertEquals(NUMBER, ((EditText) shown(home).requireView().findViewById(R.id.edit_number)).getText().toString());
        click(R.id.btn_done);

        RecyclerView list = shown(home).requireView().findViewById(R.id.recycler_view);
        // Saving finishes after the click returns, so the list is polled until it holds exactly
        // one card.
        await("the new card in the wallet", () -> list.getAdapter().getItemCount() == 1);
        // The row must keep the name, the scanned number and the format under its enum name, so
        // the format chosen by the scanner reaches storage.
        assertEquals("1", ScreenTests.query("SELECT COUNT(*) FROM plastics WHERE name = 'Gym' AND number = ? AND barcode_format = 'EAN_13'", NUMBER));
        row(list, 0).itemView.performClick();

        // Its barcode is drawn here and full-screen
        assertTrue(shown(home) instanceof PlasticFragment);
        View card = shown(home).requireView();
        // The barcode bitmap arrives later, so the image is polled until it has a drawable.
        await("the barcode", () -> ((ImageView) card.findViewById(R.id.img_code)).getDrawable() != null);
        assertEquals(NUMBER, text(card, R.id.txt_code));
        card.findViewById(R.id.code_container).performClick();
        // Clicking the code may start other activities first, so the started-activity queue is
        // drained until the BarcodeActivity intent turns up.
        Intent fullScreen = shadowOf(home).getNextStartedActivity();
        while (!BarcodeActivity.class.getName().equals(fullScreen.getComponent().getClassName())) {
            fullScreen = shadowOf(home).getNextStartedActivity();
        }
        // The intent is opened as its own activity to show that it carries enough to draw the same
        // number again.
        BarcodeActivity barcode = ScreenTests.open(BarcodeActivity.class, fullScreen).get();
        await("the full-screen barcode", () -> ((ImageView) barcode.findViewById(R.id.img_code)).getDrawable() != null);
        assertEquals(NUMBER, ((TextView) barcode.findViewById(R.id.txt_code)).getText().toString());

        // BarcodeActivity was built separately, so home still shows the card fragment and the edit
        // button is found there.
        click(R.id.btn_edit);
        type(R.id.edit_notes, "Locker 12");
        click(R.id.btn_done);
        // The notes typed in the form come back as the card's description once the save has gone
        // through.
        await("the edited card", () -> "Locker 12".equals(text(shown(home).requireView(), R.id.txt_description)));

        sync();
        BackendServer.Plastic pushed = backend.stored(BackendServer.Plastic.class).stream()
                .filter(p -> p.userId == uid).findFirst().orElseThrow(AssertionError::new);
        assertEquals("Gym", pushed.merchantName);
        assertEquals(NUMBER, pushed.number);
        assertEquals("Locker 12", pushed.notes);

        // Deleting asks first, then goes back to the wallet, which no longer lists it
        click(R.id.btn_edit);
        click(R.id.btn_delete);
        // The confirmation is a child dialog of the edit screen, registered under the tag
        // confirm_delete.
        DialogFragment confirm = (DialogFragment) shown(home).getChildFragmentManager().findFragmentByTag("confirm_delete");
        assertNotNull(confirm);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming goes straight back to the wallet, without passing through the card screen.
        assertTrue(shown(home) instanceof WalletFragment);
        RecyclerView after = shown(home).requireView().findViewById(R.id.recycler_view);
        await("the card to leave the wallet", () -> after.getAdapter().getItemCount() == 0);

        // A fresh manual request is recorded so the second sync() has a request to run.
        SyncUtils.requestManualSync(false);
        sync();
        // The deletion reaches the backend as the same record id flagged as deleted, not as its
        // removal.
        assertTrue(backend.stored(BackendServer.Plastic.class).stream().anyMatch(p -> p.id == pushed.id && p.isDeleted));
    }

    /** What the sync framework does with the last request; it must succeed. */
    private static void sync() throws Exception {
        // Reads the extras of the sync status recorded for the app's account and provider
        // authority and hands them to ScreenTests.sync to run.
        SyncResult result = ScreenTests.sync(ShadowContentResolver.getStatus(SyncUtils.getAccount(), "com.gardeno.android.app.provider").syncExtras);
        // Success means no error and no requested back-off; a non-zero delayUntil also fails.
        assertTrue(!result.hasError() && result.delayUntil == 0);
    }
}
