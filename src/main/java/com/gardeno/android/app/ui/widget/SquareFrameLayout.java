/*
 * Measures the frame with a single spec, built by SquareViewHelper from the incoming width and
 * height specs, for both dimensions, so its width and height come out equal.
 */
package com.gardeno.android.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SquareFrameLayout extends FrameLayout {

    private final SquareViewHelper mSquareViewHelper;

    public SquareFrameLayout(@NonNull Context pContext) {
        this(pContext, null);
    }

    public SquareFrameLayout(@NonNull Context pContext, @Nullable AttributeSet pAttrs) {
        this(pContext, pAttrs, 0);
    }

    public SquareFrameLayout(@NonNull Context pContext, @Nullable AttributeSet pAttrs, int pDefStyleAttr) {
        super(pContext, pAttrs, pDefStyleAttr);
        mSquareViewHelper = new SquareViewHelper(pContext, pAttrs, pDefStyleAttr);
    }

    @Override
    protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
        int squareSpec = mSquareViewHelper.makeMeasureSpec(pWidthMeasureSpec, pHeightMeasureSpec);
        // Passing the same spec for both dimensions is what makes the layout square; the helper
        // returns an EXACTLY spec except in one landscape case, where the height spec is passed
        // through unchanged.
        super.onMeasure(squareSpec, squareSpec);
    }
}
