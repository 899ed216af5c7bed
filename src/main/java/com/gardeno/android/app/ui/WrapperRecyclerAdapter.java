package com.gardeno.android.app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that shows another adapter's items among its own, with its own view types.
 */
public interface WrapperRecyclerAdapter {

    RecyclerView.Adapter getWrappedAdapter();

    boolean isWrappedViewType(int viewType);

    int viewTypeToWrappedViewType(int viewType);

    int wrappedViewTypeToViewType(int wrappedViewType);
}
