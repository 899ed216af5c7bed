/*
 * Stand-in for ru.terrakok.cicerone:cicerone 5.x (not served by the registry): the members the app
 * calls. Written from the app's callers, not copied from the library.
 */
package ru.terrakok.cicerone;

/** A navigation target; its key names it in the fragment back stack. */
public abstract class Screen {
    protected String screenKey = getClass().getCanonicalName();

    public String getScreenKey() {
        return screenKey;
    }
}
