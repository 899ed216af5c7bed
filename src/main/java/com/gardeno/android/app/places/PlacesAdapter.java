/*
 * Shows CompanyPlace items through a diffing RecyclerView adapter that creates PlaceViewHolder
 * rows and holds the current distance unit. A full bind sets both the place and its distance. When
 * the unit changes, every row is rebound with a payload that refreshes only the distance.
 */
package com.gardeno.android.app.places;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.SimpleItemCallback;
import com.gardeno.android.app.core.model.CompanyPlace;
import com.gardeno.android.app.ui.base.ClickableViewHolder;

import java.util.List;

public final class PlacesAdapter extends ListAdapter<CompanyPlace, PlaceViewHolder> {

    public static final Companion Companion = new Companion();

    // Payload for a rebind that only refreshes the distance text
    private static final Object PAYLOAD_DISTANCE_UNIT_CHANGED = new Object();

    private final ClickableViewHolder.OnViewHolderClickListener<PlaceViewHolder> onClickListener;
    private String distanceUnit;

    public PlacesAdapter(ClickableViewHolder.OnViewHolderClickListener<PlaceViewHolder> onClickListener) {
        super(new SimpleItemCallback());
        this.onClickListener = onClickListener;
        // Stable IDs come from getItemId, so getItem must not return null at any bound position.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        CompanyPlace place = getItem(position);
        return place.getId();
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        CompanyPlace place = getItem(position);
        holder.bindPlace$gardeno_prodRelease(place);
        holder.bindDistance$gardeno_prodRelease(place.getDistance(), distanceUnit);
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position, List<Object> payloads) {
        // Payloads without the distance marker, including an empty list, go to the superclass,
        // which performs the full bind above.
        if (payloads.contains(PAYLOAD_DISTANCE_UNIT_CHANGED)) {
            CompanyPlace place = getItem(position);
            holder.bindDistance$gardeno_prodRelease(place.getDistance(), distanceUnit);
        }
        else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        PlaceViewHolder viewHolder = new PlaceViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_place, parent, false),
            onClickListener
        );
        return viewHolder;
    }

    /**
     * @param unit Either kilometer or mile. No distance shown if null.
     */
    public final void setDistanceUnit(String unit) {
        // The comparison is null-safe, so an unchanged unit, null to null included, triggers no
        // rebind. A real change rebinds every current item with the distance payload, so logos are
        // not reloaded.
        if (!(distanceUnit == null ? unit == null : distanceUnit.equals(unit))) {
            distanceUnit = unit;
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_DISTANCE_UNIT_CHANGED);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
