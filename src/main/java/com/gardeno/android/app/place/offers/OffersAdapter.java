/*
 * Shows a place's offers as a list of PlaceOffer items, one row layout each, with ListAdapter
 * working out row changes between submitted lists through SimpleItemCallback. Each holder is built
 * with the click listener given to the constructor.
 */
package com.gardeno.android.app.place.offers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.SimpleItemCallback;
import com.gardeno.android.app.core.model.PlaceOffer;
import com.gardeno.android.app.ui.base.ClickableViewHolder;

public final class OffersAdapter
    extends ListAdapter<PlaceOffer, OfferViewHolder> {

    private final ClickableViewHolder.OnViewHolderClickListener<OfferViewHolder>
        onClickListener;

    public OffersAdapter(ClickableViewHolder.OnViewHolderClickListener<OfferViewHolder> onClickListener) {
        super(new SimpleItemCallback());

        this.onClickListener = onClickListener;

        // Stable ids come from each offer's getId, so ids must be unique within one submitted list
        // for rows to be matched correctly.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same layout resource as its type, so onCreateViewHolder can
        // ignore viewType.
        return R.layout.item_place_offer;
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        holder.bindOffer$gardeno_prodRelease(getItem(position));
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_place_offer, parent, false);
        return new OfferViewHolder(itemView, onClickListener);
    }

}
