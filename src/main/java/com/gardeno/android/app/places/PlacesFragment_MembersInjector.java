/*
 * Fills the injectable fields of a PlacesFragment from four providers. injectMembers asks each
 * provider for a value at injection time. It assigns the two base-fragment fields through the base
 * injector before this fragment's preferences and view-model factory fields. The static helpers
 * write the public fields directly, which is why those fields are public on the fragment.
 */
package com.gardeno.android.app.places;

import dagger.android.DispatchingAndroidInjector;
import dagger.MembersInjector;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;

public final class PlacesFragment_MembersInjector implements MembersInjector<PlacesFragment> {
   private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
   private final javax.inject.Provider<Analytics> analyticsProvider;
   private final javax.inject.Provider<AppPreferences> appPrefsProvider;
   private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   public PlacesFragment_MembersInjector(javax.inject.Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, javax.inject.Provider<Analytics> analyticsProvider, javax.inject.Provider<AppPreferences> appPrefsProvider, javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.childFragmentInjectorProvider = childFragmentInjectorProvider;
      this.analyticsProvider = analyticsProvider;
      this.appPrefsProvider = appPrefsProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   /**
    * Stores the value as given, null included.
    */
   public static void injectAppPrefs(PlacesFragment fragment, AppPreferences appPrefs) {
      fragment.appPrefs = appPrefs;
   }

   /**
    * Providers are kept rather than their values, so values are fetched at each injectMembers
    * call, not when the injector is created.
    */
   public static MembersInjector<PlacesFragment> create(javax.inject.Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, javax.inject.Provider<Analytics> analyticsProvider, javax.inject.Provider<AppPreferences> appPrefsProvider, javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      return new PlacesFragment_MembersInjector(childFragmentInjectorProvider, analyticsProvider, appPrefsProvider, viewModelFactoryProvider);
   }

   public static void injectViewModelFactory(PlacesFragment fragment, ViewModelProvider.Factory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }

   @Override
   public void injectMembers(PlacesFragment fragment) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(fragment, this.childFragmentInjectorProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(fragment, this.analyticsProvider.get());
      injectAppPrefs(fragment, this.appPrefsProvider.get());
      // The factory must be in place before the fragment's view model is first read, because the
      // lazy delegate reads this field at that point.
      injectViewModelFactory(fragment, this.viewModelFactoryProvider.get());
   }
}
