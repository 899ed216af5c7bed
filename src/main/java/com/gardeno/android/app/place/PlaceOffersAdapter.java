/*
 * Lists PlaceOffer items in a RecyclerView, with ListAdapter diffing list updates through
 * SimpleItemCallback and each row filled by PlaceOfferViewHolder.bindOffer$gardeno_prodRelease.
 * Stable ids come from each offer's id, and every row shares the item_place_offer view type.
 */
package com.gardeno.android.app.place;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.SimpleItemCallback;
import com.gardeno.android.app.core.model.PlaceOffer;
import com.gardeno.android.app.ui.base.ClickableViewHolder;

public final class PlaceOffersAdapter
  extends ListAdapter<PlaceOffer, PlaceOfferViewHolder>
{
  private final ClickableViewHolder.OnViewHolderClickListener<PlaceOfferViewHolder> onClickListener;
  
  public PlaceOffersAdapter(ClickableViewHolder.OnViewHolderClickListener<PlaceOfferViewHolder> onClickListener)
  {
    super((DiffUtil.ItemCallback)new SimpleItemCallback());
    this.onClickListener = onClickListener;
    // Stable ids let RecyclerView keep a row's view across list updates, which holds only while
    // each offer's getId is unique within the list.
    setHasStableIds(true);
  }
  
  public long getItemId(int position)
  {
    return ((PlaceOffer)getItem(position)).getId();
  }
  
  public int getItemViewType(int position)
  {
    // Using the layout id as the single view type puts all rows in one recycling pool;
    // onCreateViewHolder ignores viewType.
    return R.layout.item_place_offer;
  }
  
  public void onBindViewHolder(PlaceOfferViewHolder holder, int position)
  {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    PlaceOffer offer = (PlaceOffer)getItem(position);
    holder.bindOffer$gardeno_prodRelease(offer);
  }
  
  public PlaceOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    // attachToRoot is false because RecyclerView adds the row itself while parent still supplies
    // the layout params; every holder gets the same click listener.
    return new PlaceOfferViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place_offer, parent, false), this.onClickListener);
  }
}
