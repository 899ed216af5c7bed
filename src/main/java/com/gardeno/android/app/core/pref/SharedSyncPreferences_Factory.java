/*
 * Dagger factory that builds a new SharedSyncPreferences from the Application its provider
 * supplies on each get call. create wraps a provider, and newSharedSyncPreferences builds one
 * directly from an Application. No instance is cached here.
 */
package com.gardeno.android.app.core.pref;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

public final class SharedSyncPreferences_Factory implements Factory<SharedSyncPreferences> {

    private final Provider<Application> appProvider;

    public SharedSyncPreferences_Factory(Provider<Application> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public SharedSyncPreferences get() {
        return newSharedSyncPreferences(appProvider.get());
    }

    public static SharedSyncPreferences_Factory create(Provider<Application> appProvider) {
        return new SharedSyncPreferences_Factory(appProvider);
    }

    public static SharedSyncPreferences newSharedSyncPreferences(Application app) {
        return new SharedSyncPreferences(app);
    }
}
