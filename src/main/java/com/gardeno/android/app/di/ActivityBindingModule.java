/*
 * Lists, as abstract methods, the activity types that each get their own injector. Every method
 * names one activity by its return type and takes no arguments. Each method is matched by a
 * companion class, ActivityBindingModule_ plus the capitalised method name, which declares an
 * AndroidInjector subcomponent for that activity.
 */
package com.gardeno.android.app.di;

import com.gardeno.android.app.auth.AuthActivity;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.launch.LaunchActivity;
import com.gardeno.android.app.plastic.barcode.BarcodeActivity;
import com.gardeno.android.app.settings.SettingsActivity;
import com.gardeno.android.app.stamp.StampScanActivity;
import com.gardeno.android.app.survey.SurveyActivity;
import com.gardeno.android.app.ui.MapActivity;
import com.gardeno.android.app.ui.base.ScanActivity;

/**
 * Holds no state and no bodies; only the nine signatures matter, and each return type must match
 * the activity its companion subcomponent injects.
 */
public abstract class ActivityBindingModule {

    public abstract ScanActivity contributeScanActivity();

    public abstract MapActivity contributeMapActivity();

    /**
     * The $gardeno_prodRelease suffix also appears in its companion class name, so renaming one
     * breaks the pairing.
     */
    public abstract HomeActivity contributeHomeActivity$gardeno_prodRelease();

    public abstract StampScanActivity contributeStampScanActivity();

    public abstract SettingsActivity contributeSettingsActivity();

    public abstract LaunchActivity contributeLaunchActivity();

    public abstract AuthActivity contributeAuthActivity();

    public abstract SurveyActivity contributeSurveyActivity();

    public abstract BarcodeActivity contributeBarcodeActivity();
}
