/*
 * Turns a width and a height measure spec into the one spec a square view should use for both
 * sides. The constructor reads a preferred orientation from the SquareView styleable and computes
 * a fallback size of 64 dp. makeMeasureSpec then picks a side length from the two specs, using
 * that preference and the current screen orientation. Except for the landscape pass-through, the
 * result is always an EXACTLY spec of the chosen size.
 */
package com.gardeno.android.app.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardeno.android.app.R;

public class SquareViewHelper {

    private static final boolean DEBUG = false;
    private static final String TAG = SquareViewHelper.class.getSimpleName();

    /**
     * These are the values of mMajorOrientation as read from the first SquareView attribute; NONE
     * selects the screen-orientation rules, VERTICAL favours the height, and any other value
     * favours the width.
     */
    public static final int NONE = 0;
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    private final Context mContext;
    private int mDefaultSize;
    private int mMajorOrientation = NONE;

    public SquareViewHelper(@NonNull Context pContext, @Nullable AttributeSet pAttrs,
            int pDefStyle) {
        mContext = pContext;
        // 64 dp converted to pixels, for example 128 px at a density of 2.0; it is used only when
        // both specs are UNSPECIFIED in portrait.
        mDefaultSize = (int) TypedValue
                .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        64,
                        pContext.getResources().getDisplayMetrics()
                );
        if (pAttrs != null) {
            TypedArray attributes =
                    pContext.obtainStyledAttributes(
                            pAttrs,
                            R.styleable.SquareView,
                            pDefStyle,
                            0
                    );
            mMajorOrientation = attributes.getInt(0, NONE);
            attributes.recycle();
        }

    }

    public int makeMeasureSpec(int pMeasureSpecWidth, int pMeasureSpecHeight) {
        final int orientation = mContext.getResources().getConfiguration().orientation;
        final int widthMode = MeasureSpec.getMode(pMeasureSpecWidth);
        int widthSize = MeasureSpec.getSize(pMeasureSpecWidth);
        final int heightMode = MeasureSpec.getMode(pMeasureSpecHeight);
        int heightSize = MeasureSpec.getSize(pMeasureSpecHeight);

        // In portrait these rules mostly take the smaller available side: width EXACTLY 400 with
        // height AT_MOST 300 gives 300, and width UNSPECIFIED 0 with height AT_MOST 500 gives 500.
        // Width AT_MOST 400 with height UNSPECIFIED 0 keeps 400.
        if (mMajorOrientation == NONE) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // The height spec is used as is for both dimensions
                return pMeasureSpecHeight;
            } else {
                if (widthMode == MeasureSpec.UNSPECIFIED
                        && heightMode == MeasureSpec.UNSPECIFIED) {
                    // Using layout_width or layout_height
                    widthSize = mDefaultSize;
                } else if (widthMode != MeasureSpec.UNSPECIFIED
                        && heightMode != MeasureSpec.UNSPECIFIED) {
                    // Both are available/fixed: the smaller one is used as size
                    if (widthSize > heightSize) {
                        widthSize = heightSize;
                    }
                } else if (widthSize <= heightSize) {
                    // Only one is specified: the height is used when not smaller
                    widthSize = heightSize;
                }
            }
        } else {
            if (mMajorOrientation == VERTICAL) {
                // An exact positive height wins. Otherwise the height is used only when it is
                // smaller and the width is not an exact positive size, so width AT_MOST 400 with
                // height AT_MOST 250 gives 250.
                if (heightMode == MeasureSpec.EXACTLY
                        && heightSize > 0) {
                    // Height takes precedence
                    widthSize = heightSize;
                } else if ((widthMode != MeasureSpec.EXACTLY || widthSize <= 0)
                        && heightSize < widthSize) {
                    // Height takes precedence because its lower and width is not fixed
                    widthSize = heightSize;
                }
            } else {
                // An exact positive width is kept first, then an exact positive height is used.
                // Failing both, the smaller of the two sizes wins, so AT_MOST 300 by AT_MOST 200
                // gives 200.
                if (widthMode == MeasureSpec.EXACTLY
                        && widthSize > 0) {
                    // Width takes precedence over height space
                } else if (heightMode == MeasureSpec.EXACTLY
                        && heightSize > 0) {
                    // Height fits to the width space
                    widthSize = heightSize;
                } else if (widthSize >= heightSize) {
                    // Height takes precedence because its lower
                    widthSize = heightSize;
                }
            }
        }
        // Only widthSize is encoded here; the caller uses this one spec for both dimensions.
        return View.MeasureSpec
                .makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
    }
}
