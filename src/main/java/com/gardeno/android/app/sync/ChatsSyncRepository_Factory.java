/*
 * Dagger factory for the chat sync repository. It holds four providers: the sync API, the
 * database, user preferences and the session. Each call to get() asks every provider for a value
 * and builds a new repository from the four values.
 */
package com.gardeno.android.app.sync;

import dagger.internal.Factory;

import com.gardeno.android.app.core.db.GardeNoDb;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.synchronization.SyncApiProvider;

import javax.inject.Provider;

public final class ChatsSyncRepository_Factory implements Factory<ChatsSyncRepository> {
    /**
     * Each provider is read only inside get(), so a value is fetched each time a repository is
     * built, not when the factory is created.
     */
    private final Provider<SyncApiProvider> apiProvider;

    private final Provider<GardeNoDb> gardeNoDbProvider;

    private final Provider<UserPreferences> userPrefsProvider;

    private final Provider<Session> sessionProvider;

    public ChatsSyncRepository_Factory(Provider<SyncApiProvider> apiProvider,
                                       Provider<GardeNoDb> gardeNoDbProvider,
                                       Provider<UserPreferences> userPrefsProvider,
                                       Provider<Session> sessionProvider) {
        this.apiProvider = apiProvider;
        this.gardeNoDbProvider = gardeNoDbProvider;
        this.userPrefsProvider = userPrefsProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public ChatsSyncRepository get() {
        // A new repository is built on every call. Whether the four dependencies are shared
        // between repositories depends only on how each provider scopes its value.
        return new ChatsSyncRepository(apiProvider.get(), gardeNoDbProvider.get(), userPrefsProvider.get(), sessionProvider.get());
    }

    /**
     * Static entry point that wraps the four providers in a new factory, without resolving any of
     * them yet.
     */
    public static ChatsSyncRepository_Factory create(Provider<SyncApiProvider> apiProvider,
                                                     Provider<GardeNoDb> gardeNoDbProvider,
                                                     Provider<UserPreferences> userPrefsProvider,
                                                     Provider<Session> sessionProvider) {
        return new ChatsSyncRepository_Factory(apiProvider, gardeNoDbProvider, userPrefsProvider, sessionProvider);
    }

    /**
     * Builds a repository directly from values that are already resolved, bypassing the providers.
     */
    public static ChatsSyncRepository newChatsSyncRepository(SyncApiProvider apiProvider, GardeNoDb db,
                                                             UserPreferences preferences, Session session) {
        return new ChatsSyncRepository(apiProvider, db, preferences, session);
    }
}
