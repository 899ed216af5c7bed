package com.gardeno.android.app.base;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Delivers the device's location fixes from the LocationManager providers (all but the passive
 * one) while enabled: the best last known fix at once, then the updates.
 */
public class LocationProvider implements LocationListener {

    /**
     * Time between updates, in ms; a stored fix older than this counts as outdated.
     */
    public static final long INTERVAL = 10 * 60 * 1000L;
    /**
     * A fix newer than another by more than this, in ms, is better even when less accurate.
     */
    public static final long FASTEST_INTERVAL = 2 * 60 * 1000L;
    /**
     * Moves shorter than this, in meters, bring no update.
     */
    public static final float SMALLEST_DISPLACEMENT = 200f;

    public interface LocationProviderListener {
        void onLocationChanged(Location location);

        /**
         * The updates could not be started, e.g. without the location permission.
         */
        void onFailure(Exception e);

        /**
         * No location provider is switched on.
         */
        void onNoEnabledProviders();
    }

    @Nullable
    private final LocationManager locationManager;
    private final LocationProviderListener listener;
    private boolean enabled;

    public LocationProvider(@NonNull Context context, @NonNull LocationProviderListener listener) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.listener = listener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) {
            start();
        } else if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    private void start() {
        if (locationManager == null) {
            listener.onNoEnabledProviders();
            return;
        }
        List<String> providers = locationManager.getProviders(false);
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        List<String> enabledProviders = locationManager.getProviders(true);
        enabledProviders.remove(LocationManager.PASSIVE_PROVIDER);
        if (enabledProviders.isEmpty()) {
            listener.onNoEnabledProviders();
        }
        try {
            Location best = null;
            // Providers switched off now are listened to as well, so they deliver once switched on.
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, INTERVAL, SMALLEST_DISPLACEMENT, this,
                        Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                listener.onLocationChanged(best);
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(this);
            this.enabled = false;
            listener.onFailure(e);
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        listener.onLocationChanged(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
        List<String> enabledProviders = locationManager.getProviders(true);
        enabledProviders.remove(LocationManager.PASSIVE_PROVIDER);
        if (enabledProviders.isEmpty()) {
            listener.onNoEnabledProviders();
        }
    }
}
