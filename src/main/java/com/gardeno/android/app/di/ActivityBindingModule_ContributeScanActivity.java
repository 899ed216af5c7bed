/*
 * Declares the ScanActivity subcomponent, whose builder serves as that activity's
 * AndroidInjector.Factory.
 */
package com.gardeno.android.app.di;

import dagger.android.AndroidInjector;

import com.gardeno.android.app.ui.base.ScanActivity;

public abstract class ActivityBindingModule_ContributeScanActivity {
  /**
   * Private, so only members of this class could create an instance, and none of them do.
   */
  private ActivityBindingModule_ContributeScanActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScanActivitySubcomponent.Builder builder);

  public interface ScanActivitySubcomponent extends AndroidInjector<ScanActivity> {
    abstract class Builder extends AndroidInjector.Builder<ScanActivity> {}
  }
}
