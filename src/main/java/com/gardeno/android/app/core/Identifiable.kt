package com.gardeno.android.app.core

/**
 * Object that provides a unique identifier.
 */
interface Identifiable {
    /**
     * Unique identifier
     * @return Unique identifier object
     */
    val id: Any?
}
