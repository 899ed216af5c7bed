/*
 * Base ViewModel that keeps local copies of a Session's two boolean LiveData streams: sync
 * activity and network connectivity. The constructor registers an observer on each with
 * observeForever, and onCleared removes both, so the registrations last exactly as long as the
 * ViewModel.
 */
package com.gardeno.android.app.ui.base;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.gardeno.android.app.core.pref.Session;
import com.gardeno.util.DebugLog;

public abstract class SessionViewModel extends ViewModel {
    private static final String TAG = "SessionViewModel";

    public static final Companion Companion = new Companion();
    private final Observer<Boolean> networkObserver;
    private final Session session;
    private final Observer<Boolean> syncObserver;
    /**
     * Set to true in the constructor, so the ViewModel assumes a connection until the session's
     * first network value arrives; isSyncActive starts false by default.
     */
    private boolean isNetworkConnected;
    private boolean isSyncActive;

    public SessionViewModel(Session session) {
        this.session = session;
        this.isNetworkConnected = true;
        this.syncObserver = new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean bool) {
                StringBuilder sb = new StringBuilder();
                sb.append("onChanged(sync): isSyncActive = ");
                sb.append(bool);
                DebugLog.debug("SessionViewModel", sb.toString());
                SessionViewModel sessionViewModel = SessionViewModel.this;
                // A null emission counts as false.
                sessionViewModel.isSyncActive = bool != null ? bool.booleanValue() : false;
            }
        };
        this.networkObserver = new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean bool) {
                StringBuilder sb = new StringBuilder();
                sb.append("onChanged(network): isNetworkConnected = ");
                sb.append(bool);
                DebugLog.debug("SessionViewModel", sb.toString());
                SessionViewModel sessionViewModel = SessionViewModel.this;
                sessionViewModel.isNetworkConnected = bool != null ? bool.booleanValue() : false;
            }
        };
        // observeForever has no lifecycle owner, so these observers, which hold
        // SessionViewModel.this, stay registered until onCleared removes them.
        this.session.isSyncActive().observeForever(this.syncObserver);
        this.session.isNetworkConnected().observeForever(this.networkObserver);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    protected void onCleared() {
        // Removal must use the same observer instances kept in the fields, because new instances
        // would not match.
        this.session.isNetworkConnected().removeObserver(this.networkObserver);
        this.session.isSyncActive().removeObserver(this.syncObserver);
        super.onCleared();
    }
}
