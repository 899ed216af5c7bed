/*
 * Reports the model class a provider checks before reusing a cached instance.
 */
package com.gardeno.common;

public interface Providable<T> {
    Class<T> getModelClass();
}
