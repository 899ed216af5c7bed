/*
 * Tests the places tab and a place's screen under Robolectric against the shared backend. It also
 * holds helpers the other screen tests use. openHome marks location as explained and grants
 * location permission, so no dialog covers the tabs. syncSeed runs the app's own sync adapter on a
 * worker thread to pull in the backend's seed. The test walks the list by distance and then by
 * country, searches it and triggers a refresh. It then opens a place and checks its hours, its
 * offers tab and its products tab with the user's pre-order. tab finds a tab by the title resource
 * stored as its tag.
 */
package com.gardeno.android.app.places;

import static com.gardeno.android.app.ScreenTests.await;
import static com.gardeno.android.app.ScreenTests.shown;
import static com.gardeno.android.app.ScreenTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.place.PlaceFragment;
import com.gardeno.android.app.place.offers.OffersFragment;
import com.gardeno.android.app.place.products.ProductsFragment;
import com.gardeno.android.app.sync.SyncAdapter;
import com.gardeno.android.app.sync.SyncService;
import com.gardeno.android.app.sync.SyncUtils;
import com.gardeno.android.app.wallet.WalletTests;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** Places from the home tab, by distance and by country, searched and refreshed; a place with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    /**
     * Touches the shared backend once, before the first test opens home.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenTests.backend();
    }

    /** Home opened with location explained, so no dialog covers the tabs. */
    public static HomeActivity openHome() throws Exception {
        // The preference is committed before the activity is created, so home already reads
        // location as explained and skips that dialog.
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app)
                .edit().putBoolean("location_is_location_explained", true).commit();
        // Granting both fine and coarse location up front means no permission request interrupts
        // the tabs.
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return ScreenTests.open(HomeActivity.class, null).get();
    }

    /** The sync adapter pulls the backend's seed in, as the system's sync would. */
    public static void syncSeed() throws Exception {
        // Builds and creates the real service, then reads its private mSyncAdapter by reflection
        // to get the adapter instance that onPerformSync is called on.
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        Field field = SyncService.class.getDeclaredField("mSyncAdapter");
        field.setAccessible(true);
        SyncAdapter adapter = (SyncAdapter) field.get(service);
        Bundle extras = new Bundle();
        // The manual flag marks this as a user-asked sync.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        // The sync runs on its own thread, off the main looper; join blocks until it ends, and the
        // idle after it runs any main thread work the sync queued.
        Thread sync = new Thread(() -> adapter.onPerformSync(SyncUtils.getAccount(), extras,
                "com.gardeno.android.app.provider", null, new SyncResult()));
        sync.start();
        sync.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Location at(double lat, double lng) {
        Location location = new Location("test");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    @Test
    public void placesByDistanceAndCountry_searchAndRefresh_thenAPlaceWithHoursOffersAndProducts() throws Exception {
        // signed in, with a pre-order at the first place
        Object[] account = WalletTests.signIn(ScreenTests.backend().url(), "places@example.com");
        // The pre-order at place 1 is what the products tab later lists as the user's pre-order
        // there.
        ScreenTests.post(ScreenTests.backend().url(), "/users/" + account[0] + "/preorders", (String) account[1],
                "place_id", "1", "pickup_time", "10:00", "pickup_date", "2030-01-01", "details", "",
                "items", "[{\"id\":\"14\",\"count\":\"1\"}]");
        HomeActivity home = openHome();
        // near Amsterdam's Main Square
        home.appPrefs.setLocationEnabled(true);
        // The same point serves as device and distance location, so rows are ordered by distance
        // from it.
        home.appPrefs.setDeviceLocation(at(52.3731, 4.8922));
        home.appPrefs.setDistanceLocation(at(52.3731, 4.8922));
        syncSeed();

        Fragment places = shown(home);
        assertTrue(places instanceof PlacesFragment);
        RecyclerView list = places.requireView().findViewById(R.id.recycler_view);
        // Three places: the nearest, Bean Bar Centre, comes first with its distance shown, and
        // Crumb Corner comes last.
        await("places by distance", () -> list.getAdapter().getItemCount() == 3);
        View nearest = WalletTests.row(list, 0).itemView;
        assertEquals("Bean Bar Centre", text(nearest, R.id.txt_name));
        assertEquals(View.VISIBLE, nearest.findViewById(R.id.txt_distance).getVisibility());
        assertEquals("Crumb Corner", text(WalletTests.row(list, 2).itemView, R.id.txt_name));

        // by country: by name, without distances
        home.appPrefs.setCountry("NL");
        // With location off and country NL set, the list switches to country mode; the count stays
        // three, Bean Bar Centre still comes first, and the distance is hidden.
        home.appPrefs.setLocationEnabled(false);
        await("places by country", () -> list.getAdapter().getItemCount() == 3);
        View first = WalletTests.row(list, 0).itemView;
        assertEquals("Bean Bar Centre", text(first, R.id.txt_name));
        assertEquals(View.GONE, first.findViewById(R.id.txt_distance).getVisibility());

        places.requireView().findViewById(R.id.btn_search_back).performClick();
        ((SearchView) places.requireView().findViewById(R.id.search_view)).setQuery("crumb", false);
        // The query crumb leaves one place, and clearing it brings back all three.
        await("the search", () -> list.getAdapter().getItemCount() == 1);
        ((SearchView) places.requireView().findViewById(R.id.search_view)).setQuery("", false);
        await("the whole list", () -> list.getAdapter().getItemCount() == 3);

        // pull to refresh asks the sync adapter for a manual sync
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // SwipeRefreshLayout offers no getter for its listener, so the private field is read by
        // reflection and onRefresh is called directly.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(places.requireView().findViewById(R.id.refresh_layout))).onRefresh();
        // ShadowContentResolver counts sync requests per account and authority; exactly one shows
        // the refresh asked for a single sync.
        assertEquals(1, ShadowContentResolver.getStatus(SyncUtils.getAccount(), "com.gardeno.android.app.provider").syncRequests);

        // open the place: its details, hours, and the tabs of its offers and products
        WalletTests.row(list, 0).itemView.performClick();
        Fragment place = shown(home);
        assertTrue(place instanceof PlaceFragment);
        View view = place.requireView();
        // The place's details load later; the test waits for the address before checking the other
        // fields.
        await("the place", () -> "Main Square 1, Amsterdam".equals(text(view, R.id.txt_address)));
        assertEquals("Bean Bar Centre", text(view, R.id.txt_title));
        assertEquals("08:00-18:00", text(view, R.id.txt_monday_hours));
        // No Sunday hours for this place, so that row is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.txt_sunday_hours).getVisibility());

        TabLayout tabs = view.findViewById(R.id.tab_layout);
        await("both tabs", () -> tabs.getTabCount() == 2);
        tab(tabs, R.string.title_offers).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment offers = place.getChildFragmentManager().findFragmentById(R.id.container);
        assertTrue(offers instanceof OffersFragment);
        RecyclerView offersList = offers.requireView().findViewById(R.id.recycler_view);
        // The place has two offers in its offers tab.
        await("the place's offers", () -> offersList.getAdapter().getItemCount() == 2);

        tab(tabs, R.string.title_preorder).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment products = place.getChildFragmentManager().findFragmentById(R.id.container);
        assertTrue(products instanceof ProductsFragment);
        ViewPager2 pager = products.requireView().findViewById(R.id.pager_products);
        // One category, so the products pager has a single page, titled Hot drinks.
        await("a page per category", () -> pager.getAdapter().getItemCount() == 1);
        TabLayout categories = products.requireView().findViewById(R.id.tab_layout_products);
        assertEquals("Hot drinks", categories.getTabAt(0).getText().toString());
        await("its products", () -> {
            // FragmentStateAdapter tags each page fragment with f plus its item id, so the first
            // page is found by that tag; until it exists and has a view, the check returns false.
            Fragment page = products.getChildFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(0));
            if (page == null || page.getView() == null) return false;
            return ((RecyclerView) page.requireView().findViewById(R.id.recycler_view_products)).getAdapter().getItemCount() == 2;
        });
        RecyclerView preOrders = products.requireView().findViewById(R.id.preorders_list);
        // The pre-order posted at the start shows as one entry in this place's list.
        await("my pre-order there", () -> preOrders.getAdapter().getItemCount() == 1);
    }

    /**
     * Tabs carry their title resource id as a tag. Boxing the id lets equals compare it with that
     * tag, and a title with no matching tab fails with an AssertionError.
     */
    public static TabLayout.Tab tab(TabLayout tabs, int title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (Integer.valueOf(title).equals(tabs.getTabAt(i).getTag())) return tabs.getTabAt(i);
        }
        throw new AssertionError("no tab " + title);
    }
}
