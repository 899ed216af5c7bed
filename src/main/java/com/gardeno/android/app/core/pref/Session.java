/*
 * Declares the session contract: guest status, user id, salts, client id, access token, a
 * developer-mode flag, and observable network and sync state.
 */
package com.gardeno.android.app.core.pref;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

public interface Session {

    boolean isGuestMode();

    long getUserId();

    String getHashSalt();

    String getSignSalt();

    String getClientId();

    String getAccessToken();

    boolean isDeveloperMode();

    void setDeveloperMode(boolean developerMode);

    @NotNull
    LiveData<Boolean> isNetworkConnected();

    @NotNull
    LiveData<Boolean> isSyncActive();
}
