package com.gardeno.android.app.ui;

/**
 * Host of LocationSourceDialogFragment: told whether the user chose to open the location
 * settings or declined.
 */
public interface LocationSourceSettingsCallback {

    void onLocationSourceSettings();

    void onLocationSourceCanceled();
}
