package com.gardeno.android.app.offer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Material's bottom sheet behavior whose callbacks are an interface (so an activity can be one)
 * and can be listed through bottomSheetCallbacks. Set it on the sheet with
 * app:layout_behavior="com.gardeno.android.app.offer.BottomSheetBehavior".
 */
class BottomSheetBehavior<V : View> : com.google.android.material.bottomsheet.BottomSheetBehavior<V> {

    constructor() : super()

    /** Inflated from a layout: an activity that is a callback (home moves its bar with the sheet) is told too. */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        (context as? BottomSheetCallback)?.let { addBottomSheetCallback(it) }
    }

    interface BottomSheetCallback {
        fun onStateChanged(bottomSheet: View, newState: Int)

        fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    private val callbacks = ArrayList<BottomSheetCallback>()

    /** The callbacks now added, in the order they were added. */
    val bottomSheetCallbacks: List<BottomSheetCallback>
        get() = callbacks

    init {
        super.addBottomSheetCallback(object : com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A copy, so a callback may remove itself while being told.
                for (callback in ArrayList(callbacks)) callback.onStateChanged(bottomSheet, newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                for (callback in ArrayList(callbacks)) callback.onSlide(bottomSheet, slideOffset)
            }
        })
    }

    fun addBottomSheetCallback(callback: BottomSheetCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun removeBottomSheetCallback(callback: BottomSheetCallback) {
        callbacks.remove(callback)
    }

    companion object {
        const val STATE_EXPANDED = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        const val STATE_COLLAPSED = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
        const val STATE_HIDDEN = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN

        /**
         * The behavior set on the view, which must be a child of a CoordinatorLayout.
         */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): BottomSheetBehavior<V> {
            val behavior = (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            require(behavior is BottomSheetBehavior<*>) {
                "The view is not associated with com.gardeno.android.app.offer.BottomSheetBehavior"
            }
            return behavior as BottomSheetBehavior<V>
        }
    }
}
