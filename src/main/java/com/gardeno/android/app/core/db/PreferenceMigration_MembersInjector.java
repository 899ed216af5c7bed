/*
 * Fills a PreferenceMigration's three preference fields from Dagger providers. The providers are
 * held from construction. On each injectMembers call the base-class injection runs first, then one
 * value is taken from each provider and written straight into the matching public field. The
 * static inject methods let a single field be set on its own.
 */
package com.gardeno.android.app.core.db;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.android.app.core.pref.UserPreferences;

public final class PreferenceMigration_MembersInjector implements MembersInjector<PreferenceMigration> {
    private final Provider<SyncPreferences> syncPrefsProvider;

    private final Provider<UserPreferences> userPrefsProvider;

    private final Provider<Session> sessionProvider;

    public PreferenceMigration_MembersInjector(Provider<SyncPreferences> syncPrefsProvider, Provider<UserPreferences> userPrefsProvider, Provider<Session> sessionProvider) {
        this.syncPrefsProvider = syncPrefsProvider;
        this.userPrefsProvider = userPrefsProvider;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<PreferenceMigration> create(Provider<SyncPreferences> syncPrefsProvider, Provider<UserPreferences> userPrefsProvider, Provider<Session> sessionProvider) {
        return new PreferenceMigration_MembersInjector(syncPrefsProvider, userPrefsProvider, sessionProvider);
    }

    @Override
    public void injectMembers(PreferenceMigration preferenceMigration) {
        // Base DaggerMigration member injection runs before the subclass fields, so the base state
        // is set first.
        DaggerMigration_MembersInjector.injectSetInjected$gardeno_prodRelease(preferenceMigration);
        // get() is called on every injectMembers call; whether it returns a shared or a fresh
        // instance depends on the provider's binding.
        injectSyncPrefs(preferenceMigration, this.syncPrefsProvider.get());
        injectUserPrefs(preferenceMigration, this.userPrefsProvider.get());
        injectSession(preferenceMigration, this.sessionProvider.get());
    }

    /**
     * Writes the field directly with no null check, unlike setSyncPrefs, so a null from a provider
     * is stored as is.
     */
    public static void injectSyncPrefs(PreferenceMigration preferenceMigration, SyncPreferences syncPreferences) {
        preferenceMigration.syncPrefs = syncPreferences;
    }

    public static void injectUserPrefs(PreferenceMigration preferenceMigration, UserPreferences userPreferences) {
        preferenceMigration.userPrefs = userPreferences;
    }

    public static void injectSession(PreferenceMigration preferenceMigration, Session session) {
        preferenceMigration.session = session;
    }
}
