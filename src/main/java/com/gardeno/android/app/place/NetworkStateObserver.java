/*
 * Logs each network-connectivity value it receives after casting it to Boolean; PlaceViewModel
 * registers the single shared INSTANCE forever and removes it when cleared.
 */
package com.gardeno.android.app.place;

import androidx.lifecycle.Observer;

import com.gardeno.util.DebugLog;

final class NetworkStateObserver<T> implements Observer<T> {

    NetworkStateObserver() {
        super();
    }

    @Override public void onChanged(T t) {
        Boolean isConnected = (Boolean) t;
        DebugLog.debug(TAG, "onChanged(network): isConnected = " + isConnected);
    }

    static final NetworkStateObserver INSTANCE = new NetworkStateObserver();

    private static final String TAG = "OfferViewModel";
}
