/*
 * Binds a list of CompanyOffer items to OfferViewHolder rows for a RecyclerView. Submitted lists
 * are diffed with SimpleItemCallback, and offer ids serve as stable ids. Each row gets the offer
 * plus its distance, formatted with the current distanceUnit. setDistanceUnit changes that unit
 * and sends a payload to every row, so only the distance is rebound and not the whole offer. A
 * null unit is passed to holders as-is, and OffersFragment sets null while location is off.
 */
package com.gardeno.android.app.offers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.SimpleItemCallback;
import com.gardeno.android.app.core.model.CompanyOffer;
import com.gardeno.android.app.ui.base.ClickableViewHolder;

import java.util.List;

public final class OffersAdapter extends ListAdapter<CompanyOffer, OfferViewHolder> {

    public static final Companion Companion = new Companion(null);

    // Payload that rebinds only the distance of an item.
    private static final Object PAYLOAD_DISTANCE_UNIT_CHANGED = new Object();

    /**
     * Passed to every holder this adapter creates. OffersFragment supplies itself here, so row
     * taps reach its onViewHolderClick.
     */
    private final ClickableViewHolder.OnViewHolderClickListener<OfferViewHolder> onClickListener;

    /**
     * Null until setDistanceUnit is given a unit. It is read on every full or partial bind, so
     * rows bound before a unit is set receive null.
     */
    private String distanceUnit;

    public OffersAdapter(ClickableViewHolder.OnViewHolderClickListener<OfferViewHolder> onClickListener) {
        super(new SimpleItemCallback<CompanyOffer>());
        Intrinsics.checkParameterIsNotNull(onClickListener, "onClickListener");
        this.onClickListener = onClickListener;
        // Stable ids let RecyclerView match item views across list changes. This relies on
        // getItemId returning a distinct id for each offer in the list.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        CompanyOffer offer = getItem(position);
        holder.bindOffer$gardeno_prodRelease(offer);
        holder.bindDistance$gardeno_prodRelease(offer.getDistance(), distanceUnit);
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(payloads, "payloads");
        // A partial bind happens only when the unit-change payload is present, and then just the
        // distance is refreshed. Any other payload list, including an empty one, goes to the
        // superclass, whose RecyclerView default performs the full two-argument bind.
        if (payloads.contains(PAYLOAD_DISTANCE_UNIT_CHANGED)) {
            holder.bindDistance$gardeno_prodRelease(getItem(position).getDistance(), distanceUnit);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_offer, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(pare\u2026tem_offer, parent, false)");
        return new OfferViewHolder(itemView, onClickListener);
    }

    public final void setDistanceUnit(String distanceUnit) {
        // Equal values, including null to null, skip the notify. This way repeated preference
        // callbacks with the same unit do not rebind every row.
        if (!Intrinsics.areEqual(this.distanceUnit, distanceUnit)) {
            this.distanceUnit = distanceUnit;
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_DISTANCE_UNIT_CHANGED);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
