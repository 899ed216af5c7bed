/*
 * Shows the places of one offer in a list. onCreate passes the offer from the arguments to the
 * view model, and onViewCreated builds the list and its adapter. onViewStateRestored, which runs
 * after onViewCreated, then subscribes to the loading flag and the place list, so the adapter
 * already exists when submitList is called. Between onResume and onPause the fragment listens for
 * preference changes that set the adapter's distance unit. Scroll events go to an OnScrollListener
 * found at attach time, and item clicks go back to the view model.
 */
package com.gardeno.android.app.offer.places;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.model.DetailOffer;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Shareable;
import com.gardeno.android.app.offer.OnScrollListener;
import com.gardeno.android.app.ui.base.BaseFragment;
import com.gardeno.android.app.ui.base.ClickableViewHolder;
import com.gardeno.android.app.ui.widget.EmptyRecyclerView;
import com.gardeno.android.app.utils.FragmentExtKt;

/**
 * The places tab of an offer: the places where the offer, passed under "extra_data" by
 * Companion.create, is valid. Distances show while the location preference is on.
 */
public final class PlacesFragment
    extends BaseFragment
    implements ClickableViewHolder.OnViewHolderClickListener<PlaceViewHolder>,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Not assigned in this class; it must be set before onResume, where it is read through
     * onSharedPreferenceChanged.
     */
    public AppPreferences appPrefs;
    /**
     * Must be set before onCreate, which passes it to ViewModelProviders.
     */
    public ViewModelProvider.Factory viewModelFactory;

    private PlacesViewModel viewModel;
    private PlacesAdapter adapter;
    private OnScrollListener onScrollListener;

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // May be null; onViewCreated and onDestroyView check it before use.
        onScrollListener = FragmentExtKt.findListener(this, OnScrollListener.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PlacesViewModel.class);
        // Missing arguments or a missing "extra_data" entry give the view model a null offer.
        viewModel.setOffer$gardeno_prodRelease(getArguments() != null
            ? getArguments().<DetailOffer>getParcelable("extra_data") : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offer_places, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final EmptyRecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Half the spacing above and below each item adds up to a full gap between neighbours.
            // For example, an item_space of 16px puts 8px at the top and bottom and 16px between
            // items.
            private final int offset = getResources().getDimensionPixelOffset(R.dimen.item_space) / 2;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, offset, 0, offset);
            }
        });
        recyclerView.setEmptyView(view.findViewById(android.R.id.empty));
        adapter = new PlacesAdapter(this);
        recyclerView.setAdapter(adapter);

        // The anonymous listener keeps this local copy, so it does not depend on the field that
        // onDetach later nulls.
        final OnScrollListener onScrollListener = this.onScrollListener;
        if (onScrollListener != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    onScrollListener.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Observers tied to the view lifecycle are removed when the view is destroyed, so a
        // recreated view does not register them twice.
        viewModel.getLoading$gardeno_prodRelease().observe(getViewLifecycleOwner(), loading -> {
            // A null loading value counts as not loading.
            boolean progress = Boolean.TRUE.equals(loading);
            // Exactly one of the two empty-state layouts is visible at a time.
            getView().findViewById(R.id.layout_empty_progress).setVisibility(progress ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.layout_empty_simple).setVisibility(progress ? View.GONE : View.VISIBLE);
        });
        viewModel.getPlaces$gardeno_prodRelease().observe(getViewLifecycleOwner(), places -> adapter.submitList(places));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Live updates work only when appPrefs exposes SharedPreferences; otherwise the unit is
        // refreshed only by the call below on each resume.
        if (appPrefs instanceof Shareable && ((Shareable) appPrefs).getShared() != null) {
            ((Shareable) appPrefs).getShared().registerOnSharedPreferenceChangeListener(this);
        }
        // Applies the current setting on every resume, since changes made while paused are missed.
        // A null prefs argument is fine because the method never reads it.
        onSharedPreferenceChanged(null, "pref_is_location");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (appPrefs instanceof Shareable && ((Shareable) appPrefs).getShared() != null) {
            ((Shareable) appPrefs).getShared().unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Keys other than these two are ignored.
        if ("pref_is_location".equals(key) || "pref_distance_unit".equals(key)) {
            // Kilometres unless a unit is stored, as on the places list.
            String unit = appPrefs.getDistanceUnit();
            // A null unit turns distances off. For example, with location on and no unit stored,
            // the adapter gets "kilometer".
            adapter.setDistanceUnit(appPrefs.isLocationEnabled() ? (unit != null ? unit : "kilometer") : null);
        }
    }

    @Override
    public void onDestroyView() {
        // A scroll listener was added only when onScrollListener was present. getView() is still
        // set here because super has not yet run.
        if (onScrollListener != null) {
            EmptyRecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
            recyclerView.clearOnScrollListeners();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Releases the reference so that a detached fragment no longer holds the listener.
        onScrollListener = null;
        super.onDetach();
    }

    @Override
    public void onViewHolderClick(PlaceViewHolder holder) {
        // Passes the tapped row's place to the view model.
        viewModel.clickOnPlace$gardeno_prodRelease(holder.getPlace$gardeno_prodRelease());
    }

    /**
     * A null offer leaves "extra_data" out, so the list stays empty.
     */
    public static PlacesFragment create(DetailOffer offer) {
        PlacesFragment fragment = new PlacesFragment();
        Bundle bundle = new Bundle();
        // With a null offer, an empty bundle is still set, so getArguments() returns non-null for
        // fragments made here.
        if (offer != null) {
            bundle.putParcelable("extra_data", offer);
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
