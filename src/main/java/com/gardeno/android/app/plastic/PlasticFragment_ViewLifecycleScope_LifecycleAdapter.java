/*
 * Forwards lifecycle events to a PlasticFragment.ViewLifecycleScope. ON_CREATE calls
 * onViewCreated, ON_DESTROY calls onViewDestroyed, and every other event is ignored.
 */
package com.gardeno.android.app.plastic;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public  class PlasticFragment_ViewLifecycleScope_LifecycleAdapter implements GeneratedAdapter {
    final PlasticFragment.ViewLifecycleScope mReceiver;

    PlasticFragment_ViewLifecycleScope_LifecycleAdapter(PlasticFragment.ViewLifecycleScope receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Dispatch with onAny set does nothing here; only the pass for the specific event reaches
        // the receiver.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is given, the call runs only if approveCall allows it, which keeps the
            // same method from running twice for one event.
            if (!hasLogger || logger.approveCall("onViewCreated", 1)) {
                mReceiver.onViewCreated();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onViewDestroyed", 1)) {
                mReceiver.onViewDestroyed();
            }
            return;
        }
    }
}
