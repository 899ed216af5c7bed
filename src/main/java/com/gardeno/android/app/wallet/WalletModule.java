/*
 * Declares abstract methods without bodies, each taking a concrete type and returning a broader
 * one. WalletViewModel is returned as a ViewModel, the stamp and plastic repositories as typed
 * ItemsRepository values, and WalletRepository as an ItemsRepository<WalletItem>. One more method
 * returns a WalletFragment.
 */
package com.gardeno.android.app.wallet;

import androidx.lifecycle.ViewModel;

import com.gardeno.android.app.core.model.WalletCard;
import com.gardeno.android.app.core.model.WalletItem;
import com.gardeno.android.app.core.model.WalletPlastic;
import com.gardeno.android.app.domain.repository.ItemsRepository;
import com.gardeno.android.app.domain.repository.PlasticsRepository;
import com.gardeno.android.app.domain.repository.StampsRepository;

public abstract class WalletModule {
    public abstract ViewModel bindWalletViewModel$gardeno_prodRelease(WalletViewModel viewModel);

    public abstract ItemsRepository<WalletCard> bindCardsRepository(StampsRepository repo);

    public abstract ItemsRepository<WalletPlastic> bindPlasticsRepository(PlasticsRepository repo);

    public abstract ItemsRepository<WalletItem> bindWalletRepository(WalletRepository repo);

    public abstract WalletFragment contributeWalletFragment$gardeno_prodRelease();
}
