/*
 * Empty abstract class with no members, so it cannot be instantiated.
 */
package com.gardeno.android.app.wallet;

public abstract class RepositoryModule {
}
