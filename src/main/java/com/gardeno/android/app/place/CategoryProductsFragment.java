/*
 * Shows the products of one place as a padded list, optionally narrowed to one category, and
 * forwards clicks and scrolls. newInstance packs the place and a category id into the arguments.
 * onCreate gets a ProductsViewModel from the injected factory and gives it the place.
 * onViewCreated builds the list, then observes the view model's products, filtering by category
 * and sorting by price before each submit. A scroll listener found on attach receives scroll
 * events, is removed when the view is destroyed and is dropped on detach.
 */
package com.gardeno.android.app.place;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.model.DetailPlace;
import com.gardeno.android.app.core.model.PlaceProduct;
import com.gardeno.android.app.offer.OnScrollListener;
import com.gardeno.android.app.place.products.PriceAscendingComparator;
import com.gardeno.android.app.place.products.ProductViewHolder;
import com.gardeno.android.app.place.products.ProductsAdapter;
import com.gardeno.android.app.place.products.ProductsViewModel;
import com.gardeno.android.app.ui.BaseFragment;
import com.gardeno.android.app.ui.base.ClickableViewHolder;
import com.gardeno.android.app.ui.widget.EmptyRecyclerView;
import com.gardeno.android.app.utils.FragmentExtKt;

import java.util.ArrayList;
import java.util.List;

public final class CategoryProductsFragment extends BaseFragment
        implements ClickableViewHolder.OnViewHolderClickListener<ProductViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Key for the category id, which is stored as a long and read back in onChanged with getLong.
     */
    private static final String ARG_CATEGORIES = "products";
    private static final String ARG_PLACE = "place";
    /**
     * Set by CategoryProductsFragment_MembersInjector or the setter below; onCreate and the getter
     * throw if it is still null.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Host listener looked up in onAttach; when none is found it stays null and no scroll
     * forwarding is added.
     */
    private OnScrollListener onScrollListener;
    /**
     * Created in setupRecyclerView, which onViewCreated calls before it starts observing products,
     * so the observer finds it set.
     */
    private ProductsAdapter productsAdapter;
    private ProductsViewModel viewModel;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Throws if place is null, before any fragment is built. Example: newInstance(place, -1)
         * yields a fragment that lists every product of that place.
         */
        public final CategoryProductsFragment newInstance(DetailPlace place, long categoryId) {
            Intrinsics.checkParameterIsNotNull(place, CategoryProductsFragment.ARG_PLACE);
            CategoryProductsFragment categoryProductsFragment = new CategoryProductsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(CategoryProductsFragment.ARG_PLACE, (Parcelable) place);
            bundle.putLong(CategoryProductsFragment.ARG_CATEGORIES, categoryId);
            categoryProductsFragment.setArguments(bundle);
            return categoryProductsFragment;
        }
    }

    /**
     * Needs the inflated view, so it runs from onViewCreated. Left and right padding come from
     * first_key_line_wo_item_space while top and bottom padding are kept; each item then gets
     * item_space on all four sides.
     */
    private final void setupRecyclerView() {
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.first_key_line_wo_item_space);
        EmptyRecyclerView emptyRecyclerView = (EmptyRecyclerView) getView().findViewById(R.id.recycler_view_products);
        Intrinsics.checkExpressionValueIsNotNull(emptyRecyclerView, "recycler_view_products");
        View view = (View) emptyRecyclerView;
        view.setPadding(dimensionPixelOffset, view.getPaddingTop(), dimensionPixelOffset, view.getPaddingBottom());
        ((EmptyRecyclerView) getView().findViewById(R.id.recycler_view_products)).setNestedScrollingEnabled(false);
        // Same spacing on every side of each product item
        ((EmptyRecyclerView) getView().findViewById(R.id.recycler_view_products)).addItemDecoration(new RecyclerView.ItemDecoration() {
            private final int offset = CategoryProductsFragment.this.getResources()
                    .getDimensionPixelOffset(R.dimen.item_space);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Intrinsics.checkParameterIsNotNull(outRect, "outRect");
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(parent, "parent");
                Intrinsics.checkParameterIsNotNull(state, "state");
                outRect.set(offset, offset, offset, offset);
            }
        });
        ((EmptyRecyclerView) getView().findViewById(R.id.recycler_view_products)).setHasFixedSize(true);
        ((EmptyRecyclerView) getView().findViewById(R.id.recycler_view_products)).setEmptyView((FrameLayout) getView().findViewById(R.id.empty_products));
        // The fragment itself is the click listener, so taps on a product reach onViewHolderClick.
        this.productsAdapter = new ProductsAdapter(this);
        EmptyRecyclerView productsRecyclerView = (EmptyRecyclerView) getView().findViewById(R.id.recycler_view_products);
        Intrinsics.checkExpressionValueIsNotNull(productsRecyclerView, "recycler_view_products");
        ProductsAdapter productsAdapter = this.productsAdapter;
        if (productsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productsAdapter");
        }
        productsRecyclerView.setAdapter(productsAdapter);
        // Read into a local, so the anonymous listener forwards to the instance found at setup
        // time even after onDetach nulls the field.
        OnScrollListener onScrollListener = this.onScrollListener;
        if (onScrollListener != null) {
            ((EmptyRecyclerView) getView().findViewById(R.id.recycler_view_products))
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
                            onScrollListener.onScrolled(recyclerView, dx, dy);
                        }
                    });
        }
    }

    /**
     * Throws an UninitializedPropertyAccessException instead of returning null when injection has
     * not happened.
     */
    public final ViewModelProvider.Factory getViewModelFactory$gardeno_prodRelease() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return factory;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        // The lookup result may be null, which turns off scroll forwarding in setupRecyclerView.
        this.onScrollListener = (OnScrollListener) FragmentExtKt.findListener(this, OnScrollListener.class);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Fragment fragment = this;
        // The factory must already be injected at this point; the view model is scoped to this
        // fragment through ViewModelProviders.
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        ViewModel viewModel = ViewModelProviders.of(fragment, factory).get(ProductsViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…ctsViewModel::class.java)");
        this.viewModel = (ProductsViewModel) viewModel;
        ProductsViewModel productsViewModel = this.viewModel;
        if (productsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // A fragment created without arguments hands the view model a null place.
        Bundle arguments = getArguments();
        productsViewModel.setPlace(arguments != null ? (DetailPlace) arguments.getParcelable(ARG_PLACE)
                : null);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_category_products, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // A forwarding listener was added only when a host listener existed;
        // clearOnScrollListeners then removes every scroll listener on the list.
        if (this.onScrollListener != null) {
            ((EmptyRecyclerView) getView().findViewById(R.id.recycler_view_products)).clearOnScrollListeners();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Releases the host listener so the fragment keeps no reference to it after detach.
        this.onScrollListener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        setupRecyclerView();
        ProductsViewModel productsViewModel = this.viewModel;
        if (productsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and a
        // recreated view registers again.
        LiveData<List<PlaceProduct>> products = productsViewModel.getProducts();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
        products.observe(viewLifecycleOwner, new Observer<List<PlaceProduct>>() {
            @Override
            public void onChanged(List<PlaceProduct> productList) {
                Bundle arguments = getArguments();
                List<PlaceProduct> sortedProducts = null;
                // getLong returns 0 when the key is missing, which then matches only products of
                // category 0; categoryId is null only when there are no arguments, and then the
                // filter keeps nothing.
                Long categoryId = arguments != null ? arguments.getLong(ARG_CATEGORIES) : null;
                // A category id of -1 lists every product; any other id keeps only that category
                if (categoryId == null || categoryId.longValue() != -1L) {
                    if (productList != null) {
                        List<PlaceProduct> filtered = new ArrayList<>();
                        for (PlaceProduct product : productList) {
                            // Example: products with categories 3, 5 and 3 and a category id of 3
                            // keep the first and third product, which are then sorted by price.
                            if (categoryId != null && product.getCategoryId() == categoryId.longValue()) {
                                filtered.add(product);
                            }
                        }
                        // Sorted ascending by numeric price; a missing price counts as zero.
                        sortedProducts = CollectionsKt.sortedWith(filtered, new PriceAscendingComparator<PlaceProduct>());
                    }
                    // A null product list submits null here rather than an empty list.
                    productsAdapter.submitList(sortedProducts);
                } else {
                    productsAdapter.submitList(productList != null
                            ? CollectionsKt.sortedWith(productList, new PriceAscendingComparator<PlaceProduct>())
                            : null);
                }
                // Forces a full rebind after either submit.
                productsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onViewHolderClick(ProductViewHolder productViewHolder) {
        Intrinsics.checkParameterIsNotNull(productViewHolder, "holder");
        ProductsViewModel productsViewModel = this.viewModel;
        if (productsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // The holder carries its own product; the view model decides what a click does.
        productsViewModel.clickOnProduct(productViewHolder.getProduct$gardeno_prodRelease());
    }

    /**
     * Rejects null through checkParameterIsNotNull.
     */
    public final void setViewModelFactory$gardeno_prodRelease(ViewModelProvider.Factory factory) {
        Intrinsics.checkParameterIsNotNull(factory, "<set-?>");
        this.viewModelFactory = factory;
    }
}
