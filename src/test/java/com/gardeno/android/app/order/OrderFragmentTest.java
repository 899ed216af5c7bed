/*
 * Tests the pre-order detail screen under Robolectric against the shared backend. A helper signs a
 * new user in and posts a pre-order, and the screen is opened for its id through the router. The
 * first test waits for the title and items, then sets the stored order's status to approved. It
 * advances the clock until a poll shows the pay row with the amount, clicks it to check the
 * payment intent, and cancels the order through the dialog. The second test runs in a German
 * locale and checks that the amount is shown with a decimal comma.
 */
package com.gardeno.android.app.order;

import static com.gardeno.android.app.ScreenTests.await;
import static com.gardeno.android.app.ScreenTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.Screens;
import com.gardeno.android.app.cart.PreOrderTests;
import com.gardeno.android.app.core.network.PreOrder;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.wallet.WalletTests;
import com.gardeno.backend.BackendServer;
import com.gardeno.stripepayments.PaymentActivity;
import com.gardeno.stripepayments.Purchase;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A pre-order: its status polled, paid once approved, cancelled. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    /** A new user's pre-order of two cappuccinos with two extra shots, 7.60 EUR; its id. */
    private static long preOrder(BackendServer backend, String email) throws Exception {
        // signIn returns the user id first and, second, the value post takes along with the path.
        Object[] account = WalletTests.signIn(backend.url(), email);
        // post returns the backend's JSON reply, and its id field is read as the new pre-order's
        // id.
        return ScreenTests.post(backend.url(), "/users/" + account[0] + "/preorders", (String) account[1], "place_id", "1",
                "pickup_time", "10:00", "pickup_date", "2030-01-01",
                "items", "[{\"id\":\"10\",\"count\":\"2\",\"addons\":[{\"id\":\"13\",\"count\":\"2\"}]}]").get("id").getAsLong();
    }

    @Test
    public void theStatusIsPolled_anApprovedOrderIsPaid_thenCancelled() throws Exception {
        BackendServer backend = ScreenTests.backend();
        long id = preOrder(backend, "order@example.com");
        HomeActivity home = ScreenTests.open(HomeActivity.class, null).get();
        // Seeds the local catalog after home opens and before the order screen is pushed.
        PreOrderTests.seedCatalog();
        ScreenTests.router(home).navigateTo(new Screens.OrderDetail(id));
        OrderFragment screen = (OrderFragment) ScreenTests.shown(home);
        View view = screen.requireView();

        // the cappuccino and its extra shots
        await("the order", () -> ("Order #" + id).equals(text(view, R.id.order_title))
                && ((RecyclerView) view.findViewById(R.id.orders_recycler_view)).getAdapter().getItemCount() == 2);
        // A fresh order shows the new status, and its pay row stays hidden until approval.
        assertEquals(screen.getString(R.string.pre_orders_status_new), text(view, R.id.order_status));
        assertEquals(View.GONE, view.findViewById(R.id.layout_pay_order).getVisibility());

        // The place approves it; the next poll shows it, with the amount in its currency
        for (BackendServer.PreOrder order : backend.stored(BackendServer.PreOrder.class)) if (order.id == id) order.status = "approved";
        // The status is changed on the backend's stored object; five seconds of clock give the
        // screen's polling a chance to fetch it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await("the approval", () -> view.findViewById(R.id.layout_pay_order).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.pre_orders_status_approved), text(view, R.id.order_status));
        // The shown text doubles as the failure message, so a mismatch prints what was rendered.
        assertTrue(text(view, R.id.txt_amount_order), text(view, R.id.txt_amount_order).contains("7.60"));
        // The pay row's amount and the order's amount must be the same formatted string.
        assertEquals(text(view, R.id.order_amount), text(view, R.id.txt_amount_order));

        view.findViewById(R.id.layout_pay_order).performClick();
        // The pay click starts the payment activity for a result, so the intent is read from the
        // started-for-result list.
        Intent payment = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        Purchase purchase = payment.getParcelableExtra("purchase");
        // The whole Purchase is compared by equals: the order id, PreOrder as its kind, 7.60 in
        // EUR, and the last two arguments as given.
        assertEquals(new Purchase(id, PreOrder.class, 7.60, "EUR", 1, null), purchase);

        view.findViewById(R.id.order_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Cancelling removes the pre-order from the backend's store, which the test waits for.
        await("the cancellation", () -> backend.stored(BackendServer.PreOrder.class).stream().noneMatch(o -> o.id == id));
    }

    /**
     * The de-rDE qualifier gives a locale that writes decimals with a comma, so 7.60 should read
     * 7,60.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void anOrderInTheDevicesOwnCurrencyShowsItsAmount() throws Exception {
        long id = preOrder(ScreenTests.backend(), "euro@example.com");
        HomeActivity home = ScreenTests.open(HomeActivity.class, null).get();
        PreOrderTests.seedCatalog();
        ScreenTests.router(home).navigateTo(new Screens.OrderDetail(id));
        // The screen is read from whatever home shows right after navigateTo, the order screen.
        View view = ScreenTests.shown(home).requireView();
        await("the amount", () -> text(view, R.id.txt_amount_order).contains("7,60"));
        // Both amount views must match in this locale too.
        assertEquals(text(view, R.id.order_amount), text(view, R.id.txt_amount_order));
    }
}
