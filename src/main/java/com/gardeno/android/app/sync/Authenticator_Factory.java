/*
 * Builds Authenticator objects for Dagger from a Context provider. get() asks the provider for a
 * Context on every call and wraps it in a new Authenticator, so no instance is cached;
 * newAuthenticator does the same with a Context passed in directly.
 */
package com.gardeno.android.app.sync;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class Authenticator_Factory implements Factory<Authenticator> {
    private final Provider<Context> contextProvider;

    public Authenticator_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Authenticator get() {
        return new Authenticator(contextProvider.get());
    }

    public static Authenticator_Factory create(
            Provider<Context> contextProvider) {
        return new Authenticator_Factory(contextProvider);
    }

    public static Authenticator newAuthenticator(Context context) {
        return new Authenticator(context);
    }
}
