/*
 * Dagger members injector for ChangeDialog: injectMembers draws one value from each of its two
 * providers and assigns it to the matching field.
 */
package com.gardeno.android.app.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.pref.UserPreferences;

public final class ChangeDialog_MembersInjector implements MembersInjector<ChangeDialog> {
  private final Provider<UserPreferences> userPrefsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Providers are stored rather than resolved, so each injectMembers call asks them for values
   * again.
   */
  public ChangeDialog_MembersInjector(
      Provider<UserPreferences> userPrefsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.userPrefsProvider = userPrefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChangeDialog> create(
      Provider<UserPreferences> userPrefsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ChangeDialog_MembersInjector(userPrefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChangeDialog instance) {
    injectUserPrefs(instance, userPrefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so that subclass injectors such as ChangeEmailDialog_MembersInjector can set these
   * inherited fields directly.
   */
  public static void injectUserPrefs(ChangeDialog instance, UserPreferences userPrefs) {
    instance.userPrefs = userPrefs;
  }

  public static void injectViewModelFactory(ChangeDialog instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
