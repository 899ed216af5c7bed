/*
 * Stand-in for ru.terrakok.cicerone:cicerone 5.x (not served by the registry): the members the app
 * calls. Written from the app's callers, not copied from the library.
 */
package ru.terrakok.cicerone.commands;

/** One navigation step for a navigator. */
public interface Command {
}
