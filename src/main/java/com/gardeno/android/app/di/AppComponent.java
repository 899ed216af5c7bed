/*
 * Declares the app's injection component, which injects App and is built through Builder once the
 * Application is supplied. The injectTo methods fill the fields of objects created outside the
 * graph: a preference migration and three background workers.
 */
package com.gardeno.android.app.di;

import dagger.android.AndroidInjector;

import android.app.Application;

import com.gardeno.android.app.App;
import com.gardeno.android.app.core.db.PreferenceMigration;
import com.gardeno.android.app.service.ApiWorker;
import com.gardeno.android.app.service.CalculateDistancesWorker;
import com.gardeno.android.app.service.UpdOfferDistancesWorker;

public interface AppComponent extends AndroidInjector<App> {

    interface Builder {
        Builder application(Application application);

        AppComponent build();
    }

    void injectTo(PreferenceMigration preferenceMigration);

    void injectTo(CalculateDistancesWorker calculateDistancesWorker);

    void injectTo(UpdOfferDistancesWorker updateOfferDistancesWorker);

    void injectTo(ApiWorker<Object> apiSvc);
}
