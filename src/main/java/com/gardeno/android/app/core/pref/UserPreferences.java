/*
 * Contract for the signed-in user's locally stored profile, tokens, location and sync flags,
 * combined with PaymentPreferences and SyncTimePreferences. SharedUserPreferences implements it
 * over SharedPreferences.
 */
package com.gardeno.android.app.core.pref;

import android.location.Location;

import androidx.lifecycle.LiveData;

import com.gardeno.android.app.core.network.User;
import com.gardeno.stripepayments.PaymentPreferences;
import com.gardeno.synchronization.SyncTimePreferences;

public interface UserPreferences extends PaymentPreferences, SyncTimePreferences {

    void clear();

    String getAccessToken();

    String getAvatar();

    String getBirthday();

    String getEmail();

    String getGender();

    Location getLocation();

    String getName();

    String getPushToken();

    /**
     * The implementation returns null when no positive user id is stored, so callers must handle a
     * missing user.
     */
    User getUser();

    /**
     * In the implementation this is derived from the stored user id and is true when the id is
     * missing or not positive.
     */
    LiveData<Boolean> isGuest();

    boolean isStampsSynced();

    boolean isSynced();

    boolean isVerified();

    void setAccessToken(String token);

    void setAvatar(String avatar);

    void setBirthday(String birthday);

    void setEmail(String email);

    void setGender(String gender);

    void setLocation(Location location);

    void setName(String name);

    void setPushToken(String token);

    void setStampsSynced(boolean isStampsSynced);

    void setSynced(boolean isSynced);

    void setUser(User user);

    void setVerified(boolean isVerified);

}
