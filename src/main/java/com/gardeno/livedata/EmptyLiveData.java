/*
 * LiveData that starts with null set as its value.
 */
package com.gardeno.livedata;

import androidx.lifecycle.LiveData;

public final class EmptyLiveData<T> extends LiveData<T> {

    public EmptyLiveData() { super(null); }
}
