/*
 * Observes LiveData so that, while deferred, incoming values are held instead of handled; clearing
 * the flag hands the held value to onDeferredChanged.
 */
package com.gardeno.android.app.utils;

import androidx.lifecycle.Observer;

import com.gardeno.util.DebugLog;

public abstract class DeferrableObserver<T> implements Observer<T>, Deferrable {
    private final String tag = DebugLog.toLogTag(DeferrableObserver.class.getSimpleName());

    private T deferredData;
    private boolean isDeferred;

    @Override
    public boolean isDeferred() {
        return this.isDeferred;
    }

    @Override
    public final void onChanged(T data) {
        if (isDeferred()) {
            DebugLog.debug(tag, "onChanged deferred: data = " + data);
            // Only the latest value is kept, and a null arriving while deferred drops any pending
            // value.
            this.deferredData = data;
        } else {
            onDeferredChanged(data);
        }
    }

    public abstract void onDeferredChanged(T data);

    @Override
    public void setDeferred(boolean deferred) {
        this.isDeferred = deferred;

        // A held value is delivered once and then cleared, so resuming twice does not repeat it.
        if (!isDeferred && this.deferredData != null) {
            onDeferredChanged(deferredData);
            this.deferredData = null;
        }
    }
}
