package com.gardeno.android.app.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gardeno.android.app.interfaces.OnRecyclerItemClickListener

/**
 * Base class for ViewHolders that can respond to user clicks.
 * @param itemView Standard itemView to be used in RecyclerView.
 * @param clickListener (optional) item click listener, fired when holder gets clicked.
 */
abstract class ClickableViewHolder<T: ClickableViewHolder<T>>(
    itemView: View,
    private val clickListener: OnRecyclerItemClickListener<in T>? = null
) : RecyclerView.ViewHolder(itemView) {

    init {
        if (clickListener != null) {
            // The cast holds only when each subclass passes itself as T, e.g. class FooHolder :
            // ClickableViewHolder<FooHolder>; no listener means clicks go unhandled here.
            @Suppress("UNCHECKED_CAST")
            itemView.setOnClickListener { clickListener.onRecyclerItemClick(this as T) }
        }
    }
}
