/*
 * Holds the destination that LaunchActivity navigates to, wrapped in an Event inside observable
 * data. The value is fixed when the view model is created.
 */
package com.gardeno.android.app.launch;

import androidx.lifecycle.ViewModel;

import com.gardeno.livedata.Event;
import com.gardeno.livedata.InitialValueLiveData;
import com.gardeno.android.app.core.pref.Session;

public final class LaunchViewModel extends ViewModel {
  private final InitialValueLiveData<Event<LaunchDestination>> launchDestination;

  public final InitialValueLiveData<Event<LaunchDestination>> getLaunchDestination() {
    return this.launchDestination;
  }

  public LaunchViewModel(Session session) {
    super();
    // The data is created with an Event that wraps HOME_ACTIVITY as its value, whatever the
    // session holds.
    this.launchDestination = new InitialValueLiveData(new Event(LaunchDestination.HOME_ACTIVITY));
  }

  /**
   * HOME_ACTIVITY is the only constant; adding one requires a matching case in LaunchActivity's
   * switch.
   */
  public static enum LaunchDestination {
    HOME_ACTIVITY;
  }
}
