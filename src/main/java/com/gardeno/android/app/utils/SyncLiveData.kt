/*
 * Publishes whether a sync is active, as reported by SyncUtils.isSyncActive, as LiveData. While
 * observed, the class registers itself for ContentResolver active-sync status callbacks and keeps
 * the returned handle so it can unregister later. Each callback re-reads the state and posts only
 * when it differs from the current value.
 */
package com.gardeno.android.app.utils

import android.content.ContentResolver
import android.content.SyncStatusObserver
import androidx.lifecycle.LiveData
import com.gardeno.android.app.sync.SyncUtils
import com.gardeno.util.DebugLog

class SyncLiveData(): LiveData<Boolean>(), SyncStatusObserver {
    private var syncObserverHandle: Any? = null

    init {
        // Here -1 only marks the call in the log. Force ensures an initial value is posted even if
        // it equals the default.
        updateSyncActive(-1,true)
    }

    private fun updateSyncActive(which: Int, force: Boolean = false) {
        val isSyncActive = SyncUtils.isSyncActive()
        DebugLog.debug("SyncLiveData", "updateSyncActive: which = $which, isSyncActive = $isSyncActive")
        if (force || this.value != isSyncActive) {
            postValue(isSyncActive)
        }
    }

    override fun onActive() {
        syncObserverHandle = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE, this)
        DebugLog.debug("SyncLiveData", "onActive:")
        // The state is re-read because changes while unobserved produced no callbacks.
        updateSyncActive(-1)
    }

    override fun onInactive() {
        DebugLog.debug("SyncLiveData", "onInactive:")
        // The handle is cleared after removal, so a later onInactive will not remove it twice.
        if (syncObserverHandle != null) {
            ContentResolver.removeStatusChangeListener(syncObserverHandle)
            syncObserverHandle = null
        }
    }

    override fun onStatusChanged(which: Int) {
        updateSyncActive(which)
    }


}
