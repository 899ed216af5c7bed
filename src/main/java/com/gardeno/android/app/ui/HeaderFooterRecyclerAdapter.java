/*
 * Wraps another RecyclerView adapter and shows a list of header views before its items and a list
 * of footer views after them, all in one position space: headers take positions 0 to H-1, wrapped
 * items the next N positions, and footers the rest. An observer registered on the wrapped adapter
 * relays its change events with positions shifted by the header count. View types from the wrapped
 * adapter are remapped so that type 0 is left for header and footer rows, which are bound by
 * moving the stored View into a FrameLayout holder. When stable ids are on, header and footer ids
 * come from a view tag, which the add methods fill from a counter that counts down.
 */
package com.gardeno.android.app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gardeno.android.app.R;

import java.util.ArrayList;
import java.util.List;

public class HeaderFooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        WrapperRecyclerAdapter
{
    /**
     * Type returned for every header and footer row; mapped wrapped types never equal it, so type
     * 0 alone identifies a header or footer.
     */
    private static final int ITEM_VIEW_TYPE_HEADER_OR_FOOTER = 0;

    /**
     * Held in display order; the add methods check indexOf first, so one View instance appears at
     * most once in each list.
     */
    private final List<View> mHeaders;
    private final List<View> mFooters;

    /**
     * May be null, in which case the adapter holds only headers and footers and every position
     * reports type 0.
     */
    private final RecyclerView.Adapter mWrappedAdapter;
    /**
     * Non-null exactly when mWrappedAdapter is non-null; it forwards the wrapped adapter's
     * notifications to this adapter's observers.
     */
    private final RecyclerView.AdapterDataObserver mObserver;

    /**
     * Next id handed out by generateItemId, starting at Long.MAX_VALUE and decreasing by one per
     * call.
     */
    private long mHeaderFooterItemId;

    public HeaderFooterRecyclerAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> wrapped)
    {
        mHeaders = new ArrayList<>();
        mFooters = new ArrayList<>();
        mHeaderFooterItemId = Long.MAX_VALUE;

        mWrappedAdapter = wrapped;

        /* pre-configure observer */
        if(mWrappedAdapter != null)
        {
            mObserver = new RecyclerView.AdapterDataObserver()
            {
                @Override
                public void onChanged()
                {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount)
                {
                    // Wrapped positions are shifted past the headers: with 3 headers, a change at
                    // wrapped position 2 is reported at position 5.
                    notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload)
                {
                    notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount)
                {
                    notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
                {
                    // The adapter offers only a single-item move notification, so moves of several
                    // items fall back to a full refresh.
                    if(itemCount == 1)
                    {
                        notifyItemMoved(fromPosition + getHeadersCount(), toPosition + getHeadersCount());
                    }
                    else {
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount)
                {
                    notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
                }
            };

            mWrappedAdapter.registerAdapterDataObserver(mObserver);

            // Calls super rather than this class's override, so the wrapped adapter's flag is
            // copied without being pushed back to it.
            super.setHasStableIds(mWrappedAdapter.hasStableIds());
        }
        else {
            mObserver = null;
        }
    }

    /**
     * Analyzes the {@link android.view.View}'s parent layout manager and creates appropriate
     * {@link android.view.ViewGroup.LayoutParams} or {@link ViewGroup.MarginLayoutParams}.
     * This is an attempt to make sure the header / footer doesn't interefere with layout, padding,
     * margin, scrolling, scaling, etc. of the RecyclerView children.
     *
     * This method currently supports both vertical and horizontal LinearLayoutManagers
     * (including GridLayoutManagers) and StaggeredGridLayoutManagers.
     */
    private void setLayoutParams(ViewGroup parent, View view)
    {
        // Parents that are not a RecyclerView leave the view's layout params untouched.
        if(parent instanceof RecyclerView)
        {
            final RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
            final int orientation;

            /* this is imperfect, but we're currently only supporting these layout managers */
            if(layoutManager instanceof LinearLayoutManager)
            {
                orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            }
            else if(layoutManager instanceof StaggeredGridLayoutManager)
            {
                orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            }
            else {
                /* vertical */
                orientation = 1;
            }

            ViewGroup.LayoutParams params;
            /* anything but horizontal (0) is laid out vertically */
            if(orientation != 0)
            {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // A full span makes the header or footer cross every column of a staggered grid
            // instead of filling one cell.
            if(layoutManager instanceof StaggeredGridLayoutManager)
            {
                params = new StaggeredGridLayoutManager.LayoutParams(params);
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            view.setLayoutParams(params);
        }
    }

    public void addFooterView(View view)
    {
        addFooterView(view, -1);
    }

    /**
     * The position of the first footer is read before inserting; an index that is negative or past
     * the end appends the view. With 2 headers, 5 items and 1 footer, position is 7 and index -1
     * becomes 1, so the insert is reported at 8. Adding a view already present only reports a
     * change at its current slot.
     */
    public void addFooterView(View v, int index)
    {
        final int position = getItemCount() - getFootersCount();

        final int _index = mFooters.indexOf(v);

        if(_index == -1)
        {
            if(index < 0 || index > mFooters.size())
            {
                index = mFooters.size();
            }

            // A tag already set on the view is kept; with stable ids off no tag is set, and
            // getItemId later returns -1 for such a view.
            if(hasStableIds())
            {
                if(v.getTag(R.id.item_id) == null)
                    v.setTag(R.id.item_id, generateItemId());
            }

            mFooters.add(index, v);
            notifyItemInserted(position + index);
        }
        else {
            notifyItemChanged(position + _index);
        }
    }

    public void addHeaderView(View view)
    {
        addHeaderView(view, -1);
    }

    /**
     * Headers begin at position 0, so the list index is also the adapter position reported to the
     * observers.
     */
    public void addHeaderView(View v, int index)
    {
        final int _index = mHeaders.indexOf(v);

        if(_index == -1)
        {
            if(index < 0 || index > mHeaders.size())
            {
                index = mHeaders.size();
            }

            if(hasStableIds())
            {
                if(v.getTag(R.id.item_id) == null)
                    v.setTag(R.id.item_id, generateItemId());
            }

            mHeaders.add(index, v);
            notifyItemInserted(index);
        }
        else {
            notifyItemChanged(_index);
        }
    }

    /**
     * Generates a new, unique item ID for a header or footer view.
     *
     * @return A new ID
     */
    protected long generateItemId()
    {
        // Post-decrement: the first call returns Long.MAX_VALUE, the second Long.MAX_VALUE - 1.
        return mHeaderFooterItemId--;
    }

    /**
     * Converts an adapter position to a wrapped position; header positions give negative results,
     * such as -2 for position 1 with 3 headers.
     */
    public final int getAdjustedPosition(int position)
    {
        return position - getHeadersCount();
    }

    public int getFootersCount() {
        return mFooters.size();
    }

    public int getHeadersCount() {
        return mHeaders.size();
    }

    @Override
    public int getItemCount()
    {
        int variableItems;

        if(mWrappedAdapter != null)
        {
            variableItems = getFootersCount() + getHeadersCount() +
                    mWrappedAdapter.getItemCount();
        }
        else {
            variableItems = getFootersCount() + getHeadersCount();
        }

        return variableItems;
    }

    /**
     * Headers and footers read their id from the item_id tag, while wrapped rows delegate. With 2
     * headers and 4 wrapped items, position 7 gives adjPosition 5, which is not below 4, so the id
     * comes from footer index 1.
     */
    @Override
    public long getItemId(int position)
    {
        final int headersCount = getHeadersCount();
        final List<View> views;

        if(position < headersCount)
        {
            views = mHeaders;
        }
        else {
            int adjPosition = headersCount;
            int adapterCount = 0;

            if(mWrappedAdapter != null)
            {
                adapterCount = mWrappedAdapter.getItemCount();
            }

            adjPosition = position - adjPosition;

            if(adjPosition < adapterCount)
            {
                if(mWrappedAdapter != null)
                {
                    return mWrappedAdapter.getItemId(adjPosition);
                }
            }

            views = mFooters;
            position = adjPosition - adapterCount;
        }

        final Object tag = views.get(position).getTag(R.id.item_id);

        /* handle most standard tags - Number objects, String instances, etc. */
        long id = -1;

        // A Number tag yields its long value; a CharSequence is parsed as a decimal long; any
        // other tag type, an unparsable string or a missing tag gives -1.
        if(tag != null)
        {
            try {
                id = ((Number) tag).longValue();
            }
            catch(ClassCastException | NullPointerException ex)
            {
                if(tag instanceof CharSequence)
                {
                    /* attempt to recast the CharSequence to a long */
                    try {
                        id = Long.valueOf(tag.toString());
                    }
                    catch(NumberFormatException nfe)
                    {
                        /* not a number; the id stays -1 */
                    }
                }
            }
        }

        return id;
    }

    @Override
    public int getItemViewType(int position)
    {
        final int headersCount = getHeadersCount();

        // Positions before the headers' end or past the wrapped items fall through to the header
        // or footer type.
        if(mWrappedAdapter != null && position >= headersCount)
        {
            final int adjPosition = position - headersCount;

            if(adjPosition < mWrappedAdapter.getItemCount())
            {
                // Wrapped type 0 is reported as 1 here and turned back into 0 in
                // onCreateViewHolder.
                return viewTypeToWrappedViewType(mWrappedAdapter.getItemViewType(adjPosition));
            }
        }

        return ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
    }

    @Override
    public RecyclerView.Adapter getWrappedAdapter()
    {
        return mWrappedAdapter;
    }

    public boolean hasFooterView(View view)
    {
        return mFooters.indexOf(view) >= 0;
    }

    public boolean hasHeaderView(View view)
    {
        return mHeaders.indexOf(view) >= 0;
    }

    public boolean isHeaderOrFooterItem(int position)
    {
        // Works because viewTypeToWrappedViewType maps non-negative types to at least 1 and leaves
        // negatives negative, so 0 never comes from the wrapped adapter.
        return getItemViewType(position) == ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
    }

    @Override
    public boolean isWrappedViewType(int viewType)
    {
        // True only for positive types, so a negative wrapped type, which passes through the
        // mapping unchanged, is not counted here.
        return viewType > ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);

        if(mWrappedAdapter != null)
        {
            mWrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final int headersCount = getHeadersCount();
        final int adjPosition = position - headersCount;

        // Holders are told apart by class rather than by position, so a header or footer holder is
        // always filled from the lists.
        if(holder instanceof HeaderFooterViewHolder)
        {
            final Object item;

            if(position < headersCount)
            {
                item = mHeaders.get(position);
            }
            else {
                int adapterCount = 0;

                if(mWrappedAdapter != null)
                {
                    adapterCount = mWrappedAdapter.getItemCount();
                }

                // The footer index is the position minus headers and wrapped items: with 2 headers
                // and 4 items, position 7 reads footer 1.
                item = mFooters.get(adjPosition - adapterCount);
            }

            final View view = (View) item;
            final ViewParent parent = view.getParent();

            // A View can have only one parent and addView throws if it already has one, so the
            // stored view is detached from any holder that showed it before.
            if(parent instanceof ViewGroup)
            {
                ((ViewGroup) parent).removeView(view);
            }

            ((HeaderFooterViewHolder) holder).replaceContent(view);
        }
        else
        {
            if(mWrappedAdapter != null)
            {
                mWrappedAdapter.onBindViewHolder(holder, adjPosition);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Header and footer rows get an empty FrameLayout whose content is set in
        // onBindViewHolder, so one holder can show any stored view.
        if(viewType == ITEM_VIEW_TYPE_HEADER_OR_FOOTER)
        {
            final FrameLayout v = new FrameLayout(parent.getContext());

            setLayoutParams(parent, v);

            return new HeaderFooterViewHolder(v);
        }
        else if(mWrappedAdapter != null)
        {
            // The type is turned back into the wrapped adapter's own numbering, such as 4 back to
            // 3.
            return mWrappedAdapter.onCreateViewHolder(parent, wrappedViewTypeToViewType(viewType));
        }
        else {
            // Only reached for a non-zero type without a wrapped adapter, which getItemViewType
            // never returns in that case.
            return null;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView);

        if(mWrappedAdapter != null)
        {
            mWrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder)
    {
        // Holders created by the wrapped adapter get their lifecycle callbacks from it; header and
        // footer holders use the base behaviour. The three callbacks below follow the same split.
        if(mWrappedAdapter != null && !(holder instanceof HeaderFooterViewHolder))
        {
            return mWrappedAdapter.onFailedToRecycleView(holder);
        }
        else {
            return super.onFailedToRecycleView(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder)
    {
        if(mWrappedAdapter != null && !(holder instanceof HeaderFooterViewHolder))
        {
            mWrappedAdapter.onViewAttachedToWindow(holder);
        }
        else {
            super.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
    {
        if(mWrappedAdapter != null && !(holder instanceof HeaderFooterViewHolder))
        {
            mWrappedAdapter.onViewDetachedFromWindow(holder);
        }
        else {
            super.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        if(mWrappedAdapter != null && !(holder instanceof HeaderFooterViewHolder))
        {
            mWrappedAdapter.onViewRecycled(holder);
        }
        else {
            super.onViewRecycled(holder);
        }
    }

    public void removeFooterView(int index)
    {
        if(index >= 0 && index < getFootersCount())
        {
            final View v = mFooters.get(index);

            mFooters.remove(v);

            // Computed after removal, when item count and footer count have both dropped by one,
            // so their difference is still H + N: with 2 headers, 5 items and index 1 the removal
            // is reported at 8.
            notifyItemRemoved(getItemCount() - getFootersCount() + index);
        }
    }

    public void removeFooterView(View view)
    {
        if(view != null && mFooters.contains(view))
        {
            final int index = mFooters.indexOf(view);
            // Computed before removal; the result matches the index-based overload because the
            // count difference is the same either way.
            final int adjItemCount = getItemCount() - getFootersCount() + index;

            mFooters.remove(view);

            notifyItemRemoved(adjItemCount);
        }
    }

    public void removeHeaderView(int index)
    {
        if(index >= 0 && index < getHeadersCount())
        {
            final View v = mHeaders.get(index);

            mHeaders.remove(v);

            // Header list indices equal adapter positions, so the index itself is reported.
            notifyItemRemoved(index);
        }
    }

    public void removeHeaderView(View view)
    {
        if(view != null && mHeaders.contains(view))
        {
            final int index = mHeaders.indexOf(view);

            mHeaders.remove(view);

            notifyItemRemoved(index);
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds)
    {
        // The base implementation throws if this adapter already has observers, so this should be
        // called before attaching it to a RecyclerView.
        super.setHasStableIds(hasStableIds);

        if(mWrappedAdapter != null)
        {
            // The wrapped adapter would throw while this adapter's observer is registered on it,
            // so the observer is removed for the change and then added back.
            mWrappedAdapter.unregisterAdapterDataObserver(mObserver);

            mWrappedAdapter.setHasStableIds(hasStableIds);

            mWrappedAdapter.registerAdapterDataObserver(mObserver);
        }
    }

    @Override
    public int viewTypeToWrappedViewType(int viewType)
    {
        // Non-negative types shift up by one to keep 0 free: 0 becomes 1, 3 becomes 4, while -2
        // stays -2.
        return (viewType >= 0 ? viewType + 1 : viewType);
    }

    @Override
    public int wrappedViewTypeToViewType(int wrappedViewType)
    {
        // Inverse of viewTypeToWrappedViewType for types it produces: 1 becomes 0, 4 becomes 3,
        // and negative types pass through.
        return (wrappedViewType > 0 ? wrappedViewType - 1 : wrappedViewType);
    }

    /**
     * {@link RecyclerView.ViewHolder} sub-class for representing {@link android.view.View}s that
     * return from {@link #onCreateViewHolder(android.view.ViewGroup, int)} as headers or footers.
     */
    public static class HeaderFooterViewHolder
        extends RecyclerView.ViewHolder
    {
        /**
         * Takes a ViewGroup because replaceContent casts itemView back to one; onCreateViewHolder
         * passes a FrameLayout.
         */
        public HeaderFooterViewHolder(ViewGroup itemView) {
            super(itemView);
        }

        /**
         * Clear and add a {@link android.view.View} to this holder.
         *
         * @param view The {@link android.view.View} instance
         */
        public void replaceContent(View view)
        {
            ((ViewGroup) itemView).removeAllViews();
            ((ViewGroup) itemView).addView(view);
        }
    }
}
