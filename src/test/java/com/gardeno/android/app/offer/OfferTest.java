/*
 * Tests the offers tab and an offer's detail screen under Robolectric, all against the shared
 * backend. The offers helper sets a location near Amsterdam, syncs the backend's seed into the
 * local database, runs any extra SQL and returns the tab's list. The open helper clicks the row
 * with a given title. tabContent and action reach into the offer's child fragments for the
 * selected tab and its button. The tests cover the stamp grid and the places tab, deleting a
 * suspended coupon, and the three labels of the action button. They also follow a verified stamp
 * back to its place and take a prepaid gift as far as the payment intent.
 */
package com.gardeno.android.app.offer;

import static com.gardeno.android.app.ScreenTests.await;
import static com.gardeno.android.app.ScreenTests.shown;
import static com.gardeno.android.app.places.PlacesTest.openHome;
import static com.gardeno.android.app.places.PlacesTest.syncSeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.auth.AuthActivity;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.offer.cards.CardsFragment;
import com.gardeno.android.app.offer.cards.card.CardFragment;
import com.gardeno.android.app.offer.cards.card.StampViewHolder;
import com.gardeno.android.app.offer.places.PlacesFragment;
import com.gardeno.android.app.offers.OffersFragment;
import com.gardeno.android.app.places.PlacesTest;
import com.gardeno.android.app.wallet.WalletTests;
import com.gardeno.stripepayments.PaymentActivity;
import com.gardeno.stripepayments.Purchase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Offers from the home tab; an offer with its cards, its places, and the delete of a suspended one. */
@RunWith(RobolectricTestRunner.class)
public class OfferTest {

    /**
     * Touches the shared backend once, before the first test opens home.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenTests.backend();
    }

    /** Home on its offers tab, the seed synced in, with location near Amsterdam. */
    static RecyclerView offers(HomeActivity home, String... sql) throws Exception {
        // Location is enabled and the same point is set as both device and distance location
        // before the seed is synced.
        Location near = new Location("test");
        near.setLatitude(52.3731);
        near.setLongitude(4.8922);
        home.appPrefs.setLocationEnabled(true);
        home.appPrefs.setDeviceLocation(near);
        home.appPrefs.setDistanceLocation(near);
        syncSeed();
        // Extra statements run on the app database after the sync, so the rows they add sit beside
        // the synced seed.
        for (String statement : sql) ScreenTests.db().execSQL(statement);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_offers);
        Fragment offers = shown(home);
        assertTrue(offers instanceof OffersFragment);
        return offers.requireView().findViewById(R.id.recycler_view);
    }

    /** Opens the offer of that title from the list. */
    static Fragment open(HomeActivity home, RecyclerView list, String title) {
        // Walks every adapter position, builds each row through WalletTests.row and clicks the
        // first row whose title matches; no match fails with an AssertionError instead of
        // returning null.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = WalletTests.row(list, i);
            if (title.equals(ScreenTests.text(row.itemView, R.id.txt_title))) {
                row.itemView.performClick();
                Fragment offer = shown(home);
                assertTrue(offer instanceof OfferFragment);
                return offer;
            }
        }
        throw new AssertionError("no offer " + title);
    }

    /**
     * Idles the main looper first, so a tab switch's pending transaction is committed; the
     * fragment in the offer's container is then the selected tab's content.
     */
    static Fragment tabContent(Fragment offer) {
        shadowOf(Looper.getMainLooper()).idle();
        return offer.getChildFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void offersList_anOfferWithItsStampGridAndPlaces_aSuspendedOneIsDeleted() throws Exception {
        HomeActivity home = openHome();
        RecyclerView list = offers(home);
        // The synced seed holds four offers.
        await("the offers", () -> list.getAdapter().getItemCount() == 4);

        Fragment offer = open(home, list, "Every 6th coffee free");
        View view = offer.requireView();
        assertEquals("Every 6th coffee free", ((TextView) view.findViewById(R.id.txt_title)).getText().toString());
        Fragment cards = tabContent(offer);
        assertTrue(cards instanceof CardsFragment);
        ViewPager pager = cards.requireView().findViewById(R.id.view_pager);
        // The pager gets its adapter later, so the test waits for an adapter holding exactly one
        // card page.
        await("the new card", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        // The first child fragment of the cards screen is taken as that one card; its grid has a
        // slot per stamp, six for this offer.
        RecyclerView stamps = cards.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recycler_view);
        await("its six stamp slots", () -> stamps.getAdapter().getItemCount() == 6);

        // The tab layout fills in later, so the test waits for both tabs before selecting the
        // places tab by its title tag.
        await("the places tab", () -> ((TabLayout) view.findViewById(R.id.tab_layout)).getTabCount() == 2);
        PlacesTest.tab(view.findViewById(R.id.tab_layout), R.string.title_places).select();
        Fragment places = tabContent(offer);
        assertTrue(places instanceof PlacesFragment);
        RecyclerView placesList = places.requireView().findViewById(R.id.recycler_view);
        await("the offer's two places", () -> placesList.getAdapter().getItemCount() == 2);
        // Clicking the first place of the offer opens that place's own screen, named in full to
        // keep it apart from the offer's PlacesFragment imported here.
        WalletTests.row(placesList, 0).itemView.performClick();
        assertTrue(shown(home) instanceof com.gardeno.android.app.place.PlaceFragment);

        // the expired coupon is suspended: its snackbar deletes it and goes back to the list
        home.onBackPressed();
        // Two backs: from the place to the offer, then from the offer to the offers list.
        home.onBackPressed();
        RecyclerView again = shown(home).requireView().findViewById(R.id.recycler_view);
        // The test waits on the new list it finds after going back, not on the earlier one.
        await("the offers again", () -> again.getAdapter().getItemCount() == 4);
        Fragment coupon = open(home, again, "Autumn coupon");
        // Gives the coupon screen two seconds of main looper time before its view tree is searched
        // for the snackbar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Snackbar.SnackbarLayout bar = findSnackbar(coupon.requireView());
        assertNotNull(bar);
        ((Button) bar.findViewById(com.google.android.material.R.id.snackbar_action)).performClick();
        assertTrue(shown(home) instanceof OffersFragment);
        RecyclerView left = shown(home).requireView().findViewById(R.id.recycler_view);
        // The delete shows once the reloaded list holds one offer fewer, four down to three.
        await("the coupon deleted", () -> left.getAdapter().getItemCount() == 3);
    }

    /** The action under the cards pager of the offer open in home. */
    static Button action(Fragment offer) throws Exception {
        Fragment cards = tabContent(offer);
        // The cards tab builds its button later, so the test waits until the view can be found.
        await("the action", () -> cards.requireView().findViewById(R.id.btn_buy) != null);
        return cards.requireView().findViewById(R.id.btn_buy);
    }

    @Test
    public void guestIsAskedToLogIn_anUnknownKindAsksForAnUpdate_aVerifiedStampTellsWhereItWasGiven() throws Exception {
        HomeActivity home = openHome();
        // with a kind of card this version does not know, as a newer backend would send it
        RecyclerView list = offers(home, "INSERT INTO offers (offer_id, company_id, title, type, stamps_count, date_expiry,"
                + " repeats_count, is_active, distance, promo_color) VALUES (9, 1, 'Mystery card', 'giftcard', 5, 0, 0, 1, 0, 0)");
        // The inserted row makes a fifth offer beside the seed's four.
        await("the offers", () -> list.getAdapter().getItemCount() == 5);

        // No one is signed in yet, so the action asks to log in and its click starts AuthActivity.
        Button login = action(open(home, list, "Every 6th coffee free"));
        assertEquals(home.getString(R.string.offer_detail_login_action), login.getText().toString());
        login.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AuthActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.onBackPressed();
        RecyclerView again = shown(home).requireView().findViewById(R.id.recycler_view);
        await("the offers again", () -> again.getAdapter().getItemCount() == 5);
        Button update = action(open(home, again, "Mystery card"));
        assertEquals(home.getString(R.string.offer_detail_update_action), update.getText().toString());
        // The store intent gets a resolving activity in the shadow package manager, so the update
        // click can start it; only the data URI of the started intent is compared.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + home.getPackageName()));
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "market.example";
        market.activityInfo.name = "Store";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(store, market);
        update.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store.getData(), shadowOf(home).getNextStartedActivity().getData());

        // signed in, with a stamp given at Crumb Corner and synced in
        home.onBackPressed();
        // The first element of the array from signIn fills the user id in the path, and the second
        // is passed to post along with it.
        Object[] account = WalletTests.signIn(ScreenTests.backend().url(), "stamps@example.com");
        ScreenTests.post(ScreenTests.backend().url(), "/users/" + account[0] + "/stamps", (String) account[1],
                "card_sync_hash", "info-card", "offer_id", "3", "count", "1", "id", "5004", "h", "d0a7be", "c", "3", "r", "91f0");
        // Syncing again pulls the posted stamp into the local database before the offers are read.
        syncSeed();
        RecyclerView third = shown(home).requireView().findViewById(R.id.recycler_view);
        await("the offers", () -> third.getAdapter().getItemCount() == 5);
        // The stamp was posted for offer id 3 under sync hash info-card; the card with that hash
        // is looked for among the cards of Free croissant.
        Fragment cards = tabContent(open(home, third, "Free croissant"));
        await("my card", () -> card(cards, "info-card") != null);
        RecyclerView stamps = card(cards, "info-card").requireView().findViewById(R.id.recycler_view);
        // This card shows three slots, and the first slot's stamp must carry a create time above
        // zero before it is clicked.
        await("its verified stamp", () -> stamps.getAdapter().getItemCount() == 3
                && ((StampViewHolder) WalletTests.row(stamps, 0)).getStamp().getCreateTime() > 0);
        WalletTests.row(stamps, 0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stamp info dialog is added to the cards fragment's child manager under its tag,
        // after the looper idles.
        Fragment info = cards.getChildFragmentManager().findFragmentByTag("stamp_info");
        assertNotNull(info);
        // The dialog's title is filled in after it loads, so the test waits for it to name Crumb
        // Corner.
        await("where it was given", () -> "Crumb Corner".equals(((TextView) info.requireView().findViewById(R.id.txt_title)).getText().toString()));
    }

    /**
     * Scans the cards screen's children for the CardFragment with that sync hash and returns null
     * if the pager has not built it yet; the await above relies on that null.
     */
    private static CardFragment card(Fragment cards, String syncHash) {
        for (Fragment f : cards.getChildFragmentManager().getFragments()) {
            if (f instanceof CardFragment && syncHash.equals(((CardFragment) f).getSyncHash())) return (CardFragment) f;
        }
        return null;
    }

    @Test
    public void aPrepaidCardIsGiftedToARegisteredOrAnUnknownEmailUpToThePayment() throws Exception {
        // Registers one recipient first, so that one email is known to the backend and the other
        // is not.
        ScreenTests.register("friend@example.com", "secret1");
        // A signed-in giver makes the prepaid card's action read as a gift rather than log in.
        WalletTests.signIn(ScreenTests.backend().url(), "giver@example.com");
        HomeActivity home = openHome();
        RecyclerView list = offers(home);
        await("the offers", () -> list.getAdapter().getItemCount() == 4);
        Fragment offer = open(home, list, "Coffee card");
        Button gift = action(offer);
        assertEquals(home.getString(R.string.offer_detail_gift_action), gift.getText().toString());

        // The same flow runs for both emails. The known email goes straight to payment. The
        // unknown one first turns the button into a confirm step with a message, and the button
        // must be pressed again.
        for (String email : new String[]{"friend@example.com", "stranger@example.com"}) {
            gift.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The email dialog is a child of the cards tab content, not of the offer.
            Fragment dialog = tabContent(offer).getChildFragmentManager().findFragmentByTag("email_select");
            View view = dialog.requireView();
            ((EditText) view.findViewById(R.id.edit_email)).setText(email);
            Button next = view.findViewById(R.id.btn_action);
            next.performClick();
            if (email.startsWith("stranger")) {
                await("the confirm step", () -> home.getString(R.string.gift_prepaid_action_confirm).equals(next.getText().toString()));
                assertEquals(home.getString(R.string.gift_prepaid_message_confirm),
                        ((TextView) view.findViewById(R.id.txt_error_message)).getText().toString());
                next.performClick();
            }
            // The peek leaves the intent in place, so await can poll it; the get that follows
            // takes it.
            await("the payment screen", () -> shadowOf(home).peekNextStartedActivityForResult() != null);
            Intent payment = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
            Purchase purchase = payment.getParcelableExtra("purchase");
            assertEquals(email, purchase.getUserEmail());
            // The purchase carries the card's price, 25.0 in EUR, and the email the gift is for.
            assertEquals(25.0, purchase.getAmount(), 0);
            assertEquals("EUR", purchase.getCurrencyCode());
        }
    }

    /**
     * Depth-first search in child order that returns the first SnackbarLayout in the tree, or null
     * if there is none.
     */
    private static Snackbar.SnackbarLayout findSnackbar(View root) {
        if (root instanceof Snackbar.SnackbarLayout) return (Snackbar.SnackbarLayout) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                Snackbar.SnackbarLayout found = findSnackbar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
