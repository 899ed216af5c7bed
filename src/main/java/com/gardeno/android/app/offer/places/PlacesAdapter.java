/*
 * Shows CompanyPlace items in a RecyclerView list, diffed through SimpleItemCallback, with stable
 * ids taken from each place's id. A full bind sets both the place and its distance.
 * setDistanceUnit notifies every row with a payload, so only the distance text is rebound and
 * logos are not reloaded.
 */
package com.gardeno.android.app.offer.places;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.SimpleItemCallback;
import com.gardeno.android.app.core.model.CompanyPlace;
import com.gardeno.android.app.ui.base.ClickableViewHolder;

import java.util.List;

public final class PlacesAdapter extends ListAdapter<CompanyPlace, PlaceViewHolder> {

    public static final Companion Companion = new Companion(null);
    // Payload that rebinds only the distance text.
    private static final Object PAYLOAD_DISTANCE_UNIT_CHANGED = new Object();

    private final ClickableViewHolder.OnViewHolderClickListener<PlaceViewHolder> onClickListener;
    /**
     * The unit starts as "kilometer". Any value other than "mile" makes the holder show
     * kilometres.
     */
    private String distanceUnit;

    public PlacesAdapter(ClickableViewHolder.OnViewHolderClickListener<PlaceViewHolder> onClickListener) {
        super((DiffUtil.ItemCallback<CompanyPlace>) new SimpleItemCallback());
        this.onClickListener = onClickListener;
        distanceUnit = "kilometer";
        // Stable ids rely on getItemId returning a distinct value for each place.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        long l = getItem(position).getId();
        return l;
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View it = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place, parent, false);
        return new PlaceViewHolder(it, onClickListener);
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        CompanyPlace place = getItem(position);
        holder.bindPlace$gardeno_prodRelease(place);
        holder.bindDistance$gardeno_prodRelease(place.getDistance(), distanceUnit);
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position, List<Object> payloads) {
        // If any payload in the list is the unit marker, only the distance is rebound. Other
        // payloads fall through to the superclass, which performs the full two-argument bind.
        if(payloads.contains(PAYLOAD_DISTANCE_UNIT_CHANGED)) {
            CompanyPlace place = getItem(position);
            holder.bindDistance$gardeno_prodRelease(place.getDistance(), distanceUnit);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public final void setDistanceUnit(String unit) {
        // TextUtils.equals accepts nulls, and an unchanged unit triggers no refresh. Setting the
        // unit to null makes every row hide its distance.
        if(!TextUtils.equals(distanceUnit, unit)) {
            distanceUnit = unit;
            // The range covers every item currently in the list.
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_DISTANCE_UNIT_CHANGED);
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
