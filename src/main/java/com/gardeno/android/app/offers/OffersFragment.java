/*
 * Offers screen: a list fragment that lazily obtains its OffersViewModel from the injected
 * factory, feeds items to an OffersAdapter and lays them out in a vertical staggered grid. While
 * resumed, it listens to the SharedPreferences behind AppPreferences. The location flag and
 * distance unit stored there decide whether the header shows and which unit the adapter passes to
 * rows. Row taps come back through onViewHolderClick and are handed to the view model. Both
 * injected fields must be set before the view model or the preferences are first used, otherwise
 * the getters throw an uninitialized-property exception.
 */
package com.gardeno.android.app.offers;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.model.CompanyOffer;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Shareable;
import com.gardeno.android.app.ui.base.ClickableViewHolder;
import com.gardeno.android.app.ui.base.ItemsFragment;
import com.gardeno.android.app.ui.base.ItemsViewModel;

/**
 * {@link ItemsFragment ItemsFragment} that shows {@link CompanyOffer CompanyOffer} items in a
 * {@link androidx.recyclerview.widget.StaggeredGridLayoutManager staggered grid}, with the
 * distance shown when location is enabled.
 */
public final class OffersFragment extends ItemsFragment<CompanyOffer>
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        ClickableViewHolder.OnViewHolderClickListener<OfferViewHolder> {

    private static final String TAG = "OffersFragment";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static final KProperty[] $$delegatedProperties = new KProperty[] {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OffersFragment.class),
                    "viewModel", "getViewModel()Lcom/gardeno/android/app/offers/OffersViewModel;"))
    };

    public static final Companion Companion = new Companion(null);

    /**
     * Assigned by OffersFragment_MembersInjector. The getters and lifecycle methods below throw if
     * they read these fields while they are still null.
     */
    @Inject public ViewModelProvider.Factory viewModelFactory;
    @Inject public AppPreferences appPrefs;

    /**
     * Created with this fragment as the click listener, so holder taps arrive in
     * onViewHolderClick.
     */
    private final OffersAdapter adapter = new OffersAdapter(this);

    private final String screenName = "campaigns";

    /**
     * The view model is built on the first getValue. Its store comes from this fragment's own
     * ViewModelStore through the owner and store producers. Its factory is read from
     * viewModelFactory at that moment, so injection must already have happened. Later reads return
     * the same instance while this fragment's store lives.
     */
    private final Lazy viewModelLazy =
            FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OffersViewModel.class),
                    new OffersFragmentStoreProducer(
                        new OffersFragmentOwnerProducer(this)),
                        new Function0<ViewModelProvider.Factory>() {
                            @Override
                            public ViewModelProvider.Factory invoke() {
                                return getViewModelFactory$gardeno_prodRelease();
                            }
                        }
            );

    /**
     * Every call goes through the lazy delegate. Only the first call creates or fetches the view
     * model, so that first call needs viewModelFactory to be injected.
     */
    private final OffersViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        KProperty $$delegatedProperty = $$delegatedProperties[0];
        return (OffersViewModel) lazy.getValue();
    }

    @NotNull
    @Override
    protected OffersAdapter getAdapter() {
        return adapter;
    }

    public final AppPreferences getAppPrefs$gardeno_prodRelease() {
        AppPreferences appPreferences = this.appPrefs;
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appPrefs");
        }
        return appPreferences;
    }

    @NotNull
    @Override
    protected ItemsViewModel<CompanyOffer> getItemsViewModel() {
        // The base class only works with the item-level view model, so the typed instance is
        // returned upcast.
        return (ItemsViewModel<CompanyOffer>) this.getViewModel();
    }

    @Override
    protected int getRecyclerViewBottomPadding() {
        // setupRecyclerView also reuses this value as the base padding on all four sides of the
        // list.
        return getResources().getDimensionPixelOffset(R.dimen.first_key_line_wo_item_space);
    }

    @NotNull
    @Override
    protected String getScreenName() {
        return screenName;
    }

    @NotNull
    @Override
    protected CharSequence getSearchQueryHint() {
        String string = getString(R.string.offers_query_hint);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.offers_query_hint)");
        return (CharSequence) string;
    }

    @NotNull
    @Override
    protected CharSequence getTitleText() {
        return (CharSequence) getString(R.string.title_offers);
    }

    public final ViewModelProvider.Factory getViewModelFactory$gardeno_prodRelease() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return factory;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed only when AppPreferences is a Shareable with non-null
        // SharedPreferences. This mirrors the conditions onResume uses to register it, so the two
        // calls stay paired.
        AppPreferences appPreferences = this.appPrefs;
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appPrefs");
        }
        AppPreferences appPreferences2 = appPreferences;
        if (!(appPreferences2 instanceof Shareable)) {
            appPreferences2 = null;
        }
        Shareable shareable = (Shareable) appPreferences2;
        if (shareable != null) {
            SharedPreferences shared = shareable.getShared();
            if (shared != null) {
                shared.unregisterOnSharedPreferenceChangeListener(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPreferences appPreferences = this.appPrefs;
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appPrefs");
        }
        AppPreferences appPreferences2 = appPreferences;
        if (!(appPreferences2 instanceof Shareable)) {
            appPreferences2 = null;
        }
        Shareable shareable = (Shareable) appPreferences2;
        if (shareable != null) {
            SharedPreferences shared = shareable.getShared();
            if (shared != null) {
                // The listener is registered only while resumed. Preference changes made while the
                // fragment is paused are therefore never delivered to it.
                shared.registerOnSharedPreferenceChangeListener(this);
                // The location key is replayed once by hand to catch up on changes missed while
                // paused. This sets the header visibility and the adapter unit from the current
                // values.
                onSharedPreferenceChanged(shared, "pref_is_location");
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(@NotNull SharedPreferences prefs, @NotNull String key) {
        Intrinsics.checkParameterIsNotNull(prefs, "prefs");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // The key's hash code picks a branch, and equals then confirms the exact key. Only the
        // location and unit keys have any effect; every other key, even one sharing a hash,
        // changes nothing.
        final int hashCode = key.hashCode();
        if (hashCode == -123218162) {
            if (key.equals("pref_is_location")) {
                // With location on, the header is hidden and rows show distance in the stored
                // unit, which defaults to "kilometer" when none is stored. With location off, the
                // header is shown and the adapter gets a null unit.
                if (prefs.getBoolean(key, false)) {
                    setHeaderVisible(false);
                    getAdapter().setDistanceUnit(prefs.getString("pref_distance_unit",
                            "kilometer"));
                } else {
                    setHeaderVisible(true);
                    getAdapter().setDistanceUnit(null);
                }
            }
        } else if (hashCode == 1733341810) {
            // A unit change is applied only while location is on. When location is off, the
            // adapter keeps its null unit, and turning location on later reads the current unit
            // anyway.
            if (key.equals("pref_distance_unit") &&
                    prefs.getBoolean("pref_is_location", false)) {
                getAdapter().setDistanceUnit(prefs.getString(key, "kilometer"));
            }
        }
    }

    @Override
    public void onViewHolderClick(@NotNull OfferViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The holder's offer is handed over as-is, and clickOnOffer ignores a null offer.
        getViewModel().clickOnOffer$gardeno_prodRelease(holder.getOffer$gardeno_prodRelease());
    }

    public final void setAppPrefs$gardeno_prodRelease(AppPreferences appPrefs) {
        Intrinsics.checkParameterIsNotNull(appPrefs, "<set-?>");
        this.appPrefs = appPrefs;
    }

    public final void setViewModelFactory$gardeno_prodRelease(ViewModelProvider.Factory viewModelFactory) {
        Intrinsics.checkParameterIsNotNull(viewModelFactory, "<set-?>");
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    protected void setupRecyclerView(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // The bottom padding adds the navigation height. For example, a padding of 16 px with a
        // navigation height of 56 px gives 16, 16, 16, 72, so the last row can scroll above that
        // space.
        int layoutPadding = getRecyclerViewBottomPadding();
        recyclerView.setPadding(
                layoutPadding,
                layoutPadding,
                layoutPadding,
                getNavigationHeight() + layoutPadding);
        // Declares that adapter changes never alter the RecyclerView's own size, which lets it
        // skip re-measuring itself on item updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // The item spacing is read once, when the decoration is created, rather than on every
            // layout pass.
            private final int offset =
                    getResources().getDimensionPixelOffset(R.dimen.item_space);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Intrinsics.checkParameterIsNotNull(outRect, "outRect");
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(parent, "parent");
                Intrinsics.checkParameterIsNotNull(state, "state");
                final int offset = this.offset;
                // Every item gets the same inset on all sides. Neighbouring items are therefore
                // spaced by twice item_space, while items at the outer edge get one item_space
                // plus the list padding.
                outRect.set(offset, offset, offset, offset);
            }
        });
        // The column count comes from an integer resource, so it can vary with resource qualifiers
        // such as screen width.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(
                getResources().getInteger(R.integer.offers_span_count),
                StaggeredGridLayoutManager.VERTICAL));
    }
}
