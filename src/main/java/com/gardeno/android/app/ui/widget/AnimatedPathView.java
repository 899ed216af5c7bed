/*
 * Draws a check mark as a three-point stroke scaled to the view's size and animates how much of it
 * is shown. onSizeChanged rebuilds the path and reports readiness. reveal drives progress from 0
 * to 1 over 400 ms and redraws on each frame. onDraw cuts the path to that fraction of its length.
 * The listener gets onReady after layout, or at once if it is set on a view already laid out, and
 * onAnimationEnd when the animator finishes.
 */
package com.gardeno.android.app.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Draws a check mark stroke by stroke: {@link #reveal()} draws it from nothing to whole, then tells
 * the listener.
 */
public class AnimatedPathView extends View {

    /**
     * Told when the view is laid out and can reveal, and when the reveal has finished.
     */
    public interface OnCallbackListener {
        void onAnimationEnd();

        void onReady();
    }

    private static final long REVEAL_DURATION = 400L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path visiblePath = new Path();
    private final PathMeasure pathMeasure = new PathMeasure();
    /**
     * Starts at 1, so until a reveal's animator first updates it, onDraw shows the whole mark.
     */
    private float progress = 1f;
    @Nullable
    private OnCallbackListener listener;

    public AnimatedPathView(Context context) {
        this(context, null);
    }

    public AnimatedPathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(0xFF2E7D32);
        // This is 6 dp in pixels: at density 2 the stroke is 12 px wide.
        paint.setStrokeWidth(6f * getResources().getDisplayMetrics().density);
    }

    public void setOnCallbackListener(@Nullable OnCallbackListener listener) {
        this.listener = listener;
        if (listener != null && isLaidOut()) {
            listener.onReady();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // The points are fractions of width and height. For a 100 by 100 view they are (20,50),
        // (42,72) and (80,30): a short stroke down to the right, then a longer one up.
        path.moveTo(w * 0.2f, h * 0.5f);
        path.lineTo(w * 0.42f, h * 0.72f);
        path.lineTo(w * 0.8f, h * 0.3f);
        pathMeasure.setPath(path, false);
        // This runs on every size change, so a listener can get onReady more than once.
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * Draws the path from nothing to whole; the listener's onAnimationEnd follows.
     */
    public void reveal() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(REVEAL_DURATION);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        visiblePath.reset();
        pathMeasure.setPath(path, false);
        // getSegment copies the first length × progress of the path into visiblePath. For 100 by
        // 100 the length is about 31.1 + 56.6 = 87.7, so progress 0.5 draws the first stroke and
        // about 13 px of the second.
        pathMeasure.getSegment(0f, pathMeasure.getLength() * progress, visiblePath, true);
        canvas.drawPath(visiblePath, paint);
    }
}
