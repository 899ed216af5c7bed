/*
 * A Dagger factory that builds SessionImpl from an Application provider and a UserPreferences
 * provider. Each get pulls values from both providers and constructs a new instance. Any sharing
 * of a single instance therefore has to be arranged outside this factory.
 */
package com.gardeno.android.app.core.pref;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

public final class SessionImpl_Factory implements Factory<SessionImpl> {
    private final Provider<Application> appProvider;
    private final Provider<UserPreferences> userPrefsProvider;

    public SessionImpl_Factory(Provider<Application> appProvider, Provider<UserPreferences> userPrefsProvider) {
        this.appProvider = appProvider;
        this.userPrefsProvider = userPrefsProvider;
    }

    public SessionImpl get() {
        return newSessionImpl((Application)appProvider.get(), (UserPreferences)userPrefsProvider.get());
    }

    public static SessionImpl_Factory create(Provider<Application> appProvider, Provider<UserPreferences> userPrefsProvider) {
        return new SessionImpl_Factory(appProvider, userPrefsProvider);
    }

    public static SessionImpl newSessionImpl(Application app, UserPreferences userPrefs) {
        return new SessionImpl(app, userPrefs);
    }
}
