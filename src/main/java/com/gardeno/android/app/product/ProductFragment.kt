/*
 * Shows one product in a collapsing app bar with a promo image and title, a list of the product's
 * quantity row and its addons, and a cart action bar with a label and a total amount. onCreate
 * reads the product, cart id and place id from the arguments and passes them to ProductViewModel.
 * After that the fragment only forwards clicks, back presses and swipe-refresh to the view model
 * and draws whatever its LiveData emits. Views are set up in onViewCreated and observers are
 * attached in onViewStateRestored. priceFormat is shared state: the currency observer rebuilds it
 * before asking the adapter to redraw, and the addon delegates read it through lambdas.
 */
package com.gardeno.android.app.product

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.iterator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.squareup.picasso.Picasso
import com.gardeno.android.app.R
import com.gardeno.android.app.cart.CurrencyAmount
import com.gardeno.android.app.core.model.DetailProduct
import com.gardeno.android.app.ui.base.BaseFragment
import com.gardeno.android.app.utils.makeSnackbar
import com.gardeno.util.debug
import com.gardeno.util.fetchColorAttribute
import com.gardeno.livedata.EventObserver

import kotlinx.android.synthetic.main.fragment_product.*

import java.text.NumberFormat
import java.util.Currency

import javax.inject.Inject

class ProductFragment : BaseFragment() {
    companion object {
        private const val TAG = "ProductFragment"

        /**
         * The keys written here must match the ones onCreate reads. A null id is stored as it is
         * and later passed to setProductCartUuid.
         */
        fun create(placeId: Long, product: DetailProduct, id: String? = null): ProductFragment {
            val fragment = ProductFragment()

            val arguments = Bundle()
            arguments.putLong("extra_parent_id", placeId)
            arguments.putString("extra_id", id)
            arguments.putParcelable("extra_data", product)
            fragment.arguments = arguments

            return fragment
        }
    }

    override fun getScreenName() = "product_info"

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /** The [ViewModel] of the Product screen. */
    private lateinit var viewModel: ProductViewModel

    /** Adapter to display the list of addon items. */
    private lateinit var adapter: AddonAdapter

    /** Currency-symbol-modified formatter of Price amounts. */
    private lateinit var priceFormat: NumberFormat

    private lateinit var currencyFormat: NumberFormat
    private lateinit var numberFormat: NumberFormat

    /**
     * Stays -1 until the first offset callback. After that it holds how many pixels the app bar
     * can still collapse.
     */
    private var appBarRemainingScroll: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
        = inflater.inflate(R.layout.fragment_product, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, before any view exists, so onBackPressed and the observers can rely on
        // viewModel. viewModelFactory must already be injected when this line runs.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProductViewModel::class.java)
        viewModel.setProduct(arguments?.getParcelable<DetailProduct>("extra_data"))
        viewModel.setProductCartUuid(arguments?.getString("extra_id"))
        // If there are no arguments, the place id falls back to 0L.
        viewModel.setPlaceId(arguments?.getLong("extra_parent_id") ?: 0L)

        // The adapter is built once per fragment instance, so it outlives view recreation. The
        // delegates get { priceFormat } as a lambda, which means they read the current formatter
        // each time they bind, not the one that existed at creation.
        adapter = AddonAdapter(
            quantityProductAdapterDelegate(
                { viewModel.clickOnAdd() },
                { viewModel.clickOnRemove() }
            ),
            quantityAddonAdapterDelegate(
                { priceFormat },
                { addon -> viewModel.clickOnAddAddon(addon) },
                { addon -> viewModel.clickOnRemoveAddon(addon) }
            ),
            groupAddonAdapterDelegate(
                { priceFormat },
                { addon -> viewModel.clickOnGroupAddon(addon) }
            ),
            headerAddonAdapterDelegate()
        )

        // Initialises currencyFormat, numberFormat and the lateinit priceFormat before any row can
        // bind. It reads viewModel, so it must come after the view model is assigned.
        setupNumberFormats()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAppBar()
        setupToolbar()
        setupSwipeRefreshLayout()
        setupRecyclerView()
        setupActions()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Using viewLifecycleOwner removes these observers together with the view. When the view
        // is recreated, LiveData delivers its latest values to the new observers again.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            debug(TAG, "onChanged(loading): ${it}")
        })

        viewModel.currencyAmount.observe(viewLifecycleOwner, Observer {
            debug(TAG, "onChanged(currencyAmount): ${it}")
            // The formatter is updated first so that the cart total and the adapter redraw in
            // bindCurrencyAmount both use the new currency.
            updatePriceFormat(it.currency)
            bindCurrencyAmount(it)
        })

        viewModel.product.observe(viewLifecycleOwner, Observer {
            debug(TAG, "onChanged(product) = ${it}")
            bindProduct(it)
        })

        viewModel.action.observe(viewLifecycleOwner, Observer {
            txt_action_cart.text = it.getString(resources)
        })

        viewModel.cartItemsCount.observe(viewLifecycleOwner, Observer {
            bindCartItemsCount(it)
        })

        viewModel.iAddons.observe(viewLifecycleOwner, Observer {
            adapter.items = it
        })

        viewModel.refreshing.observe(viewLifecycleOwner, Observer {
            debug(TAG, "onChanged(refreshing): $it")
            refresh_layout.isRefreshing = it
        })

        viewModel.snackbarMessage.observe(viewLifecycleOwner, EventObserver {
            debug(TAG, "onChanged(snackbarMessage): $it")
            coordinator.makeSnackbar(it).show()
        })
    }

    /**
     * getCurrencyInstance and getNumberInstance use the default locale, so rebuilding the formats
     * here picks up a locale change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        setupNumberFormats()
    }

    /**
     * Whether the back press counts as handled is decided entirely by the view model.
     */
    override fun onBackPressed(): Boolean = viewModel.clickOnBack()

    override fun onDestroyView() {
        // The listener touches views through synthetic accessors, so it is detached before the
        // view hierarchy goes away.
        app_bar.removeOnOffsetChangedListener(appBarOffsetListener)

        super.onDestroyView()
    }

    private fun setupAppBar() {
        app_bar.addOnOffsetChangedListener(appBarOffsetListener)
    }

    private fun setupToolbar() {
        val typedValue = TypedValue()

        val wrappedContext = toolbar.context
        // The up icon is resolved from the toolbar's themed context. If that theme lacks
        // homeAsUpIndicator, no icon or content description is set, but the click listener below
        // is still attached.
        if (wrappedContext.theme.resolveAttribute(R.attr.homeAsUpIndicator, typedValue, true)) {
            toolbar.setNavigationIcon(typedValue.resourceId)
            toolbar.setNavigationContentDescription(R.string.cd_navigation_up)
        }

        toolbar.setNavigationOnClickListener { viewModel.clickOnBack() }

        toolbar.inflateMenu(R.menu.cart_action)

        toolbar.menu.findItem(R.id.action_cart)?.isVisible = true
        // The cart item returns clickOnCart's result as its handled flag; every other item returns
        // false.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_cart -> viewModel.clickOnCart()
                else -> false
            }
        }

        // Each icon is wrapped and mutated before tinting, so the tint does not spread to other
        // users of the same drawable.
        for (menuItem in toolbar.menu.iterator()) {
            val wrappedDrawable = DrawableCompat.wrap(menuItem.icon).mutate()
            DrawableCompat.setTint(
                wrappedDrawable,
                wrappedContext.fetchColorAttribute(R.attr.colorControlNormal)
            )
            menuItem.icon = wrappedDrawable
        }
    }

    private fun setupSwipeRefreshLayout() {
        // Keeps the current end offset and turns on scaling of the spinner.
        refresh_layout.setProgressViewEndTarget(true, refresh_layout.progressViewEndOffset)
        refresh_layout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3)
        refresh_layout.setOnRefreshListener { viewModel.refresh() }
    }

    private fun setupRecyclerView() {
        recycler_view.setHasFixedSize(true)
        recycler_view.adapter = adapter
    }

    private fun setupActions() {
        layout_action_cart.setOnClickListener { viewModel.clickOnAction() }
    }

    /**
     * Updates the promo image and the toolbar title as the [AppBarLayout] collapses or expands.
     *
     * The remaining scroll is totalScrollRange + verticalOffset. Once it is at most 110% of the
     * toolbar's height, the promo image fades out as the app bar collapses and the collapsing
     * toolbar's title is enabled; otherwise the title is disabled and the image is fully opaque.
     */
    private val appBarOffsetListener = OnOffsetChangedListener { appBar, verticalOffset ->
        appBarRemainingScroll = appBar.totalScrollRange + verticalOffset
        val toolbarHeight: Float = toolbar.height.toFloat()
        val scrollMargin: Float = 0.1f * toolbarHeight
        // Example: for a toolbar 100 px tall the margin is 10. At 110 px of remaining scroll or
        // less, the title is enabled. At 60 px the alpha is (60-10)/100 = 0.5, and at 10 px or
        // less it is 0. At exactly 110 px the alpha is still 1, so the image does not jump when
        // this branch starts.
        if (appBarRemainingScroll <= toolbarHeight + scrollMargin) {
            img_promo.alpha = (appBarRemainingScroll - scrollMargin).coerceAtLeast(0f) / toolbarHeight
            collapsing_toolbar.isTitleEnabled = true
        } else {
            collapsing_toolbar.isTitleEnabled = false
            img_promo.alpha = 1f
        }
    }

    private fun setupNumberFormats() {
        currencyFormat = NumberFormat.getCurrencyInstance()
        numberFormat = NumberFormat.getNumberInstance()

        val currencyAmount = viewModel.currencyAmount.value
        updatePriceFormat(currencyAmount?.currency)
    }

    private fun updatePriceFormat(currency: Currency?) {
        // When the currency codes already match, including when both are null, currencyFormat is
        // reused unchanged. A null currency with a differing code falls back to plain number
        // formatting without a symbol.
        if (currencyFormat.currency?.currencyCode != currency?.currencyCode) {
            if (currency != null) {
                // currencyFormat is changed in place, so later comparisons see the new currency.
                currencyFormat.currency = currency
                // The fraction digits are fixed to the currency's default, for example 2 for EUR
                // or 0 for JPY.
                currencyFormat.minimumFractionDigits = currency.defaultFractionDigits
                currencyFormat.maximumFractionDigits = currency.defaultFractionDigits
                priceFormat = currencyFormat
            } else {
                priceFormat = numberFormat
            }
        } else {
            priceFormat = currencyFormat
        }
    }

    private fun bindCurrencyAmount(currencyAmount: CurrencyAmount?) {
        // Every row is told to rebind with the currency payload, so the price rows reformat using
        // the updated priceFormat.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, AddonAdapter.PAYLOAD_CURRENCY_CHANGED)

        val amount: Double = currencyAmount?.amount ?: 0.0
        // A null, zero or negative amount hides the total.
        if (amount > 0) {
            val priceText = priceFormat.format(amount)
            // Setting the text only when it differs avoids a needless setText and relayout.
            if (!priceText.contentEquals(txt_amount_cart.text)) {
                txt_amount_cart.text = priceText
            }

            txt_amount_cart.visibility = View.VISIBLE
        } else {
            txt_amount_cart.visibility = View.GONE
        }
    }

    private fun bindCartItemsCount(count: Int) {
        // The filled cart icon is shown only when the count is above zero.
        val drawableId: Int = (if (count > 0) R.drawable.ic_cart_filled else R.drawable.ic_cart)
        val drawable: Drawable? = AppCompatResources.getDrawable(requireContext(), drawableId)

        val wrappedDrawable: Drawable? = drawable?.let { DrawableCompat.wrap(it).mutate().also {
            DrawableCompat.setTint(
                it,
                toolbar.context.fetchColorAttribute(R.attr.colorControlNormal)
            )
        } }
        // If the cart item is not in the menu, the safe call skips setting the icon.
        toolbar.menu.findItem(R.id.action_cart)?.icon = wrappedDrawable
    }

    private fun bindProduct(product: ProductVO?) {
        if (product != null) {
            collapsing_toolbar.title = product.title

            // A nonzero colour has its alpha forced to opaque, for example 0x336699 becomes
            // 0xFF336699. A value of 0 means no colour is set.
            val color = product.promo.color.let { if (it != 0) 0xff000000L or it.toLong() else 0L }.toInt()
            val url = product.promo.url
            // With no URL, the image is a solid colour: the promo colour if there is one, gray
            // otherwise.
            if (url.isNullOrBlank()) {
                if (color != 0) {
                    img_promo.setImageDrawable(ColorDrawable(color))
                } else {
                    img_promo.setImageDrawable(ColorDrawable(Color.GRAY))
                }
            } else {
                // The promo colour, when present, serves as the placeholder while Picasso loads
                // the URL into the image.
                Picasso.get().load(url).apply {
                    if (color != 0) {
                        placeholder(ColorDrawable(color))
                    } else {
                        noPlaceholder()
                    }
                }.into(img_promo)
            }
        } else {
            // A null product clears both the title and the promo image.
            collapsing_toolbar.title = null
            img_promo.setImageBitmap(null)
        }
    }
}
