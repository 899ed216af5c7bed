/*
 * Checks the home activity's bottom navigation and first start under Robolectric. One test
 * switches tabs and checks each tab's root screen. It pushes a screen with the router and shows
 * that tapping the same tab returns to the root. It also checks that a guest's profile tab starts
 * the sign-in activity, and that a notification intent switches to the wallet. The other test
 * declines the location explanation, picks the first country from the picker once the backend's
 * three load, and reads the stored code back from the prefs.
 */
package com.gardeno.android.app.home;

import static com.gardeno.android.app.ScreenTests.await;
import static com.gardeno.android.app.ScreenTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.auth.AuthActivity;
import com.gardeno.android.app.chats.ChatsFragment;
import com.gardeno.android.app.home.countries.SelectCountryDFragment;
import com.gardeno.android.app.offers.OffersFragment;
import com.gardeno.android.app.places.PlacesFragment;
import com.gardeno.android.app.profile.ProfileFragment;
import com.gardeno.android.app.wallet.WalletFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Home: its tabs, and the location explanation and country picker it starts with. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Touches the shared backend once, before any test of this class starts the activity.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenTests.backend();
    }

    /**
     * Selecting an item in code fires the bar's listeners as a tap would, including the reselect
     * path when the item is already selected.
     */
    private static void tap(HomeActivity a, int item) {
        ((BottomNavigationView) a.findViewById(R.id.navigation)).setSelectedItemId(item);
    }

    @Test
    public void tabsOpenTheirScreens_sameTabGoesToItsRoot_guestProfileAsksToSignIn_notificationOpensWallet() throws Exception {
        // The controller is kept so that a new intent can be delivered to the same running
        // activity near the end.
        ActivityController<HomeActivity> controller = ScreenTests.open(HomeActivity.class, null);
        HomeActivity a = controller.get();
        assertTrue(shown(a) instanceof PlacesFragment);
        tap(a, R.id.navigation_wallet);
        assertTrue(shown(a) instanceof WalletFragment);
        tap(a, R.id.navigation_chats);
        assertTrue(shown(a) instanceof ChatsFragment);
        tap(a, R.id.navigation_offers);
        assertTrue(shown(a) instanceof OffersFragment);

        // A screen opened over the tab's root; the same tab again goes back to the root.
        ScreenTests.router(a).navigateTo(new SupportAppScreen() {
            @Override
            public Fragment getFragment() {
                return new Fragment();
            }
        });
        // An exact class check, since the pushed screen is a plain Fragment and a subclass check
        // would also match the tab screens.
        assertEquals(Fragment.class, shown(a).getClass());
        // Tapping the already selected offers tab again drops the pushed screen and shows the
        // tab's root.
        tap(a, R.id.navigation_offers);
        assertTrue(shown(a) instanceof OffersFragment);

        tap(a, R.id.navigation_profile);
        assertTrue(shown(a) instanceof ProfileFragment);
        // A guest's profile still shows ProfileFragment, but it also starts AuthActivity;
        // getNextStartedActivity hands back that intent and consumes it.
        assertEquals(AuthActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // newIntent delivers the notification extra to the activity already running, which shows
        // the wallet and marks its item selected in the bar.
        controller.newIntent(new Intent(a, HomeActivity.class).putExtra("CLICK_NOTIFICATION", true));
        assertTrue(shown(a) instanceof WalletFragment);
        assertEquals(R.id.navigation_wallet, ((BottomNavigationView) a.findViewById(R.id.navigation)).getSelectedItemId());
    }

    @Test
    public void locationIsExplainedFirst_thenWithoutLocationAndCountryThePickedCountryIsStored() throws Exception {
        HomeActivity a = ScreenTests.open(HomeActivity.class, null).get();
        // The location explanation is shown through a queued transaction, so the main looper is
        // idled before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment explain = a.getSupportFragmentManager().findFragmentByTag("explainLocation");
        assertNotNull(explain);
        // Declining the explanation, with no location and no country stored, leads on to the
        // country picker.
        explain.requireView().findViewById(R.id.btn_action_negative).performClick();

        await("the country picker", () -> a.getSupportFragmentManager().findFragmentByTag("countries") != null);
        SelectCountryDFragment picker = (SelectCountryDFragment) a.getSupportFragmentManager().findFragmentByTag("countries");
        RecyclerView list = picker.requireView().findViewById(R.id.recycler_view);
        // the backend's three countries, by name: Belgium, Netherlands, United Kingdom
        await("the countries", () -> list.getAdapter().getItemCount() == 3);
        // A RecyclerView binds no view holders until it is measured and laid out; an exact 1000 by
        // 1000 size gives its rows room, so position 0 has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Belgium comes first in name order, so clicking row 0 stores BE.
        assertEquals("BE", a.appPrefs.getCountry());
    }
}
