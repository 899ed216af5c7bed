/*
 * LiveData that starts holding the value passed to its constructor.
 */
package com.gardeno.livedata;

import androidx.lifecycle.LiveData;

public final class InitialValueLiveData<T> extends LiveData<T> {
    public InitialValueLiveData(T value) { super(value); }
}
