/*
 * Application class that builds the Dagger component, starts app-wide libraries and keeps static
 * handles to itself and to the component. DaggerApplication's onCreate asks applicationInjector
 * for the component, which fills the three preference fields before the rest of onCreate reads
 * them.
 */
package com.gardeno.android.app;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.multidex.MultiDex;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.SyncPreferences;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.di.AppComponent;
import com.gardeno.android.app.di.DaggerAppComponent;
import com.gardeno.android.app.utils.IMMUtils;
import com.stripe.android.PaymentConfiguration;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import javax.inject.Inject;

public class App extends DaggerApplication {

    public static final boolean DEBUG = false;

    @Inject
    protected AppPreferences mAppPreferences;
    @Inject
    protected SyncPreferences mSyncPreferences;
    @Inject
    protected UserPreferences mUserPreferences;

    private RefWatcher mRefWatcher;

    private static AppComponent sAppComponent;
    private static App sInstance;

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Stored statically for getAppComponent(), which returns null until this runs.
        sAppComponent = buildAppCompanent();

        return sAppComponent;
    }

    private AppComponent buildAppCompanent() {
        AppComponent component = DaggerAppComponent.builder()
            .application(this)
            .build();
        component.inject(this);
        return component;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Needs the base context that the super call attaches.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // LeakCanary's analyzer process stops here, so sInstance and mRefWatcher stay null in that
        // process.
        if (LeakCanary.isInAnalyzerProcess(this))
            return;
        mRefWatcher = LeakCanary.install(this);

        sInstance = this;
        // Load the AsyncTask class early, on the main thread.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }

        IMMUtils.fixFocusedViewLeak(this);

        // Must run before anything else obtains the Picasso singleton, which can only be set once.
        Picasso.setSingletonInstance(new Picasso.Builder(this).defaultBitmapConfig(Bitmap.Config.ARGB_8888).build());

        PaymentConfiguration.init(this, getString(R.string. stripe_key));

        // A stored code such as 20070 clears sync state and zeroes three update times. The current
        // code, 20606, is stored next, so later launches skip this block.
        if (mAppPreferences.getVersionCode() < 20080) {
            mSyncPreferences.clear();
            mUserPreferences.setNextUpdateTime("stamps", 0L);
            mUserPreferences.setNextUpdateTime("cards", 0L);
            mUserPreferences.setNextUpdateTime("plastics", 0L);
        }
        mAppPreferences.setVersionCode(BuildConfig.VERSION_CODE);
    }

    public static RefWatcher getRefWatcher(Context context) {
        // Throws ClassCastException if the application context is not an App.
        App application = (App) context.getApplicationContext();
        return application.mRefWatcher;
    }


    public static App getApp() {
        // Null before onCreate runs and in the analyzer process.
        return sInstance;
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }
}
