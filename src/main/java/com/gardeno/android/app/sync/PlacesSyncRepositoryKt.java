/*
 * Converts a synced place into a local place row. Coordinates are parsed from strings, and the
 * distance to the device is measured only when both coordinates and a device location are present.
 * Blank names and logos become null.
 */
package com.gardeno.android.app.sync;

import android.location.Location;

import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import com.gardeno.android.app.core.db.Place;
import com.gardeno.android.app.core.network.SyncPlace;

public final class PlacesSyncRepositoryKt {
    /**
     * A single static scratch array receives the result of distanceBetween. It is shared by all
     * callers, which is why its use is synchronized.
     */
    private static final float[] results = new float[1];

    /**
     * Converts [SyncPlace] to [Place]
     */
    public static final Place toPlace(SyncPlace syncPlace, Location deviceLocation) {
        String coordinate = syncPlace.getLat();
        Double lat;
        if (coordinate != null) {
            lat = StringsKt.toDoubleOrNull(coordinate);
        } else {
            lat = null;
        }

        coordinate = syncPlace.getLng();
        Double lng;
        if (coordinate != null) {
            lng = StringsKt.toDoubleOrNull(coordinate);
        } else {
            lng = null;
        }

        Integer distanceM;
        // The distance is computed only when both coordinates parse as doubles and a device
        // location exists. Otherwise it falls back below.
        if (lat != null && lng != null && deviceLocation != null) {
            synchronized (results) {
                Location.distanceBetween(deviceLocation.getLatitude(), deviceLocation.getLongitude(), lat.doubleValue(), lng.doubleValue(), results);
                // The distance is rounded to whole meters, so 152.6 becomes 153.
                distanceM = MathKt.roundToInt(results[0]);
            }
        } else {
            distanceM = null;
        }

        long id = syncPlace.getId();
        long businessId = syncPlace.getCompanyId();
        String name = syncPlace.getName();
        // A name that is only whitespace, such as "  ", is stored as null, the same as a missing
        // name.
        boolean nameBlank = name == null || StringsKt.isBlank(name);

        if (nameBlank) {
            name = null;
        } else {
            name = syncPlace.getName();
        }

        String logo = syncPlace.getLogo();
        boolean logoBlank = logo == null || StringsKt.isBlank(logo);

        logo = logoBlank ? null : syncPlace.getLogo();
        String address = syncPlace.getAddress();
        String telephone = syncPlace.getTelephone();
        // Unknown distance
        if (distanceM == null) {
            distanceM = 2000000;
        }

        boolean isActive = syncPlace.isActive();
        boolean isReceivingOrders = syncPlace.isReceivingOrders();
        boolean preOrderAcceptFuture = syncPlace.getPreOrderAcceptFuture();
        int preOrderMinTime = syncPlace.getPreOrderMinTime();
        // The coordinates are stored as parsed, so an unparseable coordinate is null even though
        // the place itself is kept.
        Place place = new Place(id, businessId, name, logo, address, telephone, lat, lng, distanceM, isActive, isReceivingOrders, preOrderAcceptFuture, preOrderMinTime);
        return place;
    }
}
