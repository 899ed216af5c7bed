/*
 * Dagger factory for UserRepositoryImpl. It keeps providers for the API, the preferences and the
 * session, and on each get() it resolves all three and builds a new repository. The static helpers
 * either wrap the providers without resolving them or construct the repository directly from
 * resolved instances.
 */
package com.gardeno.android.app.data;

import dagger.internal.Factory;

import com.gardeno.android.app.core.network.UserApi;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<UserApi> userApiProvider;

  private final Provider<UserPreferences> userPrefsProvider;

  private final Provider<Session> sessionProvider;

  public UserRepositoryImpl_Factory(Provider<UserApi> userApiProvider,
      Provider<UserPreferences> userPrefsProvider, Provider<Session> sessionProvider) {
    this.userApiProvider = userApiProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Each call returns a new instance; no repository is cached here.
   */
  @Override
  public UserRepositoryImpl get() {
    return new UserRepositoryImpl(userApiProvider.get(), userPrefsProvider.get(), sessionProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<UserApi> userApiProvider,
      Provider<UserPreferences> userPrefsProvider, Provider<Session> sessionProvider) {
    return new UserRepositoryImpl_Factory(userApiProvider, userPrefsProvider, sessionProvider);
  }

  /**
   * The resolved dependencies go straight to the constructor, whose non-null parameter checks
   * still apply.
   */
  public static UserRepositoryImpl newUserRepositoryImpl(UserApi userApi, UserPreferences userPrefs,
      Session session) {
    return new UserRepositoryImpl(userApi, userPrefs, session);
  }
}
