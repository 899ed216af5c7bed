/*
 * Builds the session from stored user data in UserPreferences, a private "session" preferences
 * file, and three lazily computed strings. The hash and sign salts come from shared initializer
 * objects that decrypt on first access. The client id is read from the session file, or generated
 * and saved on first access. Guest status and user id depend on whether UserPreferences holds a
 * user. Network and sync state are LiveData objects created once in the constructor and returned
 * on every call.
 */
package com.gardeno.android.app.core.pref;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.gardeno.android.app.core.network.User;
import com.gardeno.android.app.utils.ActiveNetworkLiveData;
import com.gardeno.android.app.utils.SyncLiveData;
import com.gardeno.livedata.LiveDataKt;

import java.util.UUID;

public final class SessionImpl implements Session {

    private final UserPreferences userPrefs;
    private final SharedPreferences shared;
    /**
     * Lazy holders for the three derived strings. Each computes its value on the first getValue
     * and returns the cached value afterwards.
     */
    private final Lazy hashSalt$delegate;
    private final Lazy signSalt$delegate;
    private final Lazy clientId$delegate;
    private final LiveData<Boolean> isNetworkConnected;
    private final LiveData<Boolean> isSyncActive;
    /**
     * Property metadata for hashSalt, signSalt and clientId, in that order. The getters index it
     * 0, 1 and 2 to match.
     */
    static final KProperty[] $$delegatedProperties;
    @NotNull
    private static final String HASH_SALT = "zVfe8nT5OA4tFCg0Z/YG0w==]EALFVHSYqdkN4ayVwt9jB05nfCnOnZm5PmZZsmZd18Cvn+hgy8nrlOHLT4L4nTQ1";
    @NotNull
    private static final String SIGN_SALT = "k1+NPDFjhXVlwVnAMyjFSQ==]i4wLBW5zxPv6ND9TyO5yJo4CC7yzyq5gQBRKF/oAfijt5TcG9PXME7Y5NRsyumwnBS6y1ezmzUX9otmMok96sg==";
    private static final String PREFS_NAME = "session";
    private static final String PREF_CLIENT_ID = "client_id";
    public static final SessionImpl.Companion Companion;
    /**
     * Static, so the flag is shared by every SessionImpl instance and kept only in memory, not in
     * preferences.
     */
    private static boolean isDeveloper;

    @NotNull
    public String getHashSalt() {

        Lazy delegate = hashSalt$delegate;
        KProperty property = $$delegatedProperties[0];
        // The first call runs HashSaltInitializer's decryption, and later calls return the same
        // string.
        return (String) delegate.getValue();
    }

    @NotNull
    public String getSignSalt() {

        Lazy delegate = signSalt$delegate;
        KProperty property = $$delegatedProperties[1];
        return (String) delegate.getValue();
    }

    @NotNull
    public String getClientId() {

        Lazy delegate = clientId$delegate;
        KProperty property = $$delegatedProperties[2];
        // The first access may generate and save a new UUID, as described in ClientIdInitializer
        // below.
        return (String) delegate.getValue();
    }

    @Nullable
    public String getAccessToken() {
        return userPrefs.getAccessToken();
    }

    public boolean isGuestMode() {

        User user = userPrefs.getUser();
        // A session with no stored user counts as guest, and getUserId returns 0 in that same
        // case.
        return user == null;
    }

    public long getUserId() {

        User user = userPrefs.getUser();
        return user != null ? user.getId() : 0L;
    }

    public boolean isDeveloperMode() {
        // True only when the static flag is set and one of two equality checks passes. The second
        // check compares the stored email with a fixed address. Because && short-circuits, the
        // email is never read while the flag is unset.
        return isDeveloper && (Intrinsics.areEqual("prod", (Object) "dev") || Intrinsics.areEqual((Object) userPrefs.getEmail(), (Object) "developer@mail.example"));
    }

    public void setDeveloperMode(boolean isDeveloper) {
        // Writes the static field, so every instance sees the change until the process ends.
        SessionImpl.isDeveloper = isDeveloper;
    }

    @NotNull
    public LiveData<Boolean> isNetworkConnected() {
        return isNetworkConnected;
    }

    @NotNull
    public LiveData<Boolean> isSyncActive() {
        return isSyncActive;
    }

    static {
        // Builds metadata for the three lazily delegated properties. The getters look these up by
        // index, so the array order must stay hashSalt, signSalt, clientId.
        PropertyReference1Impl hashSaltReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SessionImpl.class), "hashSalt", "getHashSalt()Ljava/lang/String;");
        PropertyReference1Impl signSaltReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SessionImpl.class), "signSalt", "getSignSalt()Ljava/lang/String;");
        PropertyReference1Impl clientIdReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SessionImpl.class), "clientId", "getClientId()Ljava/lang/String;");
        $$delegatedProperties = new KProperty[]{
                (KProperty) Reflection.property1(hashSaltReference),
                (KProperty) Reflection.property1(signSaltReference),
                (KProperty) Reflection.property1(clientIdReference)};
        Companion = new SessionImpl.Companion((DefaultConstructorMarker) null);
    }

    public SessionImpl(@NotNull final Application app, @NotNull UserPreferences userPrefs) {

        super();
        Intrinsics.checkParameterIsNotNull(app, "app");
        Intrinsics.checkParameterIsNotNull(userPrefs, "userPrefs");
        this.userPrefs = userPrefs;
        // Mode 0 is MODE_PRIVATE. The file name matches PREFS_NAME.
        SharedPreferences sharedPreferences = app.getSharedPreferences("session", 0);
        this.shared = sharedPreferences;
        // Both salt delegates reuse singleton initializers, so they capture no per-instance state.
        Lazy saltDelegate = LazyKt.lazy((Function0) HashSaltInitializer.INSTANCE);
        this.hashSalt$delegate = saltDelegate;
        saltDelegate = LazyKt.lazy((Function0) SignSaltInitializer.INSTANCE);
        this.signSalt$delegate = saltDelegate;

        // Reads the stored client id, generating and saving a new one when it is missing or blank.
        final class ClientIdInitializer extends Lambda implements Function0 {
            ClientIdInitializer() {
                super(0);
            }

            @NotNull
            public final String invoke() {
                String clientId = SessionImpl.this.shared.getString("client_id", "");
                CharSequence sequence = (CharSequence) clientId;
                // An absent key gives the empty default, which counts as blank and triggers
                // generation. So does a stored value made only of whitespace.
                if (sequence == null || StringsKt.isBlank(sequence)) {
                    // A random UUID string, 36 characters with hyphens, becomes the client id. It
                    // is saved via apply so later sessions read it back instead of generating
                    // another.
                    clientId = UUID.randomUUID().toString();
                    SharedPreferences preferences = SessionImpl.this.shared;
                    Intrinsics.checkExpressionValueIsNotNull(preferences, "shared");
                    SharedPreferences.Editor editor = preferences.edit();
                    Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
                    editor.putString("client_id", clientId);
                    editor.apply();
                }

                return clientId;
            }
        }

        this.clientId$delegate = LazyKt.lazy((Function0) (new ClientIdInitializer()));
        Context context = (Context) app;
        ActiveNetworkLiveData networkLiveData = new ActiveNetworkLiveData(context);
        LiveData networkInfo = (LiveData) networkLiveData;
        // Connectivity comes from mapping each NetworkInfo emission through
        // NetworkConnectedMapper.
        this.isNetworkConnected = LiveDataKt.map(networkInfo, (Function1) NetworkConnectedMapper.INSTANCE);
        this.isSyncActive = (LiveData) (new SyncLiveData());
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
