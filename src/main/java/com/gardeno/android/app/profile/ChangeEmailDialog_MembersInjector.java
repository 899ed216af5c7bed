/*
 * Dagger members injector for ChangeEmailDialog; it only fills the two fields inherited from
 * ChangeDialog.
 */
package com.gardeno.android.app.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.pref.UserPreferences;

public final class ChangeEmailDialog_MembersInjector implements MembersInjector<ChangeEmailDialog> {
  private final Provider<UserPreferences> userPrefsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The providers are kept and queried again on each injectMembers call.
   */
  public ChangeEmailDialog_MembersInjector(
      Provider<UserPreferences> userPrefsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.userPrefsProvider = userPrefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChangeEmailDialog> create(
      Provider<UserPreferences> userPrefsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ChangeEmailDialog_MembersInjector(userPrefsProvider, viewModelFactoryProvider);
  }

  /**
   * Delegates to ChangeDialog_MembersInjector's static setters, because userPrefs and
   * viewModelFactory are declared on the base class. Each call draws one value from each provider.
   */
  @Override
  public void injectMembers(ChangeEmailDialog instance) {
    ChangeDialog_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    ChangeDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
