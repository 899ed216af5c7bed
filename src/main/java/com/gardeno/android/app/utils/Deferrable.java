/*
 * Lets a caller pause and resume the delivery of updates through one flag.
 */
package com.gardeno.android.app.utils;

public interface Deferrable {
    boolean isDeferred();

    void setDeferred(boolean deferred);
}
