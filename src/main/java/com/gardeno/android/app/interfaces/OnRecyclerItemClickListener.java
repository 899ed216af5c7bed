/*
 * Callback that hands the clicked holder back, typed to the adapter's own ViewHolder subclass.
 */
package com.gardeno.android.app.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface OnRecyclerItemClickListener<VH extends RecyclerView.ViewHolder> {

    void onRecyclerItemClick(VH holder);
}
