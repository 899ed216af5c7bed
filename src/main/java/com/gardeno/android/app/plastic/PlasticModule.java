/*
 * Declares the abstract bindings for the plastic screen: an injector contribution for
 * PlasticFragment, and PlasticViewModel exposed as a ViewModel.
 */
package com.gardeno.android.app.plastic;

import androidx.lifecycle.ViewModel;

public abstract class PlasticModule {
    public abstract PlasticFragment contributePlasticFragment$gardeno_prodRelease();

    public abstract ViewModel bindPlasticViewModel$gardeno_prodRelease(PlasticViewModel viewModel);
}
