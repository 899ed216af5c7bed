/*
 * Injects BaseFragment's only dependency, the child fragment injector inherited from
 * DaggerFragment. injectMembers resolves a DispatchingAndroidInjector from the provider on each
 * call and delegates the field assignment to DaggerFragment_MembersInjector, so BaseFragment
 * itself adds no injected fields.
 */
package com.gardeno.android.app.ui;

import dagger.android.DispatchingAndroidInjector;
import dagger.MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public BaseFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector) {
    this.childFragmentInjectorProvider = childFragmentInjector;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }

  /**
   * Static entry point used by the generated component; it only forwards the provider to the
   * constructor.
   */
  public static MembersInjector<BaseFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector) {
    return new BaseFragment_MembersInjector(childFragmentInjector);
  }
}
