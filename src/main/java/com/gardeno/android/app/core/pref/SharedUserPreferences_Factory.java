/*
 * Dagger factory that builds a new SharedUserPreferences from the Application its provider
 * supplies on each get call. create wraps a provider, and newSharedUserPreferences builds one
 * directly from an Application. No instance is cached here.
 */
package com.gardeno.android.app.core.pref;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

public final class SharedUserPreferences_Factory implements Factory<SharedUserPreferences> {

    private final Provider<Application> appProvider;

    public SharedUserPreferences_Factory(Provider<Application> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public SharedUserPreferences get() {
        return newSharedUserPreferences(appProvider.get());
    }

    public static SharedUserPreferences_Factory create(Provider<Application> appProvider) {
        return new SharedUserPreferences_Factory(appProvider);
    }

    public static SharedUserPreferences newSharedUserPreferences(Application app) {
        return new SharedUserPreferences(app);
    }
}
