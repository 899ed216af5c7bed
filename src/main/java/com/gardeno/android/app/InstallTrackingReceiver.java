/*
 * Broadcast receiver that logs the received intent, its data and every extra, and does nothing
 * when DebugLog is disabled.
 */
package com.gardeno.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gardeno.util.DebugLog;

public class InstallTrackingReceiver extends BroadcastReceiver {

    private static final String TAG = "InstallTrackingReceiver";

    public InstallTrackingReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DebugLog.isEnabled()) {
            DebugLog.debug(TAG, "onReceive: " + intent);

            if (intent != null) {

                DebugLog.debug(TAG, "onReceive: data=" + intent.getDataString());

                Bundle extras = intent.getExtras();

                DebugLog.debug(TAG, "onReceive: extras=" + extras);

                if (extras != null) {
                    String sListExtras = "";
                    // Builds key="value" pairs, each followed by a comma and a space. For example,
                    // keys a=1 and b=2 give a="1", b="2", with a trailing separator.
                    for (String sExtraKey : extras.keySet()) {
                        sListExtras += sExtraKey + "=\"" + String.valueOf(extras.get(sExtraKey)) + "\", ";
                    }

                    int extrasLen = sListExtras.length();
                    // Cuts the last two characters, the final ", "; empty extras print as
                    // extras[].
                    Log.v(TAG, "onReceive: extras[" + ((extrasLen > 2) ? sListExtras.substring(0,extrasLen-2) : sListExtras) + "]");
                }
            }
        }
    }
}
