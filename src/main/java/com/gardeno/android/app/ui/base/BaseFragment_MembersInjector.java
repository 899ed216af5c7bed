/*
 * Static setters for BaseFragment's injected fields. The child fragment injector is handed to
 * DaggerFragment's own injector because that field belongs to the superclass, while analytics is
 * assigned here directly.
 */
package com.gardeno.android.app.ui.base;

import androidx.fragment.app.Fragment;

import com.gardeno.android.app.core.analytics.Analytics;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

/**
 * Sets BaseFragment's injected fields for the subclasses' injectors.
 */
public final class BaseFragment_MembersInjector {

  private BaseFragment_MembersInjector() {
  }

  public static void injectChildFragmentInjector(BaseFragment instance,
      DispatchingAndroidInjector<Fragment> childFragmentInjector) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjector);
  }

  /**
   * This must run before onResume, which reads the lateinit analytics field whenever a screen name
   * is set.
   */
  public static void injectAnalytics(BaseFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
