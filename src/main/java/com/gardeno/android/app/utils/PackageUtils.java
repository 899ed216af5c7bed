package com.gardeno.android.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.gardeno.android.app.ui.base.LocationActivity;

public final class PackageUtils {

    private PackageUtils() {
    }

    /**
     * True when some activity can handle the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return LocationActivity.isIntentAvailable(context, intent);
    }

    /**
     * The installed versionName of this app; null if the package info can't be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
