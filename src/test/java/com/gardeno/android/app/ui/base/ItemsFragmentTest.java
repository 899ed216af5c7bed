package com.gardeno.android.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.gardeno.android.app.R;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.places.PlacesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The places list, the first tab of HomeActivity, on the ItemsFragment base: it opens with the
 * list layout and its title, tells it is offline, shows its own empty state once connected and,
 * when searched, the query's empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemsFragmentTest {

    @Test
    public void placesListOpensSearchesAndShowsEmptyStates() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment places = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(places instanceof PlacesFragment);
        View view = places.requireView();
        assertEquals(places.getString(R.string.title_places), text(view, R.id.title));
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_described_empty).getVisibility());
        assertEquals(places.getString(R.string.search_empty_offline_title), text(view, R.id.txt_title));
        assertEquals(places.getString(R.string.search_empty_offline_action), text(view, R.id.btn_action));

        shadowOf(connectivity).setActiveNetworkInfo(connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(places.getString(R.string.places_empty), text(view, R.id.txt_title));

        view.findViewById(R.id.btn_search_back).performClick();
        SearchView search = view.findViewById(R.id.search_view);
        search.setQuery("pizza", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(places.getString(R.string.search_empty_query_title), text(view, R.id.txt_title));
        assertEquals(places.getString(R.string.places_empty_query_description, "pizza"), text(view, R.id.txt_description));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
