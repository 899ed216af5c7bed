package com.gardeno.android.app;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric host step: a device creates the content providers of the manifest when the process
 * starts (FirebaseInitProvider builds the FirebaseApp, WorkManagerInitializer the WorkManager);
 * Robolectric does not, so a run from the launcher creates them here first.
 */
public final class ManifestProviders {

    private ManifestProviders() {}

    public static void install() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            Robolectric.setupContentProvider(
                    Class.forName(info.name).asSubclass(ContentProvider.class), info.authority);
        }
    }
}
