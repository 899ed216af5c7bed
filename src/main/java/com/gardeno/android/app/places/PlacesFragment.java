/*
 * Shows the list of company places inside the shared items screen and keeps the distance label in
 * step with two preferences. The view model is created lazily, scoped to this fragment, with the
 * injected factory, so the factory must be set before the view model is first read. While the
 * fragment is resumed it listens to shared preferences. Turning location on hides the header and
 * passes the stored distance unit to the adapter; turning it off shows the header and hides
 * distances. Row clicks are forwarded to the view model with the row's place.
 */
package com.gardeno.android.app.places;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.model.CompanyPlace;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Shareable;
import com.gardeno.android.app.ui.base.ClickableViewHolder;
import com.gardeno.android.app.ui.base.ItemsFragment;
import com.gardeno.android.app.ui.base.ItemsViewModel;

public final class PlacesFragment
    extends ItemsFragment<CompanyPlace>
    implements SharedPreferences.OnSharedPreferenceChangeListener,
    ClickableViewHolder.OnViewHolderClickListener<PlaceViewHolder> {

    private static final String TAG = "PlacesFragment";

    /**
     * Set by the members injector and read in onPause and onResume.
     */
    public AppPreferences appPrefs;

    public ViewModelProvider.Factory viewModelFactory;

    private final PlacesAdapter adapter;

    /**
     * Lazy holder for PlacesViewModel; getValue creates the view model on first use.
     */
    private final Lazy viewModel$delegate;

    private final String screenName = "places";

    public static final class Companion {
        private Companion() {
        }
    }
    public static final Companion Companion = new Companion();

    public PlacesFragment() {
        final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory>
                implements Function0<ViewModelProvider.Factory> {
            ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                return PlacesFragment.this.getViewModelFactory$gardeno_prodRelease();
            }
        }
        // The factory is read only when the lazy value is first resolved, not here, so injection
        // after construction still takes effect.
        ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider();
        // This fragment supplies the ViewModelStore, so the view model is kept in the fragment's
        // own store.
        ViewModelOwnerProducer ownerProducer = new ViewModelOwnerProducer(this);
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(PlacesViewModel.class),
            new ViewModelStoreProvider(ownerProducer), factoryProducer);
        // The fragment is the click listener for every row.
        adapter = new PlacesAdapter(this);
    }

    private final PlacesViewModel getViewModel() {
        Lazy viewModelDelegate = this.viewModel$delegate;
        return (PlacesViewModel) viewModelDelegate.getValue();
    }

    @Override
    protected PlacesAdapter getAdapter() {
        return this.adapter;
    }

    public final AppPreferences getAppPrefs$gardeno_prodRelease() {
        return this.appPrefs;
    }

    @Override
    protected ItemsViewModel<CompanyPlace> getItemsViewModel() {
        return getViewModel();
    }

    @Override
    protected int getRecyclerViewBottomPadding() {
        return this.getResources().getDimensionPixelOffset(R.dimen.first_key_line);
    }

    @Override
    protected String getScreenName() {
        return this.screenName;
    }

    @Override
    protected CharSequence getSearchQueryHint() {
        String hint = this.getString(R.string.places_query_hint);
        return (CharSequence) hint;
    }

    @Override
    protected CharSequence getTitleText() {
        return (CharSequence) this.getString(R.string.title_places);
    }

    public final ViewModelProvider.Factory getViewModelFactory$gardeno_prodRelease() {
        return this.viewModelFactory;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppPreferences appPrefs = this.appPrefs;

        Shareable shareable;
        if (appPrefs instanceof Shareable) {
            shareable = (Shareable) appPrefs;
        } else {
            shareable = null;
        }

        SharedPreferences shared;
        if (shareable != null) {
            shared = shareable.getShared();
            if (shared != null) {
                // Because the listener is removed while paused, changes made elsewhere in that
                // time are caught up by the replay in onResume.
                shared.unregisterOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        AppPreferences appPrefs = this.appPrefs;

        Shareable shareable;
        // If appPrefs is null or not Shareable, no SharedPreferences are reached and no listener
        // is registered.
        if (appPrefs instanceof Shareable) {
            shareable = (Shareable) appPrefs;
        } else {
            shareable = null;
        }

        SharedPreferences shared;
        if (shareable != null) {
            shared = shareable.getShared();
            if (shared != null) {
                shared.registerOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this);
                // Replaying the location key applies the initial state on first resume and any
                // change made while paused.
                this.onSharedPreferenceChanged(shared, "pref_is_location");
            }
        }

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        PlacesAdapter placesAdapter;
        // Cases are the hash codes of "pref_is_location" and "pref_distance_unit"
        switch (key.hashCode()) {
            case -123218162:
                if (key.equals("pref_is_location")) {
                    // Location counts as off when unset, and in that case a null unit makes every
                    // row hide its distance.
                    if (prefs.getBoolean(key, false)) {
                        this.setHeaderVisible(false);
                        placesAdapter = this.getAdapter();
                        // Kilometers are used when no unit is stored.
                        String distanceUnit = prefs.getString("pref_distance_unit", "kilometer");
                        placesAdapter.setDistanceUnit(distanceUnit);
                    } else {
                        this.setHeaderVisible(true);
                        placesAdapter = this.getAdapter();
                        placesAdapter.setDistanceUnit(null);
                    }
                }
                break;
            case 1733341810:
                // A unit change is ignored while location is off, so distances stay hidden until
                // location is turned on.
                if (key.equals("pref_distance_unit") && prefs.getBoolean("pref_is_location", false)) {
                    placesAdapter = this.getAdapter();
                    String distanceUnit = prefs.getString(key, "kilometer");
                    placesAdapter.setDistanceUnit(distanceUnit);
                }
        }

    }

    @Override
    public void onViewHolderClick(PlaceViewHolder holder) {
        // The place comes from the holder's last bindPlace call.
        this.getViewModel().clickOnPlace(holder.getPlace$gardeno_prodRelease());
    }

    public final void setAppPrefs$gardeno_prodRelease(AppPreferences appPrefs) {
        this.appPrefs = appPrefs;
    }

    public final void setViewModelFactory$gardeno_prodRelease(ViewModelProvider.Factory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        int bottomPadding = this.getRecyclerViewBottomPadding();
        // The bottom padding also clears the navigation height so the last row is not covered.
        recyclerView.setPadding(0, bottomPadding, 0, bottomPadding + this.getNavigationHeight());
        recyclerView.setHasFixedSize(true);
        // Half of the item space above and below each item
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private final int offset;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int offset = this.offset;
                outRect.set(0, offset, 0, offset);
            }

            {
                // This uses integer division: with an item space of 17 px each side gets 8 px, so
                // neighbouring items end 16 px apart. The value is read once, when the decoration
                // is created, which requires the fragment to be attached.
                this.offset = PlacesFragment.this.getResources().getDimensionPixelOffset(R.dimen.item_space) / 2;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    }
}
