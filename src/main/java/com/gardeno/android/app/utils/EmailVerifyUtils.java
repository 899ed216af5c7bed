/*
 * Decides when to prompt for email verification, keeping flags and usage counters in the private
 * "verify" SharedPreferences. The should_verify flag gates tracking: only while it is set does
 * onAppStart record the first launch time and count launches, then copy both into static fields.
 * shouldCheck reads only those static fields, so it reflects stored data only after onAppStart or
 * clearTrackingData has run in the current process; before that both are 0 and it returns false.
 * should_show is a separate flag, stored and read as given.
 */
package com.gardeno.android.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardeno.util.DebugLog;

import java.util.concurrent.TimeUnit;

public class EmailVerifyUtils {

    private static final String PREFERENCE_NAME = "verify";
    private static final String PREF_SHOULD_VERIFY = "should_verify";
    private static final String PREF_SHOULD_SHOW = "should_show";

    private static final String PREF_INSTALL_TIME = "install_time";
    private static final String PREF_LAUNCH_TIMES = "launch_times";

    /**
     * 3 days is 259,200,000 ms.
     */
    private static final long TIME_UNTIL_PROMPT = TimeUnit.DAYS.toMillis(3);
    private static final int LAUNCHES_UNTIL_PROMPT = 30;

    private static final String TAG = "EmailVerifyUtils";

    private static long sInstallTime;
    private static int sLaunchTimes;

    /**
     * Restarts tracking while keeping should_verify. The in-memory install time becomes now, but
     * the stored one is removed, so the next onAppStart stores its own time.
     */
    public static void clearTrackingData(Context context) {
        SharedPreferences prefs = getPreferences(context);
        prefs.edit()
                .remove(PREF_INSTALL_TIME)
                .remove(PREF_LAUNCH_TIMES)
                .remove(PREF_SHOULD_SHOW)
                .apply();

        sInstallTime = System.currentTimeMillis();
        sLaunchTimes = 0;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isShouldShow(Context context) {
        SharedPreferences prefs = getPreferences(context);
        boolean show = prefs.getBoolean(PREF_SHOULD_SHOW, false);
        return show;
    }

    public static boolean isShouldVerify(Context context) {
        SharedPreferences prefs = getPreferences(context);
        boolean verify = prefs.getBoolean(PREF_SHOULD_VERIFY, false);
        return verify;
    }

    public static void onAppStart(Context context) {
        SharedPreferences prefs = getPreferences(context);
        boolean verify = prefs.getBoolean(PREF_SHOULD_VERIFY, false);
        DebugLog.debug(TAG, "Should verify: " + verify);

        if (!verify) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Get the 'install date'.
        // This is only stored when no install date has been saved yet.
        long install_time = prefs.getLong(PREF_INSTALL_TIME, 0);
        // 0 is the default for a missing key, so it marks an unset install time.
        if (install_time == 0) {
            install_time = System.currentTimeMillis();
            editor.putLong(PREF_INSTALL_TIME, install_time);
            DebugLog.debug(TAG, "First install: " + install_time);
        }

        // Increment the launch count.
        int launch_count = prefs.getInt(PREF_LAUNCH_TIMES, 0) + 1;
        editor.putInt(PREF_LAUNCH_TIMES, launch_count);
        DebugLog.debug(TAG, "Launch times: " + launch_count);

        // Commit changes
        editor.apply();

        // apply updates the in-memory preferences at once, so these reads see the values just
        // written.
        sInstallTime = prefs.getLong(PREF_INSTALL_TIME, 0);
        sLaunchTimes = prefs.getInt(PREF_LAUNCH_TIMES, 0);
    }

    public static void setShouldShow(Context context, boolean show) {
        SharedPreferences prefs = getPreferences(context);
        prefs.edit()
                .putBoolean(PREF_SHOULD_SHOW, show)
                .apply();
    }

    public static void setShouldVerify(Context context, boolean verify) {
        SharedPreferences prefs = getPreferences(context);
        prefs.edit()
                .putBoolean(PREF_SHOULD_VERIFY, verify)
                .apply();
    }

    public static boolean shouldCheck() {
        long timeNow = System.currentTimeMillis();
        DebugLog.debugFormat(TAG, "Now time: %d, install time: %d," +
                " time passed: %d (%.2f days)",
                timeNow, sInstallTime,
                timeNow - sInstallTime, (timeNow - sInstallTime) / (double)TimeUnit.DAYS.toMillis(1));
        DebugLog.debug(TAG, "Launch times: " + sLaunchTimes);
        // Both limits must hold. With 30 launches reached by day 2 after install, this stays false
        // until day 3; 3 days with only 29 launches is also false.
        return sLaunchTimes >= LAUNCHES_UNTIL_PROMPT &&
                timeNow >= sInstallTime + TIME_UNTIL_PROMPT;
    }

}
