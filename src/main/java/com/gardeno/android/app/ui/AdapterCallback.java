/*
 * Callback a RecyclerView-based list uses to report load-next requests with an item count and
 * clicks with their view and holder.
 */
package com.gardeno.android.app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface AdapterCallback {

  void onLoadNext(int itemsCount);

  void onItemClick(View view, RecyclerView.ViewHolder holder);
}
