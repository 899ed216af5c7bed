/*
 * Stand-in for ru.terrakok.cicerone:cicerone 5.x (not served by the registry): the members the app
 * calls. Written from the app's callers, not copied from the library.
 */
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

/** Goes back to a screen in the stack; a null screen means the root. */
public class BackTo implements Command {
    private final Screen screen;

    public BackTo(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }
}
