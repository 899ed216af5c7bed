/*
 * Opens the home screen through PlacesTest with no active network and checks the places list's
 * empty states as the connection and the search change. Connectivity is set through Robolectric's
 * ConnectivityManager shadow and announced by broadcasting CONNECTIVITY_ACTION. The main looper is
 * drained after each change so the list reacts before its texts are read through ScreenTests.text.
 */
package com.gardeno.android.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.places.PlacesFragment;
import com.gardeno.android.app.places.PlacesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The places list on the ItemsFragment base, before anything is stored (no country, no distance):
 * offline it says so with a retry, connected it shows its own empty state, and searched the
 * query's empty state naming the query.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemsFragmentTest {

    @Test
    public void placesListShowsItsEmptyStates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // The original network info is kept so that setting it back later stands for reconnecting.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the list shows the offline empty state with a retry button.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        HomeActivity home = PlacesTest.openHome();
        Fragment places = ScreenTests.shown(home);
        assertTrue(places instanceof PlacesFragment);
        View view = places.requireView();
        assertEquals(places.getString(R.string.title_places), ScreenTests.text(view, R.id.title));
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_described_empty).getVisibility());
        assertEquals(places.getString(R.string.search_empty_offline_title), ScreenTests.text(view, R.id.txt_title));
        assertEquals(places.getString(R.string.search_empty_offline_action), ScreenTests.text(view, R.id.btn_action));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Setting the network back is not enough on its own: the broadcast is what tells the
        // screen that connectivity changed.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(places.getString(R.string.places_empty), ScreenTests.text(view, R.id.txt_title));
        // Connected and still empty, the list shows its own empty title and hides the action
        // button.
        assertEquals(View.GONE, view.findViewById(R.id.btn_action).getVisibility());

        // Opens the search view, which then takes a query without submitting it.
        view.findViewById(R.id.btn_search_back).performClick();
        SearchView search = view.findViewById(R.id.search_view);
        search.setQuery("pizza", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(places.getString(R.string.search_empty_query_title), ScreenTests.text(view, R.id.txt_title));
        // The description is formatted with the query text, here pizza.
        assertEquals(places.getString(R.string.places_empty_query_description, "pizza"),
                ((TextView) view.findViewById(R.id.txt_description)).getText().toString());
    }
}
