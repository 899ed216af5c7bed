/*
 * Stand-in for ru.terrakok.cicerone:cicerone 5.x (not served by the registry): the members the app
 * calls. Written from the app's callers, not copied from the library.
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Applies navigation commands to the screen. */
public interface Navigator {
    void applyCommands(Command[] commands);
}
