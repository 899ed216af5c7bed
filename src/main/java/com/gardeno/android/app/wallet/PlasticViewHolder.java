/*
 * Holds one wallet row for a WalletPlastic. Binding runs the base bind, then keeps the item only
 * if it is a WalletPlastic, so getPlastic$gardeno_prodRelease returns null after any other item
 * type. No child view is looked up here.
 */
package com.gardeno.android.app.wallet;

import android.view.View;

import com.gardeno.android.app.core.model.WalletItem;
import com.gardeno.android.app.core.model.WalletPlastic;
import com.gardeno.android.app.ui.base.ClickableViewHolder;

public final class PlasticViewHolder extends WalletViewHolder {
    private WalletPlastic plastic;

    public PlasticViewHolder(
            View itemView,
            ClickableViewHolder.OnViewHolderClickListener<WalletViewHolder> onClickListener
    ) {
        super(itemView, onClickListener);
    }

    @Override
    public void bindItem$gardeno_prodRelease(WalletItem item) {
        super.bindItem$gardeno_prodRelease(item);
        plastic = item instanceof WalletPlastic ? (WalletPlastic) item : null;
    }

    public final WalletPlastic getPlastic$gardeno_prodRelease() {
        return plastic;
    }
}
