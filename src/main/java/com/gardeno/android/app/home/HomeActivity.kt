/*
 * HomeActivity hosts a bottom navigation bar and a fragment container, and routes Cicerone
 * navigation commands through a navigator that is attached in onResumeFragments and removed in
 * onPause. Whenever a fragment view is added to the container, onChildViewAdded reads the
 * fragment's SupportsBottomNavigation settings. It then either pushes the content up by the bar's
 * height or passes that height to the fragment, and it may inflate a dummy navigation view into a
 * CoordinatorLayout child. State is mirrored both ways: the real bar's callback copies its state
 * to every registered dummy behavior, and responsive dummies copy their state back through a
 * shared callback. Bottom sheet slides and state changes also set the real bar's state, and a
 * notification extra selects the wallet tab.
 */
package com.gardeno.android.app.home

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gardeno.android.app.R
import com.gardeno.android.app.Screens
import com.gardeno.android.app.home.countries.SelectCountryDFragment
import com.gardeno.android.app.offer.BottomSheetBehavior
import com.gardeno.android.app.ui.base.BaseActivity
import com.gardeno.android.app.ui.base.BottomNavigationBehavior
import com.gardeno.android.app.ui.base.SupportsBottomNavigation
import javax.inject.Inject
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

class HomeActivity : BaseActivity(),
    ViewGroup.OnHierarchyChangeListener,
    SelectCountryDFragment.OnEnableLocationListener,
    BottomSheetBehavior.BottomSheetCallback {

	companion object {
		/**
		 * Intent extra key; when it is true in onCreate or onNewIntent, the wallet tab is
		 * selected.
		 */
		private const val ARG_NOTIFICATION = "CLICK_NOTIFICATION"
	}

	private lateinit var content: ViewGroup
	/**
	 * Assigned in onCreate through requireNotNull, so the listeners and callbacks that read it
	 * depend on onCreate having run first.
	 */
	private lateinit var bottomNavBehavior: BottomNavigationBehavior<*>

	@Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
	@Inject internal lateinit var navigatorHolder: NavigatorHolder

	private val viewModel by viewModels<HomeViewModel> { viewModelFactory }

	override val currentFragment: Fragment?
		get() = supportFragmentManager.findFragmentById(R.id.fragment_container)

	private val navigator = object : SupportAppNavigator(this, R.id.fragment_container) {

		// Any IllegalStateException thrown while applying commands is swallowed, so that batch is
		// dropped instead of crashing the activity.
		override fun applyCommands(commands: Array<Command>) {
			try {
				super.applyCommands(commands)
			} catch (ignored: IllegalStateException) {
			}
		}

		// Chooses custom enter and exit animations by the target screen of Forward or Replace.
		// Other commands and screens fall back to the default options.
		override fun createStartActivityOptions(command: Command, activityIntent: Intent): Bundle? {
			val screen = when (command) {
				is Forward -> command.screen
				is Replace -> command.screen
				else -> null
			}
			return when (screen) {
				is Screens.Auth -> {
					ActivityOptions.makeCustomAnimation(
						this@HomeActivity,
						R.anim.slide_in_bottom_enter,
						R.anim.slide_out_top_exit
					).toBundle()
				}
				is Screens.Settings -> {
					ActivityOptions.makeCustomAnimation(
						this@HomeActivity,
						R.anim.slide_in_right_enter,
						R.anim.slide_out_left_exit
					).toBundle()
				}
				else -> super.createStartActivityOptions(command, activityIntent)
			}
		}

		// Reached when no activity resolves for a screen's intent. For Store it opens the store
		// page for this package, but only if some app can handle the view intent; otherwise
		// nothing happens.
		override fun unexistingActivity(screen: SupportAppScreen, activityIntent: Intent) {
			when (screen) {
				is Screens.Store -> {
					val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
					val intent = Intent(Intent.ACTION_VIEW, uri)
					if (intent.resolveActivity(packageManager) != null) {
						startActivity(intent)
					}
				}
			}
		}
	}

	/**
	 * Behaviors of dummy views inside the attached CoordinatorLayout children. The set keeps
	 * insertion order and ignores duplicates.
	 */
	private val dummyBottomNavBehaviors = LinkedHashSet<BottomNavigationBehavior<*>>()

	/**
	 * Shared by all responsive dummies: their target state is copied to the real bar, whose own
	 * callback in onCreate then spreads it to every dummy.
	 */
	private val dummyBottomNavCallback = object : BottomNavigationBehavior.BottomNavigationCallback() {
		override fun onTargetStateChanged(bottomNavigation: View, state: Int) {
			bottomNavBehavior.state = state
		}
	}

	override val screenName: String
		get() = "home"

	private val observingSlideRange = 0.4f..0.8f

	/**
	 * Returns null when the view is not laid out by a CoordinatorLayout or carries a different
	 * behavior type.
	 */
	private fun getBottomNavigationBehavior(view: View): BottomNavigationBehavior<*>? {
		return (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomNavigationBehavior<*>
	}

	/**
	 * Runs for every view added to the fragment container and uses whichever fragment currently
	 * occupies it.
	 */
	override fun onChildViewAdded(parent: View, child: View) {
		val fragment = currentFragment
		if (fragment is SupportsBottomNavigation) {
			val navigation = findViewById<BottomNavigationView>(R.id.navigation)
			val navHeight = navigation.height
			val offsetContent = fragment.shouldNavigationOffsetContent()
			val responsiveOnScroll = fragment.shouldNavigationResponsiveOnScroll()

			if (offsetContent) {
				// The bar's height is 0 before its first layout, so the margin is deferred to the
				// child's pre-draw pass, where the height is read again.
				if (navHeight > 0) {
					val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
					layoutParams.bottomMargin = navHeight
					child.layoutParams = layoutParams
				} else {
					child.doOnPreDraw {
						val lp = it.layoutParams as ViewGroup.MarginLayoutParams
						lp.bottomMargin = findViewById<BottomNavigationView>(R.id.navigation).height
						it.layoutParams = lp
					}
				}
			} else {
				// The same deferral applies here: the fragment receives the height either now or
				// at pre-draw.
				if (navHeight > 0) {
					fragment.onApplyNavigationHeight(navHeight)
				} else {
					child.doOnPreDraw {
						fragment.onApplyNavigationHeight(
							findViewById<BottomNavigationView>(R.id.navigation).height
						)
					}
				}
				// Only a CoordinatorLayout child can host the dummy, whose behavior lets the
				// fragment's scrolling drive the real bar.
				if (child is CoordinatorLayout) {
					val dummy = layoutInflater.inflate(R.layout.layout_dummy_navigation, child, false)
					child.addView(dummy)
					val behavior = getBottomNavigationBehavior(dummy)
					if (behavior != null) {
						dummyBottomNavBehaviors += behavior
						// Starting the dummy in the real bar's state keeps the two in agreement
						// before any scroll happens.
						behavior.state = bottomNavBehavior.state
						behavior.isEnabled = responsiveOnScroll
						if (behavior.isEnabled) {
							behavior.addBottomNavigationCallback(dummyBottomNavCallback)
						}
					}
				}
			}

			// Fragments that offset content or are not responsive lock the real bar in state 2
			// with its behavior disabled. Otherwise the behavior is enabled, and a bar that was
			// disabled in another state is first reset to 2. Example: the bar is disabled in state
			// 3 and the fragment is responsive without offset, so the state becomes 2 and the
			// behavior is then enabled.
			if (offsetContent || !responsiveOnScroll) {
				bottomNavBehavior.state = 2
				bottomNavBehavior.isEnabled = false
			} else {
				if (!bottomNavBehavior.isEnabled && bottomNavBehavior.state != 2) {
					bottomNavBehavior.state = 2
				}
				bottomNavBehavior.isEnabled = true
			}
		} else {
			// Fragments without SupportsBottomNavigation leave the bar in state 3 with its
			// behavior disabled.
			bottomNavBehavior.state = 3
			bottomNavBehavior.isEnabled = false
		}
	}

	/**
	 * Removing the dummy's behavior from the set stops the real bar from pushing state into a
	 * detached view.
	 */
	override fun onChildViewRemoved(parent: View, child: View) {
		if (child is CoordinatorLayout) {
			val dummy = child.findViewById<View>(R.id.navigation_dummy)
			if (dummy != null) {
				val behavior = getBottomNavigationBehavior(dummy)
				if (behavior != null) {
					dummyBottomNavBehaviors -= behavior
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Because readAgain is false, the XML defaults are applied only if they have not been
		// applied before.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false)

		setContentView(R.layout.activity_home)
		content = findViewById(android.R.id.content)
		// Startup fails here if the navigation view lacks a BottomNavigationBehavior.
		bottomNavBehavior = requireNotNull(getBottomNavigationBehavior(findViewById(R.id.navigation)))
		bottomNavBehavior.addBottomNavigationCallback(object : BottomNavigationBehavior.BottomNavigationCallback() {
			override fun onTargetStateChanged(bottomNavigation: View, state: Int) {
				dummyBottomNavBehaviors.forEach { behavior ->
					behavior.state = state
				}
			}
		})
		findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener { item ->
			viewModel.onNavigationItemSelected(item.itemId)
		}
		// The initially selected tab is reported only on a fresh start and is skipped when saved
		// state is restored.
		if (savedInstanceState == null) {
			viewModel.onNavigationItemSelected(findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
		}

		findViewById<FragmentContainerView>(R.id.fragment_container)
			.setOnHierarchyChangeListener(this)

		// If the extras or the key are missing, the value is false.
		val clickNotification = intent?.extras?.getBoolean(ARG_NOTIFICATION) ?: false
		if (clickNotification) {
			viewModel.onNavigationItemSelected(R.id.navigation_wallet)
			findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_wallet
		}
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		val clickNotification = intent?.extras?.getBoolean(ARG_NOTIFICATION) ?: false
		if (clickNotification) {
			viewModel.onNavigationItemSelected(R.id.navigation_wallet)
			findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_wallet
		}
	}

	override fun onResumeFragments() {
		super.onResumeFragments()
		navigatorHolder.setNavigator(navigator)
		// The explanation dialog comes first. Once it has been shown, a disabled location setting
		// with a null or blank stored country opens the country picker.
		val locationExplained = isLocationExplained
		if (!locationExplained) {
			showExplainLocationDialog(false)
		} else if (!appPrefs.isLocationEnabled) {
			val countryCode = appPrefs.country
			if (countryCode.isNullOrBlank()) {
				SelectCountryDFragment.create()
					.showSafely(supportFragmentManager, "countries")
			}
		}
	}

	override fun onPause() {
		navigatorHolder.removeNavigator()
		super.onPause()
	}

	/**
	 * Turning location off without a stored country opens the same country picker as
	 * onResumeFragments.
	 */
	override fun setGeolocationEnabled(enabled: Boolean) {
		super.setGeolocationEnabled(enabled)
		if (!enabled) {
			val countryCode = appPrefs.country
			if (countryCode.isNullOrBlank()) {
				SelectCountryDFragment.create()
					.showSafely(supportFragmentManager, "countries")
			}
		}
	}

	override fun onEnableLocation() {
		onClick("explainLocation", -1)
	}

	override fun onSlide(bottomSheet: View, slideOffset: Float) {
		// Only offsets from 0.4 to 0.8 inclusive change the bar: 0.6 and above give state 3, and
		// lower offsets give 2. For example, 0.5 gives 2, 0.7 gives 3, and 0.9 leaves the state
		// unchanged.
		if (slideOffset in observingSlideRange) {
			bottomNavBehavior.state = if (slideOffset >= 0.6f) 3 else 2
		}
	}

	override fun onStateChanged(bottomSheet: View, newState: Int) {
		// Sheet states 4 and 5 set the bar to state 2, and 3 and 6 set it to state 3. Any other
		// sheet state leaves the bar unchanged.
		when (newState) {
			4, 5 -> {
				bottomNavBehavior.state = 2
			}
			3, 6 -> {
				bottomNavBehavior.state = 3
			}
		}
	}
}
