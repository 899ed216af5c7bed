/*
 * Implements Analytics by forwarding every event, screen and user-property call to one
 * FirebaseAnalytics instance, fetched from the Application once at construction and held for the
 * object's lifetime. Required arguments are null-checked before forwarding, so a null throws here
 * instead of reaching Firebase.
 */
package com.gardeno.android.app.core.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsImpl implements Analytics {

    private final FirebaseAnalytics firebase;

    public AnalyticsImpl(final Application app) {
        super();
        // The Kotlin intrinsic throws at once if app is null, before the Firebase lookup runs.
        Intrinsics.checkParameterIsNotNull(app, "app");
        final FirebaseAnalytics instance = FirebaseAnalytics.getInstance((Context)app);
        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAnalytics.getInstance(app)");
        this.firebase = instance;
    }

    @Override
    public void logEvent(final String name, final Bundle params) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // Only name is checked; params may be null and is passed on as given.
        this.firebase.logEvent(name, params);
    }

    @Override
    public void setCurrentScreen(final Activity activity, final String screenName, final String screenClassOverride) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(screenName, "name");
        // screenClassOverride is not checked and may be null.
        this.firebase.setCurrentScreen(activity, screenName, screenClassOverride);
    }

    @Override
    public void setUserProperty(final String name, final String value) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // value is not checked and may be null.
        this.firebase.setUserProperty(name, value);
    }
}
