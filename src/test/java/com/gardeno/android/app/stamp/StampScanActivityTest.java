/*
 * Scans stamp QR links on StampScanActivity against a private BackendServer started from a seed
 * file. Each scan is checked by the dialog it ends in, the rows it leaves in the local database
 * and the stamps the backend stored. scan opens the screen for a card and feeds the camera helper
 * a link made of LINK plus a query. dialog waits for a fragment under a tag and reads its message,
 * and pressDialogButton clicks that dialog's action button and drains the main looper. setUp
 * points the app at the backend through a system property and seeds the offers, and tearDown puts
 * the previous property value back.
 */
package com.gardeno.android.app.stamp;

import static com.gardeno.android.app.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.auth.AuthActivity;
import com.gardeno.android.app.core.db.Offer;
import com.gardeno.android.app.core.model.OfferCard;
import com.gardeno.android.app.wallet.WalletTests;
import com.gardeno.backend.BackendServer;
import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Collecting a stamp by scanning its QR link, as a guest and signed in, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class StampScanActivityTest {
    /**
     * Prefix of the scanned links; each scan appends only the query part.
     */
    private static final String LINK = "https://loyalty.example/s?";

    private BackendServer backend;
    /**
     * Value gardeno.api.url had before this test, or null, so tearDown can restore or clear it.
     */
    private String oldUrl;

    @Before
    public void setUp() throws Exception {
        // A backend of this test's own: stamp codes are spent once per server
        backend = BackendServer.start("stubs/backend/seed.json");
        // System.setProperty returns the previous value, which is what oldUrl keeps.
        oldUrl = System.setProperty("gardeno.api.url", backend.url());
        WalletTests.seedOffers();
    }

    @After
    public void tearDown() {
        backend.stop();
        // The null case needs clearProperty because System.setProperty rejects a null value.
        if (oldUrl == null) System.clearProperty("gardeno.api.url"); else System.setProperty("gardeno.api.url", oldUrl);
    }

    private static StampScanActivity scan(OfferCard card, String query) throws Exception {
        StampScanActivity screen = ScreenTests.open(StampScanActivity.class,
                StampScanActivity.Companion.intent(RuntimeEnvironment.getApplication(), card, 1)).get();
        // Hands the link to the screen as a QR code read by the camera.
        WalletTests.camera(screen, LINK + query, BarcodeFormat.QR_CODE);
        return screen;
    }

    /** The dialog the screen shows under that tag, once it has its message. */
    private static String dialog(StampScanActivity screen, String tag) throws Exception {
        // The dialog appears only once the scan has been handled, so the lookup waits for the tag
        // through ScreenTests.await before reading it.
        await(tag, () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag(tag);
        return ((TextView) dialog.requireView().findViewById(R.id.txt_message)).getText().toString();
    }

    private static void pressDialogButton(StampScanActivity screen, String tag) {
        screen.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.btn_action).performClick();
        // Draining the main looper lets whatever the click posts, such as a dismissal or a started
        // activity, happen before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void verifiedAndCounted_lastStampRewards_guestStampKeptForLater_failuresShownAndScanningGoesOn() throws Exception {
        // A guest's stamp of a simple offer is kept for later; a prepaid one asks to log in
        StampScanActivity guest = scan(new OfferCard("guest-card", 1, Offer.Type.SIMPLE, 0, 6), "id=5003&h=c55d02&c=1&r=e4b7");
        assertEquals(guest.getString(R.string.stamp_success_message), dialog(guest, "verify_succeed"));
        // The guest stamp is stored locally with a null stamp_id: it has no server id and is kept
        // for a later upload.
        assertEquals("1", ScreenTests.query("SELECT COUNT(*) FROM stamps WHERE card_sync_hash = 'guest-card' AND stamp_id IS NULL"));
        StampScanActivity prepaid = scan(new OfferCard("prepaid", 2, Offer.Type.PREPAID, 0, 10), "id=5001&h=a3f1c9&c=1&r=7d21");
        // A prepaid offer refuses a guest scan with the auth error message, and that dialog's
        // button leads to AuthActivity.
        assertEquals(prepaid.getString(R.string.msg_auth_error), dialog(prepaid, "verify_failed"));
        pressDialogButton(prepaid, "verify_failed");
        assertEquals(AuthActivity.class.getName(), shadowOf(prepaid).getNextStartedActivity().getComponent().getClassName());
        // Neither guest scan reached the backend's stamp store.
        assertTrue(backend.stored(BackendServer.Stamp.class).isEmpty());

        // Signed in: the backend verifies the code and the card counts the stamp
        long uid = (Long) WalletTests.signIn(backend.url(), "stamps@example.com")[0];
        StampScanActivity coffee = scan(new OfferCard("coffee", 1, Offer.Type.SIMPLE, 0, 6), "id=5001&h=a3f1c9&c=1&r=7d21");
        assertEquals(coffee.getString(R.string.stamp_success_message), dialog(coffee, "verify_succeed"));
        assertTrue(backend.stored(BackendServer.Stamp.class).stream().anyMatch(s -> s.userId == uid && s.cardSyncHash.equals("coffee")));
        // The card row's stamps column rose from 0 to 1 after the backend accepted the code.
        assertEquals("1", ScreenTests.query("SELECT COUNT(*) FROM cards WHERE card_sync_hash = 'coffee' AND stamps = 1"));
        pressDialogButton(coffee, "verify_succeed");
        // The success dialog's button finishes the scan screen.
        assertTrue(coffee.isFinishing());

        // The last stamp of a card gives the reward
        StampScanActivity last = scan(new OfferCard("croissant", 3, Offer.Type.SIMPLE, 2, 3), "id=5005&h=e62c18&c=1&r=5a3d");
        assertEquals(last.getString(R.string.stamp_prize_message), dialog(last, "reward_obtained"));

        // A used code, then a link short of a parameter: each failure is shown and scanning goes on
        StampScanActivity again = scan(new OfferCard("coffee", 1, Offer.Type.SIMPLE, 1, 6), "id=5001&h=a3f1c9&c=1&r=7d21");
        // Code 5001 was already spent by the coffee scan on this backend, so the server answers
        // with a duplicate.
        assertEquals(again.getString(R.string.msg_duplicate_error), dialog(again, "verify_failed"));
        pressDialogButton(again, "verify_failed");
        // This link lacks the r parameter. The screen shows the stub error and, after the button,
        // takes the next link without being reopened.
        WalletTests.camera(again, LINK + "id=5002&h=b81e44&c=2", BarcodeFormat.QR_CODE);
        assertEquals(again.getString(R.string.msg_stub_error), dialog(again, "verify_failed"));
        pressDialogButton(again, "verify_failed");
        // The same code with r added is accepted on the same screen, raising the coffee card from
        // 1 to 2 stamps.
        WalletTests.camera(again, LINK + "id=5002&h=b81e44&c=2&r=0c9a", BarcodeFormat.QR_CODE);
        assertEquals(again.getString(R.string.stamp_success_message), dialog(again, "verify_succeed"));
        assertEquals("1", ScreenTests.query("SELECT COUNT(*) FROM cards WHERE card_sync_hash = 'coffee' AND stamps = 2"));
    }
}
