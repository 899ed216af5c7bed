/*
 * Slides a bottom view off the screen and back as nested content scrolls or flings vertically, and
 * keeps any Snackbar resting just above it. Scroll and fling events call setState, which records
 * the target, tells callbacks, and either starts one of two value animators or posts that start
 * until a pending layout is done. Each animator frame sets translationY and reports the visible
 * fraction to callbacks, while the animator listeners move the reached state through settling to
 * shown or hidden. The view and its height are known only after onLayoutChild, so requests made
 * before the first layout are stored without animating.
 */
package com.gardeno.android.app.ui.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

/**
 * [CoordinatorLayout.Behavior] that reacts to vertical nested scrolling by animating
 * the view to STATE_SHOWN or STATE_HIDDEN.
 */
open class BottomNavigationBehavior<V : View> : CoordinatorLayout.Behavior<V> {

  /**
   * Null until the first layout, which setState uses to detect a request made before any layout;
   * held weakly so the behavior does not keep the view alive.
   */
  private var viewRef: WeakReference<V>? = null

  /**
   * Measured height from the last layout: the translation that fully hides the view and the
   * divisor for the onSlide fraction.
   */
  private var height = 0

  /**
   * Last requested state; setState returns early when asked for it again, so repeated scroll
   * events in one direction don't restart the animation.
   */
  @State
  internal var targetState = STATE_SHOWN

  /**
   * State actually reached; the animator listeners set it to STATE_SETTLING while an animation
   * runs.
   */
  @State
  private var currentState = STATE_SHOWN

  /**
   * The state reached; assigning it requests a state the way [setState] does.
   */
  @get:State
  var state: Int
    get() = currentState
    /**
     * The JVM name keeps this setter from clashing with the setState(Int) function below.
     */
    @JvmName("requestState") set(@State value) = setState(value)

  /**
   * When false, nested scrolls are declined and scroll or fling events change nothing; direct
   * setState calls still animate.
   */
  var isEnabled = true

  private val callbacks: MutableSet<BottomNavigationCallback> = mutableSetOf()

  /**
   * Pending posted start of a settling animation, kept so a newer request can remove it from the
   * view's queue.
   */
  internal var animationRunnable: Runnable? = null


  private val updateListener = object : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
      dispatchOnSlide(animation.animatedValue as Float)
    }
  }

  /**
   * Hides by moving translationY from its current value down to the view height.
   */
  private val downAnimator = ValueAnimator().apply {
    interpolator = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR
    duration = EXIT_ANIMATION_DURATION
    addUpdateListener(updateListener)
    addListener(BottomNavigationAnimatorListener(this@BottomNavigationBehavior, STATE_HIDDEN))
  }

  private val upAnimator = ValueAnimator().apply {
    interpolator = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR
    duration = ENTER_ANIMATION_DURATION
    addUpdateListener(updateListener)
    addListener(BottomNavigationAnimatorListener(this@BottomNavigationBehavior, STATE_SHOWN))
  }

  constructor() : super()

  @Keep
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  /**
   *  Applies the translation to the view and forwards it to all [BottomNavigationCallback]s
   *  as a fraction of the view height.
   *
   * 1.0 -> means that the view is fully shown,
   * 0.0 -> the view is fully hidden
   */
  internal fun dispatchOnSlide(translation: Float) {
    // Example: height 56 and translation 14 give (56 - 14) / 56 = 0.75 to every callback.
    viewRef?.get()?.let { view ->
      view.translationY = translation
      callbacks.forEach {
        it.onSlide(view, (height - translation) / height)
      }
    }
  }

  private fun setStateInternal(@State newState: Int) {
    // Compares against currentState, so callbacks hear only real changes.
    if (newState != state) {
      currentState = newState
      viewRef?.get()?.let { view ->
        callbacks.forEach { it.onStateChanged(view, newState) }
      }
    }
  }

  private fun setTargetState(@State state: Int) {
    if (targetState != state) {
      targetState = state
      viewRef?.get()?.let {
        callbacks.forEach { callback -> callback.onTargetStateChanged(it, state) }
      }
    }
  }

  private fun slideDown(child: V) {
    // A running hide is left alone; otherwise a running show is cancelled and the hide starts from
    // the current translation, so a reversal mid-slide has no jump.
    if (!downAnimator.isStarted) {
      upAnimator.cancel()
      downAnimator.setFloatValues(
          child.translationY,
          height.toFloat()
      )
      downAnimator.start()
    }
  }

  private fun slideUp(child: V) {
    if (!upAnimator.isStarted) {
      downAnimator.cancel()
      upAnimator.setFloatValues(child.translationY, 0f)
      upAnimator.start()
    }
  }

  internal fun startSettlingAnimation(
    child: V,
    state: Int
  ) {
    // Any other value, such as STATE_SETTLING, starts no animation.
    when (state) {
      STATE_SHOWN ->
        slideUp(child)
      STATE_HIDDEN ->
        slideDown(child)
    }
  }

  fun addBottomNavigationCallback(callback: BottomNavigationCallback) {
      callbacks.add(callback)
  }

  fun removeBottomNavigationCallback(callback: BottomNavigationCallback) {
      callbacks.remove(callback)
  }

  override fun layoutDependsOn(
    parent: CoordinatorLayout,
    child: V,
    dependency: View
  ): Boolean {
    // Each Snackbar the parent asks about gets a fresh SnackbarLayoutBehavior so it follows this
    // view; the answer itself stays the default.
    if (dependency is Snackbar.SnackbarLayout) {
      val params = dependency.layoutParams as CoordinatorLayout.LayoutParams
      params.behavior = SnackbarLayoutBehavior()
      dependency.layoutParams = params
    }
    return super.layoutDependsOn(parent, child, dependency)
  }

  override fun onAttachedToLayoutParams(params: CoordinatorLayout.LayoutParams) {
    if (params.gravity == Gravity.NO_GRAVITY) {
      params.gravity = Gravity.BOTTOM
    }
  }

  override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
    // Re-wrapped only when a different child is laid out.
    if (viewRef?.get() != child) viewRef = WeakReference(child)
    height = child.measuredHeight
    return super.onLayoutChild(parent, child, layoutDirection)
  }

  override fun onNestedFling(
    coordinatorLayout: CoordinatorLayout,
    child: V,
    target: View,
    velocityX: Float,
    velocityY: Float,
    consumed: Boolean
  ): Boolean {
    // Only flings the scrolling view consumed count: positive velocityY hides, negative shows.
    if (isEnabled) when {
      velocityY > 0 && consumed -> setState(STATE_HIDDEN)
      velocityY < 0 && consumed -> setState(STATE_SHOWN)
    }
    return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed)
  }

  override fun onNestedScroll(
    coordinatorLayout: CoordinatorLayout,
    child: V,
    target: View,
    dxConsumed: Int,
    dyConsumed: Int,
    dxUnconsumed: Int,
    dyUnconsumed: Int,
    type: Int
  ) {
    if (isEnabled) {
      // Consumed and unconsumed distances both count, so overscrolling past the end of the content
      // also hides.
      if (dyConsumed > 0 || dyUnconsumed > 0) {
        setState(STATE_HIDDEN)
      } else if (dyConsumed < 0 || dyUnconsumed < 0) {
        setState(STATE_SHOWN)
      }
    }
  }

  override fun onStartNestedScroll(
    coordinatorLayout: CoordinatorLayout,
    child: V,
    directTargetChild: View,
    target: View,
    axes: Int
  ) = isEnabled && axes == View.SCROLL_AXIS_VERTICAL

  fun setState(@State state: Int) {
    if (targetState == state) return
    // Before the first layout the state is recorded and applied without animation; STATE_SETTLING
    // is ignored here.
    if (viewRef == null) {
      if (state == STATE_SHOWN || state == STATE_HIDDEN) {
        setTargetState(state)
        this.currentState = state
      }
      return
    }

    viewRef?.get()?.let { child ->
      setTargetState(state)
      // Drops an earlier posted start so only the latest request runs.
      animationRunnable?.let {
        animationRunnable = null
        child.removeCallbacks(it)
      }

      child.parent?.run {
        // Wait for the pending layout before animating
        if (isLayoutRequested && ViewCompat.isAttachedToWindow(child)) {
          // Reads targetState when it runs, not the value passed in.
          animationRunnable = Runnable {
            animationRunnable = null
            startSettlingAnimation(child, targetState)
          }.also { child.post(it) }
          return
        }
      }

      startSettlingAnimation(child, state)
    }
  }

  abstract class BottomNavigationCallback {
    open fun onSlide(bottomNavigation: View, offset: Float) {}
    open fun onStateChanged(bottomNavigation: View, newState: Int) {}
    open fun onTargetStateChanged(bottomNavigation: View, targetState: Int) {}
  }

  private class SnackbarLayoutBehavior : CoordinatorLayout.Behavior<Snackbar.SnackbarLayout>() {

    private fun isBottomNavigation(view: View) =
        (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomNavigationBehavior<*>

    private fun offsetIfNeeded(snackbarLayout: Snackbar.SnackbarLayout, view: View): Boolean {
      // Gap between the Snackbar's bottom plus margin and the view's visible top. Example: top
      // 1000, translationY 56, Snackbar bottom 980, margin 8 gives 1000 + 56 - 980 - 8 = 68, so
      // the Snackbar moves down 68.
      val dy =
        view.top + view.translationY.toInt() - snackbarLayout.bottom - ((
            snackbarLayout.layoutParams as? ViewGroup.MarginLayoutParams
            )?.bottomMargin ?: 0)
      return if (dy != 0) {
        ViewCompat.offsetTopAndBottom(snackbarLayout, dy)
        true
      } else false
    }

    override fun layoutDependsOn(
      parent: CoordinatorLayout,
      child: Snackbar.SnackbarLayout,
      dependency: View
    ): Boolean = isBottomNavigation(dependency)


    override fun onDependentViewChanged(parent: CoordinatorLayout, child:
    Snackbar.SnackbarLayout, dependency: View): Boolean =
        offsetIfNeeded(child, dependency) || super.onDependentViewChanged(parent, child, dependency)


    override fun onLayoutChild(parent: CoordinatorLayout, child: Snackbar.SnackbarLayout, layoutDirection:
    Int): Boolean {
      // Lets the parent place the Snackbar normally, then aligns it to the first dependency that
      // uses BottomNavigationBehavior; returning true marks the child as laid out.
      parent.onLayoutChild(child, layoutDirection)
      with(parent.getDependencies(child)) {
        find { isBottomNavigation(it) }?.run { offsetIfNeeded(child, this) }
      }
      return true
    }
  }

  private class BottomNavigationAnimatorListener constructor(
    private val behavior: BottomNavigationBehavior<*>,
    @State private val finalState: Int
  ) : AnimatorListenerAdapter() {
    /**
     * The animator reports end after a cancel too; this flag stops a cancelled slide from
     * reporting its final state, and it is reset at each start because the listener is reused.
     */
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
      cancelled = true
    }

    override fun onAnimationStart(animation: Animator) {
      cancelled = false
      // Every run passes through STATE_SETTLING before reaching finalState.
      behavior.setStateInternal(STATE_SETTLING)
    }

    override fun onAnimationEnd(animation: Animator) {
      if (!cancelled) behavior.setStateInternal(finalState)
    }
  }

  companion object {

    private const val ENTER_ANIMATION_DURATION = 225L
    private const val EXIT_ANIMATION_DURATION = 175L

    const val STATE_SETTLING = 1
    const val STATE_SHOWN = 2
    const val STATE_HIDDEN = 3

    @Retention(AnnotationRetention.SOURCE)
    annotation class State
  }
}
