/*
 * Declares an abstract, body-less binding that exposes a HomeViewModel as a plain ViewModel.
 */
package com.gardeno.android.app.home;

import androidx.lifecycle.ViewModel;

public abstract class HomeModule {
  public abstract ViewModel bindHomeViewModel$gardeno_prodRelease(HomeViewModel homeViewModel);
}
