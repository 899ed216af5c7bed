/*
 * Dagger-injected fragment base that, after destruction, passes itself to the watcher returned by
 * App.getRefWatcher.
 */
package com.gardeno.android.app.ui;

import dagger.android.support.DaggerFragment;

import com.gardeno.android.app.App;

public class BaseFragment extends DaggerFragment
{

  @Override
  public void onDestroy()
  {
    super.onDestroy();

    // Must follow super.onDestroy() so the fragment is fully torn down before it is watched.
    App.getRefWatcher(getActivity()).watch(this);
  }
}
