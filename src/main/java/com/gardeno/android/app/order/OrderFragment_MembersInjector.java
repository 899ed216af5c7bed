/*
 * Dagger members injector for OrderFragment. injectMembers first sets the child fragment injector
 * through DaggerFragment_MembersInjector, then writes the view model factory into the fragment's
 * public field, taking a value from each provider on every call.
 */
package com.gardeno.android.app.order;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OrderFragment_MembersInjector implements MembersInjector<OrderFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public OrderFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> provider, Provider<ViewModelProvider.Factory> provider2) {
        this.childFragmentInjectorProvider = provider;
        this.viewModelFactoryProvider = provider2;
    }

    public static MembersInjector<OrderFragment> create(Provider<DispatchingAndroidInjector<Fragment>> provider, Provider<ViewModelProvider.Factory> provider2) {
        return new OrderFragment_MembersInjector(provider, provider2);
    }

    /**
     * Writes the field directly; this must run before the fragment's view model is first read,
     * because the lazy factory producer reads this field at that moment.
     */
    public static void injectViewModelFactory(OrderFragment orderFragment, ViewModelProvider.Factory factory) {
        orderFragment.viewModelFactory = factory;
    }

    public void injectMembers(OrderFragment orderFragment) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(orderFragment, this.childFragmentInjectorProvider.get());
        injectViewModelFactory(orderFragment, this.viewModelFactoryProvider.get());
    }
}
