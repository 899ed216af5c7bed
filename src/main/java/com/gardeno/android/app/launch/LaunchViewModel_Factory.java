/*
 * Builds LaunchViewModel instances from a Session provider; each get call reads the provider and
 * constructs a new view model.
 */
package com.gardeno.android.app.launch;

import dagger.internal.Factory;

import com.gardeno.android.app.core.pref.Session;

import javax.inject.Provider;

public final class LaunchViewModel_Factory implements Factory<LaunchViewModel> {
  private final Provider<Session> sessionProvider;

  public LaunchViewModel_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LaunchViewModel get() {
    // The session is resolved on every get call and passed to the constructor.
    return newLaunchViewModel(sessionProvider.get());
  }

  public static LaunchViewModel_Factory create(Provider<Session> sessionProvider) {
    return new LaunchViewModel_Factory(sessionProvider);
  }

  public static LaunchViewModel newLaunchViewModel(Session session) {
    return new LaunchViewModel(session);
  }
}
