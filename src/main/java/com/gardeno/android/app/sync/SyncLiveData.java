/*
 * Exposes whether a sync is running for the app's sync account as a Boolean LiveData shared
 * through one lazily created instance. While it has active observers it registers itself as a
 * ContentResolver sync status listener and posts the current state. Each status change re-reads
 * SyncUtils.isSyncActive and posts only when the value differs. onInactive removes the listener
 * again.
 */
package com.gardeno.android.app.sync;

import android.content.ContentResolver;
import android.content.SyncStatusObserver;

import androidx.lifecycle.LiveData;

import com.gardeno.util.DebugLog;

/** A {@link LiveData} representing the sync state of the account. */
public class SyncLiveData extends LiveData<Boolean> implements SyncStatusObserver {

  private static final String TAG = "SyncLiveData";

  private Object mSyncObserverHandle;

  private static SyncLiveData sInstance;

  private SyncLiveData() {}

  /** Returns the instance of this object. */
  public static SyncLiveData get() {
    if (sInstance == null) {
      sInstance = new SyncLiveData();
    }
    return sInstance;
  }

  @Override
  protected void onActive() {
    // Observe sync state changes.
    int mask = ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE;
    // The returned handle is kept so onInactive can unregister exactly this listener.
    mSyncObserverHandle = ContentResolver.addStatusChangeListener(mask, this);
    boolean isSyncActive = SyncUtils.isSyncActive();
    DebugLog.debugFormat(
        TAG, "onActive: isSyncActive = %s", isSyncActive);
    // Posting on activation gives new observers an initial value without waiting for the next
    // status change.
    postValue(SyncUtils.isSyncActive());
  }

  @Override
  protected void onInactive() {
    if (mSyncObserverHandle != null) {
      ContentResolver.removeStatusChangeListener(mSyncObserverHandle);
      mSyncObserverHandle = null;
    }
  }

  @Override
  public void onStatusChanged(int which) {
    boolean isSyncActive = SyncUtils.isSyncActive();
    DebugLog.debugFormat(
        TAG, "onStatusChanged: which = %d, isSyncActive = %s", which,
              isSyncActive);
    // Values posted here are autoboxed through Boolean.valueOf, so they are the shared TRUE and
    // FALSE instances and the reference comparison works; a null value (nothing posted yet) never
    // matches, so the first change is always posted.
    if (getValue() != Boolean.valueOf(isSyncActive)) {
      postValue(isSyncActive);
    }
  }
}
