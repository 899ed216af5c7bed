/*
 * Coordinates shared-element activity transitions for subclasses. When transitions are in use, it
 * registers an exit shared-element callback and enter and exit transition-end listeners, and
 * forwards these events to open hook methods. On reentry it sets a reentered flag and locks the
 * screen orientation. onResume then restores the orientation recorded in onCreate or restored from
 * saved state. Registered Deferrable objects can be held deferred while the exit shared-element
 * transition runs, and are released when it ends. scheduleStartPostponedTransition starts a
 * postponed enter transition once the shared view is ready, and tracks this through
 * isTransitionScheduled.
 */
package com.gardeno.android.app.ui

import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import com.gardeno.android.app.ui.base.BaseActivity
import com.gardeno.android.app.utils.Deferrable
import androidx.core.view.OneShotPreDrawListener
import com.gardeno.android.app.utils.TransitionUtils
import com.gardeno.util.DebugLog

abstract class TransitionActivity : BaseActivity() {

    /**
     * Read by onMapSharedElements and registerDeferrable to choose the isDeferred value given to
     * deferrables; exposed read-only through deferDataChange.
     */
    private var mDeferDataChange = false

    protected var isActivityTransitionsUsed = false
        private set

    /**
     * Set in onActivityReenter and reset by the next onMapSharedElements, so the deferral work in
     * that callback runs once per reentry.
     */
    private var isActivityReentered = false

    private var mIsTransitionScheduled = false

    /**
     * Orientation to return to after a reentry lock: captured in onCreate, written in
     * onSaveInstanceState and reapplied in onResume.
     */
    private var mOriginRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    protected var isTransitionScheduled: Boolean
        get() = mIsTransitionScheduled
        private set(scheduled) {
            mIsTransitionScheduled = scheduled
        }

    protected var originRequestedOrientation: Int
        get() = mOriginRequestedOrientation
        set(originRequestedOrientation) {
            mOriginRequestedOrientation = originRequestedOrientation
        }

    protected val deferDataChange: Boolean
        get() = mDeferDataChange

    private val mDeferrables = mutableListOf<Deferrable>()

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun prepareTransition() {
        // Registered from onPostCreate and cleared in onDestroy when transitions are used, so the
        // callback does not stay attached to a destroyed activity.
        ActivityCompat.setExitSharedElementCallback(this,
            object : SharedElementCallback() {
                override fun onMapSharedElements(
                    names: List<String>?,
                    sharedElements: MutableMap<String, View>?
                ) {
                    DebugLog.debug(TAG, "onMapSharedElements: reentered = $isActivityReentered")
                    // Mapping is also requested on the first exit, not only on return; the flag
                    // limits the deferral and the subclass hook to the return case.
                    if (isActivityReentered) {
                        isActivityReentered = false
                    } else {
                        return
                    }
                    if (mDeferDataChange) {
                        for (deferrable in mDeferrables) {
                            deferrable.isDeferred = mDeferDataChange
                        }
                    }
                    DebugLog.debug(TAG, "onMapSharedElements: data change deferred")

                    // The listener removes itself on end, so repeated reentries do not pile up
                    // listeners on the window's exit transition.
                    window.sharedElementExitTransition?.addListener(object : TransitionUtils.TransitionListenerAdapter() {
                        override fun onTransitionEnd(transition: Transition) {
                            transition.removeListener(this)
                            DebugLog.debug(TAG, "onExitTransitionEnd: apply deferred data change")
                            // Clears every registered deferrable, whatever mDeferDataChange was,
                            // before notifying the subclass.
                            for (deferrable in mDeferrables) {
                                deferrable.isDeferred = false
                            }
                            onSharedElementExitTransitionEnd(transition)
                        }
                    })
                    onMapExitSharedElements(names, sharedElements)
                }
            })
        window.sharedElementEnterTransition?.addListener(object :
            TransitionUtils.TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                transition.removeListener(this)
                DebugLog.debug(TAG, "onEnterTransitionEnd")
                onSharedElementEnterTransitionEnd(transition)
            }
        })
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        if (!isActivityTransitionsUsed) {
            return
        }
        DebugLog.debug(TAG, "onActivityReenter: data = $data")
        isActivityReentered = true
        // Keeps the current orientation fixed during the return; SCREEN_ORIENTATION_LOCKED is used
        // from API 18, and older versions pin landscape or portrait from the current configuration
        // instead.
        requestedOrientation =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                ActivityInfo.SCREEN_ORIENTATION_LOCKED
            } else {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the saved value is used, so the orientation to restore carries over
        // from the previous instance.
        if (savedInstanceState != null) {
            mOriginRequestedOrientation =
                savedInstanceState.getInt(EXTRA_ORIGIN_REQUESTED_ORIENTATION)
        } else {
            mOriginRequestedOrientation = requestedOrientation
        }
    }

    override fun onDestroy() {
        if (isActivityTransitionsUsed) {
            ActivityCompat.setExitSharedElementCallback(this, null)
        }
        super.onDestroy()
    }

    open fun onMapExitSharedElements(names: List<String>?, sharedElements: MutableMap<String, View>?) {

    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (isActivityTransitionsUsed) {
            prepareTransition()
        }
    }

    override fun onResume() {
        super.onResume()
        // Undoes the orientation set in onActivityReenter once the activity is resumed.
        if (mOriginRequestedOrientation != requestedOrientation) {
            requestedOrientation = mOriginRequestedOrientation
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_ORIGIN_REQUESTED_ORIENTATION, mOriginRequestedOrientation)
    }

    open fun onSharedElementEnterTransitionEnd(transition: Transition) {
    }

    open fun onSharedElementExitTransitionEnd(transition: Transition) {

    }

    /**
     * A new deferrable takes mDeferDataChange only when an already-registered one is currently
     * deferred, as when it joins during a transition; with an empty list any() is false and its
     * state is left unchanged.
     */
    fun registerDeferrable(deferrable: Deferrable) {
        val deferred = mDeferrables.any { it.isDeferred }
        if (deferred) {
            deferrable.isDeferred = mDeferDataChange
        }
        mDeferrables += deferrable
    }

    protected fun scheduleStartPostponedTransition(sharedElement: View, delayMillis: Long = 0) {
        // With no delay, the start waits for the view's next pre-draw while its tree observer is
        // alive; a dead observer delivers no pre-draw, so the transition starts at once.
        if (delayMillis == 0L) {
            val observer = sharedElement.viewTreeObserver
            if (observer.isAlive) {
                isTransitionScheduled = true
                // Runs once on the next pre-draw and then detaches itself.
                OneShotPreDrawListener.add(sharedElement) {
                    supportStartPostponedEnterTransition()
                    true
                }
            } else {
                supportStartPostponedEnterTransition()
            }
        } else {
            isTransitionScheduled = true
            // Example: with delayMillis 300, if the view is laid out after 300 ms the transition
            // starts then; otherwise the zero-delay path is taken.
            sharedElement.postDelayed({
                // If the element is not laid out after the delay, this falls back to the
                // zero-delay path and waits for a pre-draw.
                if (ViewCompat.isLaidOut(sharedElement)) {
                    supportStartPostponedEnterTransition()
                } else {
                    scheduleStartPostponedTransition(sharedElement)
                }
            }, delayMillis)
        }
    }

    override fun startPostponedEnterTransition() {
        // Clears the flag when the postponed transition starts, so isTransitionScheduled reports
        // only a start that is still pending.
        isTransitionScheduled = false
        super.startPostponedEnterTransition()
    }

    fun unregisterDeferrable(deferrable: Deferrable) {
        // Removing a deferrable that was never registered does nothing; a removed one keeps its
        // current isDeferred value.
        mDeferrables.remove(deferrable)
    }

    companion object {

        private val TAG = DebugLog.toLogTag("TransitionActivity")

        /**
         * Bundle key under which mOriginRequestedOrientation is saved and restored.
         */
        private const val EXTRA_ORIGIN_REQUESTED_ORIENTATION = "originRequestedOrientation"
    }
}
