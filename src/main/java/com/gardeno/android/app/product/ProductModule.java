/*
 * Declares two abstract methods. One returns a ProductFragment, and the other takes a
 * ProductViewModel and returns it as a ViewModel.
 */
package com.gardeno.android.app.product;

import androidx.lifecycle.ViewModel;

public abstract class ProductModule {
    public abstract ProductFragment contributeProductFragment$gardeno_prodRelease();

    public abstract ViewModel bindProductViewModel$gardeno_prodRelease(ProductViewModel viewModel);
}
