/*
 * Pairs BarcodeActivity with its own AndroidInjector subcomponent; the private constructor keeps
 * this holder from being instantiated.
 */
package com.gardeno.android.app.di;

import dagger.android.AndroidInjector;

import com.gardeno.android.app.plastic.barcode.BarcodeActivity;

public abstract class ActivityBindingModule_ContributeBarcodeActivity {
  private ActivityBindingModule_ContributeBarcodeActivity() {}

  /**
   * The builder is passed as the factory, since AndroidInjector.Builder already implements
   * AndroidInjector.Factory.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BarcodeActivitySubcomponent.Builder builder);

  public interface BarcodeActivitySubcomponent extends AndroidInjector<BarcodeActivity> {
    abstract class Builder extends AndroidInjector.Builder<BarcodeActivity> {}
  }
}
