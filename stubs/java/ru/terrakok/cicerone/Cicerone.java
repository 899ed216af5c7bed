/*
 * Stand-in for ru.terrakok.cicerone:cicerone 5.x (not served by the registry): the members the app
 * calls. Written from the app's callers, not copied from the library.
 */
package ru.terrakok.cicerone;

/** Holds one router and the navigator holder its commands go to. */
public class Cicerone<T extends BaseRouter> {
    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.getCommandBuffer();
    }

    public T getRouter() {
        return router;
    }

    public static Cicerone<Router> create() {
        return new Cicerone<>(new Router());
    }
}
