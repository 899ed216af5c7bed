package com.gardeno.android.app.ui.base;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The interface for receive click events from {@link RecyclerView} adapter.
 */
public interface OnItemClickListener<T> {

    /**
     * On item click callback.
     *
     * @param holder RecyclerView holder for item
     * @param item   item from RecyclerView Adapter
     */
    void onItemClick(@Nullable RecyclerView.ViewHolder holder, @Nullable T item);
}
