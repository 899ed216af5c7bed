/*
 * A single Cicerone per module object pairs the Router and NavigatorHolder it hands out, so router
 * commands reach whichever navigator is attached to that holder.
 */
package com.gardeno.android.app.di;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * Provides application-level navigation dependencies
 */
public final class NavigationModule {

    private final Cicerone<Router> cicerone = Cicerone.create();

    public final NavigatorHolder provideNavigatorHolder$gardeno_prodRelease(){
        return cicerone.getNavigatorHolder();
    }

    public final Router provideRouter$gardeno_prodRelease(){
        return cicerone.getRouter();
    }

}
