/*
 * Declares an abstract method that takes a StampScanViewModel and returns a ViewModel.
 */
package com.gardeno.android.app.stamp;

import androidx.lifecycle.ViewModel;

public abstract class StampScanModule {

    public abstract ViewModel bindStampScanViewModel$gardeno_prodRelease(StampScanViewModel viewModel);
}
