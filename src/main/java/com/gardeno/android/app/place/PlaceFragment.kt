/*
 * Shows one place's detail screen: a collapsing header with name, logo, address, phone and weekly
 * hours; cart controls; and a bottom sheet whose tabs swap in an offers or a products child
 * fragment. The place arrives as the "extra_data" argument, goes to the view model in onCreate,
 * and comes back through LiveData observers registered in onViewStateRestored, which drive
 * bindPlace and bindCurrencyAmount. The bottom sheet behaviour is created in setupBottomSheet and
 * shared with the app bar drag rule, the offset listener, back handling and bindPlace. Sheet slide
 * and app bar offset together decide which toolbar is shown and how visible the logo, title and
 * sheet header are.
 */
package com.gardeno.android.app.place

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.gardeno.android.app.R
import com.gardeno.android.app.cart.CurrencyAmount
import com.gardeno.android.app.core.model.DetailPlace
import com.gardeno.android.app.offer.BottomSheetBehavior
import com.gardeno.android.app.offer.OnScrollListener
import com.gardeno.android.app.place.offers.OffersFragment
import com.gardeno.android.app.place.products.ProductsFragment
import com.gardeno.android.app.ui.RoundedCornersTransformation
import com.gardeno.android.app.ui.base.BaseFragment
import com.gardeno.android.app.utils.makeSnackbar
import com.gardeno.util.DebugLog
import com.gardeno.util.ThemeUtils
import com.gardeno.livedata.EventObserver
import java.text.NumberFormat
import java.util.Currency
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_place.*

class PlaceFragment : BaseFragment(), OnScrollListener {

    // Injected before onCreate runs, because the lazily built viewModel below reads it on first
    // access.
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: PlaceViewModel by viewModels { viewModelFactory }

    override fun getScreenName() = "place_info"

    // Pixels the app bar can still collapse, computed by the offset listener; stays -1 until the
    // first offset event, so the sheet callback's check for a fully collapsed bar is false until
    // then.
    private var appBarRemainingScroll = -1

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    // Index 0 is Monday through index 6 Sunday, matching the order of the hours list built in
    // bindPlace.
    private lateinit var weekDayViews: Array<TextView>
    private lateinit var weekDayHoursViews: Array<TextView>

    private lateinit var numberFormat: NumberFormat
    private lateinit var currencyFormat: NumberFormat

    // Points at either currencyFormat or numberFormat, as chosen by updatePriceFormat; it is not a
    // separate instance.
    private lateinit var priceFormat: NumberFormat

    // Holds the string resource id used as the selected tab's tag, because an Int's hashCode is
    // its own value; 0 means the selected tab had no tag. Defaults to the preorder tab.
    private var selectedTabTagHashCode = R.string.title_preorder

    private var logoElevation = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the tab chosen before recreation; getInt gives 0 if the key was never written.
        if (savedInstanceState != null) {
            selectedTabTagHashCode = savedInstanceState.getInt("selected_tab_tag_hashcode")
        }

        logoElevation = resources.getDimension(R.dimen.logo_elevation)

        // The place must reach the view model before setupNumberFormats, which reads the view
        // model's cart amount.
        viewModel.setPlace(requireArguments().getParcelable("extra_data"))

        setupNumberFormats()
    }

    // attachToRoot is false because the fragment manager adds the view to the container itself.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_place, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupBottomSheet runs after the app bar setup; this is fine for the drag rule, which
        // reads bottomSheetBehavior only when a drag starts.
        setupAppBar()
        setupToolbar()
        setupTabLayout()
        setupSwipeRefreshLayout()

        setupBottomSheet()

        txt_cart.setText(R.string.place_cart_action)
        btn_back.setOnClickListener { onBackPressed() }

        // The toolbar cart button and the bottom cart bar share one listener, so both open the
        // cart the same way.
        val cartActionListener = View.OnClickListener {
            viewModel.clickOnCart()
        }

        btn_cart.setOnClickListener(cartActionListener)
        layout_cart_action.setOnClickListener(cartActionListener)

        weekDayViews = arrayOf(
            txt_monday,
            txt_tuesday,
            txt_wednesday,
            txt_thursday,
            txt_friday,
            txt_saturday,
            txt_sunday
        )

        weekDayHoursViews = arrayOf(
            txt_monday_hours,
            txt_tuesday_hours,
            txt_wednesday_hours,
            txt_thursday_hours,
            txt_friday_hours,
            txt_saturday_hours,
            txt_sunday_hours
        )

        // View outlines and clipToOutline exist only from Lollipop; the logo is clipped to its
        // background shape here, and bindPlace rounds the bitmap itself on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            img_logo.setBackgroundResource(R.drawable.logo_background)
            img_logo.elevation = logoElevation
            img_logo.outlineProvider = ViewOutlineProvider.BACKGROUND
            img_logo.clipToOutline = true
        }
    }

    // Runs after the sheet behaviour has restored its own state, so the callbacks are replayed
    // with that state; the header, app bar and sheet toolbar then match, for example, an expanded
    // sheet after rotation.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Call callbacks to restore view states
        for (callback in bottomSheetBehavior.bottomSheetCallbacks) {
            callback.onStateChanged(bottom_sheet, bottomSheetBehavior.state)
        }

        // Observers use viewLifecycleOwner, so they stop with the view and are added again for
        // each new view.
        viewModel.place.observe(viewLifecycleOwner, Observer { place ->
            DebugLog.log(TAG, "onChanged(place) = $place")
            bindPlace(place)
        })

        // A null cart amount means nothing to show; bindCurrencyAmount hides the cart bar in that
        // case.
        viewModel.cartAmount.observe(viewLifecycleOwner, Observer { cartAmount ->
            DebugLog.log(TAG, "onChanged(cartAmount) = $cartAmount")
            bindCurrencyAmount(cartAmount)
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            DebugLog.log(TAG, "onChanged(loading): $loading")
        })
        viewModel.refreshing.observe(viewLifecycleOwner, Observer { refreshing ->
            DebugLog.log(TAG, "onChanged(refreshing): $refreshing")
            // The view model both starts and stops the spinner; the swipe listener only asks it to
            // refresh.
            refresh_layout.isRefreshing = refreshing
        })

        viewModel.snackbarMessage.observe(viewLifecycleOwner, EventObserver {
            DebugLog.log(TAG, "onChanged(snackbarMessage): $it")
            // The snackbar is built on the coordinator, and tapping its action hands the same
            // message back to the view model.
            val snackbar = coordinator.makeSnackbar(it) {
                viewModel.clickOnSnackbarAction(it)
            }
            // Raise elevation over elevated view (bottomSheet)
            ViewCompat.setElevation(snackbar.view, resources.getDimension(R.dimen.snackbar_over_sheet_elevation))
            snackbar.show()
        })
    }

    // NumberFormat instances capture the default locale when created, so they are rebuilt when the
    // configuration, and possibly the locale, changes.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupNumberFormats()
    }

    // Detaches the listeners that refer to this view's widgets so they are not called after the
    // view is gone; the activity is also removed as a sheet callback when it implements that
    // interface.
    override fun onDestroyView() {
        app_bar.removeOnOffsetChangedListener(appBarOffsetListener)
        tab_layout.removeOnTabSelectedListener(onTabSelectedListener)
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        (activity as? BottomSheetBehavior.BottomSheetCallback)?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 0 is not saved; a missing key reads back as 0 anyway.
        if (selectedTabTagHashCode != 0) {
            outState.putInt("selected_tab_tag_hashcode", selectedTabTagHashCode)
        }
    }

    // Back first collapses an expanded sheet and consumes the press; only otherwise does the view
    // model decide.
    override fun onBackPressed(): Boolean = collapseBottomSheet() || viewModel.clickOnBack()

    override fun onScrolled(v: View, dx: Int, dy: Int) {
        // canScrollVertically(-1) is true when the content is not at its top, so the shadow shows
        // only once something is scrolled under it.
        top_shadow.isActivated = v.canScrollVertically(-1)
    }

    // The filled icon means a cart amount exists; the cart controls also show, with the empty
    // icon, when the place sells products.
    private fun bindCurrencyAmount(cartAmount: CurrencyAmount?) {
        val cartAmountVisible = cartAmount != null

        // wrap and mutate give this drawable its own state, so tinting it does not tint other
        // users of the same resource; the same instance goes to the menu item and the button.
        val menuItemDrawable = AppCompatResources.getDrawable(requireContext(),
            if (cartAmountVisible) R.drawable.ic_cart_filled else R.drawable.ic_cart)
            ?.let { DrawableCompat.wrap(it).mutate() }?.also {
                DrawableCompat.setTint(it, ThemeUtils.getThemeColor(toolbar.context, R.attr.colorControlNormal))
            }
        val place = viewModel.place.value
        val showProducts = place != null && place.hasProducts

        // ActionBar menu item
        toolbar?.menu?.findItem(R.id.action_cart)?.let {
            it.isVisible = cartAmountVisible || showProducts
            it.icon = menuItemDrawable
        }
        // System button
        btn_cart.visibility = if (cartAmountVisible || showProducts) View.VISIBLE else View.GONE
        btn_cart.setImageDrawable(menuItemDrawable)

        // Chooses the formatter for this amount's currency before it is formatted below.
        updatePriceFormat(cartAmount?.currency)

        if (cartAmount != null) {
            layout_cart_action.visibility = View.VISIBLE
            txt_cart_amount.text = priceFormat.format(cartAmount.amount)
        } else {
            layout_cart_action.visibility = View.GONE
        }
    }

    // Null clears every section and hides the sheet; otherwise fills header, details, cart
    // controls and tabs in that order.
    private fun bindPlace(place: DetailPlace?) {
        if (place != null) {
            // 1st section : header
            txt_title.text = place.name ?: place.companyName
            collapsing_toolbar.title = place.name ?: place.companyName
            val logo = place.logo ?: place.companyLogo

            if (logo.isNullOrBlank()) {
                img_logo.setImageResource(R.drawable.placeholder_logo)
            } else {
                val rq = Picasso.get()
                    .load(logo)
                    .placeholder(R.drawable.placeholder_logo)

                // Below Lollipop, where outline clipping is not available, the bitmap corners are
                // rounded by a Picasso transformation instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    val cornerRadius = img_logo.resources.getDimensionPixelSize(R.dimen.logo_corner_radius)
                    rq.transform(RoundedCornersTransformation(cornerRadius, 15))
                }

                rq.into(img_logo)
            }

            // 2nd section : details (address + phone + opening hours)
            layout_address.visibility = if (!place.address.isNullOrBlank()) View.VISIBLE else View.GONE
            txt_address.text = place.address

            layout_phone.visibility = if (!place.phone.isNullOrBlank()) View.VISIBLE else View.GONE
            txt_phone.text = place.phone

            // Same Monday-first order as weekDayViews, so index i binds to the i-th day row.
            val weekDayHours = listOf(
                place.mon,
                place.tue,
                place.wed,
                place.thu,
                place.fri,
                place.sat,
                place.sun
            )
            // The whole hours block is hidden when every day is null or blank.
            layout_opening_hours.visibility = if (weekDayHours.any { it.isNullOrBlank().not() }) View.VISIBLE else View.GONE
            weekDayHours.forEachIndexed { index, s -> bindWeekDayHours(index, s) }

            // Mirrors the rule in bindCurrencyAmount so whichever observer fires last leaves the
            // cart controls consistent.
            val cartAmountVisible = viewModel.cartAmount.value != null
            // ActionBar menu item
            toolbar?.menu?.findItem(R.id.action_cart)?.let {
                it.isVisible = place.hasProducts || cartAmountVisible
            }
            // System button
            btn_cart.visibility = if (!place.hasProducts && !cartAmountVisible) View.GONE else View.VISIBLE

            // 3rd section : tab layout
            val tabLayout = tab_layout
            // With nothing to list, the sheet is made hideable and hidden, and the bottom padding
            // that reserved room for it is removed.
            if (!place.hasOffers && !place.hasProducts) {
                bottomSheetBehavior.isHideable = true
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                tabLayout.removeAllTabs()

                scroll_view.setPadding(scroll_view.paddingLeft, scroll_view.paddingTop, scroll_view.paddingRight, 0)
            } else {
                // Once there is content, the sheet can no longer be swiped away.
                bottomSheetBehavior.isHideable = false

                updateTab(
                    tab = tabLayout,
                    index = 0,
                    nameResId = R.string.title_preorder,
                    show = place.hasProducts
                )

                // Offers follow products; for example, a place with offers only gets its offers
                // tab at index 0.
                updateTab(
                    tab = tabLayout,
                    index = if (place.hasProducts) 1 else 0,
                    nameResId = R.string.title_offers,
                    show = place.hasOffers
                )

                // Bottom padding equal to the peek height keeps the end of the details from
                // sitting under the collapsed sheet.
                scroll_view.setPadding(scroll_view.paddingLeft, scroll_view.paddingTop, scroll_view.paddingRight, bottomSheetBehavior.peekHeight)
            }
        } else {
            // Clear
            bottomSheetBehavior.isHideable = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

            tab_layout.removeAllTabs()
            scroll_view.setPadding(scroll_view.paddingLeft, scroll_view.paddingTop, scroll_view.paddingRight, 0)

            txt_title.text = null
            collapsing_toolbar.title = null
            img_logo.setImageBitmap(null)

            layout_address.visibility = View.GONE
            layout_phone.visibility = View.GONE
            layout_opening_hours.visibility = View.GONE

            toolbar?.menu?.findItem(R.id.action_cart)?.let {
                it.isVisible = false
            }
            // System button
            btn_cart.visibility = View.GONE
        }
    }

    // Day label and hours are shown or hidden together, so a day without hours leaves no empty
    // row.
    private fun bindWeekDayHours(index: Int, openingHours: String?) {
        val show = !openingHours.isNullOrBlank()

        weekDayViews[index].visibility = if (show) View.VISIBLE else View.GONE
        weekDayHoursViews[index].visibility = if (show) View.VISIBLE else View.GONE

        weekDayHoursViews[index].text = openingHours
    }

    // Replaces the app bar behaviour only to attach a drag rule; dragging stays allowed while the
    // sheet is collapsed or hidden, so the header cannot be dragged behind an expanded sheet.
    private fun setupAppBar() {
        val layoutParams = app_bar.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior = AppBarLayout.Behavior().apply {
            // Allow dragging the appBar only while the bottom sheet is collapsed or hidden
            setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean =
                    bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED ||
                            bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN
            })
        }
        app_bar.addOnOffsetChangedListener(appBarOffsetListener)
    }

    // The up icon comes from the toolbar's own theme; if the attribute does not resolve, no
    // navigation icon or description is set.
    private fun setupToolbar() {
        val typedValue = TypedValue()
        val toolbarContext = toolbar.context
        if (toolbarContext.theme.resolveAttribute(R.attr.homeAsUpIndicator, typedValue, true)) {
            toolbar.setNavigationIcon(typedValue.resourceId)
            toolbar.setNavigationContentDescription(R.string.cd_navigation_up)
        }
        toolbar.setNavigationOnClickListener {
            if (!collapseBottomSheet()) {
                viewModel.clickOnBack()
            }
        }

        toolbar.inflateMenu(R.menu.cart_action)
        // The view model's result from clickOnCart serves as the handled flag; other items report
        // not handled.
        toolbar.setOnMenuItemClickListener {
            when(it.itemId) {
                R.id.action_cart -> viewModel.clickOnCart()
                else -> false
            }
        }

        // Tint drawables
        val menu = toolbar.menu
        // Each inflated menu icon is wrapped, mutated and tinted with the toolbar's control
        // colour.
        for (menuItem in menu) {
            menuItem.icon = DrawableCompat.wrap(menuItem.icon).mutate().also {
                DrawableCompat.setTint(it, ThemeUtils.getThemeColor(toolbarContext, R.attr.colorControlNormal))
            }
        }
    }

    private fun setupTabLayout() {
        tab_layout.addOnTabSelectedListener(onTabSelectedListener)
    }

    // Passing the current end offset with scale enabled keeps the spinner's resting position but
    // makes it grow in.
    private fun setupSwipeRefreshLayout() {
        refresh_layout.setProgressViewEndTarget(true, refresh_layout.progressViewEndOffset)
        refresh_layout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3)
        refresh_layout.setOnRefreshListener {
            viewModel.refresh()
        }
    }

    // The sheet starts hidden and hideable until bindPlace knows whether the place has tabs to
    // show.
    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<View>(R.id.bottom_sheet))
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    // Both formats take the current default locale; the price format is then chosen again for the
    // current cart currency.
    private fun setupNumberFormats() {
        currencyFormat = NumberFormat.getCurrencyInstance()
        numberFormat = NumberFormat.getNumberInstance()

        updatePriceFormat(viewModel.cartAmount.value?.currency)
    }

    // Puts the tab for nameResId at index when show is true, reusing and re-labelling a tab
    // already there, and selecting it when it matches the saved selection; otherwise removes the
    // tab at that index.
    private fun updateTab(tab: TabLayout, index: Int, @StringRes nameResId: Int, show: Boolean) {
        val currentTabs = mutableListOf<Int>()
        val tabCount = tab.tabCount
        for (i in 0..tabCount) {
            currentTabs.add(tab.getTabAt(i)?.text.toString().hashCode())
        }

        val containsSelectedTabTag = currentTabs.contains(selectedTabTagHashCode)

        if (show) {
            val newTab = tab.getTabAt(index)
            if (newTab != null) {
                if (newTab.tag != nameResId) {
                    newTab.tag = nameResId
                    newTab.setText(nameResId)
                }

                if (!newTab.isSelected && nameResId == selectedTabTagHashCode) {
                    newTab.select()
                }
            } else {
                val tabToInsert = tab.newTab()
                tabToInsert.tag = nameResId
                tabToInsert.setText(nameResId)

                // The new tab is selected on insertion only when it is the saved selection.
                tab.addTab(tabToInsert, index, nameResId == selectedTabTagHashCode)
            }
        } else {
            val removeTab = tab.getTabAt(index)
            if (removeTab != null) tab.removeTab(removeTab)

            // Deferred with post so it runs after the removal has been applied; it then selects
            // the first remaining tab and picks a layout from the count.
            tab.post {
                tab.getTabAt(0)?.let {
                    // A lone tab is laid out scrollable without a ripple, while two or more share
                    // the width in fixed mode.
                    if (tab.tabCount == 1) {
                        tab.tabMode = TabLayout.MODE_SCROLLABLE
                        tab.setTabRippleColor(null)
                    } else {
                        tab.tabMode = TabLayout.MODE_FIXED
                    }
                    it.select()
                }
            }
        }
    }

    // Returns true only when the sheet exists and was expanded, which lets back presses come in
    // before the view is set up.
    private fun collapseBottomSheet(): Boolean {
        if (::bottomSheetBehavior.isInitialized && bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.skipCollapsed
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

            return true
        }

        return false
    }

    // Tells which tab is shown from the type of the child fragment in the container, as that tab's
    // string resource id, or null when the container is empty or holds something else.
    private fun getCurrentTabTag(): Any? {
        val currentFragment = childFragmentManager.findFragmentById(R.id.container)
        return when {
            currentFragment is OffersFragment -> R.string.title_offers
            currentFragment is ProductsFragment -> R.string.title_preorder
            else -> null
        }
    }

    // Both child fragments receive the same "extra_data" place this fragment was created with; an
    // unknown tag gives null.
    private fun createFragmentForTabTag(tag: Any?): Fragment? {
        return when {
            tag == R.string.title_offers -> {
                OffersFragment.Companion.create(arguments?.getParcelable("extra_data"))
            }
            tag == R.string.title_preorder -> {
                ProductsFragment.create(arguments?.getParcelable("extra_data"))
            }
            else -> {
                null
            }
        }
    }

    // Does nothing while detached or when the requested tab is already displayed, which makes
    // reselection or repeated binding cheap.
    private fun replaceTabFragment(tag: Any?) {
        if (host != null && getCurrentTabTag() != tag) {
            val fragmentManager = childFragmentManager
            val transaction = fragmentManager.beginTransaction()

            val fragment = createFragmentForTabTag(tag)

            // With no fragment for the tag, whatever is in the container is removed instead.
            if (fragment == null || transaction.replace(R.id.container, fragment) == null) {
                val oldFragment = childFragmentManager.findFragmentById(R.id.container)
                oldFragment?.let { transaction.remove(oldFragment) }
            }

            // commitAllowingStateLoss does not throw when a tab event arrives after the state has
            // been saved.
            transaction.commitAllowingStateLoss()
        }
    }

    // If the currency differs from the one the currency format holds, the format is switched to it
    // with that currency's default decimal count, for example 2 for EUR or 0 for JPY; a null
    // currency falls back to the plain number format.
    private fun updatePriceFormat(currency: Currency?) {
        // Apply correct price format
        if (currencyFormat.currency?.currencyCode != currency?.currencyCode) {
            priceFormat = currency?.let {
                currencyFormat.also {
                    it.currency = currency
                    it.minimumFractionDigits = currency.defaultFractionDigits
                    it.maximumFractionDigits = currency.defaultFractionDigits
                }
            } ?: numberFormat
        } else {
            // Same currency code as the format already holds, so the currency format is used
            // unchanged.
            priceFormat = currencyFormat
        }
    }

    // verticalOffset is 0 when the bar is fully expanded and -totalScrollRange when fully
    // collapsed, so the sum is the distance left to collapse.
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        appBarRemainingScroll = appBarLayout.totalScrollRange + verticalOffset

        // While the sheet is expanded, the sheet callback owns app bar visibility, so it is left
        // alone here.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            app_bar.visibility = View.VISIBLE
        }

        val toolbarHeight = toolbar!!.height.toFloat()
        val maxAlphaDepth = .2f * toolbarHeight

        // The logo fades over the last toolbar-height of travel and is fully transparent in the
        // final 20%. With a 100 px toolbar, 120 px remaining gives alpha 1, 70 px gives 0.5 and 20
        // px or less gives 0.
        if (appBarRemainingScroll <= toolbarHeight + maxAlphaDepth) {
            img_logo.alpha = (appBarRemainingScroll - maxAlphaDepth).coerceAtLeast(0f) / toolbarHeight
        } else {
            img_logo.alpha = 1f
        }

        // Elevation drops 1 px for every 8 px scrolled, never below 0; for example 16 px at offset
        // -64 becomes 8 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val maxElevationDepth = 8f
            img_logo.elevation = Math.max(logoElevation - Math.abs(verticalOffset) / maxElevationDepth, 0f)
        }
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        // Reselection still calls replaceTabFragment, which refills the container if it no longer
        // matches the tab.
        override fun onTabReselected(tab: TabLayout.Tab) {
            replaceTabFragment(tab.tag)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            val tag = tab.tag
            // The tag is the tab's string resource id, so this stores that id, later compared with
            // tags in updateTab and saved across recreation.
            selectedTabTagHashCode = tag?.hashCode() ?: 0
            replaceTabFragment(tab.tag)
        }
    }

    // Keeps the app bar, the sheet's own toolbar, the title and the floating sheet header in step
    // with the sheet's position and final state.
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val bottomSheetHeader = bottom_sheet_header
            val headerHeight = bottomSheetHeader.height
            val bottomMargin = (bottomSheet.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

            // Manage app bar and toolbar with bottom sheet slide
            val allPixelsPermitted = headerHeight * 4f
            // The toolbar hand-over starts only when the sheet top is within four header heights
            // of the bottom margin; below that point the normal app bar is shown and the sheet
            // toolbar hidden.
            val maxOffsetPermitted = (allPixelsPermitted + bottomMargin).let {
                if (bottomSheet.top > it) {
                    // Avoid showing initial toolbar blink
                    app_bar.visibility = View.VISIBLE
                    bottom_sheet_toolbar.visibility = View.GONE
                    false
                } else true
            }

            if (maxOffsetPermitted) {
                // How much is displayed the bottomSheet
                val allPixelsMoved = allPixelsPermitted + bottomMargin - bottomSheet.top
                // Progress over three header heights, capped at 1. With a 50 px header and no
                // margin, the threshold is 200 px; a top of 125 gives 75 / 150 = 0.5, and a top of
                // 50 or less gives 1.
                val ratioMoved = (allPixelsMoved / (headerHeight * 3f)).coerceAtMost(1f)

                val expandedToolbarElevation = ViewCompat.getElevation(bottomSheet)

                // 0 means the app bar is fully collapsed.
                if (appBarRemainingScroll == 0) {
                    // If appBar is completely collapsed we are
                    // scrolling the old style toolbar
                    app_bar.visibility = View.INVISIBLE
                    val initialToolbarElevation = ViewCompat.getElevation(app_bar)
                    // The sheet toolbar's elevation rises from the app bar's to the sheet's as
                    // ratioMoved goes from 0 to 1; the extra 0.01 keeps it slightly above the app
                    // bar at the start.
                    ViewCompat.setElevation(bottom_sheet_toolbar, initialToolbarElevation +
                            (expandedToolbarElevation - initialToolbarElevation) * ratioMoved + .01f)
                    bottom_sheet_toolbar.alpha = 1f

                    txt_title.alpha = 1f
                } else {
                    // Else we are just fading in the normal toolbar
                    app_bar.visibility = View.VISIBLE
                    ViewCompat.setElevation(bottom_sheet_toolbar, expandedToolbarElevation)
                    bottom_sheet_toolbar.alpha = ratioMoved

                    // The title stays hidden until halfway, then reaches full opacity by 0.75:
                    // ratio 0.625 gives 0.5.
                    txt_title.alpha = ((ratioMoved - .5f).coerceAtLeast(0f) * 4).coerceAtMost(1f)
                }
                bottom_sheet_toolbar.visibility = View.VISIBLE
            }

            // Manage floating header animation
            val quickFadePeekHeight = (headerHeight + bottomMargin)

            // Within one header height of the top, the floating header is hidden at once instead
            // of fading.
            if (bottomSheet.top <= quickFadePeekHeight) {
                bottomSheetHeader.visibility = View.INVISIBLE
            } else {
                bottomSheetHeader.visibility = View.VISIBLE

                // header alpha from 1 to 0 when bottomSheet moves up
                val headerAlphaPixels = headerHeight * 1.75f
                val offsetFromQuickFadeHeight = bottomSheet.top - quickFadePeekHeight
                // Alpha rises over 1.75 header heights below that point. With a 50 px header and
                // no margin, a top of 100 gives 50 / 87.5, about 0.57, and a top of 137.5 or more
                // gives 1.
                bottomSheetHeader.alpha = (offsetFromQuickFadeHeight / headerAlphaPixels).coerceAtMost(1f)
            }
        }

        // Settled states reset all views to fixed values, so a fling that skips slide callbacks
        // still ends in a consistent look; onViewStateRestored replays this for the restored
        // state.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                    // Show app bar and header
                    // Avoid weird dropping situations
                    app_bar.visibility = View.VISIBLE
                    bottom_sheet_header.visibility = View.VISIBLE
                    bottom_sheet_header.alpha = 1f
                    bottom_sheet_toolbar.visibility = View.GONE
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // Hide app bar and header
                    app_bar.visibility = View.INVISIBLE
                    bottom_sheet_header.visibility = View.INVISIBLE

                    bottom_sheet_toolbar.visibility = View.VISIBLE
                    bottom_sheet_toolbar.alpha = 1f
                    txt_title.alpha = 1f
                }
            }
        }
    }

    companion object {
        private const val TAG = "PlaceFragment"

        /**
         * The place is stored under "extra_data", the key read back in onCreate and by
         * createFragmentForTabTag.
         */
        fun create(place: DetailPlace) = PlaceFragment().apply {
            val args = Bundle()
            args.putParcelable("extra_data", place)

            arguments = args
        }
    }

}
