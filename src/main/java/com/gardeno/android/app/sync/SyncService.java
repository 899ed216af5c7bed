/*
 * Android service that the system sync framework binds to in order to reach the app's sync
 * adapter. The adapter field is filled by SyncService_MembersInjector during DaggerService's
 * injection, and onBind returns the adapter's binder. The other lifecycle methods only log and
 * defer to the superclass.
 */
package com.gardeno.android.app.sync;

import dagger.android.DaggerService;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class SyncService extends DaggerService {
  SyncAdapter mSyncAdapter;

  @Override
  public void onCreate() {
    // DaggerService performs injection in onCreate, so this call must come first; onBind
    // dereferences mSyncAdapter and would fail if injection had not run.
    super.onCreate();
    Log.d("SyncService", "onCreate");
  }

  @Override
  public IBinder onBind(Intent intent) {
    Log.d("SyncService", "onBind");
    IBinder ret = mSyncAdapter.getSyncAdapterBinder();
    return ret;
  }

  @Override
  public void onRebind(Intent intent) {
    Log.d("SyncService", "onRebind");
    super.onRebind(intent);
  }

  @Override
  public boolean onUnbind(Intent intent) {
    Log.d("SyncService", "onUnbind");
    boolean ret = super.onUnbind(intent);
    return ret;
  }

  @Override
  public void onDestroy() {
    Log.d("SyncService", "onDestroy");
    super.onDestroy();
  }
}
