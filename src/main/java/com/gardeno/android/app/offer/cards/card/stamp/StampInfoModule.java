/*
 * Abstract declarations that give the stamp info dialog an injector and bind StampInfoViewModel as
 * a ViewModel.
 */
package com.gardeno.android.app.offer.cards.card.stamp;

import androidx.lifecycle.ViewModel;

public abstract class StampInfoModule {

  public abstract StampInfoDFragment contributeStampInfoDialog$gardeno_prodRelease();

  public abstract ViewModel bindStampInfoViewModel$gardeno_prodRelease(
      StampInfoViewModel viewModel);

}
