/*
 * Shows one offer's details: a collapsing app bar with the promo image, above a bottom sheet that
 * holds a tab bar and a container for a cards or places child fragment. onCreate passes the offer
 * argument to the view model, onViewCreated wires the widgets and creates bottomSheetBehavior, and
 * onViewStateRestored starts observing the view model. Each offer value then goes through
 * bindOffer, which fills the views, greys out inactive offers and shows a reminder snackbar, and
 * rebuilds the tabs. The app bar offset listener and the bottom sheet callback share
 * appBarRemainingScroll to cross-fade the real toolbar with a toolbar inside the sheet. The
 * selected tab survives recreation as the hash code of its string resource id.
 */
package com.gardeno.android.app.offer

import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams

import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.squareup.picasso.Picasso
import com.gardeno.android.app.R
import com.gardeno.android.app.core.model.DetailOffer
import com.gardeno.android.app.offer.cards.CardsFragment
import com.gardeno.android.app.offer.places.PlacesFragment
import com.gardeno.android.app.ui.base.BaseDFragment
import com.gardeno.android.app.ui.base.BaseFragment
import com.gardeno.android.app.utils.makeSnackbar
import com.gardeno.util.DebugLog
import com.gardeno.util.fetchColorAttribute
import com.gardeno.livedata.EventObserver

import kotlinx.android.synthetic.main.fragment_offer.view.*

import java.util.concurrent.TimeUnit

/**
 * Implements the scroll listener to drive the top shadow, and the dialog click listener to route
 * positive-button clicks from tagged dialogs to the view model.
 */
class OfferFragment : BaseFragment(), OnScrollListener, BaseDFragment.OnClickListener {

    // Bottom Sheet
    private var appBarRemainingScroll = -1

    /**
     * An Int's hashCode is the Int itself, so this holds the string resource id of the selected
     * tab's tag. updateTab compares it with each tab's tag to decide which tab to select.
     */
    private var selectedTabTagHashCode = R.string.title_cards.hashCode()
    private var snackbar: Snackbar? = null

    /**
     * verticalOffset runs from 0 (expanded) down to -totalScrollRange (collapsed), so the
     * remaining scroll is their sum. Example: a range of 300 at offset -250 leaves 50.
     */
    private val appBarOffsetListener = object : AppBarLayout.OnOffsetChangedListener {

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            appBarRemainingScroll = appBarLayout.totalScrollRange + verticalOffset
            // While the sheet is expanded, onStateChanged keeps the app bar invisible, so this
            // listener leaves it alone in that state.
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                view!!.app_bar.visibility = View.VISIBLE
            }

            val toolbarHeight = view!!.toolbar.height.toFloat()
            // The promo fades over the last toolbar height of scroll. With a toolbar of 100: the
            // threshold is 10, and fading starts at 110 remaining. Alpha is (remaining - 10) /
            // 100, so 60 gives 0.5 and 10 or less gives 0.
            val collapseThreshold = 0.1f * toolbarHeight
            if (appBarRemainingScroll <= toolbarHeight + collapseThreshold) {
                view!!.promo_container.alpha = (appBarRemainingScroll - collapseThreshold)
                        .coerceAtLeast(0f) / toolbarHeight
            } else {
                view!!.promo_container.alpha = 1f
            }
        }
    }

    /**
     * Syncs the real toolbar, the sheet header and the sheet's own toolbar with the sheet
     * position. onSlide handles positions while dragging, and onStateChanged handles settled
     * states.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val headerHeight = view!!.bottom_sheet_header.height

            // The sheet's bottom margin counts as extra slide distance. It is 0 when the layout
            // params are not margin params.
            val overSlideOffset = bottomSheet.layoutParams
                .let { it as? MarginLayoutParams }?.bottomMargin ?: 0
            val flipBeginThreshold =
                overSlideOffset + 4 * headerHeight.toFloat()
            // Example with a 50 px header and no margin: the threshold is 200, so a top above 200
            // hides the sheet's toolbar. Otherwise flipRatio is (200 - top) / 150, capped at 1. A
            // top of 125 gives 0.5, and a top of 50 or less gives 1.
            if (bottomSheet.top > flipBeginThreshold) { // fully collapsed position, at least 4x of header height
                // Real Toolbar is visible
                view!!.app_bar.visibility = View.VISIBLE
                view!!.run {
                    // Hide Header Toolbar
                    bottom_sheet_toolbar.isGone = true
                }
            } else {
                // Cross-fade from Header Toolbar to real Toolbar
                val flipRatio =
                    ((flipBeginThreshold - bottomSheet.top) / (3 * headerHeight.toFloat()))
                        .coerceAtMost(1.0f)
                val bottomSheetElevation = ViewCompat.getElevation(bottomSheet)
                // Only with the app bar fully collapsed does the sheet's toolbar fully replace the
                // real one. Its elevation moves from the app bar's to the sheet's as flipRatio
                // goes from 0 to 1. The extra 0.01 keeps it just above the app bar's elevation at
                // ratio 0.
                if (appBarRemainingScroll == 0) {
                    view!!.run {
                        // Hide real Toolbar
                        app_bar.visibility = View.INVISIBLE
                        val appBarElevation = ViewCompat.getElevation(app_bar)
                        ViewCompat.setElevation(
                            bottom_sheet_toolbar,
                            appBarElevation + (bottomSheetElevation - appBarElevation) * flipRatio + 0.01f
                        )
                        bottom_sheet_toolbar.alpha = 1f
                        // Show Header Toolbar
                        txt_title.alpha = 1f
                    }
                } else {
                    view!!.run {
                        // Keep real Toolbar visible
                        app_bar.visibility = View.VISIBLE
                        ViewCompat.setElevation(bottom_sheet_toolbar, bottomSheetElevation)
                        // Cross-fade Header Toolbar
                        bottom_sheet_toolbar.alpha = flipRatio
                        // The title stays hidden until flipRatio reaches 0.5, then rises four
                        // times as fast: 0.625 gives 0.5, and 0.75 or more gives 1.
                        txt_title.alpha = ((flipRatio - 0.5f).coerceAtLeast(0f) * 4).coerceAtMost(1f)
                    }
                }
                // Show Header Toolbar
                view!!.bottom_sheet_toolbar.isVisible = true
            }

            // The header fades out as the sheet nears the top. With a 50 px header and no margin,
            // this offset is 50, and the fade span is 87.5. A top of 50 or less hides the header,
            // a top of 93.75 gives alpha 0.5, and a top of 137.5 or more gives full alpha.
            val partialSlideOffset = (bottomSheet.layoutParams
                .let { it as? MarginLayoutParams }?.bottomMargin ?: 0) +
                    headerHeight
            if (bottomSheet.top <= partialSlideOffset) { // partially expanded position, 1x Header Toolbar
                // Top of Bottom Sheet before real Toolbar
                view!!.run {
                    // Hide Header Toolbar
                    bottom_sheet_header.isInvisible = true
                }
            } else {
                // Cross-fade Header from Toolbar to Header
                val flipPosition = 1.75f * headerHeight
                view!!.run {
                    // Show Header Toolbar
                    bottom_sheet_header.isVisible = true
                    bottom_sheet_header.alpha =
                            ((bottomSheet.top - partialSlideOffset) / flipPosition)
                                .coerceAtMost(1.0f)
                }
            }
        }

        // Only the expanded, collapsed and hidden states change anything here. Other states leave
        // the views as onSlide set them. onViewStateRestored also calls this directly to apply the
        // starting state.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) { // fully expanded position
                view!!.run {
                    // Hide real Toolbar
                    app_bar.visibility = View.INVISIBLE
                    // Hide Header Layout
                    bottom_sheet_header.visibility = View.INVISIBLE
                    // Show Header Toolbar
                    bottom_sheet_toolbar.visibility = View.VISIBLE
                    bottom_sheet_toolbar.alpha = 1f
                    txt_title.alpha = 1f
                }
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED
                || newState == BottomSheetBehavior.STATE_HIDDEN
            ) {
                view!!.run {    // partially collapsed position, peek height
                    // Show real Toolbar
                    app_bar.visibility = View.VISIBLE
                    // Show Header Layout
                    bottom_sheet_header.visibility = View.VISIBLE
                    bottom_sheet_header.alpha = 1f
                    // Hide Header Toolbar
                    bottom_sheet_toolbar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Both selecting and reselecting a tab call replaceTabFragment, which does nothing when the
     * container already holds that tab's fragment. Only selection records the tag, and a tab
     * without a tag records 0.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: Tab) {
            replaceTabFragment(tab.tag)
        }

        override fun onTabSelected(tab: Tab) {
            selectedTabTagHashCode = tab.tag?.hashCode() ?: 0
            replaceTabFragment(tab.tag)
        }

        override fun onTabUnselected(tab: Tab) {
        }
    }

    // - OnScrollListener

    override fun onScrolled(view: View, dx: Int, dy: Int) {
        // The shadow is shown whenever the scrolled content is no longer at its top, that is, when
        // it can still scroll up.
        this.view!!.top_shadow.apply {
            isActivated = view.canScrollVertically(-1)
        }
    }

    override fun getScreenName() = "campaign_info"

    /**
     * Must be set before viewModel is first read, which happens in onCreate. The viewModels
     * delegate is lazy and reads the factory only on that first access.
     */
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: OfferViewModel by viewModels { viewModelFactory }

    /**
     * Created in setupBottomSheet during onViewCreated. bindOffer, onDestroyView and
     * onViewStateRestored use it without checking, so they rely on that order.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * A non-null offer fills the views and tabs. A null offer hides the sheet and clears the tabs
     * and texts. Activity is judged at the current time in whole seconds.
     */
    private fun bindOffer(offer: DetailOffer?) {
        offer?.run {
            val currentMillis = System.currentTimeMillis()
            val currentSeconds = TimeUnit.MILLISECONDS.toSeconds(currentMillis)
            val isActive = isActiveNow(currentSeconds)
            view!!.run {
                txt_title.text = title
                collapsing_toolbar.title = title
                txt_description.text = description
                txt_description.isEnabled = isActive

                var promoColor = 0
                // Any non-zero color is forced opaque by OR-ing in a full alpha byte. Example:
                // 0x336699 becomes 0xff336699. Zero means no color, so black with zero alpha
                // cannot be used as a promo color.
                if (promo.color != 0) promoColor = 0xff000000L.or(promo.color.toLong()).toInt()

                val promoUrl = promo.url
                // Without a URL, the image shows the color or else a placeholder resource. With a
                // URL, Picasso loads the image, using the color as a placeholder when there is
                // one.
                if (promoUrl.isNullOrBlank()) {
                    if (promoColor != 0) {
                        img_promo.setImageDrawable(ColorDrawable(promoColor))
                    } else {
                        img_promo.setImageResource(R.drawable.placeholder_promo)
                    }
                } else {
                    val requestCreator = Picasso.get().load(promoUrl)
                    if (promoColor != 0) {
                        requestCreator.placeholder(ColorDrawable(promoColor))
                    } else {
                        requestCreator.noPlaceholder()
                    }
                    requestCreator.into(img_promo)
                }

                // An inactive offer gets a greyscale image (saturation 0) and the delete reminder.
                // An active offer restores the colors and dismisses any reminder.
                if (isActive) {
                    img_promo.clearColorFilter()
                    hideInactiveReminder()
                } else {
                    img_promo.colorFilter = ColorMatrixColorFilter(
                        ColorMatrix().apply { setSaturation(0f) })
                    showInactiveReminder()
                }

                // Undoes the hideable flag that setupBottomSheet and the null branch set.
                with(bottomSheetBehavior) {
                    isHideable = false
                }

                // The cards tab is always kept at position 0. The places tab at position 1 is
                // added only when hasPlaces is true, and removed otherwise.
                updateTab(tab_layout, 0, R.string.title_cards, true)
                updateTab(tab_layout, 1, R.string.title_places, hasPlaces)

                // Bottom padding equal to the sheet's peek height, so the last content can scroll
                // above the peeking sheet. The null branch resets it to 0.
                with(scroll_view) {
                    setPadding(paddingLeft, paddingTop, paddingRight, bottomSheetBehavior.peekHeight)
                }

                // Expire Date
                if (dateExpiry > 0) {
                    // dateExpiry is in seconds, and 0 or less means no expiry. A past date shows
                    // the expired text. A future date shows a relative span such as "in 3 days"
                    // (minimum resolution 0), measured from the same currentMillis.
                    if (dateExpiry <= currentSeconds) {
                        txt_date_expiry.run {
                            visibility = View.VISIBLE
                            setText(R.string.offer_detail_expired)
                        }
                        // Returns from bindOffer itself, because the lambdas are inline. This
                        // skips the line that hides the expiry label.
                        return
                    } else {
                        val dateMillis = TimeUnit.SECONDS.toMillis(dateExpiry)
                        txt_date_expiry.run {
                            text = getString(
                                R.string.offer_detail_expire_in,
                                DateUtils.getRelativeTimeSpanString(dateMillis, currentMillis, 0)
                            )
                            visibility = View.VISIBLE
                        }
                        return
                    }
                }
            }
        } ?: let {
            // No offer: the sheet is made hideable and hidden, the tabs are dropped, and the
            // scroll padding and texts are cleared.
            bottomSheetBehavior.run {
                isHideable = true
                state = BottomSheetBehavior.STATE_HIDDEN
            }

            view!!.tab_layout.removeAllTabs()

            view!!.scroll_view.run { setPadding(paddingLeft, paddingTop, paddingRight, 0) }

            view!!.run {
                txt_title.text = null
                collapsing_toolbar.title = null
                img_promo.setImageBitmap(null)
                txt_description.text = null
                txt_date_expiry.text = null
            }
        }

        // Reached only for a null offer or an offer without an expiry date. Both expiry branches
        // return before this line.
        view!!.txt_date_expiry.isGone = true
    }

    /**
     * Returns true when it consumed a back action by collapsing an expanded sheet. Returns false
     * when the sheet is not created yet or is not expanded.
     */
    private fun collapseBottomSheet(): Boolean {
        if (::bottomSheetBehavior.isInitialized
            && bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
        ) {
            bottomSheetBehavior.skipCollapsed
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }
        return false
    }

    /**
     * Maps a tab tag to a new child fragment, or null for an unknown tag. The "extra_id" argument
     * is removed after the first cards fragment takes it, so later cards fragments get a null id,
     * and later reads of that key find nothing.
     */
    private fun createFragmentForTabTag(tag: Any?): Fragment? = when (tag) {
        R.string.title_cards -> {
            val offer = arguments?.getParcelable<DetailOffer>("extra_data")
            var campaignId = arguments?.getString("extra_id")
            if (campaignId != null) {
                arguments?.remove("extra_id")
            }
            CardsFragment.create(offer, campaignId)
        }
        R.string.title_places -> PlacesFragment.create(arguments?.getParcelable("extra_data"))
        else -> null
    }

    /**
     * Derives the current tag from the type of fragment in the container. This keeps it correct
     * after the child fragment manager restores its fragments.
     */
    private fun getCurrentTabTag() = when (childFragmentManager.findFragmentById(R.id.container)) {
        is CardsFragment -> R.string.title_cards
        is PlacesFragment -> R.string.title_places
        else -> null
    }

    /**
     * Dismisses the reminder if it is showing. Clearing the field also stops a delayed show that
     * is still pending.
     */
    private fun hideInactiveReminder() {
        DebugLog.debug(TAG, "hideInactiveReminder")
        snackbar?.let { if (it.isShown) it.dismiss() }
        snackbar = null
    }

    /**
     * Skipped while the fragment has no host, or when the container already shows the requested
     * tab. An unknown tag removes whatever fragment is there. commit applies the change later, not
     * at once.
     */
    private fun replaceTabFragment(tag: Any?) {

        if (host == null || getCurrentTabTag() == tag) return

        val fT = childFragmentManager.beginTransaction()
        createFragmentForTabTag(tag)?.run {
            fT.replace(R.id.container, this)
        } ?: let {
            childFragmentManager.findFragmentById(R.id.container)?.run {
                fT.remove(this)
            }
        }
        fT.commit()
    }

    private fun setupAppBar() {
        // The app bar may be dragged only while the sheet is collapsed or hidden. canDrag reads
        // bottomSheetBehavior at drag time, so calling this before setupBottomSheet is fine.
        with(view!!.app_bar.layoutParams as CoordinatorLayout.LayoutParams) {
            behavior = AppBarLayout.Behavior().apply {
                setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBar: AppBarLayout): Boolean {
                        return bottomSheetBehavior.let {
                            it.state == BottomSheetBehavior.STATE_COLLAPSED
                                    || it.state == BottomSheetBehavior.STATE_HIDDEN
                        }
                    }
                })
            }
        }
        view!!.app_bar.addOnOffsetChangedListener(appBarOffsetListener)
    }

    private fun setupBottomSheet() {
        // The sheet starts hidden and hideable, and stays that way until bindOffer receives an
        // offer.
        bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<View>(R.id.bottom_sheet)).apply {
            addBottomSheetCallback(bottomSheetCallback)
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun setupSwipeRefreshLayout() {
        // A pull calls viewModel.refresh. The spinner is then driven only by the refreshing
        // observer in onViewStateRestored.
        view!!.refresh_layout.setProgressViewEndTarget(true, view!!.refresh_layout.progressViewEndOffset)
        view!!.refresh_layout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        view!!.refresh_layout.setOnRefreshListener { viewModel.refresh() }
    }

    private fun setupTabLayout() {
        view!!.tab_layout.addOnTabSelectedListener(onTabSelectedListener)
    }

    // Widgets

    private fun setupToolbar() {
        val typedValue = TypedValue()
        // The up icon is set only when the theme defines homeAsUpIndicator. Its click collapses an
        // expanded sheet first, and otherwise goes back through the view model.
        if (view!!.toolbar.context.theme.resolveAttribute(R.attr.homeAsUpIndicator, typedValue, true)) {
            view!!.toolbar.setNavigationIcon(typedValue.resourceId)
            view!!.toolbar.setNavigationContentDescription(R.string.cd_navigation_up)
        }
        view!!.toolbar.setNavigationOnClickListener {
            if (!collapseBottomSheet()) {
                viewModel.clickOnBack()
            }
        }
    }

    /**
     * Keeps at most one indefinite reminder with a delete action. The dismiss callback clears the
     * field, so a later inactive bind creates a fresh one. Raising the elevation makes it draw
     * above the sheet.
     */
    private fun showInactiveReminder() {
        DebugLog.debug(TAG, "showInactiveReminder")
        snackbar ?: let {
            snackbar = Snackbar.make(view!!.coordinator, R.string.offer_detail_suspended_offer, LENGTH_INDEFINITE)
                .setAction(R.string.action_delete) { viewModel.clickOnDelete() }.apply {
                    addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            transientBottomBar?.removeCallback(this)
                            snackbar = null
                        }
                    })
                    ViewCompat.setElevation(view, resources.getDimension(R.dimen.snackbar_over_sheet_elevation))
                }

            // Show Snackbar with a delay
            view!!.coordinator.postDelayed({
                snackbar?.run {
                    // The delayed show runs only if the reminder still exists, so hiding it within
                    // the one-second delay cancels it.
                    if (!isShown) show()
                }
            }, 1000)
        }
    }

    override fun onBackPressed(): Boolean {
        // Consumed if the sheet collapsed. Otherwise the view model's return value decides.
        return collapseBottomSheet() || viewModel.clickOnBack()
    }

    override fun onClick(dialog: String?, which: Int) {
        // Only the positive button of the dialogs with these three tags does anything. All other
        // buttons and tags are ignored.
        if (BUTTON_POSITIVE == which) {
            when (dialog) {
                "auth_tag" -> viewModel.clickOnLogin()
                "sync_tag" -> viewModel.clickOnSync()
                "offline_tag" -> viewModel.clickOnContinue()
                else -> { /* NOP */
                }
            }
        }
    }

    // Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored tab choice takes priority over the arguments. With no saved state, a passed
        // "extra_id" key selects the cards tab, which is also the default.
        savedInstanceState?.run {
            selectedTabTagHashCode = savedInstanceState.getInt("selected_tab_tag_hashcode")
        } ?: let {
            if (requireArguments().containsKey("extra_id")) {
                selectedTabTagHashCode = R.string.title_cards.hashCode()
            }
        }
        // Passes the offer argument to the view model on each creation, including recreation.
        viewModel.setOffer(requireArguments().getParcelable("extra_data"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_offer, container, false)

    override fun onDestroyView() {
        // The listeners are fields that outlive the view, so they are unregistered here. The
        // activity's callback is removed too when the activity implements the callback interface.
        view!!.app_bar.removeOnOffsetChangedListener(appBarOffsetListener)
        view!!.tab_layout.removeOnTabSelectedListener(onTabSelectedListener)
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        (activity as? BottomSheetBehavior.BottomSheetCallback)?.let {
            bottomSheetBehavior.removeBottomSheetCallback(it)
        }
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the tab choice that onCreate reads back.
        outState.putInt("selected_tab_tag_hashcode", selectedTabTagHashCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup

        setupAppBar()
        setupToolbar()
        setupTabLayout()
        setupSwipeRefreshLayout()
        setupBottomSheet()

        // Listeners

        this@OfferFragment.view!!.btn_back.setOnClickListener { onBackPressed() }

        // Style

        AppCompatResources.getDrawable(view.context, R.drawable.ic_expiring)?.run {
            // mutate gives the drawable its own state, so tinting it with the accent color leaves
            // other users of the same resource unchanged.
            DrawableCompat.wrap(this).mutate().let { wrapDrawable ->
                DrawableCompat.setTint(wrapDrawable, fetchColorAttribute(view.context, R.attr.colorAccent))
                TextViewCompat.setCompoundDrawablesRelative(
                    this@OfferFragment.view!!.txt_date_expiry, wrapDrawable, null, null, null
                )
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // When an id was passed and there is no saved state, the app bar collapses and the sheet
        // opens expanded.
        val deepLinkPath = arguments?.getString("extra_id")

        // Open detail automatically when an id was passed

        if (savedInstanceState == null && deepLinkPath != null) {
            view!!.app_bar.setExpanded(false)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Apply the initial bottom sheet state to all callbacks

        bottomSheetBehavior.bottomSheetCallbacks.forEach {
            // Setting the state directly does not report it to the callbacks, so each one is told
            // the current state to make the toolbar and header visibility match.
            it.onStateChanged(view!!.bottom_sheet, bottomSheetBehavior.state)
        }

        viewModel.run {
            loading.observe(viewLifecycleOwner, { DebugLog.debug(TAG, "onChanged(loading): $it") })

            offer.observe(viewLifecycleOwner, {
                DebugLog.debug(TAG, "onChanged(offer) = $it")
                bindOffer(it)
            })

            refreshing.observe(viewLifecycleOwner, {
                DebugLog.debug(TAG, "onChanged(refreshing): $it")
                with(view!!.refresh_layout) {
                    // The spinner shows only for true; a null value turns it off.
                    isRefreshing = it == true
                }
            })

            snackbarMessage.observe(
                viewLifecycleOwner,
                EventObserver {
                    DebugLog.debug(TAG, "onChanged(snackbarMessage): $it, snackbar=$snackbar")
                    // One-shot messages are shown only while no reminder snackbar exists, so they
                    // never cover the reminder. The message snackbar is not kept in the field.
                    snackbar ?: view!!.coordinator.makeSnackbar(it).apply {
                        ViewCompat.setElevation(view, resources.getDimension(R.dimen.snackbar_over_sheet_elevation))
                        show()
                    }
                }
            )
        }
    }

    /**
     * Puts the tab with the given tag at the given position, creating it or retagging an existing
     * tab. It is selected when its tag matches the saved choice. When addTabIfMissing is false,
     * any tab at that position is removed. Example: with places saved as the choice, updateTab(…,
     * 1, title_places, true) adds the places tab already selected.
     */
    private fun updateTab(tabLayout: TabLayout, position: Int, tag: Int, addTabIfMissing: Boolean) {
        if (addTabIfMissing) {
            tabLayout.getTabAt(position)?.apply {
                if (this.tag != tag) {
                    this.tag = tag
                    this.setText(tag)
                }
                if (!isSelected && tag.hashCode() == selectedTabTagHashCode) {
                    this@apply.select()
                }
            } ?: tabLayout.newTab().run {
                this.tag = tag
                this.setText(tag)
                tabLayout.addTab(this, position, tag.hashCode() == selectedTabTagHashCode)
            }
        } else {
            tabLayout.getTabAt(position)?.let { tabLayout.removeTab(it) }
        }
    }

    companion object {

        // - Constants

        private const val TAG = "OfferFragment"

        /**
         * Stores the offer under "extra_data" and the optional id under "extra_id". The id turns
         * on the auto-expand in onViewStateRestored and is passed to the first cards fragment.
         */
        fun create(offer: DetailOffer, campaignId: String? = null) =
            OfferFragment().apply {
                Bundle().run {
                    putParcelable("extra_data", offer)
                    putString("extra_id", campaignId)
                    arguments = this
                }
            }
    }
}
