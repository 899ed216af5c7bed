/*
 * A Dagger factory that creates SharedAppPreferences from the Application its provider supplies.
 * get builds a new instance on every call. create and newSharedAppPreferences are static entry
 * points for wiring the factory or building an instance directly.
 */
package com.gardeno.android.app.core.pref;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

public final class SharedAppPreferences_Factory implements Factory<SharedAppPreferences> {
    private final Provider<Application> appProvider;

    public SharedAppPreferences_Factory(Provider<Application> appProvider) {
        this.appProvider = appProvider;
    }

    public SharedAppPreferences get() {
        return newSharedAppPreferences((Application)appProvider.get());
    }

    public static SharedAppPreferences_Factory create(Provider<Application> appProvider) {
        return new SharedAppPreferences_Factory(appProvider);
    }

    public static SharedAppPreferences newSharedAppPreferences(Application app) {
        return new SharedAppPreferences(app);
    }
}
