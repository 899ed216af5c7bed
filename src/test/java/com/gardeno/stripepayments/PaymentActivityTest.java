package com.gardeno.stripepayments;

import static com.gardeno.android.app.wallet.WalletTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.core.db.Card;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.wallet.WalletTests;
import com.gardeno.backend.BackendServer;
import com.gardeno.stripepayments.card.CardPaymentMethodFragment;
import com.gardeno.stripepayments.methods.IdealMethodFragment;
import com.stripe.android.model.PaymentMethod;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Paying for a prepaid card: the card and iDEAL pages, the purchase on the backend, and no payment without Stripe. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /** Like ScreenTests.await, but lets the main looper's clock run (the saved cards are held back 2 s). */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Gives up after ten seconds of wall time. Each round advances the main looper's clock by
        // 100 ms so that delayed posts run, then sleeps so that background threads, such as the
        // HTTP calls, can make progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Runs pending main-thread work first, so that a just-committed fragment change is in place
     * before the container is read.
     */
    private static Fragment page(PaymentActivity pay) {
        shadowOf(Looper.getMainLooper()).idle();
        return pay.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Fakes a pick from the method menu. The item's id is the type's ordinal, which the test
     * expects onMenuItemClick to read. The popup is never shown.
     */
    private static void pick(PaymentActivity pay, PaymentMethod.Type type) {
        MenuItem item = new PopupMenu(pay, pay.findViewById(R.id.edit_method)).getMenu().add(0, type.ordinal(), 0, "");
        pay.onMenuItemClick(item);
    }

    @Test
    public void theCardAndIdealPagesShow_thePurchaseReachesTheBackend_andEndsUnpaidWithItsMessage() throws Exception {
        BackendServer backend = ScreenTests.backend();
        Object[] account = WalletTests.signIn(backend.url(), "pay@example.com");
        // an earlier purchase saved the card pm_saved for this user
        ScreenTests.post(backend.url(), "/billing/purchase/prepaid/2", (String) account[1], "amount", "2500", "currency", "EUR",
                "payment_method_id", "pm_saved", "payment_method_save", "1", "return_url", "payment://payments.example/stripe/paymentintent");
        HomeActivity home = ScreenTests.open(HomeActivity.class, null).get();
        // Stripe's servers are not rebuilt: the SDK's own calls (https) go to a closed local port
        int closed;
        // Port 0 takes a free port from the system. Closing the socket leaves nothing listening
        // there, so proxied connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(closed));
        try {
            Purchase purchase = new Purchase(2, Card.class, 25.0, "EUR", 1, null);
            ActivityController<PaymentActivity> controller =
                    Robolectric.buildActivity(PaymentActivity.class, PaymentActivity.launcher.createIntent(home, purchase)).setup();
            PaymentActivity pay = controller.get();
            assertTrue(page(pay) instanceof CardPaymentMethodFragment);

            pick(pay, PaymentMethod.Type.Ideal);
            assertTrue(page(pay) instanceof IdealMethodFragment);
            assertEquals("ABN AMRO", ((TextView) page(pay).requireView().findViewById(R.id.edit_bank)).getText().toString());

            pick(pay, PaymentMethod.Type.Card);
            RecyclerView saved = page(pay).requireView().findViewById(R.id.recycler);
            // The list needs the looper clock to advance, which the local await does. Its one row
            // is pm_saved from the earlier purchase.
            await("the saved card", () -> saved.getVisibility() == View.VISIBLE && saved.getAdapter().getItemCount() == 1);
            // row binds the holder without a layout pass, so the click reaches the row's own
            // listener.
            row(saved, 0).itemView.performClick();
            pay.findViewById(R.id.btn_action).performClick();
            await("the purchase", () -> backend.stored(BackendServer.PaymentIntent.class).size() == 2);
            List<BackendServer.PaymentIntent> intents = backend.stored(BackendServer.PaymentIntent.class);
            BackendServer.PaymentIntent intent = intents.get(1);
            assertEquals("pm_saved", intent.paymentMethodId);
            // 2500 is the 25.0 EUR in cents, the minor units the backend expects for EUR.
            assertEquals(2500, intent.amount);

            // Back from the payment page: the backend's stand-in reports the intent unpaid
            controller.newIntent(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("payment://payments.example/stripe/paymentintent?payment_intent=" + intent.id)));
            // The snackbar's text view exists only once the message is shown, after the return
            // link is handled.
            await("the message", () -> pay.findViewById(R.id.snackbar_text) != null);
            assertEquals(pay.getString(R.string.stripe_payments_unexpected_error),
                    ((TextView) pay.findViewById(R.id.snackbar_text)).getText().toString());
            assertEquals(View.GONE, pay.findViewById(R.id.layout_progress).getVisibility());
            assertFalse(pay.isFinishing());
        } finally {
            // Cleared even when an assertion fails, so the proxy cannot reach other tests in the
            // same JVM.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }
}
