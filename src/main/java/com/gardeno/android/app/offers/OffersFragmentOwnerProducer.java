/*
 * Function that returns the fragment it was built with on every call. OffersFragment wraps it in
 * OffersFragmentStoreProducer, so the view model store is taken from that same fragment.
 */
package com.gardeno.android.app.offers;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class OffersFragmentOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment $this_viewModels;

    public OffersFragmentOwnerProducer(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @NotNull
    @Override
    public final Fragment invoke() {
        return this.$this_viewModels;
    }
}
