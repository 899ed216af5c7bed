/*
 * Always returns the fragment passed to its constructor, giving the view model lazy the owner
 * whose store OrderFragmentStoreProducer reads.
 */
package com.gardeno.android.app.order;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OrderFragmentOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public OrderFragmentOwnerProducer(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
