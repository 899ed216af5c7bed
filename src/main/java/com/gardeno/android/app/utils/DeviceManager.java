package com.gardeno.android.app.utils;

import android.app.Application;

import javax.inject.Inject;

/**
 * Device-wide helper bound to the application; provided through DeviceManager_Factory.
 */
public class DeviceManager {

    private final Application app;

    @Inject
    public DeviceManager(Application app) {
        this.app = app;
    }
}
