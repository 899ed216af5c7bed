/*
 * Gives MapActivity an AndroidInjector subcomponent and an abstract hook that returns its builder
 * as an injector factory.
 */
package com.gardeno.android.app.di;

import dagger.android.AndroidInjector;

import com.gardeno.android.app.ui.MapActivity;

public abstract class ActivityBindingModule_ContributeMapActivity {
  private ActivityBindingModule_ContributeMapActivity() {}

  /**
   * The wildcard return lets the MapActivity builder be handed back as a plain factory.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MapActivitySubcomponent.Builder builder);

  public interface MapActivitySubcomponent extends AndroidInjector<MapActivity> {
    abstract class Builder extends AndroidInjector.Builder<MapActivity> {}
  }
}
