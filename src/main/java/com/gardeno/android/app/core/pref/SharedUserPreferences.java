/*
 * Keeps the current user's session token, profile fields, location, sync flags, payment choices
 * and per-tag update times in the private SharedPreferences file "transient". Whole-user state
 * moves through setUser, which writes or removes every profile key in one edit, and getUser, which
 * rebuilds a User only when a positive id is stored. isGuest is derived from a LiveData over the
 * same user id key. Most writes use apply, while clear and setNextUpdateTime commit synchronously.
 */
package com.gardeno.android.app.core.pref;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import com.gardeno.livedata.LiveDataKt;
import com.gardeno.android.app.core.network.User;
import com.gardeno.android.app.utils.LocationExtKt;

public final class SharedUserPreferences implements Shareable, UserPreferences {

    /**
     * Only the profile keys are written and removed together by setUser. The access token, sync
     * flags and payment keys are untouched by setUser(null) and are removed only by clear.
     */
    public static final String PREF_ACCESS_TOKEN = "access_token";
    public static final String PREF_USER_ID = "user_id";
    public static final String PREF_USER_VERIFIED = "user_verified";
    public static final String PREF_USER_EMAIL = "pref_user_email";
    public static final String PREF_USER_AVATAR = "pref_user_avatar";
    public static final String PREF_USER_NAME = "pref_user_name";
    public static final String PREF_USER_GENDER = "pref_user_gender";
    public static final String PREF_USER_BIRTHDAY = "pref_user_birthday";
    public static final String PREF_USER_PUSH_TOKEN = "user_push_token";
    public static final String PREF_USER_LOCATION = "user_location";
    public static final String PREF_USER_SYNCED = "user_synced";
    public static final String PREF_STAMPS_SYNCED = "stamps_synced";

    public static final String PREF_PAYMENT_TYPE = "pref_payment_type";

    public static final Companion Companion = new Companion();
    public static final String PREFS_NAME = "transient";

    private final SharedPreferences shared;
    private final LiveData<Boolean> isGuest;

    public SharedUserPreferences(Application app) {
        super();
        shared = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Built from a LongPreferenceLiveData on PREF_USER_ID with default 0, mapped through
        // IsGuestMapper, which yields true for any id of 0 or below, so a missing id counts as a
        // guest.
        isGuest = LiveDataKt.map((LiveData<Long>) (new LongPreferenceLiveData(this.shared, PREF_USER_ID, 0L)), (Function1<Long, Boolean>) (IsGuestMapper.INSTANCE));
    }

    public SharedPreferences getShared() {
        return this.shared;
    }

    public void clear() {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.clear();
        // commit blocks until the file is written, so the whole session, including the access
        // token, is gone on disk before clear returns.
        editor.commit();
    }

    public String getAccessToken() {
        return this.getShared().getString(PREF_ACCESS_TOKEN, null);
    }

    public String getAvatar() {
        return this.getShared().getString(PREF_USER_AVATAR, null);
    }

    public String getBirthday() {
        return this.getShared().getString(PREF_USER_BIRTHDAY, null);
    }

    public String getEmail() {
        return this.getShared().getString(PREF_USER_EMAIL, null);
    }

    public String getGender() {
        return this.getShared().getString(PREF_USER_GENDER, null);
    }

    public String getLastPaymentMethodType() {
        return this.getShared().getString(PREF_PAYMENT_TYPE, (String)null);
    }

    /**
     * Keys are per provider: for example, providerTag "card" uses "card_last_payment_params". The
     * result is null when nothing was stored.
     */
    public String getLastPaymentParams(String providerTag) {
        SharedPreferences shared = this.shared;
        return shared.getString(providerTag + "_last_payment_params", (String)null);
    }

    public Location getLocation() {
        // The location is stored as the string form from LocationExtKt.asString, written by
        // setLocation and setUser, and converted back here.
        return LocationExtKt.asLocation(this.getShared().getString(PREF_USER_LOCATION, null));
    }

    public String getName() {
        return this.getShared().getString(PREF_USER_NAME, null);
    }

    public long getNextUpdateTime(String tag) {
        return this.getShared().getLong(tag + "_next_update_time", 0L);
    }

    public String getPushToken() {
        return this.getShared().getString(PREF_USER_PUSH_TOKEN, null);
    }

    public User getUser() {
        Location location;
        // Returns null unless the stored id is above 0, which is the same rule IsGuestMapper uses.
        // Latitude and longitude go back out as strings through String.valueOf: a stored location
        // at 52.5, 13.4 gives lat "52.5" and lng "13.4", and with no stored location both are
        // null.
        return this.getShared().getLong(PREF_USER_ID, 0L) > 0L ? new User(this.getShared().getLong(PREF_USER_ID, 0L), this.getEmail(), this.getAvatar(), this.getName(), this.getGender(), this.getBirthday(), (location = this.getLocation()) != null ? String.valueOf(location.getLatitude()) : null, (location = this.getLocation()) != null ? String.valueOf(location.getLongitude()) : null, this.getShared().getString(PREF_USER_PUSH_TOKEN, null), this.isVerified()) : null;
    }

    public LiveData<Boolean> isGuest() {
        return this.isGuest;
    }

    public boolean isKeepLastPaymentParams(String providerTag) {
        SharedPreferences shared = this.shared;
        // Defaults to true, so a provider that was never set keeps its last payment params.
        return shared.getBoolean(providerTag + "_keep_last_payment_params", true);
    }

    public boolean isStampsSynced() {
        return this.getShared().getBoolean(PREF_STAMPS_SYNCED, false);
    }

    public boolean isSynced() {
        // Defaults to true, so an empty or cleared file reports the user as synced.
        return this.getShared().getBoolean(PREF_USER_SYNCED, true);
    }

    public boolean isVerified() {
        // Defaults to true, and setUser(null) removes this flag, so after sign-out it reads true
        // again.
        return this.getShared().getBoolean(PREF_USER_VERIFIED, true);
    }

    public void setAccessToken(String token) {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.putString(PREF_ACCESS_TOKEN, token);
        editor.apply();
    }

    public void setAvatar(String avatar) {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.putString(PREF_USER_AVATAR, avatar);
        editor.apply();
    }

    public void setBirthday(String birthday) {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.putString(PREF_USER_BIRTHDAY, birthday);
        editor.apply();
    }

    public void setEmail(String email) {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.putString(PREF_USER_EMAIL, email);
        editor.apply();
    }

    public void setGender(String gender) {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.putString(PREF_USER_GENDER, gender);
        editor.apply();
    }

    public void setKeepLastPaymentParams(String providerTag, boolean keepLastPaymentParams) {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.putBoolean(providerTag + "_keep_last_payment_params", keepLastPaymentParams);
        editor.apply();
    }

    public void setLastPaymentMethodType(String paymentMethodType) {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.putString(PREF_PAYMENT_TYPE, paymentMethodType);
        editor.apply();
    }

    public void setLastPaymentParams(String providerTag, String lastPaymentParams) {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.putString(providerTag + "_last_payment_params", lastPaymentParams);
        editor.apply();
    }

    public void setLocation(Location location) {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.putString(PREF_USER_LOCATION, LocationExtKt.asString(location));
        editor.apply();
    }

    public void setName(String name) {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.putString(PREF_USER_NAME, name);
        editor.apply();
    }

    public void setNextUpdateTime(String tag, long time) {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.putLong(tag + "_next_update_time", time);
        // commit rather than apply, so the next update time is on disk before the method returns.
        editor.commit();
    }

    public void setPushToken(String token) {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.putString(PREF_USER_PUSH_TOKEN, token);
        editor.apply();
    }

    public void setStampsSynced(boolean isStampsSynced) {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.putBoolean(PREF_STAMPS_SYNCED, isStampsSynced);
        editor.apply();
    }

    public void setSynced(boolean isSynced) {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.putBoolean(PREF_USER_SYNCED, isSynced);
        editor.apply();
    }

    public void setUser(User user) {
        SharedPreferences.Editor editor = this.getShared().edit();
        // A null user removes every profile key, including the verified flag, while the access
        // token and the sync and payment keys stay.
        if (user == null) {
            editor.remove(PREF_USER_ID);
            editor.remove(PREF_USER_EMAIL);
            editor.remove(PREF_USER_AVATAR);
            editor.remove(PREF_USER_NAME);
            editor.remove(PREF_USER_GENDER);
            editor.remove(PREF_USER_BIRTHDAY);
            editor.remove(PREF_USER_PUSH_TOKEN);
            editor.remove(PREF_USER_LOCATION);
            editor.remove(PREF_USER_VERIFIED);
        } else {
            // The stored id drives both getUser and isGuest, and an id of 0 or below still leaves
            // the user a guest.
            editor.putLong(PREF_USER_ID, user.getId());
            editor.putString(PREF_USER_EMAIL, user.getEmail());
            editor.putString(PREF_USER_AVATAR, user.getAvatar());
            editor.putString(PREF_USER_NAME, user.getName());
            editor.putString(PREF_USER_GENDER, user.getGender());
            editor.putString(PREF_USER_BIRTHDAY, user.getBirthday());
            editor.putString(PREF_USER_PUSH_TOKEN, user.getPushToken());
            editor.putBoolean(PREF_USER_VERIFIED, user.isVerified());
            // A location is kept only if both strings parse as doubles. For example, lat "48.1"
            // with lng "abc" gives a null lng, so any old location is removed rather than
            // half-replaced.
            Double latAsDouble = null;
            Double lngAsDouble = null;
            String lat = user.getLat();
            if (lat != null) {
                latAsDouble = StringsKt.toDoubleOrNull(lat);
            }

            String lng = user.getLng();
            if (lng != null) {
                lngAsDouble = StringsKt.toDoubleOrNull(lng);
            }

            if (latAsDouble != null && lngAsDouble != null) {
                // Tagged with provider "GeoIP" and a fixed accuracy of 10000 m, because the
                // coordinates come from the User record rather than from a sensor.
                Location loc = new Location("GeoIP");
                loc.setLatitude(latAsDouble);
                loc.setLongitude(lngAsDouble);
                loc.setAccuracy(10000.0F);
                editor.putString(PREF_USER_LOCATION, LocationExtKt.asString(loc));
            } else {
                editor.remove(PREF_USER_LOCATION);
            }
        }

        // Every put and remove lands in one apply, so readers never see a mix of old and new
        // profile fields.
        editor.apply();
    }

    public void setVerified(boolean isVerified) {
        SharedPreferences.Editor editor = this.getShared().edit();
        editor.putBoolean(PREF_USER_VERIFIED, isVerified);
        editor.apply();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
