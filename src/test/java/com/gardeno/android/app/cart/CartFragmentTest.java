/*
 * Exercises CartFragment inside HomeActivity. Each test seeds the catalogue with
 * PreOrderTests.seedCatalog, inserts cart_items rows straight into the database, then navigates to
 * the cart through the router and waits for the expected number of rows. The helpers click rows of
 * the RecyclerView and idle the main looper so that clicks and dialog transactions take effect,
 * and they find the cart's child dialogs by tag. Results are read from the backend's stored
 * PreOrder records and from SQL counts on cart_items.
 */
package com.gardeno.android.app.cart;

import static com.gardeno.android.app.ScreenTests.await;
import static com.gardeno.android.app.wallet.WalletTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.Screens;
import com.gardeno.android.app.auth.AuthActivity;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.wallet.WalletTests;
import com.gardeno.backend.BackendServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The cart: quantities, the pick-up date and time, the pre-order placed; guests sign in first; a place taking none says so. */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    /**
     * The list fills asynchronously, so this waits until the adapter holds exactly the given
     * number of rows. That count includes the non-product rows, so it depends on the place as well
     * as on the cart.
     */
    private static CartFragment openCart(HomeActivity home, long placeId, int rows) throws Exception {
        ScreenTests.router(home).navigateTo(new Screens.Cart(placeId));
        CartFragment cart = (CartFragment) ScreenTests.shown(home);
        RecyclerView list = cart.requireView().findViewById(R.id.recycler_view);
        await("the cart", () -> list.getAdapter().getItemCount() == rows);
        return cart;
    }

    private static List<ICartItem> items(CartFragment cart) {
        // Returns the adapter's item list, whose positions match the row positions the click
        // helper uses.
        return ((CartItemAdapter) ((RecyclerView) cart.requireView().findViewById(R.id.recycler_view)).getAdapter()).getItems();
    }

    /**
     * A view of 0 clicks the whole row; any other value is the id of a view inside the row. Idling
     * afterwards lets the click's effects run before the helper returns.
     */
    private static void click(CartFragment cart, int position, int view) {
        RecyclerView.ViewHolder row = row(cart.requireView().findViewById(R.id.recycler_view), position);
        (view == 0 ? row.itemView : row.itemView.findViewById(view)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so that a pending transaction showing the dialog is committed before the lookup;
     * returns null when no dialog has that tag.
     */
    private static DialogFragment dialog(CartFragment cart, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) cart.getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The place-order button only asks for confirmation; the yes button of
     * ConfirmPickupTimeFragment is what submits.
     */
    private static void placeOrder(CartFragment cart) {
        cart.requireView().findViewById(R.id.layout_place_order).performClick();
        dialog(cart, "ConfirmPickupTimeFragment").requireView().findViewById(R.id.dialog_confirm_pickup_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quantitiesDateAndTimeChange_thePreOrderReachesTheBackendAndEmptiesTheCart() throws Exception {
        BackendServer backend = ScreenTests.backend();
        // signIn returns the account; its first element is the user id that the order must carry.
        Object[] account = WalletTests.signIn(backend.url(), "cart@example.com");
        HomeActivity home = ScreenTests.open(HomeActivity.class, null).get();
        PreOrderTests.seedCatalog();
        // One cappuccino (c1, product 10) and two add-ons linked to it through parent_uuid: oat
        // milk (12) in group 11 and two extra shots (13) in group 0.
        ScreenTests.db().execSQL("INSERT INTO cart_items (uuid, parent_uuid, place_id, product_id, group_id, quantity)"
                + " VALUES ('c1', NULL, 1, 10, 0, 1), ('c1-oat', 'c1', 1, 12, 11, 1), ('c1-shot', 'c1', 1, 13, 0, 2)");
        // date, time, note, the cappuccino, its oat milk, its extra shots, its price
        CartFragment cart = openCart(home, 1, 7);

        // Row 3 is the cappuccino; img_add raises its quantity from 1 to 2.
        click(cart, 3, R.id.img_add);
        await("two cappuccinos", () -> ((CartProduct) items(cart).get(3)).getQuantity() == 2);
        // Row 5 is the extra shot; img_remove lowers it from 2 to 1.
        click(cart, 5, R.id.img_remove);
        await("one extra shot", () -> ((CartQuantitativeAddon) items(cart).get(5)).getQuantity() == 1);
        ((TextView) row(cart.requireView().findViewById(R.id.recycler_view), 2).itemView.findViewById(R.id.edt_message)).setText("No sugar");

        // Tomorrow is valid because place 1 is seeded with is_future_pre_order_active = 1.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Row 0 is the date row; clicking it opens the change_pickup_date dialog.
        click(cart, 0, 0);
        AlertDialog date = (AlertDialog) dialog(cart, "change_pickup_date").getDialog();
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Row 1 is the time row; it opens a TimePickerDialog tagged change_pickup_time.
        click(cart, 1, 0);
        TimePickerDialog time = (TimePickerDialog) dialog(cart, "change_pickup_time").getDialog();
        time.updateTime(12, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        placeOrder(cart);
        await("the pre-order", () -> !backend.stored(BackendServer.PreOrder.class).isEmpty());
        List<BackendServer.PreOrder> orders = backend.stored(BackendServer.PreOrder.class);
        // Takes the newest stored pre-order.
        BackendServer.PreOrder order = orders.get(orders.size() - 1);
        assertEquals("12:30", order.pickupTime);
        // The date is sent as yyyy-MM-dd, so it is formatted with Locale.US to compare.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime()), order.pickupDate);
        assertEquals("No sugar", order.details);
        // 2 x (3.20 + 0.40 oat milk + 0.60 extra shot)
        assertEquals(8.40, order.amount, 0.001);
        assertEquals(((Number) account[0]).longValue(), order.userId);
        assertEquals(1, order.placeId);

        // Once the order is placed the cart rows are deleted; ScreenTests.query returns the count
        // as the string "0".
        await("the empty cart", () -> "0".equals(ScreenTests.query("SELECT COUNT(*) FROM cart_items")));
        assertTrue(dialog(cart, "PreOrderDialogFragment") instanceof PreOrderDialogFragment);
    }

    @Test
    public void theCartKeepsItsTotalWhenTheActivityIsRecreated() throws Exception {
        ScreenTests.backend();
        ActivityController<HomeActivity> controller = ScreenTests.open(HomeActivity.class, null);
        PreOrderTests.seedCatalog();
        ScreenTests.db().execSQL("INSERT INTO cart_items (uuid, parent_uuid, place_id, product_id, group_id, quantity)"
                + " VALUES ('c3', NULL, 2, 10, 0, 1)");
        CartFragment cart = openCart(controller.get(), 2, 4);
        // Taken as text before recreation; it must not be empty, or the later comparison would
        // prove nothing.
        String total = ScreenTests.text(cart.requireView(), R.id.txt_amount_cart);
        assertFalse(total.isEmpty());

        // recreate() destroys and rebuilds the activity, so the fragment shown before is a
        // different instance from the one shown after.
        controller.recreate();
        // The fragment is looked up again on the new activity; the old reference belongs to the
        // destroyed one.
        CartFragment again = (CartFragment) ScreenTests.shown(controller.get());
        await("the total", () -> total.equals(ScreenTests.text(again.requireView(), R.id.txt_amount_cart)));
    }

    @Test
    public void aGuestIsSentToSignIn_aPlaceTakingNoPreOrdersSaysSo() throws Exception {
        // Nobody is signed in yet, so the first order attempt is made as a guest.
        BackendServer backend = ScreenTests.backend();
        HomeActivity home = ScreenTests.open(HomeActivity.class, null).get();
        PreOrderTests.seedCatalog();
        ScreenTests.db().execSQL("INSERT INTO cart_items (uuid, parent_uuid, place_id, product_id, group_id, quantity)"
                + " VALUES ('c2', NULL, 2, 10, 0, 1)");
        // no date row: the station takes no pre-orders for later days
        CartFragment cart = openCart(home, 2, 4);

        placeOrder(cart);
        // A guest's order attempt starts AuthActivity instead of sending anything.
        assertEquals(AuthActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        WalletTests.signIn(backend.url(), "station@example.com");
        // Signed in now, the order goes to place 2, which is seeded with is_pre_order_active = 0
        // and so is refused.
        placeOrder(cart);
        DialogFragment error = dialog(cart, "PreOrderErrorDialogFragment");
        assertTrue(error instanceof PreOrderErrorDialogFragment);
        // The error message names the place, Bean Bar Station.
        assertTrue(((TextView) error.requireView().findViewById(R.id.txt_message)).getText().toString().contains("Bean Bar Station"));
        // The cart row stays, since no order was placed.
        assertEquals("1", ScreenTests.query("SELECT COUNT(*) FROM cart_items"));
    }
}
