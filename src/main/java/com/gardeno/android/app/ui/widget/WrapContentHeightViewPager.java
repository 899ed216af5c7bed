/*
 * Sizes a ViewPager so its height fits its tallest page instead of the full height it is offered.
 * onMeasure sets a provisional size from the incoming specs and measures decor views the way
 * ViewPager does, to find how much space they take. It then measures every visible non-decor child
 * with the free width and no height limit, keeping the largest height. That height, plus padding
 * and decor height, becomes an exact height spec for ViewPager's own onMeasure, which does the
 * final layout. Every such child counts, not only the current page.
 */
package com.gardeno.android.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Custom implementation taken from ViewPager, to make the part used for determining
    // max height independent from currently measured child
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED. This
        // provisional height is therefore the most the parent allows, and it is only used to work
        // out how much space decor and padding take.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int measuredWidth = getMeasuredWidth();

        // Children are just made to fill our space.
        int childWidthSize = measuredWidth - getPaddingLeft() - getPaddingRight();
        // This is the room left for pages after padding; the decor loop below shrinks it further.
        int childHeightSize = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        /*
         * Make sure all children have been properly measured. Decor views first.Right now we emulate the
         * way ViewPager measures its decor views.
         */
        final int size = getChildCount();
        for (int i = 0; i < size; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp != null && lp.isDecor) {
                    final int hgrav = lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                    final int vgrav = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                    int widthMode = MeasureSpec.AT_MOST;
                    int heightMode = MeasureSpec.AT_MOST;
                    // Decor at the top or bottom spans the width and takes away height; decor at
                    // the left or right spans the height and takes away width.
                    final boolean consumeVertical = vgrav == Gravity.TOP || vgrav == Gravity.BOTTOM;
                    final boolean consumeHorizontal = hgrav == Gravity.LEFT || hgrav == Gravity.RIGHT;

                    if (consumeVertical) {
                        widthMode = MeasureSpec.EXACTLY;
                    } else if (consumeHorizontal) {
                        heightMode = MeasureSpec.EXACTLY;
                    }

                    int widthSize = childWidthSize;
                    int heightSize = childHeightSize;
                    // An explicit size or FILL_PARENT makes this dimension EXACTLY; FILL_PARENT
                    // keeps the available size, while a pixel value replaces it.
                    if (lp.width != LayoutParams.WRAP_CONTENT) {
                        widthMode = MeasureSpec.EXACTLY;
                        if (lp.width != LayoutParams.FILL_PARENT) {
                            widthSize = lp.width;
                        }
                    }
                    if (lp.height != LayoutParams.WRAP_CONTENT) {
                        heightMode = MeasureSpec.EXACTLY;
                        if (lp.height != LayoutParams.FILL_PARENT) {
                            heightSize = lp.height;
                        }
                    }
                    child.measure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), MeasureSpec.makeMeasureSpec(heightSize, heightMode));
                    // For example, a 500 px height with 10 px padding at top and bottom and a 48
                    // px top tab strip leaves childHeightSize at 500 - 20 - 48 = 432.
                    if (consumeVertical) {
                        childHeightSize -= child.getMeasuredHeight();
                    } else if (consumeHorizontal) {
                        childWidthSize -= child.getMeasuredWidth();
                    }
                }
            }
        }

        // From here on, childWidthSize holds a MeasureSpec, not a size: the free width as EXACTLY.
        childWidthSize = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        final int childCount = getChildCount();
        // Starting from the minimum height keeps the result from dropping below it when pages are
        // shorter or absent.
        int childHeightSizeTest = ViewCompat.getMinimumHeight(this);
        for (int i = 0; i < childCount; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (!lp.isDecor) {
                    // Measure child without forcing height, as often the children themself do not have height (e.g. RecyclerView)
                    child.measure(childWidthSize, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    if (child.getMeasuredHeight() > childHeightSizeTest) {
                        childHeightSizeTest = child.getMeasuredHeight();
                    }
                }
            }

        }

        // Need to override the result height here in case maximum child cannot fit our decor.
        // Otherwise we clip on smaller devices.
        int pagerHeightSpec = MeasureSpec.makeMeasureSpec(childHeightSizeTest + (getMeasuredHeight() - childHeightSize), MeasureSpec.EXACTLY);
        // getMeasuredHeight() - childHeightSize is padding plus consumed decor height. With the
        // numbers above and a tallest page of 300 px, the exact height is 300 + 68 = 368.
        // ViewPager then measures decor and pages again with this height and the original width
        // spec.
        super.onMeasure(widthMeasureSpec, pagerHeightSpec);
    }
}
