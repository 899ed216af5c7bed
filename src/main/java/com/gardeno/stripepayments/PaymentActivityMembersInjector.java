/*
 * Fills a PaymentActivity's injected fields: injectMembers takes a ViewModelProvider.Factory and a
 * fragment DispatchingAndroidInjector from their providers and writes them straight into the
 * activity's fields. The static setters let each field be set on its own.
 */
package com.gardeno.stripepayments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PaymentActivityMembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PaymentActivityMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // Each injection calls get() on both providers, the view model factory first and then the
    // fragment injector.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());

    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectViewModelFactory(PaymentActivity instance, ViewModelProvider.Factory viewModelFactory) {
     instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFragmentInjector(PaymentActivity instance, DispatchingAndroidInjector<Fragment> dispatchers) {
    instance.fragmentInjector = dispatchers;
  }
}
