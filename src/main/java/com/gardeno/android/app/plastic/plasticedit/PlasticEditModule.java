/*
 * Declares two abstract methods. One returns a PlasticEditFragment, and the other takes a
 * PlasticEditViewModel and returns it as a ViewModel.
 */
package com.gardeno.android.app.plastic.plasticedit;

import androidx.lifecycle.ViewModel;

public abstract class PlasticEditModule {
    public abstract PlasticEditFragment contributePlasticEditFragment$gardeno_prodRelease();

    public abstract ViewModel bindPlasticEditViewModel$gardeno_prodRelease(PlasticEditViewModel viewModel);
}
