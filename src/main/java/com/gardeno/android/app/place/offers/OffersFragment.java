/*
 * Shows the offers of one place in a list, with a progress view or a plain empty view when there
 * are no rows. onCreate gets the view model and gives it the place from the "extra_data" argument.
 * onViewCreated builds the list and adapter. onViewStateRestored then observes loading and offers
 * on the view lifecycle, feeding the empty views and the adapter. Row taps go to the view model,
 * and a scroll listener found at attach time, if there is one, receives the list's scroll events
 * until the view is destroyed.
 */
package com.gardeno.android.app.place.offers;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.model.DetailPlace;
import com.gardeno.android.app.core.model.PlaceOffer;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.offer.OnScrollListener;
import com.gardeno.android.app.ui.base.BaseFragment;
import com.gardeno.android.app.ui.base.ClickableViewHolder;
import com.gardeno.android.app.ui.widget.EmptyRecyclerView;
import com.gardeno.android.app.utils.FragmentExtKt;
import com.gardeno.util.DebugLog;

import java.util.List;

public final class OffersFragment
    extends BaseFragment
    implements ClickableViewHolder.OnViewHolderClickListener<OfferViewHolder> {

    private static final String TAG = "OffersFragment";

    public static final Companion Companion = new Companion();

    private OffersViewModel viewModel;
    private OffersAdapter adapter;

    private OnScrollListener onScrollListener;

    private String screenName;

    /**
     * Needs getView() to be non-null, so it runs from onViewCreated. It creates the adapter, which
     * the offers observer in onViewStateRestored uses; that callback runs later in the fragment
     * lifecycle.
     */
    private void setupRecyclerView() {
        final int keyLineMarginPx = getResources().getDimensionPixelOffset(R.dimen.first_key_line_wo_item_space);

        final EmptyRecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
        // Only the horizontal padding changes, to the key line margin; the top and bottom padding
        // from the layout are kept.
        recyclerView.setPadding(keyLineMarginPx, recyclerView.getPaddingTop(), keyLineMarginPx, recyclerView.getPaddingBottom());

        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private final int offset = getResources().getDimensionPixelOffset(R.dimen.item_space);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets the same offset on all four sides, so neighbours end up two
                // offsets apart; an 8 px item_space gives 16 px between rows.
                outRect.set(offset, offset, offset, offset);
            }
        });
        recyclerView.setHasFixedSize(true);

        recyclerView.setEmptyView(getView().findViewById(android.R.id.empty));

        adapter = new OffersAdapter(this);
        recyclerView.setAdapter(adapter);

        // Copied into a final local so the anonymous listener can capture it. The list only gets a
        // scroll listener if the host supplied one in onAttach.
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

    /**
     * With progress true, the simple empty layout is hidden and the progress layout is shown; with
     * false, the reverse. Either way, exactly one of the two is left visible.
     */
    private void updateEmptyView(boolean progress) {
        FrameLayout emptyView;
        if (progress) {
            FrameLayout simple = getView().findViewById(R.id.layout_empty_simple);
            simple.setVisibility(View.GONE);
            emptyView = getView().findViewById(R.id.layout_empty_progress);
        } else {
            FrameLayout progressEmpty = getView().findViewById(R.id.layout_empty_progress);
            progressEmpty.setVisibility(View.GONE);
            emptyView = getView().findViewById(R.id.layout_empty_simple);
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getScreenName() {
        return screenName;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is looked up again on every attach and dropped in onDetach, so this
        // fragment keeps no reference to a detached host.
        onScrollListener = FragmentExtKt.findListener(this, OnScrollListener.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected factory must be set before this runs, because the view model is scoped to
        // this fragment and built through that factory.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(OffersViewModel.class);

        // With no arguments, the place is null. Because setPlace ignores a value equal to the
        // current one, a view model that survives recreation and gets the same place again does
        // not reload.
        viewModel.setPlace$gardeno_prodRelease(getArguments() != null  ?
            getArguments().<DetailPlace>getParcelable("extra_data") :
            null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_place_offers, container, false);
    }

    @Override
    public void onDestroyView() {
        // Scroll listeners are only added when a host listener exists, so they are only cleared in
        // that case. clearOnScrollListeners removes every scroll listener on the list.
        if (onScrollListener != null) {
            EmptyRecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
            recyclerView.clearOnScrollListeners();
        }

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        onScrollListener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();
    }

    @Override
    public void onViewHolderClick(OfferViewHolder holder) {
        // The holder's offer may be null; clickOnOffer ignores a null offer.
        viewModel.clickOnOffer$gardeno_prodRelease(holder.getOffer$gardeno_prodRelease());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Registered against the view lifecycle, so the observers end with the view and are added
        // again for each new view. A null loading value counts as false and shows the simple empty
        // view.
        viewModel.getLoading$gardeno_prodRelease().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                DebugLog.debug(TAG, "onChanged(loading): " + loading);
                updateEmptyView(Boolean.TRUE.equals(loading));
            }
        });

        viewModel.getOffers$gardeno_prodRelease().observe(getViewLifecycleOwner(), new Observer<List<PlaceOffer>>() {
            @Override
            public void onChanged(List<PlaceOffer> offers) {
                DebugLog.debug(TAG, "onChange(offers): " + offers);
                // The adapter works out row changes against the current list. A null list, which
                // setPlace posts before a new place loads, clears the rows.
                adapter.submitList(offers);
            }
        });
    }

    /**
     * Public so the members injector can assign it directly.
     */
    public AppPreferences appPrefs;
    public final AppPreferences getAppPrefs$gardeno_prodRelease() {
        return appPrefs;
    }

    public final void setAppPrefs$gardeno_prodRelease(AppPreferences appPrefs) {
        this.appPrefs = appPrefs;
    }

    /**
     * Must be injected before onCreate, which uses it to build the view model.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public final ViewModelProvider.Factory getViewModelFactory$gardeno_prodRelease() {
        return viewModelFactory;
    }

    public final void setViewModelFactory$gardeno_prodRelease(ViewModelProvider.Factory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * A null place leaves "extra_data" out of the bundle, so onCreate passes null to the view
         * model.
         */
        public static OffersFragment create(DetailPlace place) {
            OffersFragment fragment = new OffersFragment();
            Bundle bundle = new Bundle();
            if (place != null) {
                bundle.putParcelable("extra_data", place);
            }
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
