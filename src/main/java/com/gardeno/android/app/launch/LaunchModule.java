/*
 * Declares an abstract, body-less binding that exposes a LaunchViewModel as a ViewModel.
 */
package com.gardeno.android.app.launch;

import androidx.lifecycle.ViewModel;

public abstract class LaunchModule {
  abstract public ViewModel bindLaunchViewModel(LaunchViewModel viewModel);
}
