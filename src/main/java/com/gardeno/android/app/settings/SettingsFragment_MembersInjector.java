/*
 * Fills SettingsFragment's two injected fields, session first and then appPrefs, asking each
 * provider once per call. It calls no base-class injector, because SettingsFragment extends
 * PreferenceFragmentCompat directly. It is reached through AndroidSupportInjection.inject in
 * onAttach, before super.onAttach.
 */
package com.gardeno.android.app.settings;

import dagger.MembersInjector;

import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;

import javax.inject.Provider;

/**
 * Fills SettingsFragment's injected fields: the session and the app preferences.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Session> sessionProvider;

  private final Provider<AppPreferences> appPrefsProvider;

  public SettingsFragment_MembersInjector(Provider<Session> sessionProvider,
      Provider<AppPreferences> appPrefsProvider) {
    this.sessionProvider = sessionProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<Session> sessionProvider,
      Provider<AppPreferences> appPrefsProvider) {
    return new SettingsFragment_MembersInjector(sessionProvider, appPrefsProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each call takes new provider values, so whether session and appPrefs are shared depends on
    // how each provider is scoped.
    injectSession(instance, sessionProvider.get());
    injectAppPrefs(instance, appPrefsProvider.get());
  }

  /**
   * Static setters write the internal lateinit fields directly. Until they run, those fields throw
   * on read.
   */
  public static void injectSession(SettingsFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectAppPrefs(SettingsFragment instance, AppPreferences appPrefs) {
    instance.appPrefs = appPrefs;
  }
}
