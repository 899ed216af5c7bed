/*
 * Base screen for a searchable, pull-to-refresh list driven by an ItemsViewModel, with an empty or
 * progress panel when the list has no rows and a country header that slides away as the content
 * scrolls. Subclasses supply the view model, the adapter, the texts, the extra bottom padding and
 * the RecyclerView setup. onViewCreated wires the views, onViewStateRestored restores the saved
 * query and subscribes to the view model's LiveData, and onDestroyView detaches everything the
 * adapter and views still reference. The toolbar switches between title and SearchView through
 * delayed transitions plus back-button animations, while every header movement, from nested
 * scrolling, scroll listeners or the shared ValueAnimator, goes through offsetHeader.
 */
package com.gardeno.android.app.ui.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.appbar.AppBarLayout
import com.gardeno.android.app.R
import com.gardeno.android.app.home.countries.SelectCountryDFragment
import com.gardeno.android.app.utils.AnimUtils
import com.gardeno.android.app.utils.makeSnackbar
import com.gardeno.android.app.utils.showKeyboard
import com.gardeno.common.ResourceString
import com.gardeno.util.DebugLog
import com.gardeno.util.fetchColorAttribute
import com.gardeno.livedata.EventObserver
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Generic over the item type T shown by the adapter; implementing SupportsBottomNavigation lets
 * the host report its navigation bar height and decide how the bar reacts to scrolling.
 */
abstract class ItemsFragment<T : Any> : BaseFragment(), SupportsBottomNavigation {

    companion object {

        private const val TAG = "ItemsFragment"
    }

    /**
     * Source of the list, loading and refreshing flags, query, empty state, country and snackbar
     * messages; also receives query edits, refresh requests and back presses.
     */
    protected abstract val itemsViewModel: ItemsViewModel<T>

    /**
     * Supplied by the subclass; it is attached to the RecyclerView in onViewCreated and detached
     * again in onDestroyView.
     */
    protected abstract val adapter: ListAdapter<T, *>

    protected abstract val titleText: CharSequence

    protected abstract val searchQueryHint: CharSequence

    /**
     * Extra space below the last row, added on top of navigationHeight whenever the list padding
     * is set.
     */
    protected abstract val recyclerViewBottomPadding: Int

    /**
     * Last height passed to onApplyNavigationHeight; kept on the fragment so onViewCreated can
     * reapply it to a recreated view.
     */
    protected var navigationHeight = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_items, container, false)

    /**
     * The animator most recently started on the back button by either search transition, kept so
     * onDestroyView can cancel it.
     */
    internal var searchBackAnimator: ViewPropertyAnimator? = null

    /**
     * Horizontal distance from the back button's untranslated position to the search view's left
     * edge. getLocationInWindow reports the drawn position including translationX, so the current
     * translation is added back. Example: search view at x=120, button drawn at x=70 with
     * translationX=30 gives 120-70+30=80, the same as an untranslated button at x=40.
     */
    private fun calculateSearchBackOffset(): Int {
        val location = IntArray(2)
        requireView().findViewById<SearchView>(R.id.search_view).getLocationInWindow(location)
        val toLeft = location[0]
        requireView().findViewById<ImageButton>(R.id.btn_search_back).getLocationInWindow(location)
        return toLeft - location[0] + requireView().findViewById<ImageButton>(R.id.btn_search_back).translationX.toInt()
    }

    /**
     * Builds the search-closing transition: the search view fades out in 120 ms and the title
     * fades in from 300 ms for 160 ms. With translate the button slides from the search offset
     * back to 0 over 600 ms while its icon animates; without it the button fades out, then jumps
     * home and fades back in.
     */
    private fun prepareHideSearchTransition(translate: Boolean): Transition {

        if (translate) {
            // Pins the button at the search offset so the slide toward 0 has a known start point.
            requireView().findViewById<ImageButton>(R.id.btn_search_back).translationX = calculateSearchBackOffset().toFloat()
        }

        return TransitionSet().addTransition(
            Fade(Fade.OUT)
                .addTarget(requireView().findViewById<SearchView>(R.id.search_view))
                .setDuration(120L)
                .setInterpolator(AnimUtils.getFastOutLinearInInterpolator())
                .addListener(object : TransitionListenerAdapter() {

                    override fun onTransitionStart(transition: Transition) {
                        // The back-to-search vector drawable must be in place before
                        // onAnimationStart starts it.
                        requireView().findViewById<ImageButton>(R.id.btn_search_back).setImageResource(R.drawable.avd_trimclip_searchback_back_to_search)
                        requireView().findViewById<ImageButton>(R.id.btn_search_back).animate().let { animator ->
                            if (translate) {
                                animator.setStartDelay(0)
                                animator.setDuration(600L)
                                animator.translationX(0F)
                            } else {
                                animator.setStartDelay(0)
                                animator.setDuration(120L)
                                animator.alpha(0F)
                            }
                            animator.setInterpolator(AnimUtils.getFastOutSlowInInterpolator())
                            animator.setListener(object : AnimatorListenerAdapter() {

                                override fun onAnimationStart(animation: Animator) {
                                    if (translate) {
                                        // Only the sliding variant plays the icon morph; the
                                        // fading variant swaps the icon while the button is
                                        // invisible.
                                        val avd = requireView().findViewById<ImageButton>(R.id.btn_search_back).drawable as? Animatable
                                        avd?.start()
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    onAnimationStop(animation)
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    onAnimationStop(animation)
                                }

                                private fun onAnimationStop(animation: Animator) {
                                    // Detaches this listener from the animator that reported the
                                    // stop, so only the fade-in configured below follows.
                                    animation.removeListener(this)
                                    requireView().findViewById<ImageButton>(R.id.btn_search_back)?.let {
                                        if (!translate) {
                                            it.translationX = 0F
                                            it.setImageResource(R.drawable.avd_trimclip_searchback_search_to_back)
                                            it.animate()?.let {
                                                it.alpha(1F)
                                                // Example: the fade-out lasts 120 ms, so the delay
                                                // is 180 ms and the button reappears at 300 ms for
                                                // 160 ms, in step with the title's fade-in.
                                                it.setStartDelay(300L - animation.duration)
                                                it.setDuration(160L)
                                                it.setInterpolator(AnimUtils.getFastOutLinearInInterpolator())
                                                // View.animate() returns the same
                                                // ViewPropertyAnimator for a view, so the previous
                                                // listener is cleared here to keep this stop handler
                                                // from running again when the fade-in ends.
                                                it.setListener(null)
                                                searchBackAnimator = it
                                                it.start()
                                            }
                                        }
                                    }
                                }
                            })
                            searchBackAnimator = animator
                            animator.start()
                        }
                    }

                    // The transition listener is removed once the set has run so it does not stay
                    // attached to this transition.
                    override fun onTransitionEnd(transition: Transition) {
                        transition.removeListener(this)
                    }
                }))
            .addTransition(
                Fade(Fade.IN)
                    .addTarget(requireView().findViewById<TextView>(R.id.title))
                    .setStartDelay(300)
                    .setDuration(160)
                    .setInterpolator(AnimUtils.getFastOutLinearInInterpolator())
            )
    }

    /**
     * Builds the search-opening transition: the title fades out over 400 ms and the search view
     * fades in from 400 ms for 400 ms. The offset is measured once, before the title and search
     * view change visibility. With translate the button slides to the offset over 650 ms while its
     * icon morphs; without it the button fades out, jumps to the offset and fades back in.
     */
    private fun prepareShowSearchTransition(translate: Boolean): Transition {

        val offset = calculateSearchBackOffset().toFloat()

        return TransitionSet().addTransition(
            Fade(Fade.OUT)
                .addTarget(requireView().findViewById<TextView>(R.id.title))
                .setDuration(400L)
                .setInterpolator(AnimUtils.getLinearOutSlowInInterpolator())
                .addListener(object : TransitionListenerAdapter() {

                    // The search-to-back drawable is set first so the sliding variant can start it
                    // in onAnimationStart.
                    override fun onTransitionStart(transition: Transition) {
                        requireView().findViewById<ImageButton>(R.id.btn_search_back).let {
                            it.setImageResource(R.drawable.avd_trimclip_searchback_search_to_back)
                            it.animate().let { animator ->
                                if (translate) {
                                    animator.setStartDelay(0)
                                    animator.setDuration(650L)
                                    animator.translationX(offset)
                                } else {
                                    animator.setStartDelay(0)
                                    animator.setDuration(400L)
                                    animator.alpha(0F)
                                }
                                animator.setInterpolator(AnimUtils.getFastOutSlowInInterpolator())
                                animator.setListener(object : AnimatorListenerAdapter() {

                                    override fun onAnimationStart(animation: Animator) {
                                        if (translate) {
                                            val avd = requireView().findViewById<ImageButton>(R.id.btn_search_back).drawable as? Animatable
                                            avd?.start()
                                        }
                                    }

                                    override fun onAnimationCancel(animation: Animator) {
                                        onAnimationStop(animation)
                                    }

                                    override fun onAnimationEnd(animation: Animator) {
                                        onAnimationStop(animation)
                                    }

                                    // Both end and cancel arrive here, so focus and the keyboard
                                    // also follow an interrupted animation.
                                    private fun onAnimationStop(animation: Animator) {
                                        animation.removeListener(this)
                                        requireView().findViewById<SearchView>(R.id.search_view)?.let { searchView ->
                                            requireView().findViewById<ImageButton>(R.id.btn_search_back)?.let { closeButton ->
                                                if (translate) {
                                                    // In the sliding variant the button is already at
                                                    // its final place, so the search view takes focus as
                                                    // soon as the slide stops.
                                                    searchView.requestFocus()
                                                    searchView.showKeyboard()
                                                } else {
                                                    // Jumps while invisible, so the move is not seen.
                                                    closeButton.translationX = offset
                                                    closeButton.setImageResource(R.drawable.avd_trimclip_searchback_back_to_search)
                                                    closeButton.animate().let {
                                                        it.alpha(1F)
                                                        // Example: the fade-out lasted 400 ms, giving 0 ms
                                                        // delay and a 400 ms fade-in that ends at 800 ms,
                                                        // together with the search view's fade-in.
                                                        it.setStartDelay(400L - animation.duration)
                                                        it.setDuration(animation.duration)
                                                        it.setInterpolator(AnimUtils.getLinearOutSlowInInterpolator())
                                                        it.setListener(object : AnimatorListenerAdapter() {

                                                            override fun onAnimationCancel(animation: Animator) {
                                                                onAnimationStop(animation)
                                                            }

                                                            override fun onAnimationEnd(animation: Animator) {
                                                                onAnimationStop(animation)
                                                            }

                                                            // Focus and keyboard wait for the button's fade-in
                                                            // so the keyboard opens after the visible change has
                                                            // finished.
                                                            private fun onAnimationStop(animation: Animator) {
                                                                animation.removeListener(this)
                                                                searchView.requestFocus()
                                                                searchView.showKeyboard()
                                                            }
                                                        })
                                                        // Replaces the stored animator so onDestroyView
                                                        // cancels whichever button animation runs last.
                                                        searchBackAnimator = it
                                                        it.start()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                })
                                searchBackAnimator = animator
                                animator.start()
                            }
                        }
                    }

                    override fun onTransitionEnd(transition: Transition) {
                        transition.removeListener(this)
                    }
                }))
            .addTransition(
                Fade(Fade.IN)
                    .addTarget(requireView().findViewById<SearchView>(R.id.search_view))
                    .setStartDelay(400L)
                    .setDuration(400L)
                    .setInterpolator(AnimUtils.getLinearOutSlowInInterpolator())
            )
    }

    /**
     * Switches the toolbar between title and search view; returns at once when the search view is
     * already in the wanted state. Transitions run only when the toolbar container has been laid
     * out, and the slide only when animate is set and the back button has been laid out, since the
     * offset needs measured positions. Otherwise the end state is applied directly.
     */
    private fun setSearchVisible(visible: Boolean, animate: Boolean) {
        requireView().findViewById<SearchView>(R.id.search_view).let { searchView ->
            if (visible == (searchView.visibility == View.VISIBLE)) return
            if (visible) {
                if (ViewCompat.isLaidOut(requireView().findViewById<FrameLayout>(R.id.toolbar_container))) {
                    TransitionManager.beginDelayedTransition(
                        requireView().findViewById<FrameLayout>(R.id.toolbar_container),
                        prepareShowSearchTransition(animate &&
                                ViewCompat.isLaidOut(requireView().findViewById<ImageButton>(R.id.btn_search_back)))
                    )
                } else {
                    requireView().findViewById<ImageButton>(R.id.btn_search_back).apply {
                        setImageResource(R.drawable.avd_trimclip_searchback_back_to_search)
                        // A pending layout request could still move the views, so the offset is
                        // measured now only when the button is laid out and settled.
                        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                            translationX = calculateSearchBackOffset().toFloat()
                        } else {
                            // Offset can only be measured once the button has been laid out
                            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                    // The listener removes itself so the offset is applied once,
                                    // after the first layout.
                                    v.removeOnLayoutChangeListener(this)
                                    requireView().findViewById<ImageButton>(R.id.btn_search_back).translationX = calculateSearchBackOffset().toFloat()
                                }
                            })
                        }
                    }
                }
                // Visibility changes come after beginDelayedTransition so the transition captures
                // them as its end state.
                requireView().findViewById<TextView>(R.id.title).visibility = View.GONE
                searchView.visibility = View.VISIBLE
                // Collapses the app bar, with animation, while searching.
                requireView().findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false, true)
            } else {
                if (ViewCompat.isLaidOut(requireView().findViewById<FrameLayout>(R.id.toolbar_container))) {
                    TransitionManager.beginDelayedTransition(
                        requireView().findViewById<FrameLayout>(R.id.toolbar_container),
                        prepareHideSearchTransition(animate &&
                                ViewCompat.isLaidOut(requireView().findViewById<ImageButton>(R.id.btn_search_back)))
                    )
                } else {
                    // Without a transition the button is put straight back at its resting place
                    // with the search icon.
                    requireView().findViewById<ImageButton>(R.id.btn_search_back).apply {
                        translationX = 0F
                        setImageResource(R.drawable.avd_trimclip_searchback_search_to_back)
                    }
                }
                // The search view is hidden as INVISIBLE; the check at the start of this method
                // treats anything but VISIBLE as hidden.
                searchView.visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.title).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the subclass title in the toolbar.
     */
    private fun setupAppBar() {
        requireView().findViewById<TextView>(R.id.title).let { title ->
            title.text = titleText
        }
    }

    /**
     * Connects the search view to the view model and the back button to opening and closing
     * search. Every text edit goes to setQuery with submit false and a submit with submit true,
     * and the value setQuery returns is the listener's handled flag. The back button starts with
     * the search-to-back icon, which the transitions later swap.
     */
    private fun setupSearchView() {
        requireView().findViewById<SearchView>(R.id.search_view).let { searchView ->
            searchView.queryHint = searchQueryHint
            searchView.inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS
            // ORs the flags into the existing options, so the search action is added and
            // full-screen or extracted input is suppressed without losing earlier options.
            searchView.imeOptions = searchView.imeOptions or EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_FLAG_NO_EXTRACT_UI
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                override fun onQueryTextChange(newText: String?) = itemsViewModel.setQuery(newText, false)

                override fun onQueryTextSubmit(query: String?) = itemsViewModel.setQuery(query, true)
            })
        }
        // One button both opens search and, while search is visible, closes it.
        requireView().findViewById<ImageButton>(R.id.btn_search_back).apply {
            setOnClickListener {
                if (requireView().findViewById<SearchView>(R.id.search_view).visibility == View.VISIBLE) {
                    // The typed text is cleared before search is hidden.
                    requireView().findViewById<SearchView>(R.id.search_view).setQuery(null, false)
                    setSearchVisible(false, true)
                } else {
                    setSearchVisible(true, true)
                }
            }
            setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.avd_trimclip_searchback_search_to_back)
            )
        }
    }

    /**
     * Sets the refresh gesture to call refresh, makes the gesture depend on whichever content view
     * is showing, and installs a scrolling behavior that also moves the country header.
     */
    private fun setupSwipeRefreshLayout() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).let { refreshLayout ->

            refreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3)

            refreshLayout.setOnRefreshListener {
                itemsViewModel.refresh()
            }

            // The layout has two possible content views, so the pull gesture checks
            // canContentScrollUp instead of the layout's direct child.
            refreshLayout.setOnChildScrollUpCallback(object : SwipeRefreshLayout.OnChildScrollUpCallback {

                override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?) = canContentScrollUp()
            })

            (refreshLayout.layoutParams as CoordinatorLayout.LayoutParams)
                .also {
                    // Lets the country header collapse and expand together with the scrolling content
                    it.behavior = object : AppBarLayout.ScrollingViewBehavior() {

                        // Keeps the header translation within -headerHeight..0. Example with
                        // headerHeight 100: translation -30 and dy 50 give max(-80, -100) = -80;
                        // translation -30 and dy -50 give min(20, 0) = 0; a value already at a
                        // limit is returned unchanged.
                        private fun calculateOffset(headerHeight: Int, translationY: Int, dy: Int): Int =
                            if (dy > 0 && translationY > -headerHeight) {
                                max(translationY - dy, -headerHeight)
                            } else if (dy < 0 && translationY < 0) {
                                min(translationY - dy, 0)
                            } else {
                                translationY
                            }

                        // Accepts a vertical nested scroll while the header is visible, even when
                        // the superclass would decline it, so the header keeps receiving
                        // pre-scroll deltas.
                        override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean =
                            if (!super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type)) {
                                if ((nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {
                                    requireView().findViewById<FrameLayout>(R.id.header_country).visibility == View.VISIBLE
                                } else {
                                    false
                                }
                            } else {
                                true
                            }

                        // Runs before the content scrolls: upward scrolling always pushes the
                        // header up, while downward scrolling reveals it only once the content is
                        // back at its top.
                        override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
                            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
                            // && binds tighter than ||, so this reads dy > 0 || (dy < 0 &&
                            // !canContentScrollUp()).
                            if (dy > 0 || dy < 0 && !canContentScrollUp()) {
                                val header = requireView().findViewById<FrameLayout>(R.id.header_country)
                                val oldTranslationY = header.translationY.toInt()
                                val newTranslationY = calculateOffset(header.height, oldTranslationY, dy)
                                if (oldTranslationY != newTranslationY) {
                                    offsetHeader(newTranslationY)
                                    // Reports the distance the header absorbed so the content
                                    // scrolls by less. Example: old -30, new -80 consumes 50 of a
                                    // dy of 50, leaving nothing for the list.
                                    consumed[1] = oldTranslationY - newTranslationY
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Called before the adapter is attached, so the subclass can configure the RecyclerView first.
     */
    protected abstract fun setupRecyclerView(recyclerView: RecyclerView)

    /**
     * Setup order: title, search wiring, refresh layout, then the list and empty views, whose
     * bottom padding reserves navigationHeight from any earlier onApplyNavigationHeight call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLog.debug(TAG, "onViewCreated: this=$this")

        setupAppBar()

        setupSearchView()

        setupSwipeRefreshLayout()

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        setupRecyclerView(recyclerView)
        // Attached only after setupRecyclerView has run.
        recyclerView.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(onScrollListener)

        // Example: navigationHeight 56 and recyclerViewBottomPadding 16 give 72 px below the last
        // row.
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            navigationHeight + recyclerViewBottomPadding
        )

        // The empty-state scroll view reserves only the navigation height, and its scroll changes
        // also drive the header.
        requireView().findViewById<NestedScrollView>(R.id.scroll_view).let { scrollView ->
            scrollView.setPadding(
                scrollView.paddingLeft,
                scrollView.paddingTop,
                scrollView.paddingRight,
                navigationHeight
            )
            requireView().findViewById<NestedScrollView>(R.id.scroll_view).setOnScrollChangeListener(onScrollChangeListener)
        }

        // Header height changes are watched so a collapsed header stays fully hidden when it
        // resizes.
        requireView().findViewById<FrameLayout>(R.id.header_country).let { header ->
            header.addOnLayoutChangeListener(onLayoutChangeListener)
            header.setOnClickListener {
                // The country picker is shown only while the fragment is resumed.
                if (isResumed) {
                    SelectCountryDFragment.create().showSafely(
                        parentFragmentManager,
                        "countries"
                    )
                }
            }
        }

        // The empty-state action button retries the load.
        requireView().findViewById<Button>(R.id.btn_action).setOnClickListener {
            itemsViewModel.refresh()
        }

        // The adapter reports count changes to itemsObserver, which swaps between list and empty
        // view.
        adapter.registerAdapterDataObserver(itemsObserver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DebugLog.debug(TAG, "onSaveInstanceState: this=$this")
        // Stores the current query, possibly null, under the "query" key.
        outState.putString("query", itemsViewModel.query.value)
    }

    /**
     * Restores a saved, non-blank query into the view model, then subscribes every observer to
     * viewLifecycleOwner so each subscription ends with this view.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        DebugLog.debug(TAG, "onViewStateRestored: this=$this")
        DebugLog.debug(TAG, "onViewStateRestored: savedInstanceState=$savedInstanceState")
        savedInstanceState?.let { bundle ->
            bundle.getString("query")?.let {
                if (it.isNotBlank()) {
                    itemsViewModel.setQuery(it)
                }
            }
        }
        itemsViewModel.apply {

            loading.observe(
                viewLifecycleOwner, Observer {
                    DebugLog.debug(TAG, "onChanged(loading): $it")
                    // A missing loading value counts as not loading.
                    updateEmptyView(adapter.itemCount, it ?: false)
                }
            )

            refreshing.observe(
                viewLifecycleOwner, Observer {
                    DebugLog.debug(TAG, "onChanged(refreshing): $it")
                    val hasItems = adapter.itemCount > 0
                    // The pull-to-refresh spinner shows only while refreshing with at least one
                    // row; with no rows the empty panel's progress is chosen from loading instead.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = it == true && hasItems
                }
            )

            items.observe(
                viewLifecycleOwner, Observer {
                    DebugLog.debug(TAG, "onChange(items): $it")
                    // Each new list goes to the adapter; resulting count changes reach
                    // itemsObserver.
                    adapter.submitList(it)
                }
            )

            categories.observe(
                viewLifecycleOwner, Observer {
                    DebugLog.debug(TAG, "onChange(categories): $it")
                }
            )

            query.observe(
                viewLifecycleOwner, Observer {
                    DebugLog.debug(TAG, "onChange(query): $it")
                    // A non-blank query opens search without animation, as when a restored query
                    // arrives.
                    if (!it.isNullOrBlank()) {
                        setSearchVisible(true, false)
                    }
                    val newText = it ?: ""
                    val oldText = requireView().findViewById<SearchView>(R.id.search_view).query ?: ""
                    // The search view is written only when its text differs from the query, so a
                    // value that came from the search view itself is not set back into it.
                    if (newText != oldText.toString()) {
                        requireView().findViewById<SearchView>(R.id.search_view).setQuery(it, false)
                    }
                }
            )

            emptyState.observe(
                viewLifecycleOwner, Observer {
                    DebugLog.debug(TAG, "onChange(emptyState): $it")
                    // Title and description receive the current query so a quoted occurrence can
                    // be bolded; the action text receives null, so only the plus-sign styling
                    // applies to it.
                    val query = query.value
                    updateTextView(requireView().findViewById(R.id.txt_title), it?.title, query)
                    updateTextView(requireView().findViewById(R.id.txt_description), it?.description, query)
                    updateTextView(requireView().findViewById(R.id.btn_action), it?.action, null)
                    requireView().findViewById<ImageView>(R.id.img_icon).let { iconView ->
                        val iconRes = it?.iconRes
                        // With no icon resource the image is cleared with 0 and the view removed
                        // from layout.
                        iconView.setImageResource(iconRes ?: 0)
                        iconView.visibility = if (iconRes != null) View.VISIBLE else View.GONE
                    }
                }
            )

            country.observe(
                viewLifecycleOwner, Observer {
                    DebugLog.debug(TAG, "onChange(country): $it")
                    requireView().findViewById<TextView>(R.id.txt_country).text =
                        if (it != null) {
                            // The value is used as both language and country, and only the
                            // country's display name in the default locale is shown; a null value
                            // leaves the text empty.
                            Locale(it, it)
                        } else {
                            null
                        }?.getDisplayCountry(Locale.getDefault())
                }
            )

            distance.observe(
                viewLifecycleOwner, Observer {
                    DebugLog.debug(TAG, "onChange(distance): $it")
                }
            )

            categoryIds.observe(
                viewLifecycleOwner, Observer {
                    DebugLog.debug(TAG, "onChange(categoryIds): $it")
                }
            )

            // Each message the EventObserver delivers is shown as a snackbar anchored to the
            // coordinator.
            snackbarMessage.observe(
                viewLifecycleOwner,
                EventObserver { message ->
                    requireView().findViewById<CoordinatorLayout>(R.id.coordinator).makeSnackbar(message).show()
                }
            )
        }
    }

    /**
     * Lets the bottom navigation respond to content scrolling.
     */
    override fun shouldNavigationResponsiveOnScroll() = true

    /**
     * The navigation does not shift the content; this fragment pads its content views instead in
     * onApplyNavigationHeight.
     */
    override fun shouldNavigationOffsetContent() = false

    /**
     * Stores the height for later views and pads the list by it plus recyclerViewBottomPadding and
     * the empty-state scroll view by the height alone, the same values used in onViewCreated.
     */
    override fun onApplyNavigationHeight(navigationHeight: Int) {
        this.navigationHeight = navigationHeight
        requireView().findViewById<RecyclerView>(R.id.recycler_view).also { rv ->
            rv.setPadding(
                rv.paddingLeft,
                rv.paddingTop,
                rv.paddingRight,
                navigationHeight + recyclerViewBottomPadding
            )
        }
        requireView().findViewById<NestedScrollView>(R.id.scroll_view).also { nsv ->
            nsv.setPadding(
                nsv.paddingLeft,
                nsv.paddingTop,
                nsv.paddingRight,
                navigationHeight
            )
        }
    }

    /**
     * Undoes what onViewCreated attached: the adapter is released from the RecyclerView and stops
     * calling itemsObserver, the scroll and layout listeners are removed, and any running button
     * animation is cancelled.
     */
    override fun onDestroyView() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = null
        requireView().findViewById<RecyclerView>(R.id.recycler_view).removeOnScrollListener(onScrollListener)
        requireView().findViewById<NestedScrollView>(R.id.scroll_view).setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        requireView().findViewById<FrameLayout>(R.id.header_country).removeOnLayoutChangeListener(onLayoutChangeListener)
        adapter.unregisterAdapterDataObserver(itemsObserver)
        searchBackAnimator?.cancel()
        // Checked so that destroying the view does not create the header animator just to stop it.
        if (headerAnimatorLazy.isInitialized()) {
            headerAnimatorLazy.value.stop()
        }
        super.onDestroyView()
        DebugLog.debug(TAG, "onDestroyView: this=$this")
    }

    /**
     * Resolves the resource text, hides the view when it is null, and otherwise sets the text with
     * one styled span. With a query, the first occurrence of the query in single quotes is bolded.
     * Example: query "rose" in "No results for 'rose'" bolds indices 15 to 21. Without a query,
     * the first full-width plus sign is enlarged 1.2 times and tinted with colorPrimary; text
     * lacking the match is set unchanged.
     */
    private fun updateTextView(textView: TextView, resourceText: ResourceString?, query: String?) {
        val text = resourceText?.getString(resources)
        textView.visibility = if (text == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        textView.text = text?.let {
            if (query != null) {
                // Highlights the quoted search query in bold
                val quotedQuery = "'$query'"
                val queryStart = it.indexOf(quotedQuery)
                val queryEnd = queryStart + quotedQuery.length
                if (queryStart >= 0 && queryEnd > queryStart) {
                    SpannableString(it).also { spannable ->
                        spannable.setSpan(StyleSpan(Typeface.BOLD), queryStart, queryEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    it
                }
            } else {
                // Enlarges and tints the full-width plus sign
                val queryStart = it.indexOf("\uff0b")
                val queryEnd = queryStart + 1
                if (queryStart >= 0 && queryEnd > queryStart) {
                    SpannableString(it).also { spannable ->
                        spannable.setSpan(RelativeSizeSpan(1.2F), queryStart, queryEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val colorPrimary = textView.context.fetchColorAttribute(R.attr.colorPrimary)
                        spannable.setSpan(ForegroundColorSpan(colorPrimary), queryStart, queryEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    it
                }
            }
        }
    }

    /**
     * With rows, the list shows and the empty scroll view is hidden. With none, the scroll view
     * shows either the progress frame while loading or the described empty layout.
     */
    protected fun updateEmptyView(itemCount: Int, loading: Boolean) {
        if (itemCount > 0) {
            requireView().findViewById<NestedScrollView>(R.id.scroll_view).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.scroll_view).visibility = View.VISIBLE
            if (loading) {
                requireView().findViewById<LinearLayout>(R.id.layout_described_empty).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.layout_empty_progress).visibility = View.VISIBLE
            } else {
                requireView().findViewById<FrameLayout>(R.id.layout_empty_progress).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.layout_described_empty).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Listens only for changes that can alter the item count; range changes and moves leave the
     * count as it is and are not handled.
     */
    private val itemsObserver = object : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            updateEmptyView(adapter.itemCount, itemsViewModel.loading.value ?: false)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateEmptyView(adapter.itemCount, itemsViewModel.loading.value ?: false)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateEmptyView(adapter.itemCount, itemsViewModel.loading.value ?: false)
        }
    }

    /**
     * Returns true after closing an open search so the press goes no further; otherwise the view
     * model decides and its answer is returned.
     */
    override fun onBackPressed(): Boolean =
        if (requireView().findViewById<SearchView>(R.id.search_view).visibility == View.VISIBLE) {
            requireView().findViewById<SearchView>(R.id.search_view).setQuery(null, false)
            setSearchVisible(false, true)
            true
        } else {
            itemsViewModel.clickOnBack()
        }

    /**
     * Forwards list scrolls so the header can collapse as the list moves.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            onContentScrolled(dx, dy)
        }
    }
    /**
     * NestedScrollView reports absolute positions, so deltas are formed as old minus new, the
     * opposite sign of RecyclerView's dy; onContentScrolled only needs the call, not the deltas.
     */
    private val onScrollChangeListener = NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        onContentScrolled(oldScrollX - scrollX, oldScrollY - scrollY)
    }

    /**
     * Reused on every offsetHeader call instead of allocating a new Rect per frame.
     */
    private val headerClip = Rect()

    // Moves the country header up by -value, clips it and shifts the content below it accordingly
    private fun offsetHeader(value: Int) {
        // value runs from -height (fully hidden) to 0 (fully shown).
        val header = requireView().findViewById<FrameLayout>(R.id.header_country)
        val headerHeight = header.height
        header.translationY = value.toFloat()
        // The clip starts -value pixels into the header, so the part shifted upward is not drawn.
        // Example: height 100 and value -30 keep rows 30..100 of the header.
        headerClip.set(0, -value, header.width, headerHeight)
        ViewCompat.setClipBounds(header, headerClip)
        val rv = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Example: height 100 and value -30 give depth 70, so the list is translated and the empty
        // content padded down by 70 to begin at the header's visible bottom.
        val depth = headerHeight + value
        rv.translationY = depth.toFloat()
        requireView().findViewById<FrameLayout>(R.id.scroll_content).also { container ->
            container.setPadding(
                container.paddingLeft, depth, container.paddingRight, container.paddingBottom
            )
        }
    }

    /**
     * When the visible header changes height while the content is scrolled away from its top, any
     * header animation is stopped and the header is pushed fully up by its new height.
     */
    private val onLayoutChangeListener = object : View.OnLayoutChangeListener {

        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            if (
                v.visibility == View.VISIBLE &&
                v.height != oldBottom - oldTop &&
                canContentScrollUp()
            ) {
                if (headerAnimatorLazy.isInitialized()) {
                    headerAnimatorLazy.value.stop()
                }
                offsetHeader(-v.height)
            }
        }
    }

    /**
     * cancel runs the cancel callbacks first, so stopping a hide still sets the header INVISIBLE;
     * removing every listener afterwards keeps listeners from piling up on the shared animator
     * across setHeaderVisible calls.
     */
    private fun ValueAnimator.stop() {
        cancel()
        removeAllUpdateListeners()
        removeAllListeners()
    }

    /**
     * Asks whichever content view is visible whether it can still scroll toward its top; false
     * when neither is visible.
     */
    private fun canContentScrollUp(): Boolean =
        if (requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility == View.VISIBLE) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).canScrollVertically(-1)
        } else if (requireView().findViewById<NestedScrollView>(R.id.scroll_view).visibility == View.VISIBLE) {
            requireView().findViewById<NestedScrollView>(R.id.scroll_view).canScrollVertically(-1)
        } else {
            false
        }

    /**
     * Any scroll that leaves the content away from its top snaps a visible, measured header fully
     * up; at the top it is left to the nested-scroll behavior. A header height of 0 means it has
     * not been measured yet, so nothing is moved.
     */
    private fun onContentScrolled(dx: Int, dy: Int) {
        val header = requireView().findViewById<FrameLayout>(R.id.header_country)
        if (header.visibility == View.VISIBLE) {
            val headerHeight = header.height
            if (headerHeight != 0 && canContentScrollUp()) {
                if (headerAnimatorLazy.isInitialized()) {
                    headerAnimatorLazy.value.stop()
                }
                offsetHeader(-headerHeight)
            }
        }
    }

    /**
     * Makes the header visible when a show animation starts, so it is drawn from the first frame.
     */
    private val headerAnimatorShowListener by lazy(LazyThreadSafetyMode.NONE) {
        object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                requireView().findViewById<FrameLayout>(R.id.header_country).visibility = View.VISIBLE
            }
        }
    }

    /**
     * A hide ends with the header INVISIBLE whether it finished or was cancelled.
     */
    private val headerAnimatorHideListener by lazy(LazyThreadSafetyMode.NONE) {
        object : AnimatorListenerAdapter() {

            override fun onAnimationCancel(animation: Animator) {
                requireView().findViewById<FrameLayout>(R.id.header_country).visibility = View.INVISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                requireView().findViewById<FrameLayout>(R.id.header_country).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * One animator, created on first use with no values, reused for every show and hide; each use
     * sets its values and listeners afresh. The lazy has no locking, so it is meant for the main
     * thread.
     */
    private val headerAnimatorLazy = lazy(LazyThreadSafetyMode.NONE) {
        ValueAnimator.ofInt()
    }

    /**
     * Shows or hides the country header. Showing while the content is scrolled only marks the
     * header visible but keeps it pushed up by its height. Otherwise the header animates from its
     * current translation, or from -height when not yet visible, down to 0. Hiding animates a
     * visible header from its translation to -height; a visible header with height 0 is set
     * INVISIBLE at once and its offset reset.
     */
    protected fun setHeaderVisible(show: Boolean) {
        if (show) {
            requireView().findViewById<FrameLayout>(R.id.header_country).let { header ->
                val height = header.height
                if (canContentScrollUp()) {
                    requireView().findViewById<FrameLayout>(R.id.header_country).visibility = View.VISIBLE
                    offsetHeader(-height)
                } else {
                    val translation =
                        if (
                            requireView().findViewById<FrameLayout>(R.id.header_country).visibility == View.VISIBLE
                        ) {
                            requireView().findViewById<FrameLayout>(R.id.header_country).translationY.toInt()
                        } else {
                            -height
                        }
                    // Stopping first drops the listeners of any earlier run before new ones are
                    // added.
                    headerAnimatorLazy.value.also {
                        it.stop()
                        it.setIntValues(translation, 0)
                        it.interpolator = FastOutSlowInInterpolator()
                        it.addUpdateListener {
                            offsetHeader(it.animatedValue as Int)
                        }
                        it.addListener(headerAnimatorShowListener)
                        it.start()
                    }
                }
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.header_country).let { header ->
                if (header.visibility == View.VISIBLE) {
                    val height = header.height
                    // With no measured height there is nothing to animate, so the end state is
                    // applied directly.
                    if (height != 0) {
                        headerAnimatorLazy.value.also {
                            it.stop()
                            it.setIntValues(
                                requireView().findViewById<FrameLayout>(R.id.header_country).translationY.toInt(),
                                -height
                            )
                            it.interpolator = LinearOutSlowInInterpolator()
                            it.addUpdateListener {
                                offsetHeader(it.animatedValue as Int)
                            }
                            it.addListener(headerAnimatorHideListener)
                            it.start()
                        }
                    } else {
                        requireView().findViewById<FrameLayout>(R.id.header_country).visibility = View.INVISIBLE
                        offsetHeader(0)
                    }
                }
            }
        }
    }
}
