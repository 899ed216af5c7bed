/*
 * Draws a horizontal line across the top of every child whose view holder implements Divided and
 * directly follows another Divided child on screen. Both constructors set up one Paint whose
 * stroke width is the divider height. onDraw collects every line segment into a single array and
 * draws them all with one drawLines call. No space is reserved through item offsets, so the line
 * is painted inside the top edge of the lower item.
 */
package com.gardeno.android.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An item decoration which draws the divider between Views in the same {@link
 * RecyclerView} whose view holders implement {@link DividedItemDecoration.Divided}.
 */
public class DividedItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS =
        new int[] {android.R.attr.dividerHeight, android.R.attr.divider};

    private final Paint mDividerPaint;
    /**
     * Half the stroke width; the line centre is moved down by this amount so that a 4 px stroke
     * centred at top + 2 covers exactly top to top + 4 instead of straddling the item edge.
     */
    private final float mHalfHeight;

    public DividedItemDecoration(float pDividerHeightPixel, @ColorInt int pDividerColor) {
        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint.setStrokeWidth(pDividerHeightPixel);
        mHalfHeight = pDividerHeightPixel / 2.0f;
        mDividerPaint.setColor(pDividerColor);
    }

    public DividedItemDecoration(@NonNull Context pContext) {
        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Index 0 of the result is dividerHeight and index 1 is divider, following the order of
        // ATTRS; a missing height gives 0 and a missing colour falls back to the literal below.
        TypedArray attributes = pContext.obtainStyledAttributes(ATTRS);
        float dividerHeight = attributes.getDimension(0, 0);
        mDividerPaint.setStrokeWidth(dividerHeight);
        mHalfHeight = dividerHeight / 2.0f;
        mDividerPaint.setColor(attributes.getColor(1, 0x00FF00FF));
        attributes.recycle();
    }

    @Override
    public void onDraw(@NonNull Canvas pCanvas, @NonNull RecyclerView pParent,
            @NonNull RecyclerView.State pState) {
        final int childCount = pParent.getChildCount();
        // With fewer than two children there is no adjacent pair to separate.
        if (childCount < 2) {
            return;
        }
        // Four floats per child (x0, y0, x1, y1), where slot i holds the line at the top of child
        // i; for children Divided, Divided, other, only slot 1 is filled, and unfilled slots stay
        // zero.
        final float[] points = new float[childCount * 4];
        boolean previousDivided = false;
        // The cast requires a LinearLayoutManager or a subclass of it; any other manager throws
        // ClassCastException here.
        final LinearLayoutManager layoutManager =
            (LinearLayoutManager) pParent.getLayoutManager();
        RecyclerView.ViewHolder child;
        float y;
        boolean currentDivided;
        for (int i = 0; i < childCount; ++i) {
            child = pParent.getChildViewHolder(pParent.getChildAt(i));
            currentDivided = child instanceof Divided;
            if (previousDivided && currentDivided) {
                points[i * 4] = layoutManager.getDecoratedLeft(child.itemView);
                // The translation is added so the line moves with items while they animate.
                y = layoutManager.getDecoratedTop(child.itemView) + child.itemView.getTranslationY()
                    + mHalfHeight;
                points[i * 4 + 1] = y;
                points[i * 4 + 2] = layoutManager.getDecoratedRight(child.itemView);
                points[i * 4 + 3] = y;
            }
            previousDivided = currentDivided;
        }
        pCanvas.drawLines(points, mDividerPaint);
    }

    /**
     * Marker interface for view holders which should be separated from each other by a divider
     * when adjacent in a {@link RecyclerView}.
     */
    public interface Divided {
    }
}
