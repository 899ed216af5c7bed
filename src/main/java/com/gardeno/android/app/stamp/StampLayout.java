/*
 * Draws a square, circular stamp target and forwards touches to an attached StampReader, turning
 * the reader's callbacks into a pie-shaped progress sweep. The view registers itself as the
 * reader's listener, updates its progress from each callback and relays every callback to an
 * optional outer listener. onSizeChanged computes the inner circle bounds, radius and auto stroke
 * width, which onDraw and the optional indeterminate spinner then use, so correct drawing depends
 * on a layout pass having run. Fill and stroke colors come from color state lists that are
 * resolved again whenever the drawable state changes.
 */
package com.gardeno.android.app.stamp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ui.widget.SquareViewHelper;

public class StampLayout extends FrameLayout implements StampListener {

    private static final String TAG = "StampLayout";

    /**
     * Supplies the single measure spec that onMeasure passes for both width and height.
     */
    private final SquareViewHelper mSquareViewHelper;

    private final Paint mFillPaint = new Paint();
    /**
     * Draws both the ring and the progress sector; onDraw switches it to FILL only for the sector
     * and then switches it back.
     */
    protected final Paint mStrokePaint = new Paint();

    /**
     * Half the smaller padded dimension minus the stroke width. It is set in onSizeChanged and
     * stays 0 before the first layout.
     */
    protected float mRadius;
    /**
     * While true, each onSizeChanged replaces the stroke width with minSize / 24 times the
     * multiplier. setStrokeWidth clears this flag.
     */
    private boolean mAutoStrokeWidth = true;

    /**
     * When true, onTouchEvent bypasses the reader entirely.
     */
    private boolean mIgnoreStamper = false;

    private float mStrokeWidthMultiplier = 1.0f;

    /**
     * The constructor substitutes transparent fill and colorPrimary stroke when the attributes are
     * missing. updateStampColors resolves these lists into the paints.
     */
    private ColorStateList mFillColorList;
    private ColorStateList mStrokeColorList;

    @SuppressWarnings("FieldCanBeLocal")
    protected int mColorPrimary;
    @SuppressWarnings("FieldCanBeLocal")
    protected int mColorAccent;

    /**
     * A square of side 2 * mRadius + 1, centered in the padded area. It is the circle's box and
     * the arc's oval.
     */
    protected final RectF mInternalBounds = new RectF();

    private StampReader mStampReader;
    private StampListener mStampListener;

    private CircularProgressDrawable mIndeterminateDrawable;
    /**
     * Kept so that a spinner created later still receives the most recent color scheme.
     */
    private int[] mIndeterminateColors;

    /**
     * Percent from 0 to 100, fed by the reader's callbacks and drawn as the sector's sweep.
     */
    private int mProgress;

    public StampLayout(Context context) {
        this(context, null);
    }

    public StampLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StampLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mSquareViewHelper = new SquareViewHelper(context, attrs, defStyle);

        // Reads the theme's colorPrimary and colorAccent, falling back to gray and cyan if either
        // is missing or any exception is thrown.
        try {
            final TypedValue typedValue = new TypedValue();
            final TypedArray theme = context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorPrimary, R.attr.colorAccent});
            mColorPrimary = theme.getColor(0, Color.GRAY);
            mColorAccent = theme.getColor(1, Color.CYAN);
            theme.recycle();
        }
        catch (Exception e) {
            mColorPrimary = Color.GRAY;
            mColorAccent = Color.CYAN;
        }
        // The spinner uses the accent color until setIndeterminateProgressColorScheme replaces it.
        mIndeterminateColors = new int[] { mColorAccent };

        // Attributes are read by position, as used below: 0 fill color, 1 ignore flag, 2 stroke
        // color, 3 stroke width, 4 width multiplier.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StampLayout, defStyle, 0);

        mFillColorList = typedArray.getColorStateList(0);
        if(mFillColorList == null) {
            mFillColorList = ColorStateList.valueOf(Color.TRANSPARENT);
        }

        mStrokeColorList = typedArray.getColorStateList(2);
        if(mStrokeColorList == null) {
            mStrokeColorList = ColorStateList.valueOf(mColorPrimary);
        }

        mStrokeWidthMultiplier = typedArray.getFloat(4, 1.0f);
        mIgnoreStamper = typedArray.getBoolean(1, false);

        // Auto stroke width starts out true, so this value holds only until the first
        // onSizeChanged overwrites it.
        final float strokeWidth = typedArray.getFloat(3, 0.0f);

        typedArray.recycle();

        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(mStrokeColorList.getDefaultColor());
        mStrokePaint.setStrokeWidth(strokeWidth);

        mFillPaint.setAntiAlias(true);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(mFillColorList.getDefaultColor());

        // FrameLayout skips onDraw by default; this call, together with the setWillNotDraw
        // override, keeps the circle drawn.
        setWillNotDraw(false);
    }

    /**
     * Invalidates only when the value actually changes, so repeated ticks at the same percent do
     * not trigger a redraw.
     */
    private void setProgress(final int progress) {
        if(mProgress != progress) {
            mProgress = progress;
            invalidate();
        }
    }

    /**
     * Colors are resolved against the current drawable state, using 0 when nothing matches, which
     * onDraw treats as "skip". A redraw happens only if a paint color changed.
     */
    private void updateStampColors() {
        boolean invalidateFlag = false;
        final int fillColor = mFillColorList.getColorForState(getDrawableState(), 0);
        if(fillColor != mFillPaint.getColor()) {
            mFillPaint.setColor(fillColor);
            invalidateFlag = true;
        }

        final int strokeColor = mStrokeColorList.getColorForState(getDrawableState(), 0);
        if(strokeColor != mStrokePaint.getColor()) {
            mStrokePaint.setColor(strokeColor);
            invalidateFlag = true;
        }

        if (invalidateFlag) {
            invalidate();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // Non-stateful lists resolve the same color in every state, so they need no update here;
        // the color setters call updateStampColors themselves.
        if (mFillColorList.isStateful() || mStrokeColorList.isStateful()) {
            updateStampColors();
        }
    }

    public float getStrokeWidth() {
        return mStrokePaint.getStrokeWidth();
    }

    public boolean isAutoStrokeWidth() {
        return mAutoStrokeWidth;
    }

    public boolean isIgnoreStamper() {
        return mIgnoreStamper;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float centerX = mInternalBounds.centerX();
        final float centerY = mInternalBounds.centerY();

        // Equals mRadius + 0.5, because the bounds were grown by that amount on each side.
        final float draw_radius = mInternalBounds.width() / 2.0f;
        final float offset = mStrokePaint.getStrokeWidth();

        // A color of 0 is fully transparent, so the draw call is skipped instead of painting
        // nothing.
        if(mFillPaint.getColor() != 0) {
            canvas.drawCircle(centerX, centerY, draw_radius, mFillPaint);
        }
        if(mStrokePaint.getColor() != 0) {
            // A stroke is centered on its path, so pulling the radius in by half the width keeps
            // the ring's outer edge on the fill edge.
            canvas.drawCircle(centerX, centerY, draw_radius - offset / 2.0f, mStrokePaint);
        }
        if(mProgress > 0) {
            mStrokePaint.setStyle(Paint.Style.FILL);
            // 270 degrees is the top of the circle. The sweep uses integer math, so 37 percent
            // gives 360 * 37 / 100 = 133 degrees, truncated. useCenter makes a pie wedge.
            canvas.drawArc(mInternalBounds, 270, 360 * mProgress / 100, true, mStrokePaint);
            mStrokePaint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One spec for both dimensions keeps the view square.
        int size = mSquareViewHelper.makeMeasureSpec(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(size, size);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldwidth, int oldheight) {
        super.onSizeChanged(width, height, oldwidth, oldheight);

        // A zero-sized view would give negative geometry, so the previous bounds are kept.
        if (width < 1 || height < 1) {
            return;
        }

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        final int leftWithPadding = paddingLeft;
        final int rightWithPadding = width - paddingRight;
        final int topWithPadding = paddingTop;
        final int bottomWithPadding = height - paddingBottom;

        final int availableWidth = rightWithPadding - leftWithPadding;
        final int availableHeight = bottomWithPadding - topWithPadding;

        final int minSize = Math.min(availableWidth, availableHeight);

        final float strokeWidth;
        if(mAutoStrokeWidth) {
            // For a 480 px view with no padding and a multiplier of 1, the stroke is 480 / 24 =
            // 20, mRadius is 240 - 20 = 220, and the bounds become 441 px wide.
            strokeWidth = minSize / 24.0f * mStrokeWidthMultiplier;
            mStrokePaint.setStrokeWidth(strokeWidth);
        }
        else {
            strokeWidth = mStrokePaint.getStrokeWidth();
        }

        mRadius = minSize / 2.0f - strokeWidth;

        final float centerX = (leftWithPadding + rightWithPadding) * 0.5f;
        final float centerY = (topWithPadding + bottomWithPadding) * 0.5f;
        // A negative inset grows the zero-sized rectangle at the center outward by mRadius + 0.5
        // on every side.
        final float internalOffset = -mRadius - 0.5f;
        mInternalBounds.set(centerX, centerY, centerX, centerY);
        mInternalBounds.inset(internalOffset, internalOffset);

        // Keeps an existing spinner aligned with the ring's new size.
        if(mIndeterminateDrawable != null) {
            mIndeterminateDrawable.setStrokeWidth(strokeWidth);
            mIndeterminateDrawable.setCenterRadius(mRadius);
        }
    }

    @Override
    public void onStampFailed(String statusString) {
        // A failure clears the sweep before the outer listener hears about it.
        setProgress(0);
        if(mStampListener != null)
            mStampListener.onStampFailed(statusString);
    }

    @Override
    public void onStampProgress(int progressPercent) {
        setProgress(progressPercent);
        if(mStampListener != null)
            mStampListener.onStampProgress(progressPercent);
    }

    @Override
    public void onStampReceived(String stampData) {
        // A received stamp shows a full circle regardless of the last tick.
        setProgress(100);
        if(mStampListener != null)
            mStampListener.onStampReceived(stampData);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The reader consumes the event only when the view is enabled and not ignoring the
        // stamper. StampReader returns false for actions other than down, up and cancel, so those
        // actions fall through to FrameLayout's handling.
        return (isEnabled()
                && !mIgnoreStamper
                && mStampReader != null
                && mStampReader.onTouch(this, event)
        ) || super.onTouchEvent(event);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        // The spinner restarts only while it is still the foreground, and it is stopped whenever
        // the view becomes hidden, so it does not animate off screen.
        super.onVisibilityAggregated(isVisible);
        if(isVisible) {
            if(mIndeterminateDrawable != null && !mIndeterminateDrawable.isRunning()) {
                final Drawable foreground = getForeground();
                if(foreground == mIndeterminateDrawable) {
                    mIndeterminateDrawable.start();
                }
            }
        }
        else {
            if(mIndeterminateDrawable != null && mIndeterminateDrawable.isRunning()) {
                mIndeterminateDrawable.stop();
            }
        }
    }

    /**
     * Clears the reader's partial frame and the drawn progress together.
     */
    public void reset() {
        if(mStampReader != null) {
            mStampReader.reset();
        }
        setProgress(0);
    }

    public void setAutoStrokeWidth(boolean autoStrokeWidth) {
        // Takes effect at the next onSizeChanged; no layout is requested here.
        mAutoStrokeWidth = autoStrokeWidth;
    }

    public void setContentVisible(final boolean isVisible) {
        final int visibility = isVisible ? VISIBLE : GONE;

        // The loop stops before the last child, so that child keeps its visibility.
        for(int i = 0; i < getChildCount() - 1; ++i) {
            final View view = getChildAt(i);
            if(view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public void setFillColor(int solidColor) {
        setFillColor(ColorStateList.valueOf(solidColor));
    }

    /**
     * The new list is applied right away rather than waiting for a state change.
     */
    public void setFillColor(ColorStateList colorList) {
        mFillColorList = colorList;
        updateStampColors();
    }

    public void setIgnoreStamper(boolean ignoreStamper) {
        mIgnoreStamper = ignoreStamper;
    }

    public void setIndeterminateProgressColorScheme(int... colors) {
        // Stored so that a spinner created later receives these colors.
        mIndeterminateColors = colors;

        if(mIndeterminateDrawable != null) {
            mIndeterminateDrawable.setColorSchemeColors(colors);
        }
    }

    /**
     * The spinner is created once, sized from the current radius and stroke width, and drawn as a
     * fixed three-quarter arc in the foreground. Hiding it stops the animation and clears the
     * foreground only if the foreground is still this drawable.
     */
    public void setIndeterminateProgressVisible(final boolean isVisible) {
        if(isVisible) {
            if(mIndeterminateDrawable == null) {
                mIndeterminateDrawable = new CircularProgressDrawable(getContext());
                mIndeterminateDrawable.setCenterRadius(mRadius);
                mIndeterminateDrawable.setStrokeWidth(mStrokePaint.getStrokeWidth());
                mIndeterminateDrawable.setColorSchemeColors(mIndeterminateColors);
            }

            setForeground(mIndeterminateDrawable);
            mIndeterminateDrawable.setStartEndTrim(0.0f, 0.75f);
            mIndeterminateDrawable.start();
        }
        else if(mIndeterminateDrawable != null) {
            if(mIndeterminateDrawable.isRunning()) {
                mIndeterminateDrawable.stop();
            }
            if(getForeground() == mIndeterminateDrawable) {
                setForeground(null);
            }
        }
    }

    /**
     * A new outer listener also resets the reader and the sweep, so it never sees the tail of an
     * earlier frame.
     */
    public void setStampListener(StampListener stampListener) {
        if(mStampListener != stampListener) {
            mStampListener = stampListener;
            reset();
        }
    }

    /**
     * The old reader is reset and detached before the new one is attached, so callbacks from a
     * stale frame cannot reach this view.
     */
    public void setStampReader(final StampReader stampReader) {
        if(mStampReader != stampReader) {
            reset();
            if(mStampReader != null) {
                mStampReader.setStampListener(null);
            }
            mStampReader = stampReader;
            mStampReader.setStampListener(this);
        }
    }

    public void setStrokeColor(int borderColor) {
        setStrokeColor(ColorStateList.valueOf(borderColor));
    }

    public void setStrokeColor(ColorStateList colorList) {
        mStrokeColorList = colorList;
        updateStampColors();
    }

    /**
     * Turns auto width off so that the next size change does not overwrite the explicit width. The
     * spinner is kept in sync.
     */
    public void setStrokeWidth(float strokeWidth) {
        setAutoStrokeWidth(false);

        if(strokeWidth != mStrokePaint.getStrokeWidth()) {
            mStrokePaint.setStrokeWidth(strokeWidth);
            if(mIndeterminateDrawable != null) {
                mIndeterminateDrawable.setStrokeWidth(strokeWidth);
            }
            invalidate();
        }
    }

    public void setStrokeWidthMultiplier(float strokeWidthMultiplier) {
        if(mStrokeWidthMultiplier != strokeWidthMultiplier) {
            // Rescales the current width by the ratio of the multipliers: a width of 20 at
            // multiplier 1 becomes 40 at multiplier 2.
            mStrokePaint.setStrokeWidth(mStrokePaint.getStrokeWidth() / mStrokeWidthMultiplier * strokeWidthMultiplier);
            mStrokeWidthMultiplier = strokeWidthMultiplier;
            if(mIndeterminateDrawable != null) {
                mIndeterminateDrawable.setStrokeWidth(mStrokePaint.getStrokeWidth());
            }
            invalidate();
        }
    }

    @Override
    public void setWillNotDraw(boolean willNotDraw) {
        // Always passes false, so callers cannot switch off the stamp drawing.
        super.setWillNotDraw(false);
    }

}
