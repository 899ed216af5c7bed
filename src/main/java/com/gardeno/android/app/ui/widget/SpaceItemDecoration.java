package com.gardeno.android.app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * This item decoration can be used as custom spaces between items in a RecyclerView
 * in combination with a {@link androidx.recyclerview.widget.LinearLayoutManager},
 * {@link androidx.recyclerview.widget.GridLayoutManager} or {@link StaggeredGridLayoutManager}.
 * <p>If you are using the same space (size) as vertical and horizontal size you end up with
 * an equal distance to each other.
 * <p>You can define whether you want to have the same distance at the start and the end of top and
 * bottom (or right and left) or not, using the public method
 * {@link #setVerticalEdgesSpacesEnabled(boolean)} and/or the public method
 * {@link #setHorizontalEdgesSpacesEnabled(boolean)}.
 * <p>The spans of a {@link androidx.recyclerview.widget.GridLayoutManager} are taken into account,
 * those of a {@link StaggeredGridLayoutManager} are not.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final boolean DEBUG = false;
    private static final String TAG = SpaceItemDecoration.class.getSimpleName();

    // Spaces
    private int mVSpaceSize;
    private int mHSpaceSize;

    // Vertical edges spaces enabled state
    private boolean mVEdgesSpacesEnabled;

    // Horizontal edges spaces enabled state
    private boolean mHEdgesSpacesEnabled;

    /**
     * Edge spaces start disabled on both axes.
     */
    public SpaceItemDecoration(int pVSpaceSize, int pHSpaceSize) {
        mVSpaceSize = pVSpaceSize;
        mHSpaceSize = pHSpaceSize;
    }

    public SpaceItemDecoration(int pSpaceSize) {
        this(pSpaceSize, pSpaceSize);
    }

    /**
     * Example with space 12, spanCount 3 and spanSize 1. With edges, spans 0, 1 and 2 get
     * left/right 12/4, 8/8 and 4/12. Without edges they get 0/8, 4/4 and 8/0. Either way every gap
     * adds up to 12. Integer division truncates, e.g. space 10 over 3 spans gives 3.
     */
    private void applyColumnSpaces(@NonNull Rect pOutRect, int pSpaceSize, boolean pEdgesEnabled, boolean pForHorizontalSpaces, int pSpanCount, int pSpanSize, int pSpanIndex) {
        // Each span gets a share of the space matching its index and size in the row
        int startSpaceSize = pSpanIndex * pSpaceSize / pSpanCount;
        int spanSpaceSize = pSpanSize * pSpaceSize / pSpanCount;
        if (pEdgesEnabled) {
            // Only the two sides along the span axis are written. The other two keep their values,
            // so applyRowSpaces can set them afterwards.
            pOutRect.left = pForHorizontalSpaces ? pSpaceSize - startSpaceSize : pOutRect.left;
            pOutRect.right = pForHorizontalSpaces ? startSpaceSize + spanSpaceSize : pOutRect.right;
            pOutRect.top = pForHorizontalSpaces ? pOutRect.top : pSpaceSize - startSpaceSize;
            pOutRect.bottom = pForHorizontalSpaces ? pOutRect.bottom : startSpaceSize + spanSpaceSize;
        } else {
            pOutRect.left = pForHorizontalSpaces ? startSpaceSize : pOutRect.left;
            pOutRect.right = pForHorizontalSpaces ? pSpaceSize - (startSpaceSize + spanSpaceSize) : pOutRect.right;
            pOutRect.top = pForHorizontalSpaces ? pOutRect.top : startSpaceSize;
            pOutRect.bottom = pForHorizontalSpaces ? pOutRect.bottom : pSpaceSize - (startSpaceSize + spanSpaceSize);
        }
    }

    /**
     * pSpanIndex is compared only with 0. With edges, the first group gets a leading space and
     * every group gets a trailing one. Without edges, only groups after the first get a leading
     * space, so each gap is one space.
     */
    private void applyRowSpaces(@NonNull Rect pOutRect, int pSpaceSize, boolean pEdgesEnabled, boolean pForHorizontalSpaces, int pSpanIndex) {
        if (pEdgesEnabled) {
            if (pSpanIndex == 0) {
                pOutRect.top = pForHorizontalSpaces ? pOutRect.top : pSpaceSize;
                pOutRect.left = pForHorizontalSpaces ? pSpaceSize : pOutRect.left;
            }
            pOutRect.bottom = pForHorizontalSpaces ? pOutRect.bottom : pSpaceSize;
            pOutRect.right = pForHorizontalSpaces ? pSpaceSize : pOutRect.right;
        } else {
            if (pSpanIndex > 0) {
                pOutRect.top = pForHorizontalSpaces ? pOutRect.top : pSpaceSize;
                pOutRect.left = pForHorizontalSpaces ? pSpaceSize : pOutRect.left;
            }
        }
    }

    /**
     * GridLayoutManager passes the first check because it extends LinearLayoutManager.
     */
    private int getOrientation(@NonNull RecyclerView pParent) {
        RecyclerView.LayoutManager layoutManager = pParent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) pParent.getLayoutManager()).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) pParent.getLayoutManager()).getOrientation();
        }
        throw new IllegalStateException(
                "SpaceItemDecoration can only be used with a LinearLayoutManager or StaggeredGridLayoutManager."
        );
    }

    /**
     * Whether the horizontal edges spaces are enabled or not.
     *
     * @return If the horizontal edges spaces are enabled or not.
     */
    public boolean areHorizontalEdgesSpacesEnabled() {
        return mHEdgesSpacesEnabled;
    }

    /**
     * Whether the vertical edges spaces are enabled or not.
     *
     * @return If the vertical edges spaces are enabled or not.
     */
    public boolean areVerticalEdgesSpacesEnabled() {
        return mVEdgesSpacesEnabled;
    }

    /**
     * Returns the horizontal space size.
     *
     * @return Returns the horizontal space size.
     */
    public int getHorizontalSpaceSize() {
        return mHSpaceSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect pOutRect, @NonNull View pView,
                               @NonNull RecyclerView pParent,
                               @NonNull RecyclerView.State pState) {
        // With both sizes 0 or negative, no spacing is applied and super decides the offsets.
        if (mVSpaceSize <= 0 && mHSpaceSize <= 0) {
            super.getItemOffsets(pOutRect, pView, pParent, pState);
            return;
        }
        int index = pParent.getChildAdapterPosition(pView);
        if (index == RecyclerView.NO_POSITION) {
            index = pParent.getChildLayoutPosition(pView);
            if (index == RecyclerView.NO_POSITION) {
                super.getItemOffsets(pOutRect, pView, pParent, pState);
                return;
            }
        }
        // Default
        int spanIndex = index % 1;
        int spanSize = 1;
        int spanCount = 1;
        // applyRowSpaces only tests whether this is 0, so 1 stands for any later item.
        int spanGroupIndex = index == 0 ? 0 : 1;

        // Determine grid state
        RecyclerView.LayoutManager layoutManager = pParent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // If the lookup is null, the single-span defaults above stay in place.
            if (spanSizeLookup != null) {
                spanCount = gridLayoutManager.getSpanCount();
                spanSize = spanSizeLookup.getSpanSize(index);
                spanIndex = spanSizeLookup.getSpanIndex(index, spanCount);
                spanGroupIndex = spanSizeLookup.getSpanGroupIndex(index, spanCount);
            }
        }

        // Apply spaces
        if (getOrientation(pParent) == LinearLayoutManager.VERTICAL) {
            applyColumnSpaces(pOutRect, mHSpaceSize, mHEdgesSpacesEnabled, true, spanCount, spanSize, spanIndex);
            applyRowSpaces(pOutRect, mVSpaceSize, mVEdgesSpacesEnabled, false, spanGroupIndex);
        } else {
            applyColumnSpaces(pOutRect, mVSpaceSize, mVEdgesSpacesEnabled, false, spanCount, spanSize, spanIndex);
            applyRowSpaces(pOutRect, mHSpaceSize, mHEdgesSpacesEnabled, true, spanGroupIndex);
        }
    }

    /**
     * Returns the vertical space size.
     *
     * @return Returns the vertical space size.
     */
    public int getVerticalSpaceSize() {
        return mVSpaceSize;
    }


    /**
     * By default the decoration skips the left and right/top and bottom spaces at the item layout
     * edges (for columns at the beginning and the end vertically). If you want to draw these spaces
     * as well you have to enable this with setting this flag to true.
     *
     * @param pHEdgesSpacesEnabled if the horizontal edge spaces should be enabled or not
     * @return the SpaceItemDecoration instance for chaining
     */
    public SpaceItemDecoration setHorizontalEdgesSpacesEnabled(boolean pHEdgesSpacesEnabled) {
        mHEdgesSpacesEnabled = pHEdgesSpacesEnabled;
        return this;
    }

    /**
     * Set spaces drawable size.
     *
     * @param pVerticalSpaceSize   vertical space size
     * @param pHorizontalSpaceSize horizontal space size
     */
    public void setSpaceSizes(int pVerticalSpaceSize, int pHorizontalSpaceSize) {
        // Nothing here requests a layout; the new sizes apply the next time offsets are computed.
        mVSpaceSize = pVerticalSpaceSize;
        mHSpaceSize = pHorizontalSpaceSize;
    }

    /**
     * By default the decoration skips the top and bottom spaces at the item layout edges (for
     * columns at the beginning and the end vertically). If you want to draw these spaces as well
     * you have to enable this with setting this flag to true.
     *
     * @param pVEdgesSpacesEnabled if the vertical edge spaces should be enabled or not
     * @return the SpaceItemDecoration instance for chaining
     */
    public SpaceItemDecoration setVerticalEdgesSpacesEnabled(boolean pVEdgesSpacesEnabled) {
        mVEdgesSpacesEnabled = pVEdgesSpacesEnabled;
        return this;
    }

}
