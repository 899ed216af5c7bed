/*
 * Declares one abstract method that takes a BarcodeViewModel and returns it as a ViewModel.
 */
package com.gardeno.android.app.plastic.barcode;

import androidx.lifecycle.ViewModel;

public abstract class BarcodeModule {
    public abstract ViewModel bindBarcodeViewModel$gardeno_prodRelease(BarcodeViewModel viewModel);
}
