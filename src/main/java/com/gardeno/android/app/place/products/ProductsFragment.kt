/*
 * Shows one place's products as a pager with one tab per product category, above a list of that
 * place's pre-orders. The place comes from the "extra_data" argument set by create: onCreate hands
 * it to the view model, and onViewCreated builds the views and adapters. onViewStateRestored then
 * subscribes to the view model's LiveData, which fill the category pager, the pre-order list and
 * the loading state. While the fragment is resumed, a Handler loop keeps asking the view model for
 * fresh pre-orders.
 */
package com.gardeno.android.app.place.products

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.gardeno.android.app.R
import com.gardeno.android.app.core.model.DetailPlace
import com.gardeno.android.app.core.network.Category
import com.gardeno.android.app.core.network.PreOrder
import com.gardeno.android.app.core.pref.AppPreferences
import com.gardeno.android.app.offer.OnScrollListener
import com.gardeno.android.app.place.PreOrdersAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.gardeno.android.app.ui.base.BaseFragment
import com.gardeno.android.app.ui.base.ClickableViewHolder
import com.gardeno.android.app.utils.findListener
import com.gardeno.util.DebugLog

class ProductsFragment : BaseFragment(), ClickableViewHolder.OnViewHolderClickListener<ProductViewHolder> {

    /**
     * Both are set from outside the fragment; viewModelFactory must be set before onCreate, which
     * reads it.
     */
    internal lateinit var appPrefs: AppPreferences
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val screenName: String? = null
    private lateinit var viewModel: ProductsViewModel
    private lateinit var categoriesAdapter: ProductsCategoryAdapter
    private lateinit var preOrdersAdapter: PreOrdersAdapter
    /**
     * The last pre-order list handled, so that repeated polls returning an equal list skip the
     * adapter update.
     */
    private var previousPreOrders: List<PreOrder>? = null

    private var onScrollListener: OnScrollListener? = null
    /**
     * Selected pager page, kept by the page-change callback and written to the saved state bundle.
     */
    private var currentItem: Int = 0

    private var handler = Handler()
    /**
     * Checked inside reloadData before it posts itself again; onPause sets it and onResume clears
     * it.
     */
    private var shouldStopLoop = false

    // Reloads the pre-orders every 5 seconds until the fragment is paused
    private val reloadData = object : Runnable {
        override fun run() {
            viewModel.loadPreOrders()

            if (!shouldStopLoop) {
                handler.postDelayed(this, 5000)
            }
        }
    }

    override fun getScreenName() = screenName

    override fun onAttach(context: Context) {
        super.onAttach(context)

        onScrollListener = findListener(this, OnScrollListener::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProviders.of(this, viewModelFactory)[ProductsViewModel::class.java]
        // The argument may be absent when create got a null place, so the view model can receive
        // null here.
        viewModel.setPlace(arguments?.getParcelable("extra_data"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_place_products, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Stops the reload loop and drops the queued run, so a quick resume starts only one loop.
        shouldStopLoop = true
        handler.removeCallbacks(reloadData)
    }

    override fun onResume() {
        super.onResume()

        shouldStopLoop = false
        handler.post(reloadData)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt("currentItem", currentItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requests pre-orders at once rather than waiting for the loop; the result is only read by
        // the observer added later in onViewStateRestored.
        viewModel.loadPreOrders()
        // Must run before onViewStateRestored, because the preOrders observer uses
        // preOrdersAdapter, which is only assigned here.
        setupPreOrdersList()

        // Unlike onCreate, view setup needs a place; if create was called with null,
        // requireNotNull throws IllegalArgumentException here.
        val place = requireNotNull(requireArguments().getParcelable<DetailPlace>("extra_data"))
        categoriesAdapter = ProductsCategoryAdapter(this, place)
        requireView().findViewById<ViewPager2>(R.id.pager_products).apply {
            adapter = categoriesAdapter
        }

        TabLayoutMediator(
            requireView().findViewById(R.id.tab_layout_products),
            requireView().findViewById<ViewPager2>(R.id.pager_products),
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    // getOrNull leaves a tab without text or tag when its position is past the
                    // adapter's data.
                    categoriesAdapter.data.getOrNull(position)?.let {
                        tab.text = it.name
                        tab.tag = it.id
                    }
                }
            }
        ).attach()

        requireView().findViewById<ViewPager2>(R.id.pager_products)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentItem = position
                }
            })
    }

    override fun onViewHolderClick(holder: ProductViewHolder) {
        viewModel.clickOnProduct(holder.product)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // A null loading value counts as not loading.
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            DebugLog.debug(TAG, "onChanged(loading): $loading")
            updateEmptyView(loading == true)
        })

        viewModel.products.observe(viewLifecycleOwner, Observer { products ->
            DebugLog.debug(TAG, "onChange(products): $products")
        })

        viewModel.preOrders.observe(viewLifecycleOwner, Observer { preOrders ->
            if (preOrders != previousPreOrders) {
                if (preOrders != null) {
                    DebugLog.debug(TAG, "onChanged(preOrders): $preOrders")
                }

                preOrdersAdapter.submitList(preOrders?.filter {
                    // If the view model has no place yet, the observer returns early without
                    // updating previousPreOrders, so the next emission of the same list is tried
                    // again.
                    it.placeId == (viewModel.place?.value?.id ?: return@Observer)
                } ?: emptyList())
                preOrdersAdapter.notifyDataSetChanged()
                previousPreOrders = preOrders
            }
        })

        viewModel.categories.observe(viewLifecycleOwner, Observer { categories ->
            if (categories != null && categories.data.isNotEmpty()) {
                requireView().findViewById<TabLayout>(R.id.tab_layout_products)?.visibility =
                    View.VISIBLE
                // The grouped map's keys are category ids. Only categories that have products
                // become tabs: categories 1, 2 and 3 with keys {1, 3} give two tabs, 1 and 3, and
                // a null map gives no tabs.
                val groupedProducts = viewModel.groupProductsByCategory();
                categoriesAdapter.setData(groupedProducts?.keys?.let {
                    categories.data.filter { response -> it.contains(response.id) }
                }?: emptyList())

                // Restores the tab saved by onSaveInstanceState once the pager has pages to
                // select; on a first creation savedInstanceState is null and nothing is restored.
                savedInstanceState?.getInt("currentItem")?.takeIf { it > -1 }?.let {
                    savedInstanceState.remove("currentItem")
                    requireView().findViewById<ViewPager2>(R.id.pager_products)
                        ?.setCurrentItem(it)
                }
            } else {
                requireView().findViewById<TabLayout>(R.id.tab_layout_products)?.visibility =
                    View.GONE
                // With no categories the tabs are hidden and the pager gets a single page built
                // from Category(-1, -1, null).
                categoriesAdapter.setData(Category(-1, -1, null).let { listOf(it) })
            }
        })
    }

    private fun setupPreOrdersList() {
        val keyLineWithoutItemSpace = resources.getDimensionPixelOffset(R.dimen.first_key_line_wo_item_space)
        val itemSpace = resources.getDimensionPixelOffset(R.dimen.item_space)

        requireView().findViewById<RecyclerView>(R.id.preorders_list).apply {
            // The list is inset by the key line on both sides and by one item space at the bottom.
            setPadding(keyLineWithoutItemSpace, paddingTop, keyLineWithoutItemSpace, itemSpace)

            // The list does not run its own nested scrolling with a scrolling parent.
            isNestedScrollingEnabled = false
        }

        requireView().findViewById<RecyclerView>(R.id.preorders_list).addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Every item gets itemSpace on all four sides, so two neighbouring items end
                    // up 2 × itemSpace apart.
                    outRect.set(itemSpace, itemSpace, itemSpace, itemSpace)
                }
            }
        )

        requireView().findViewById<RecyclerView>(R.id.preorders_list).layoutManager = LinearLayoutManager(requireContext())
        preOrdersAdapter = PreOrdersAdapter { viewModel.clickOnPreOrder(it) }
        requireView().findViewById<RecyclerView>(R.id.preorders_list).adapter = preOrdersAdapter
    }

    /**
     * Exactly one of the two empty-state layouts is visible: the progress one while loading and
     * the plain one otherwise.
     */
    private fun updateEmptyView(loading: Boolean) {
        if (loading) {
            requireView().findViewById<FrameLayout>(R.id.layout_empty_simple).visibility =
                View.GONE
            requireView().findViewById<FrameLayout>(R.id.layout_empty_progress).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.layout_empty_progress).visibility =
                View.GONE
            requireView().findViewById<FrameLayout>(R.id.layout_empty_simple).visibility =
                View.VISIBLE
        }
    }

    companion object {

        private const val TAG = "ProductsFragment"
        /**
         * The arguments bundle is set even when place is null, so onCreate always finds a bundle,
         * though it may hold no "extra_data".
         */
        fun create(place: DetailPlace?, callback: (() -> Unit)? = null): ProductsFragment {
            val fragment = ProductsFragment()

            val args = Bundle()
            if (place != null) {
                args.putParcelable("extra_data", place)
            }
            fragment.arguments = args

            return fragment
        }
    }

}
