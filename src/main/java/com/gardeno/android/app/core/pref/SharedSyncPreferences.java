/*
 * Stores sync bookkeeping in the private SharedPreferences file "sync": last attempted and last
 * succeeded sync times, a bootstrap-done flag and per-tag next update times. Each getter reads
 * with a fixed default (0 for times, false for the flag), so an unset or cleared file reads as
 * never synced and not bootstrapped. Most setters write asynchronously with apply, while clear and
 * setNextUpdateTime use the blocking commit.
 */
package com.gardeno.android.app.core.pref;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class SharedSyncPreferences implements SyncPreferences {

    public static final String PREF_DATA_BOOTSTRAP_DONE = "pref_data_bootstrap_done";

    public static final String PREFS_NAME = "sync";

    private static final String PREF_LAST_SYNC_ATTEMPTED = "pref_last_sync_attempted";
    private static final String PREF_LAST_SYNC_SUCCEEDED = "pref_last_sync_succeeded";

    public static final Companion Companion = new Companion();

    private final SharedPreferences shared;

    public SharedSyncPreferences(Application app) {
        super();
        // The literal is the same name as PREFS_NAME, and MODE_PRIVATE limits the file to this
        // app.
        shared = app.getSharedPreferences("sync", Context.MODE_PRIVATE);
    }

    public void clear() {
        SharedPreferences shared = this.shared;
        SharedPreferences.Editor editor = shared.edit();

        editor.clear();
        // commit blocks until the empty file is written, unlike the apply that most setters use.
        editor.commit();
    }

    public long getLastSyncAttemptedTime() {
        return shared.getLong(PREF_LAST_SYNC_ATTEMPTED, 0L);
    }

    public long getLastSyncSucceededTime() {
        return shared.getLong(PREF_LAST_SYNC_SUCCEEDED, 0L);
    }

    public long getNextUpdateTime(String tag) {
        SharedPreferences shared = this.shared;
        // Keys are built per tag: for example, tag "news" reads "news_next_update_time", and a tag
        // that was never set gives 0.
        return shared.getLong(tag + "_next_update_time", 0L);
    }

    public boolean isDataBootstrapDone() {
        return shared.getBoolean(PREF_DATA_BOOTSTRAP_DONE, false);
    }

    public void setDataBootstrapDone(boolean isDone) {
        SharedPreferences shared = this.shared;
        SharedPreferences.Editor editor = shared.edit();

        editor.putBoolean(PREF_DATA_BOOTSTRAP_DONE, isDone);
        editor.apply();
    }

    public void setLastSyncAttemptedTime(long time) {
        SharedPreferences shared = this.shared;
        SharedPreferences.Editor editor = shared.edit();

        editor.putLong(PREF_LAST_SYNC_ATTEMPTED, time);
        editor.apply();
    }

    public void setLastSyncSucceededTime(long time) {
        SharedPreferences shared = this.shared;
        SharedPreferences.Editor editor = shared.edit();

        editor.putLong(PREF_LAST_SYNC_SUCCEEDED, time);
        editor.apply();
    }

    public void setNextUpdateTime(String tag, long time) {
        SharedPreferences shared = this.shared;
        SharedPreferences.Editor editor = shared.edit();

        editor.putLong(tag + "_next_update_time", time);
        editor.commit();
    }

    public static final class Companion {
        private Companion() {}
    }
}
