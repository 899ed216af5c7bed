package com.gardeno.android.app.launch;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.gardeno.livedata.EventObserver;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.ui.base.BaseActivity;

/**
 * Entry activity: it gets a LaunchViewModel and, on each destination event, starts the matching
 * screen and then closes itself.
 */
public final class LaunchActivity extends BaseActivity {
  public ViewModelProvider.Factory viewModelFactory;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // viewModelFactory must be non-null at this point; it is set by LaunchActivity_MembersInjector
    // or by setViewModelFactory.
    LaunchViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(LaunchViewModel.class);
    viewModel.getLaunchDestination().observe(this, new EventObserver(new Function1<LaunchViewModel.LaunchDestination, Unit>() {
      @Override
      public Unit invoke(LaunchViewModel.LaunchDestination destination) {
        // LaunchDestination has only HOME_ACTIVITY, so this switch covers every value.
        switch (destination) {
          case HOME_ACTIVITY:
            startActivity(new Intent(LaunchActivity.this, HomeActivity.class));
            break;
        }
        // finish runs after the switch for every destination, so the launch activity closes
        // whether or not a screen was started.
        finish();
        return Unit.INSTANCE;
      }
    }));
  }

  @Override
  protected String getScreenName() {
    return screenName;
  }

  public final ViewModelProvider.Factory getViewModelFactory() {
    return this.viewModelFactory;
  }

  public final void setViewModelFactory(ViewModelProvider.Factory viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * The name that getScreenName returns; it is fixed at declaration.
   */
  private final String screenName = "splash";
}
