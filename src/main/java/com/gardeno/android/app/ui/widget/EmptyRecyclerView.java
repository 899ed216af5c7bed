/*
 * Keeps an optional empty view and this list mutually exclusive in visibility, based on the
 * adapter's item count, and can also cap its own measured height. setAdapter moves the shared
 * observer from the old adapter to the new one. The observer, setAdapter and setEmptyView all end
 * in checkAdapterIsEmpty, which does nothing until both an empty view and an adapter are present.
 */
package com.gardeno.android.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    private View mEmptyView;
    /**
     * Only full changes, insertions and removals are handled; range updates and moves leave the
     * item count unchanged, so they cannot switch between the empty and non-empty state.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            checkAdapterIsEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkAdapterIsEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkAdapterIsEmpty();
        }
    };
    private int mMaxHeight;

    public EmptyRecyclerView(@NonNull Context pContext) {
        super(pContext);
    }

    public EmptyRecyclerView(@NonNull Context pContext, @Nullable AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }

    public EmptyRecyclerView(@NonNull Context pContext, @Nullable AttributeSet pAttrs,
            int pDefStyle) {
        super(pContext, pAttrs, pDefStyle);
    }

    private void checkAdapterIsEmpty() {
        if (mEmptyView != null && getAdapter() != null) {
            // With zero items the empty view is shown and this list becomes GONE; with one or more
            // items it is the reverse.
            boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A cap of zero or less disables the limit. With a cap of 300 px, AT_MOST 500 becomes
        // AT_MOST 300, UNSPECIFIED becomes AT_MOST 300, EXACTLY 500 becomes EXACTLY 300, and any
        // size already below 300 is kept.
        if (mMaxHeight > 0) {
            int height = MeasureSpec.getSize(heightSpec);
            int mode = MeasureSpec.getMode(heightSpec);
            switch (mode) {
            case MeasureSpec.AT_MOST:
                height = Math.min(height, mMaxHeight);
                heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
                break;
            case MeasureSpec.UNSPECIFIED:
                // No height set
                heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
                break;
            case MeasureSpec.EXACTLY:
                height = Math.min(height, mMaxHeight);
                heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                break;
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter pAdapter) {
        // The old adapter must be read before super.setAdapter replaces it; otherwise the observer
        // would stay registered on the old adapter.
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(pAdapter);
        if (pAdapter != null) {
            pAdapter.registerAdapterDataObserver(mObserver);
        }
        checkAdapterIsEmpty();
    }

    public void setEmptyView(@Nullable View pView) {
        if (mEmptyView == pView)
            return;
        if (mEmptyView != null) {
            // Make sure we don't leave a weird view hanging around
            mEmptyView.setVisibility(GONE);
        }
        mEmptyView = pView;
        checkAdapterIsEmpty();
    }

    public void setMaxHeight(int pMaxHeight) {
        if (mMaxHeight != pMaxHeight) {
            mMaxHeight = pMaxHeight;
            // Setting the same layout params again requests a new layout, so onMeasure applies the
            // new cap.
            setLayoutParams(getLayoutParams());
        }
    }
}
