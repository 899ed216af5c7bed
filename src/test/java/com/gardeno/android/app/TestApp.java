package com.gardeno.android.app;

import android.compat.Compatibility;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCompatibility;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The app as Robolectric hosts it (robolectric.properties): before App.onCreate it does what a
 * device does and Robolectric does not. Each test gets a new App in the same process, so Picasso's
 * singleton, WorkManager and its constraint trackers from the last one are forgotten; Retrofit
 * answers on the main thread only on Android's VM; the system's sync status service is there, the
 * network is up and validated; the manifest's providers (WorkManager, Firebase) start first.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            System.setProperty("java.vm.name", "Dalvik");
            for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
                Field workManager = WorkManagerImpl.class.getDeclaredField(name);
                workManager.setAccessible(true);
                workManager.set(null, null);
            }
            Trackers.setInstance(null);
            Field service = ContentResolver.class.getDeclaredField("sContentService");
            service.setAccessible(true);
            Class<?> contentService = Class.forName("android.content.IContentService");
            service.set(null, Proxy.newProxyInstance(contentService.getClassLoader(), new Class<?>[]{contentService},
                    (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
            ConnectivityManager network = getSystemService(ConnectivityManager.class);
            NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
            Shadows.shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Class.forName(info.name).asSubclass(ContentProvider.class).newInstance().attachInfo(this, info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** SharedPreferences calls its listeners with a null key on clear() only in apps that target R or later. */
    @Implements(value = Compatibility.class, isInAndroidSdk = false)
    public static class TargetSdkChanges extends ShadowCompatibility {
        @Implementation(minSdk = 32)
        protected static boolean isChangeEnabled(long changeId) {
            if (changeId == 119147584L) {
                return RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R;
            }
            return ShadowCompatibility.isChangeEnabled(changeId);
        }
    }
}
