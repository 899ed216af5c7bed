/*
 * Runs the chats screen: a list of chats, a search field in the toolbar, an empty-state panel and
 * swipe-to-refresh, all driven by LiveData from ChatsViewModel. Setup happens in two passes:
 * onViewCreated configures views, paddings and the adapter, then onViewStateRestored restores any
 * saved query and subscribes the observers that push view-model data into the adapter and views.
 * An adapter data observer switches between the list and the empty panel whenever the item count
 * changes. Opening and closing search runs a delayed toolbar transition that slides or fades the
 * back button, and searchBackAnimator holds its latest animation so onDestroyView can cancel it.
 */
package com.gardeno.android.app.chats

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
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.gardeno.android.app.R
import com.gardeno.android.app.ui.base.BaseFragment
import com.gardeno.android.app.ui.base.ClickableViewHolder
import com.gardeno.android.app.ui.base.SupportsBottomNavigation
import com.gardeno.android.app.utils.AnimUtils
import com.gardeno.android.app.utils.makeSnackbar
import com.gardeno.android.app.utils.showKeyboard
import com.gardeno.common.ResourceString
import com.gardeno.livedata.EventObserver
import com.gardeno.util.DebugLog
import com.gardeno.util.fetchColorAttribute

import kotlinx.android.synthetic.main.fragment_chats.view.*

class ChatsFragment : BaseFragment(),
    ClickableViewHolder.OnViewHolderClickListener<ChatViewHolder>,
    SupportsBottomNavigation {

    // Must be assigned before viewModel is first read, because the lazy delegate below calls it
    // then; reading it earlier throws UninitializedPropertyAccessException.
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    // Created lazily on first access through viewModelFactory, then reused.
    private val viewModel: ChatsViewModel by viewModels { viewModelFactory }

    private val screenName = "chats"
    // Belongs to the fragment instance rather than its view, so it outlives the view and is
    // detached from the RecyclerView in onDestroyView.
    private val adapter = ChatsAdapter(this)

    // Set by onApplyNavigationHeight and added to the bottom padding of both scrollable containers
    // so content can scroll clear of the bottom navigation.
    private var navigationHeight = 0
    // Loaded from the first_key_line dimension in onViewCreated; used as the list's top padding
    // and as extra bottom padding on top of navigationHeight.
    private var recyclerViewBottomPadding = 0

    // Most recent animation started on the back button, replaced each time a new one starts, so
    // onDestroyView only needs to cancel this one.
    private var searchBackAnimator: ViewPropertyAnimator? = null

    companion object {
        private const val TAG = "ChatsFragment"
    }

    // Horizontal distance from the back button to the search view, including the button's current translation.
    private fun calculateSearchBackOffset(): Int {
        // One array serves both lookups; location[0] is read into searchViewX before the second
        // call overwrites it. Because window positions include translation, adding translationX
        // back gives the offset from the untranslated spot: search view at x=200 and a button
        // already translated by 160 (window x=200) gives 200 - 200 + 160 = 160, as it would with
        // no translation.
        val location = IntArray(2)
        requireView().search_view.getLocationInWindow(location)
        val searchViewX = location[0]

        requireView().btn_search_back.getLocationInWindow(location)
        return searchViewX - location[0] + requireView().btn_search_back.translationX.toInt()
    }

    // Answers the swipe-refresh layout's scroll-up check for whichever container is showing; when
    // neither is visible it returns false, so a pull always starts a refresh.
    private fun canContentScrollUp(): Boolean {
        return if (requireView().recycler_view.visibility == View.VISIBLE) {
            requireView().recycler_view.canScrollVertically(-1)
        } else if (requireView().scroll_view.visibility == View.VISIBLE) {
            requireView().scroll_view.canScrollVertically(-1)
        } else {
            false
        }
    }

    // Builds the close-search transition. With translate, the button first jumps to the
    // search-view offset and then slides back to 0 over 600ms while the search view fades out in
    // 120ms. Without translate, the button fades out in 120ms, then is reset to 0 with its icon
    // swapped and fades back in. The title fades in from 300ms in either case.
    private fun prepareHideSearchTransition(translate: Boolean): Transition {
        if (translate) {
            requireView().btn_search_back.translationX = calculateSearchBackOffset().toFloat()
        }

        return TransitionSet().apply {
            addTransition(Fade(Fade.OUT).apply {
                addTarget(requireView().search_view)
                duration = 120L
                interpolator = AnimUtils.getFastOutLinearInInterpolator()
                addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionStart(transition: Transition) {
                        // Swaps the icon at the start of the fade; the drawable is only played as
                        // an animation in onAnimationStart when the button slides.
                        requireView().btn_search_back.setImageResource(R.drawable.avd_trimclip_searchback_back_to_search)
                        requireView().btn_search_back.animate().apply {
                            if (translate) {
                                startDelay = 0L
                                duration = 600L
                                translationX(0F)
                            } else {
                                startDelay = 0L
                                duration = 120L
                                alpha(0F)
                            }
                            interpolator = AnimUtils.getFastOutSlowInInterpolator()
                            setListener(object : AnimatorListenerAdapter() {
                                private fun onAnimationStop(animation: Animator) {
                                    // Detaches this listener first, so the follow-up below runs
                                    // once per animation even though both the cancel and the end
                                    // callback route here.
                                    animation.removeListener(this)
                                    // Uses the nullable view rather than requireView, so a
                                    // callback arriving once the fragment has no view does nothing
                                    // instead of throwing.
                                    view?.btn_search_back?.run {
                                        if (!translate) {
                                            translationX = 0F
                                            setImageResource(R.drawable.avd_trimclip_searchback_search_to_back)
                                            animate().apply {
                                                alpha(1F)
                                                // With the 120ms fade-out this gives 300 - 120 =
                                                // 180ms, so the button reappears at 300ms along with
                                                // the title's fade-in, using the title's 160ms
                                                // duration.
                                                startDelay = 300 - animation.duration
                                                duration = 160L
                                                interpolator = AnimUtils.getFastOutLinearInInterpolator()
                                                setListener(null)
                                                // Replaces the stored animator, so onDestroyView
                                                // cancels this fade-in and not the finished
                                                // fade-out.
                                                searchBackAnimator = this
                                            }.start()
                                        }
                                    }
                                }

                                override fun onAnimationStart(animation: Animator) {
                                    // Plays the animated vector only for the sliding variant; in
                                    // the fade variant the new icon just appears when the button
                                    // fades back in.
                                    if (translate) {
                                        (requireView().btn_search_back.drawable as? Animatable)?.start()
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    onAnimationStop(animation)
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    onAnimationStop(animation)
                                }
                            })
                            // Kept so onDestroyView can cancel it while it runs.
                            searchBackAnimator = this
                        }.start()
                    }

                    override fun onTransitionEnd(transition: Transition) {
                        // Removes itself, so the button animation starts once per transition run.
                        transition.removeListener(this)
                    }
                })
            }).addTransition(Fade(Fade.IN).apply {
                // Starts at 300ms, after the search view's 120ms fade-out has finished, so title
                // and search field never show together.
                addTarget(requireView().title)
                startDelay = 300L
                duration = 160L
                interpolator = AnimUtils.getFastOutLinearInInterpolator()
            })
        }
    }

    // Builds the open-search transition, mirroring the close one. The title fades out over 400ms.
    // With translate, the button slides from 0 to the search-view offset over 650ms and then
    // focuses the search view and opens the keyboard. Without translate, it fades out over 400ms,
    // jumps to the offset with the other icon and fades back in before focusing. The search view
    // fades in from 400ms.
    private fun prepareShowSearchTransition(translate: Boolean): Transition {
        // Measured once, before the layout changes, and captured by both animation branches below.
        val translation = calculateSearchBackOffset().toFloat()

        return TransitionSet().apply {
            addTransition(Fade(Fade.OUT).apply {
                addTarget(requireView().title)
                duration = 400L
                interpolator = AnimUtils.getLinearOutSlowInInterpolator()
                addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionStart(transition: Transition) {
                        requireView().btn_search_back.setImageResource(R.drawable.avd_trimclip_searchback_search_to_back)
                        requireView().btn_search_back.animate().apply {
                            if (translate) {
                                startDelay = 0L
                                duration = 650L
                                translationX(translation)
                            } else {
                                startDelay = 0L
                                duration = 400L
                                alpha(0F)
                            }
                            interpolator = AnimUtils.getFastOutSlowInInterpolator()
                            setListener(object : AnimatorListenerAdapter() {
                                private fun onAnimationStop(animation: Animator) {
                                    animation.removeListener(this)
                                    // Both views are looked up nullably, so if the fragment's view
                                    // is gone the follow-up is skipped.
                                    view?.search_view?.let { searchView ->
                                        view?.btn_search_back?.run {
                                            if (translate) {
                                                // Focus and keyboard wait until the slide has
                                                // finished, so the keyboard opens once the button
                                                // has reached the search field.
                                                searchView.requestFocus()
                                                searchView.showKeyboard()
                                            } else {
                                                this.translationX = translation
                                                setImageResource(R.drawable.avd_trimclip_searchback_back_to_search)
                                                animate().apply {
                                                    alpha(1F)
                                                    // The fade-out lasted 400ms, so this is 400 - 400 =
                                                    // 0: the fade-in starts at once and runs for the
                                                    // same 400ms, ending as the search view's own
                                                    // fade-in begins.
                                                    startDelay = 400 - animation.duration
                                                    duration = animation.duration
                                                    interpolator = AnimUtils.getLinearOutSlowInInterpolator()
                                                    setListener(object : AnimatorListenerAdapter() {
                                                        private fun onAnimationStop(animation: Animator) {
                                                            animation.removeListener(this)
                                                            searchView.requestFocus()
                                                            searchView.showKeyboard()
                                                        }

                                                        override fun onAnimationEnd(animation: Animator) {
                                                            onAnimationStop(animation)
                                                        }

                                                        override fun onAnimationCancel(animation: Animator) {
                                                            onAnimationStop(animation)
                                                        }
                                                    })
                                                    // Stored so onDestroyView can cancel the fade-in
                                                    // before focus is requested on a view being torn
                                                    // down.
                                                    searchBackAnimator = this
                                                }.start()
                                            }
                                        }
                                    }
                                }

                                override fun onAnimationStart(animation: Animator) {
                                    if (translate) {
                                        (requireView().btn_search_back.drawable as? Animatable)?.start()
                                    }
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    onAnimationStop(animation)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    onAnimationStop(animation)
                                }
                            })
                            // Kept so onDestroyView can cancel it while it runs.
                            searchBackAnimator = this
                        }.start()
                    }

                    override fun onTransitionEnd(transition: Transition) {
                        transition.removeListener(this)
                    }
                })
            }).addTransition(Fade(Fade.IN).apply {
                addTarget(requireView().search_view)
                startDelay = 400L
                duration = 400L
                interpolator = AnimUtils.getLinearOutSlowInInterpolator()
            })
        }
    }

    // The guard reads as (search view is VISIBLE) == visible, so asking for the state already
    // shown does nothing. An animation is used only when the toolbar container is laid out;
    // otherwise the final icon and offset are applied directly.
    private fun setSearchVisible(visible: Boolean, animated: Boolean) {
        if (requireView().search_view.visibility == View.VISIBLE == visible) {
            return
        }

        if (visible) {
            // beginDelayedTransition records the current state, so the visibility changes made
            // further down are what get animated.
            if (ViewCompat.isLaidOut(requireView().toolbar_container)) {
                val runTransition =
                    animated && ViewCompat.isLaidOut(requireView().btn_search_back)
                TransitionManager.beginDelayedTransition(
                    requireView().toolbar_container,
                    prepareShowSearchTransition(runTransition)
                )
            } else {
                // No transition here: the icon is set directly and not played.
                requireView().btn_search_back.setImageResource(R.drawable.avd_trimclip_searchback_back_to_search)
                // A pending layout request means the measured positions may be stale, so the
                // offset is then computed only after the next layout pass.
                if ((ViewCompat.isLaidOut(requireView().btn_search_back) && !requireView().btn_search_back.isLayoutRequested)) {
                    requireView().btn_search_back.translationX = calculateSearchBackOffset().toFloat()
                } else {
                    // One-shot listener: it removes itself on the first layout change and then
                    // applies the offset from the new positions.
                    requireView().btn_search_back.addOnLayoutChangeListener(object :
                        View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            requireView().btn_search_back.translationX = calculateSearchBackOffset().toFloat()
                        }
                    })
                }
            }

            requireView().title.visibility = View.GONE
            requireView().search_view.visibility = View.VISIBLE

            // Collapses the app bar with animation so the search field is shown in the collapsed
            // toolbar.
            requireView().app_bar.setExpanded(false, true)
        } else {
            if (ViewCompat.isLaidOut(requireView().toolbar_container)) {
                val runTransition =
                    animated && ViewCompat.isLaidOut(requireView().btn_search_back)
                TransitionManager.beginDelayedTransition(
                    requireView().toolbar_container,
                    prepareHideSearchTransition(runTransition)
                )
            } else {
                // Without a laid-out toolbar, the button is returned to its resting position and
                // icon directly.
                requireView().btn_search_back.translationX = 0F
                requireView().btn_search_back.setImageResource(R.drawable.avd_trimclip_searchback_search_to_back)
            }

            // INVISIBLE rather than GONE keeps the search view in the layout, so
            // calculateSearchBackOffset can still measure where it sits.
            requireView().search_view.visibility = View.INVISIBLE
            requireView().title.visibility = View.VISIBLE
        }
    }

    private fun setupAppBar() {
        requireView().title.text = getString(R.string.title_chats)
    }

    private fun setupRecyclerView(view: RecyclerView) {
        // Top padding equals the key-line value and bottom padding adds it to the navigation
        // height: with a key line of 16px and navigation of 56px, top is 16 and bottom is 72.
        val paddingTop = recyclerViewBottomPadding
        view.setPadding(0, paddingTop, 0, navigationHeight + paddingTop)

        view.setHasFixedSize(true)

        view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Half the item spacing goes above each item and half below, so neighbours end up one
            // full item_space apart: 8px spacing gives 4px on each side.
            private val offset = resources.getDimensionPixelOffset(R.dimen.item_space) / 2

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Kotlin's indexed-assignment convention turns this into outRect.set(0, offset, 0,
                // offset), setting left, top, right and bottom.
                outRect[0, offset, 0] = offset
            }
        })

        view.layoutManager = LinearLayoutManager(context)
    }

    private fun setupSearchView() {
        requireView().search_view.apply {
            queryHint = getString(R.string.chats_query_hint)
            inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS
            // ORs the search action and no-fullscreen flags into the existing IME options instead
            // of replacing them.
            imeOptions = imeOptions or (EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Each text change goes to the view model with false and a submit with true;
                    // whatever it returns is handed back to SearchView as the listener's result.
                    return viewModel.setQuery(newText, false)
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    return viewModel.setQuery(query, true)
                }
            })
        }

        requireView().btn_search_back.let {
            // Clearing the query before hiding fires onQueryTextChange with an empty query, so the
            // view model's query is reset as well.
            it.setOnClickListener({
                if (requireView().search_view.visibility == View.VISIBLE) {
                    requireView().search_view.setQuery(null, false)
                    setSearchVisible(false, true)
                } else {
                    setSearchVisible(true, true)
                }
            })
            // Starts with the search_to_back drawable, the icon the open-search transition swaps
            // in.
            it.setImageDrawable(AppCompatResources.getDrawable(it.context, R.drawable.avd_trimclip_searchback_search_to_back))
        }
    }

    private fun setupSwipeRefreshLayout() {
        requireView().refresh_layout.run {
            setColorSchemeResources(
                R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3
            )

            setOnRefreshListener {
                viewModel.refresh()
            }

            // The refresh layout has two possible scrolling children, so it asks
            // canContentScrollUp which one is showing before letting a pull start a refresh.
            setOnChildScrollUpCallback { _, _ ->
                canContentScrollUp()
            }
        }
    }

    private fun ValueAnimator.stop() {
        cancel()
        removeAllUpdateListeners()
        removeAllListeners()
    }

    // With items, only the list shows. With none, the scroll view shows either the progress layout
    // while loading or the described empty layout. Called from the loading observer and from
    // itemsObserver, so a change in either input refreshes the choice.
    private fun updateEmptyView(itemCount: Int, loading: Boolean) {
        if (itemCount > 0) {
            requireView().scroll_view.visibility = View.GONE
            requireView().recycler_view.visibility = View.VISIBLE
        } else {
            requireView().recycler_view.visibility = View.GONE
            requireView().scroll_view.visibility = View.VISIBLE

            if (loading) {
                requireView().layout_described_empty.visibility = View.GONE
                requireView().layout_empty_progress.visibility = View.VISIBLE
            } else {
                requireView().layout_empty_progress.visibility = View.GONE
                requireView().layout_described_empty.visibility = View.VISIBLE
            }
        }
    }

    // Shows the text in bold around the quoted substring, or without one, enlarges and tints the full-width plus sign.
    private fun updateTextView(view: TextView, string: ResourceString?, substring: String? = null) {
        // A null resource string hides the view entirely.
        val text = string?.getString(resources)
        view.visibility = if (text != null) View.VISIBLE else View.GONE

        view.text = text?.let {
            if (substring != null) {
                var result: CharSequence = text
                // Looks for the substring wrapped in single quotes and bolds it together with the
                // quotes: for "No chats matching 'bob'" and "bob", index is 18 and end is 18 + 3 +
                // 2 = 23. If no quoted match is found, the text is left plain.
                val index = text.indexOf("'$substring'")
                if (index >= 0) {
                    val length = substring.length + 2
                    val end = index + length
                    if (end > index) {
                        result = SpannableString(text)
                        (result as Spannable).apply {
                            setSpan(StyleSpan(Typeface.BOLD), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }

                result
            } else {
                var result: CharSequence = text
                // Only the first full-width plus sign is styled; without one the text is left
                // plain.
                val index = text.indexOf("＋")
                if (index >= 0) {
                    val end = index + 1
                    if (end > index) {
                        result = SpannableString(text)
                        (result as Spannable).apply {
                            setSpan(RelativeSizeSpan(1.2f), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            val color = view.context.fetchColorAttribute(R.attr.colorPrimary)
                            setSpan(ForegroundColorSpan(color), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }

                result
            }
        }
    }

    override fun getScreenName(): String {
        return screenName
    }

    override fun shouldNavigationResponsiveOnScroll(): Boolean {
        return true
    }

    // Returning false leaves the padding to onApplyNavigationHeight, which pads the containers so
    // they scroll behind the navigation.
    override fun shouldNavigationOffsetContent(): Boolean {
        return false
    }

    // Keeps the existing top and side padding and changes only the bottom; the list keeps its
    // extra key-line padding, the empty-state scroll view gets the navigation height alone. Needs
    // the fragment's view to exist.
    override fun onApplyNavigationHeight(navigationHeight: Int) {
        this.navigationHeight = navigationHeight
        requireView().recycler_view.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, this@ChatsFragment.navigationHeight + recyclerViewBottomPadding)
        }

        requireView().scroll_view.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, this@ChatsFragment.navigationHeight)
        }
    }

    // An open search is closed first and consumes the back press; otherwise the view model's
    // answer decides whether back is handled.
    override fun onBackPressed(): Boolean {
        return if (requireView().search_view.visibility == View.VISIBLE) {
            requireView().search_view.setQuery(null, false)
            setSearchVisible(false, true)
            true
        } else {
            viewModel.clickOnBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chats, container, false)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here and its data observer removed, or
        // that observer would keep calling requireView after the view is gone.
        requireView().recycler_view.adapter = null
        // The cast picks NestedScrollView's own setOnScrollChangeListener overload for the null
        // argument.
        requireView().scroll_view.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        adapter.unregisterAdapterDataObserver(itemsObserver)

        // Cancelled before super.onDestroyView, while the view still exists, so the stop callbacks
        // find their views.
        searchBackAnimator?.cancel()

        super.onDestroyView()
        DebugLog.debug(TAG, "onDestroyView: this=$this")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DebugLog.debug(TAG, "onSaveInstanceState: this=$this")

        // Restored in onViewStateRestored, which reopens search when the saved query isn't blank.
        outState.putString("query", viewModel.query.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLog.debug(TAG, "onViewCreated: this=$this")

        // Must be read before setupRecyclerView, which uses it for the list's padding.
        recyclerViewBottomPadding = resources.getDimensionPixelOffset(R.dimen.first_key_line)
        setupAppBar()
        setupSearchView()
        setupSwipeRefreshLayout()
        setupRecyclerView(requireView().recycler_view)
        requireView().recycler_view.adapter = adapter
        requireView().recycler_view.apply {
            // Sets the same bottom padding setupRecyclerView already applied, keeping its top
            // padding.
            setPadding(paddingLeft, paddingTop, paddingRight, navigationHeight + recyclerViewBottomPadding)
        }
        requireView().scroll_view.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, navigationHeight)
        }

        requireView().btn_action
            .setOnClickListener({
                viewModel.refresh()
            })

        // Registered here and unregistered in onDestroyView, so each view has exactly one
        // registration.
        adapter.registerAdapterDataObserver(itemsObserver)
    }

    override fun onViewHolderClick(holder: ChatViewHolder) {
        // A holder with no chat bound is ignored.
        holder.chat?.let {
            viewModel.clickOnChat(it)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        DebugLog.debug(TAG, "onViewStateRestored: this=$this")
        DebugLog.debug(TAG, "onViewStateRestored: savedInstanceState=$savedInstanceState")

        // A saved query that is null or blank leaves the view model's query as it is.
        savedInstanceState?.getString("query")?.let {
            if (!it.isNullOrBlank()) {
                viewModel.setQuery(it)
            }
        }

        // Observers bound to viewLifecycleOwner are dropped with the view, so a new view registers
        // a fresh set here after onViewCreated has set up the widgets.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            DebugLog.debug(TAG, "onChanged(loading): $it")
            updateEmptyView(adapter.itemCount, it == true)
        })

        viewModel.refreshing.observe(viewLifecycleOwner, Observer {
            DebugLog.debug(TAG, "onChanged(refreshing): $it")
            val itemCount = adapter.itemCount
            // The refresh spinner shows only when the list has items; with none, the empty panel
            // shows its own progress instead.
            requireView().refresh_layout.isRefreshing = it == true && itemCount > 0
        })

        viewModel.chats.observe(viewLifecycleOwner, Observer { chats ->
            DebugLog.debug(TAG, "onChange(chats): $chats")
            // List updates fire itemsObserver, which switches between list and empty panel.
            adapter.submitList(chats)
        })

        viewModel.query.observe(viewLifecycleOwner, Observer {
            DebugLog.debug(TAG, "onChange(query): $it")
            // A non-blank query opens search without animation, which is how a restored query
            // brings the search field back.
            if (it != null && it.isNotBlank()) {
                setSearchVisible(true, false)
            }

            val query: String = it ?: ""
            // Elvis binds tighter than !=, so this compares with the field's text or "". Skipping
            // equal values matters because setQuery fires onQueryTextChange, which sends the query
            // back to the view model.
            if (query != requireView().search_view.query?.toString() ?: "") {
                requireView().search_view.setQuery(it, false)
            }
        })

        viewModel.emptyState.observe(viewLifecycleOwner, Observer {
            DebugLog.debug(TAG, "onChange(emptyState): $it")
            // The current query is passed so a quoted match in the title and description is
            // bolded; the action text gets no substring and so has its plus sign styled instead.
            val query = viewModel.query.value

            updateTextView(requireView().txt_title, it?.title, query)
            updateTextView(requireView().txt_description, it?.description, query)

            updateTextView(requireView().btn_action, it?.action)
            requireView().img_icon.run {
                // Resource 0 clears the image when the empty state has no icon.
                setImageResource(it?.iconRes ?: 0)
                visibility = if (it?.iconRes != null) View.VISIBLE else View.GONE
            }
        })

        viewModel.snackbarMessage.observe(viewLifecycleOwner, EventObserver {
            // Clicks on the snackbar's action are forwarded to the view model.
            requireView().coordinator.makeSnackbar(it) { action ->
                viewModel.clickOnSnackbarAction(action)
            }.show()
        })
    }

    // Initialized with the fragment instance, so it already exists when onViewCreated registers
    // it. Each callback recounts the adapter's items instead of using the reported range, and a
    // null loading value counts as not loading.
    private val itemsObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updateEmptyView(adapter.itemCount, viewModel.loading.value ?: false)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateEmptyView(adapter.itemCount, viewModel.loading.value ?: false)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateEmptyView(adapter.itemCount, viewModel.loading.value ?: false)
        }
    }
}
