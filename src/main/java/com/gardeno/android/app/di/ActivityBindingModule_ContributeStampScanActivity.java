/*
 * Declares the StampScanActivity injector subcomponent, kept separate from the ScanActivity one,
 * with its builder bound as an AndroidInjector.Factory.
 */
package com.gardeno.android.app.di;

import dagger.android.AndroidInjector;

import com.gardeno.android.app.stamp.StampScanActivity;

public abstract class ActivityBindingModule_ContributeStampScanActivity {
  private ActivityBindingModule_ContributeStampScanActivity() {}

  /**
   * Parameter and return differ only in static type; the builder itself is the factory.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StampScanActivitySubcomponent.Builder builder);

  public interface StampScanActivitySubcomponent extends AndroidInjector<StampScanActivity> {
    abstract class Builder extends AndroidInjector.Builder<StampScanActivity> {}
  }
}
