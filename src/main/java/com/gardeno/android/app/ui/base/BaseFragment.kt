package com.gardeno.android.app.ui.base

import com.gardeno.android.app.core.analytics.Analytics
import javax.inject.Inject

/**
 * Base of the app's screens. Built on ui.BaseFragment (injection through DaggerFragment, ref watch
 * on destroy), it reports its screen name to analytics while resumed and is offered the back press
 * by BaseActivity.
 */
abstract class BaseFragment : com.gardeno.android.app.ui.BaseFragment(), OnBackPressListener {

    @Inject
    internal lateinit var analytics: Analytics

    /**
     * The name analytics records for this screen; null records none.
     */
    protected abstract fun getScreenName(): String?

    override fun onResume() {
        super.onResume()
        getScreenName()?.let { analytics.setCurrentScreen(requireActivity(), it) }
    }

    /**
     * @return true when this screen handled the back press
     */
    override fun onBackPressed(): Boolean = false
}
