package com.gardeno.android.app.core;

/**
 * Object that provides a unique identifier.
 */
public interface Identifiable {
    /**
     * Unique identifier
     * @return Unique identifier object
     */
    Object getId();
}
