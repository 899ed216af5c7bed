/*
 * Dagger factory for AnalyticsImpl that gets its Application from an injected Provider. The static
 * helpers either wrap that provider in a factory or build an instance directly from a given
 * Application.
 */
package com.gardeno.android.app.core.analytics;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

public final class AnalyticsImpl_Factory implements Factory<AnalyticsImpl>
{
    private final Provider<Application> appProvider;

    public AnalyticsImpl_Factory(final Provider<Application> appProvider) {
        super();
        this.appProvider = appProvider;
    }

    public static AnalyticsImpl_Factory create(final Provider<Application> appProvider) {
        return new AnalyticsImpl_Factory(appProvider);
    }

    public static AnalyticsImpl newAnalyticsImpl(final Application application) {
        return new AnalyticsImpl(application);
    }

    @Override
    public AnalyticsImpl get() {
        // Each call builds a fresh AnalyticsImpl from whatever Application the provider returns at
        // that moment.
        return new AnalyticsImpl(this.appProvider.get());
    }
}
