package com.gardeno.android.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardeno.android.app.R;

/**
 * This item decoration can be used as custom divider (drawn a the bound of each
 * {@link View}) in combination with a {@link androidx.recyclerview.widget.LinearLayoutManager} or
 * {@link androidx.recyclerview.widget.GridLayoutManager} in vertical OR horizontal direction. If
 * you use this in combination with a {@link androidx.recyclerview.widget.GridLayoutManager} the
 * amount of spans is not important.
 * <p>This item decoration offers some setter methods like {@link #setDrawAbove(boolean)},
 * {@link #setDrawFirst(boolean)} and/or {@link #setDrawLast(boolean)}
 * values to handle some cases (where do you want to draw them: before or after the itemView, should
 * the first/last divider be drawn).
 * <p>It also supports view tagging which allows manually remove individual dividers by specifying
 * certain keys in the {@link android.view.View#setTag(int, Object)} function or its overloads. The
 * supported keys are R.id.no_dividers, R.id.no_divider_top and R.id.no_divider_bottom.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Can be null when the theme has no listDivider; getItemOffsets and onDraw both return early
     * in that case.
     */
    private final Drawable mDivider;
    private boolean mDrawAbove;
    private boolean mDrawFirst;
    private boolean mDrawLast;

    /**
     * Defaults: no divider before the first item, and a divider below every item, including the
     * last.
     */
    public DividerItemDecoration(Context pContext) {
        final TypedArray attributes = pContext
            .obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        mDivider = attributes.getDrawable(0);
        attributes.recycle();
        mDrawAbove = false;
        mDrawFirst = false;
        mDrawLast = true;
    }

    public DividerItemDecoration(Drawable pDivider) {
        mDivider = pDivider;
        mDrawAbove = false;
        mDrawFirst = false;
        mDrawLast = true;
    }

    /**
     * The divider's far edge is the layout manager's value for the child plus its bottom or right
     * margin and its translation. It extends pDividerSize back from there. Only the cross-axis
     * bounds passed in are used.
     */
    private void drawAtBottom(RecyclerView pParent, int pIndex, int pOrientation,
            int pLeftPosition,
            int pTopPosition, int pRightPosition, int pBottomPosition,
            Canvas pCanvas, Drawable pDivider,
            int pDividerSize) {
        final View child = pParent.getChildAt(pIndex);
        if (child == null) {
            return;
        }
        // Either tag with any non-null value suppresses this divider.
        if (child.getTag(R.id.no_dividers) != null
            || child.getTag(R.id.no_divider_bottom) != null) {
            return;
        }
        final RecyclerView.LayoutManager layoutManager = pParent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Grid children for which this lookup is not 0 are skipped. The divider already spans
            // the full cross-axis bounds, so drawing it for every child would repeat it.
            boolean isInFirstSpan =
                gridLayoutManager.getSpanSizeLookup().getSpanIndex(pParent.getChildAdapterPosition(child),
                    gridLayoutManager.getSpanCount()) == 0;
            if (!isInFirstSpan) {
                return;
            }
        }

        int top, right, left, bottom;
        final RecyclerView.LayoutParams params =
            (RecyclerView.LayoutParams) child.getLayoutParams();
        if (pOrientation == LinearLayoutManager.VERTICAL) {
            bottom = layoutManager.getDecoratedBottom(child)
                + params.bottomMargin
                + (int) child.getTranslationY();
            top = bottom - pDividerSize;
            left = pLeftPosition;
            right = pRightPosition;
        } else {
            right = layoutManager.getDecoratedRight(child)
                + params.rightMargin
                + (int) child.getTranslationX();
            left = right - pDividerSize;
            top = pTopPosition;
            bottom = pBottomPosition;
        }
        pDivider.setBounds(left, top, right, bottom);
        // Alpha follows the child's alpha: 0.5 gives round(127.5) = 128. The drawable is shared,
        // so this alpha stays until the next call sets it.
        pDivider.setAlpha(Math.round(child.getAlpha() * 255));
        pDivider.draw(pCanvas);
    }

    /**
     * Mirror of drawAtBottom. The divider starts at the child's value minus its top or left
     * margin, plus its translation, and extends pDividerSize forward.
     */
    private void drawAtTop(RecyclerView pParent, int pIndex, int pOrientation, int pLeftPosition,
            int pTopPosition, int pRightPosition, int pBottomPosition, Canvas pCanvas,
            Drawable pDivider,
            int pDividerSize) {
        View child = pParent.getChildAt(pIndex);
        if (child == null) {
            return;
        }
        if (child.getTag(R.id.no_dividers) != null
            || child.getTag(R.id.no_divider_top) != null) {
            return;
        }
        final RecyclerView.LayoutManager layoutManager = pParent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup sizeLookup =
                gridLayoutManager.getSpanSizeLookup();
            final int position = pParent.getChildAdapterPosition(child);
            final int spanCount = gridLayoutManager.getSpanCount();
            // Only items not filling the whole row are skipped when outside the first span
            boolean isSkipped =
                sizeLookup.getSpanSize(position) < spanCount && sizeLookup.getSpanIndex(position, spanCount) != 0;
            if (isSkipped) {
                return;
            }
        }
        int top, right, left, bottom;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        if (pOrientation == LinearLayoutManager.VERTICAL) {
            top = layoutManager.getDecoratedTop(child) - params.topMargin
                + (int) child.getTranslationY();
            bottom = top + pDividerSize;
            left = pLeftPosition;
            right = pRightPosition;
        } else {
            left = layoutManager.getDecoratedLeft(child) - params.leftMargin
                + (int) child.getTranslationX();
            right = left + pDividerSize;
            top = pTopPosition;
            bottom = pBottomPosition;
        }
        pDivider.setBounds(left, top, right, bottom);
        pDivider.setAlpha(Math.round(child.getAlpha() * 255));
        pDivider.draw(pCanvas);
    }

    /**
     * GridLayoutManager passes this check because it extends LinearLayoutManager.
     */
    private int getOrientation(RecyclerView parent) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException(
                "DividerItemDecoration can only be used with a LinearLayoutManager."
            );
        }
        return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
    }

    @Override
    public void getItemOffsets(@NonNull Rect pOutRect, @NonNull View pView,
            @NonNull RecyclerView pParent,
            @NonNull RecyclerView.State pState) {
        super.getItemOffsets(pOutRect, pView, pParent, pState);
        if (mDivider == null || pView.getTag(R.id.no_dividers) != null) {
            return;
        }
        int position = pParent.getChildAdapterPosition(pView);
        // Falls back to the layout position when the adapter position is unknown. If both are
        // NO_POSITION, the rect is left as super set it.
        if (position == RecyclerView.NO_POSITION) {
            position = pParent.getChildLayoutPosition(pView);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
        }
        final int itemCount = pState.getItemCount();
        final int orientation = getOrientation(pParent);
        int left = 0, top = 0, right = 0, bottom = 0;
        // Offsets follow the same first and last rules as onDraw. Example, below mode with
        // mDrawLast false and 5 items: positions 0–3 get a bottom offset and position 4 gets none.
        if (orientation == LinearLayoutManager.VERTICAL) {
            final int dividerHeight = mDivider.getIntrinsicHeight();
            if (mDrawAbove) {
                // Above mode: every item but the first reserves a leading divider, and the last
                // item also reserves a trailing one when mDrawLast is set.
                if (mDrawFirst || position > 0) {
                    top = dividerHeight;
                }
                if (mDrawLast && position == itemCount - 1) {
                    bottom = dividerHeight;
                }
            } else {
                if (mDrawFirst && position == 0) {
                    top = dividerHeight;
                }
                if (mDrawLast || position < itemCount - 1) {
                    bottom = dividerHeight;
                }
            }
        } else {
            final int dividerWidth = mDivider.getIntrinsicWidth();
            if (mDrawAbove) {
                if (mDrawFirst || position > 0) {
                    left = dividerWidth;
                }
                if (mDrawLast && position == itemCount - 1) {
                    right = dividerWidth;
                }
            } else {
                if (mDrawFirst && position == 0) {
                    left = dividerWidth;
                }
                if (mDrawLast || position < itemCount - 1) {
                    right = dividerWidth;
                }
            }
        }
        pOutRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas pCanvas, @NonNull RecyclerView pParent,
            @NonNull RecyclerView.State pState) {
        if (mDivider == null) {
            return;
        }
        final int orientation = getOrientation(pParent);
        final int childCount = pParent.getChildCount();
        int left = 0, top = 0, right = 0, bottom = 0;
        final int size;
        if (orientation == LinearLayoutManager.VERTICAL) {
            size = mDivider.getIntrinsicHeight();
            // Vertical dividers span the parent's width inside its padding. top and bottom stay 0
            // here and are replaced for each child.
            left = pParent.getPaddingLeft();
            right = pParent.getWidth() - pParent.getPaddingRight();
        } else {
            size = mDivider.getIntrinsicWidth();
            top = pParent.getPaddingTop();
            bottom = pParent.getHeight() - pParent.getPaddingBottom();
        }
        if (mDrawAbove) {
            // Starting at 1 skips the first attached child, which may not be adapter position 0.
            for (int i = mDrawFirst ? 0 : 1; i < childCount; ++i) {
                drawAtTop(pParent, i, orientation, left, top, right, bottom, pCanvas, mDivider,
                    size);
            }
            // The trailing divider goes on the last attached child, whatever its adapter position.
            if (mDrawLast && childCount > 0) {
                drawAtBottom(pParent, childCount - 1, orientation, left, top, right, bottom,
                    pCanvas, mDivider, size);
            }
        } else {
            if (mDrawFirst && childCount > 0) {
                drawAtTop(pParent, 0, orientation, left, top, right, bottom, pCanvas, mDivider,
                    size);
            }
            // With mDrawLast false the child at the last adapter position is left out, matching
            // the offsets reserved in getItemOffsets.
            for (int i = 0; i < childCount; ++i) {
                if (!mDrawLast && pParent.getChildAdapterPosition(pParent.getChildAt(i))
                    == pState.getItemCount() - 1) {
                    continue;
                }
                drawAtBottom(pParent, i, orientation, left, top, right, bottom, pCanvas, mDivider,
                    size);
            }
        }
    }

    /**
     * Sets the {@link #mDrawAbove} value.
     *
     * @param pDrawAbove if dividers must be drawn above the item, and not below
     */
    public DividerItemDecoration setDrawAbove(boolean pDrawAbove) {
        mDrawAbove = pDrawAbove;
        return this;
    }

    /**
     * Sets the {@link #mDrawFirst} value, which takes action in
     * {@link #getItemOffsets(Rect, View, RecyclerView, RecyclerView.State)} and
     * {@link #onDraw(Canvas, RecyclerView, RecyclerView.State)} methods of the
     * item decoration.
     *
     * @param pDrawFirst if divider before the first item in the {@link RecyclerView} should be
     *                   drawn or not.
     */
    public DividerItemDecoration setDrawFirst(boolean pDrawFirst) {
        mDrawFirst = pDrawFirst;
        return this;
    }

    /**
     * Sets the {@link #mDrawLast} value, which takes action in
     * {@link #getItemOffsets(Rect, View, RecyclerView, RecyclerView.State)} and
     * {@link #onDraw(Canvas, RecyclerView, RecyclerView.State)} methods of the
     * item decoration.
     *
     * @param pDrawLast if divider after the last item in the {@link RecyclerView} should be
     *                  drawn or not.
     */
    public DividerItemDecoration setDrawLast(boolean pDrawLast) {
        mDrawLast = pDrawLast;
        return this;
    }
}
