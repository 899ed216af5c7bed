/*
 * Abstract base for migrations that need three preference objects: sync preferences, user
 * preferences and the session. The objects are stored in public fields that a members injector
 * fills when setupWorkerInjection hands this instance to the app component. Each getter throws an
 * uninitialized-property exception naming its field while that field is still null, so
 * setupWorkerInjection must run before a subclass reads any of them.
 */
package com.gardeno.android.app.core.db;

import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.di.AppComponent;

public abstract class PreferenceMigration extends DaggerMigration {
    public PreferenceMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    /**
     * Throws rather than returning null, for example when called before setupWorkerInjection has
     * filled the field.
     */
    public final SyncPreferences getSyncPrefs$gardeno_prodRelease() {
        SyncPreferences syncPreferences = this.syncPrefs;
        if (syncPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncPrefs");
        }
        return syncPreferences;
    }

    public final void setSyncPrefs$gardeno_prodRelease(SyncPreferences syncPreferences) {
        // Null is rejected here, so only the injector's direct field writes can put a value in
        // without this check.
        Intrinsics.checkParameterIsNotNull(syncPreferences, "<set-?>");
        this.syncPrefs = syncPreferences;
    }

    public final UserPreferences getUserPrefs$gardeno_prodRelease() {
        UserPreferences userPreferences = this.userPrefs;
        if (userPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
        }
        return userPreferences;
    }

    public final void setUserPrefs$gardeno_prodRelease(UserPreferences userPreferences) {
        Intrinsics.checkParameterIsNotNull(userPreferences, "<set-?>");
        this.userPrefs = userPreferences;
    }

    public final Session getSession$gardeno_prodRelease() {
        Session session = this.session;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
        }
        return session;
    }

    public final void setSession$gardeno_prodRelease(Session session) {
        Intrinsics.checkParameterIsNotNull(session, "<set-?>");
        this.session = session;
    }

    /**
     * Public so the members injector can assign them directly, bypassing the null-checking
     * setters.
     */
    public SyncPreferences syncPrefs;
    public UserPreferences userPrefs;
    public Session session;

    @Override
    public void setupWorkerInjection(AppComponent appComponent) {
        Intrinsics.checkParameterIsNotNull(appComponent, "appComponent");
        // Passes this migration to the component for injection; until the fields are set, the
        // getters above throw.
        appComponent.injectTo(this);
    }
}
