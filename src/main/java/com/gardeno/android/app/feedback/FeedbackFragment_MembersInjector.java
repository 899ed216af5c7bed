/*
 * Fills the injected fields of a FeedbackFragment. The constructor keeps three providers, and
 * injectMembers resolves each one and writes the values into the fragment. The child fragment
 * injector and the analytics object go through the base fragment injector's static helpers, while
 * the view model factory is set by this class's own helper, so the base-level and feedback-level
 * fields are all filled in one call.
 */
package com.gardeno.android.app.feedback;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardeno.android.app.core.analytics.Analytics;
import com.gardeno.android.app.ui.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public FeedbackFragment_MembersInjector(final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, final Provider<Analytics> analyticsProvider, final Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.analyticsProvider = analyticsProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<FeedbackFragment> create(final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, final Provider<Analytics> analyticsProvider, final Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new FeedbackFragment_MembersInjector(childFragmentInjectorProvider, analyticsProvider, viewModelFactoryProvider);
    }

    public void injectMembers(final FeedbackFragment instance) {
        // Fields are set directly, so injectMembers has to run before the fragment reads any of
        // them; until then they are unset.
        BaseFragment_MembersInjector.injectChildFragmentInjector(instance, this.childFragmentInjectorProvider.get());
        BaseFragment_MembersInjector.injectAnalytics(instance, this.analyticsProvider.get());
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    /**
     * Assigns the field directly, so viewModelFactory in FeedbackFragment cannot be private.
     */
    public static void injectViewModelFactory(final FeedbackFragment instance, final ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
