/*
 * Broadcast receiver that only writes a debug line for each broadcast it receives; with DebugLog
 * disabled it has no effect.
 */
package com.gardeno.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardeno.util.DebugLog;

public class ConnectivityReceiver extends BroadcastReceiver {

    private static final String TAG = "ConnectivityReceiver";

    public ConnectivityReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.debug(TAG, "onReceive: ");
    }
}
