package com.gardeno.android.app.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base class for ViewHolders whose row click is reported to a listener, with the holder itself.
 * @param itemView Standard itemView to be used in RecyclerView.
 * @param clickListener (optional) receives the holder when its row is clicked; T is the holder's
 * own class.
 */
abstract class ClickableViewHolder<T>(
    itemView: View,
    private val clickListener: OnViewHolderClickListener<T>?
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    interface OnViewHolderClickListener<T> {
        fun onViewHolderClick(holder: T)
    }

    init {
        // Without a listener the row stays unclickable.
        if (clickListener != null) {
            itemView.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        @Suppress("UNCHECKED_CAST")
        clickListener?.onViewHolderClick(this as T)
    }
}
