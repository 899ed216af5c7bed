/*
 * Builds a FeedbackViewModel from a Session and a cicerone Router. get() resolves both providers
 * on each call and passes the values to the constructor, the static newFeedbackViewModel takes
 * ready values, and create only wraps the providers.
 */
package com.gardeno.android.app.feedback;

import dagger.internal.Factory;

import com.gardeno.android.app.core.pref.Session;

import ru.terrakok.cicerone.Router;

import javax.inject.Provider;

public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
    private final Provider<Session> sessionProvider;
    private final Provider<Router> routerProvider;

    public FeedbackViewModel_Factory(final Provider<Session> sessionProvider, final Provider<Router> routerProvider) {
        this.sessionProvider = sessionProvider;
        this.routerProvider = routerProvider;
    }

    public static FeedbackViewModel_Factory create(final Provider<Session> sessionProvider, final Provider<Router> routerProvider) {
        return new FeedbackViewModel_Factory(sessionProvider, routerProvider);
    }

    /**
     * Each call resolves both providers again, so every call returns a new view model.
     */
    public FeedbackViewModel get() {
        return new FeedbackViewModel(this.sessionProvider.get(), this.routerProvider.get());
    }

    public static FeedbackViewModel newFeedbackViewModel(final Session session, final Router router) {
        return new FeedbackViewModel(session, router);
    }
}
