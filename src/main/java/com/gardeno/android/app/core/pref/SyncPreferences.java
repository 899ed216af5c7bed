/*
 * Contract for sync bookkeeping storage, adding clearing, last attempted and succeeded sync times
 * and a bootstrap flag to whatever SyncTimePreferences declares. SharedSyncPreferences implements
 * it.
 */
package com.gardeno.android.app.core.pref;

import com.gardeno.synchronization.SyncTimePreferences;

public interface SyncPreferences extends SyncTimePreferences {

    public abstract void clear();

    public abstract long getLastSyncAttemptedTime();

    public abstract long getLastSyncSucceededTime();

    public abstract boolean isDataBootstrapDone();

    public abstract void setDataBootstrapDone(boolean isDone);

    public abstract void setLastSyncAttemptedTime(long time);

    public abstract void setLastSyncSucceededTime(long time);

}
