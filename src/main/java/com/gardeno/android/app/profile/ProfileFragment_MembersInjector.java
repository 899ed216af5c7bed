/*
 * Fills in a ProfileFragment's injected members from three providers. The child fragment injector
 * and analytics go through BaseFragment_MembersInjector's setters, since those fields come from
 * the base fragment; the view model factory is set by this class's own setter.
 */
package com.gardeno.android.app.profile;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
   private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
   private final Provider<Analytics> analyticsProvider;
   private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

   public ProfileFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      this.childFragmentInjectorProvider = childFragmentInjectorProvider;
      this.analyticsProvider = analyticsProvider;
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static MembersInjector<ProfileFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
      return new ProfileFragment_MembersInjector(childFragmentInjectorProvider, analyticsProvider, viewModelFactoryProvider);
   }

   /**
    * Base-class members are set first, then the fragment's own; each call draws fresh values from
    * the providers.
    */
   public void injectMembers(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, this.childFragmentInjectorProvider.get());
      BaseFragment_MembersInjector.injectAnalytics(instance, this.analyticsProvider.get());
      injectViewModelFactory(instance, (ViewModelProvider.Factory)this.viewModelFactoryProvider.get());
   }

   /**
    * Writes the field directly, which needs ProfileFragment.viewModelFactory to be visible in this
    * package; a private field would not compile here.
    */
   public static void injectViewModelFactory(ProfileFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
