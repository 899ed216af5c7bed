/*
 * Holds the abstract binding that maps SelectCountryDFragment to its AndroidInjector factory, plus
 * the nested subcomponent type whose Builder supplies that factory.
 */
package com.gardeno.android.app.home.countries;

import dagger.android.AndroidInjector;

public abstract class SelectCountryModule_ContributeSelectCountryFragment$gardeno_prodRelease {
  /**
   * A private constructor means the class cannot be instantiated, and it cannot be subclassed from
   * outside its own body.
   */
  private SelectCountryModule_ContributeSelectCountryFragment$gardeno_prodRelease() {
  }

  /**
   * The Builder parameter is returned as the AndroidInjector.Factory, which works because
   * AndroidInjector.Builder implements that interface.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectCountryDFragmentSubcomponent.Builder builder);

  public interface SelectCountryDFragmentSubcomponent extends AndroidInjector<SelectCountryDFragment> {
    abstract class Builder extends AndroidInjector.Builder<SelectCountryDFragment> {
    }
  }
}
