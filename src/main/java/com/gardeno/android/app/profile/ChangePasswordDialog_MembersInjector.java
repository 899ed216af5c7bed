/*
 * Fills in a ChangePasswordDialog's injected members after it is built, taking a UserPreferences
 * and a ViewModelProvider.Factory from its two providers. Both values go to fields that
 * ChangeDialog declares, so they are set through ChangeDialog_MembersInjector's static setters.
 */
package com.gardeno.android.app.profile;

import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.pref.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordDialog_MembersInjector implements MembersInjector<ChangePasswordDialog> {
   private final Provider<UserPreferences> userPrefsProvider;
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   public ChangePasswordDialog_MembersInjector(Provider<UserPreferences> userPrefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.userPrefsProvider = userPrefsProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static MembersInjector<ChangePasswordDialog> create(Provider<UserPreferences> userPrefsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      return new ChangePasswordDialog_MembersInjector(userPrefsProvider, viewModelFactoryProvider);
   }

   /**
    * Each call asks both providers again; whether the instances are shared depends on how those
    * providers are scoped.
    */
   public void injectMembers(ChangePasswordDialog instance) {
      ChangeDialog_MembersInjector.injectUserPrefs(instance, this.userPrefsProvider.get());
      ChangeDialog_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory)this.viewModelFactoryProvider.get());
   }
}
