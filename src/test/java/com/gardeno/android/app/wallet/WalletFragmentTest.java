/*
 * Signs a user in on the shared test backend, posts two pre-orders and fills the local database
 * with stamp cards and plastic cards. It then opens the wallet tab on HomeActivity and checks both
 * lists and the number search. The cards list holds stamp cards and plastic cards in one
 * RecyclerView ordered by update_time, newest first. Pre-orders come from the backend into a
 * second list. Lists load in the background, so counts are awaited before rows are read through
 * WalletTests.row.
 */
package com.gardeno.android.app.wallet;

import static com.gardeno.android.app.ScreenTests.await;
import static com.gardeno.android.app.ScreenTests.text;
import static com.gardeno.android.app.wallet.WalletTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.backend.BackendServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet tab: my stamp cards and plastic cards, newest first, and my pre-orders, found by number. */
@RunWith(RobolectricTestRunner.class)
public class WalletFragmentTest {

    @Test
    public void listsCardsAndPlasticsNewestFirstAndMyPreOrders_aNumberFindsItsPreOrder() throws Exception {
        BackendServer backend = ScreenTests.backend();
        // account holds the user id first and the access token second.
        Object[] account = WalletTests.signIn(backend.url(), "wallet@example.com");
        String orders = "/users/" + account[0] + "/preorders";
        long[] ids = new long[2];
        for (int i = 0; i < 2; i++) {
            // Pickup dates end in 01 and 02 for i of 0 and 1, and the ids the backend returns are
            // kept for the search.
            ids[i] = ScreenTests.post(backend.url(), orders, (String) account[1], "place_id", "1", "pickup_time", "10:00",
                    "pickup_date", "2030-01-0" + (i + 1), "items", "[{\"id\":\"10\",\"count\":\"1\"}]").get("id").getAsLong();
        }
        HomeActivity home = ScreenTests.open(HomeActivity.class, null).get();
        home.appPrefs.setCountry("NL");
        WalletTests.seedOffers();
        // 'full' holds 3 of its 3 stamps and is left out; 'new' at 300 and 'old' at 100 remain.
        ScreenTests.db().execSQL("INSERT INTO cards (card_sync_hash, offer_id, stamps, stamps_count, update_time)"
                + " VALUES ('old', 1, 2, 6, 100), ('new', 3, 1, 3, 300), ('full', 3, 3, 3, 400)");
        // 'gone' is deleted and dropped despite the newest time of 500; 'gym' at 200 falls between
        // the two stamp cards.
        ScreenTests.db().execSQL("INSERT INTO plastics (plastic_sync_hash, name, number, notes, is_deleted, is_updated, update_time)"
                + " VALUES ('gym', 'Gym', '111', 'Locker', 0, 0, 200), ('gone', 'Pool', '222', null, 1, 0, 500)");

        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_wallet);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment wallet = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(wallet instanceof WalletFragment);
        View view = wallet.requireView();
        RecyclerView cards = view.findViewById(R.id.recycler_view);
        RecyclerView preOrders = view.findViewById(R.id.preorders_list_wallet);

        // A full card and a deleted plastic card are left out; the rest come newest first
        await("the wallet", () -> cards.getAdapter().getItemCount() == 3);
        assertEquals("Free croissant", text(row(cards, 0).itemView, R.id.txt_description));
        assertEquals("Crumb Corner", text(row(cards, 0).itemView, R.id.txt_name));
        // The count text shows 1 of 3 for the 'new' card.
        assertEquals(wallet.getString(R.string.wallet_stamp_count, 1, 3), text(row(cards, 0).itemView, R.id.txt_count));
        assertEquals("Gym", text(row(cards, 1).itemView, R.id.txt_name));
        assertEquals("Locker", text(row(cards, 1).itemView, R.id.txt_description));
        assertEquals("Every 6th coffee free", text(row(cards, 2).itemView, R.id.txt_description));

        await("my pre-orders", () -> preOrders.getAdapter().getItemCount() == 2);

        // "#<number>" keeps the pre-orders whose number holds those digits: the larger one only
        view.findViewById(R.id.btn_search_back).performClick();
        ((SearchView) view.findViewById(R.id.search_view)).setQuery("#" + ids[1], true);
        await("the found pre-order", () -> preOrders.getAdapter().getItemCount() == 1);
        // The row's number text is formatted with the id of the found pre-order.
        assertEquals(wallet.getString(R.string.order_number_status, ids[1]), text(row(preOrders, 0).itemView, R.id.txt_number));

        // a number past the range of a long is searched as letters are: the shown list stays
        ((SearchView) view.findViewById(R.id.search_view)).setQuery("#12345678901234567890", true);
        shadowOf(Looper.getMainLooper()).idle();
        // Checked after draining the looper rather than by awaiting, because no change to the list
        // is expected.
        assertEquals(1, preOrders.getAdapter().getItemCount());
    }
}
