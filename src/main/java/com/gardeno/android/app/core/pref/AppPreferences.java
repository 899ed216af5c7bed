/*
 * Declares the app-wide settings contract as paired getters and setters for location access, the
 * device and distance locations, unit handling, version code, country and filter distances. Only
 * setAvailableFilterDistances declares IOException, so its callers must handle that exception.
 */
package com.gardeno.android.app.core.pref;

import android.location.Location;

import java.io.IOException;

public interface AppPreferences {

    boolean isLocationEnabled();

    void setLocationEnabled(boolean accessible);

    Location getDeviceLocation();

    void setDeviceLocation(Location location);

    boolean isAutoUnitEnabled();

    void setAutoUnitEnabled(boolean enabled);

    int getVersionCode();

    void setVersionCode(int code);

    String getDistanceUnit();

    void setDistanceUnit(String unit);

    void setFilterDistances(String distances);

    int[] getAvailableFilterDistances();

    void setAvailableFilterDistances(int[] distances) throws IOException;

    String getCountry();

    void setCountry(String country);

    Location getDistanceLocation();

    void setDistanceLocation(Location location);
}
