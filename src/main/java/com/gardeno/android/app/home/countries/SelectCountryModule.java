/*
 * Declares two abstract, body-less members: one exposes a SelectCountryViewModel as a ViewModel,
 * the other names SelectCountryDFragment as a type that receives injection.
 */
package com.gardeno.android.app.home.countries;

import androidx.lifecycle.ViewModel;

public abstract class SelectCountryModule {
  public abstract ViewModel bindSelectCountryViewModel$gardeno_prodRelease(SelectCountryViewModel selectCountryViewModel);

  public abstract SelectCountryDFragment contributeSelectCountryFragment$gardeno_prodRelease();
}
