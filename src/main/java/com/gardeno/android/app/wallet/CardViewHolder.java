/*
 * Holds one wallet list row for a stamp card. Each bind keeps the item only when it is a
 * WalletCard and fills the count text from that card's stamps and stamps count.
 * getCard$gardeno_prodRelease returns the kept card, or null after a non-card item was bound.
 */
package com.gardeno.android.app.wallet;

import android.view.View;
import android.widget.TextView;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.model.WalletCard;
import com.gardeno.android.app.core.model.WalletItem;
import com.gardeno.android.app.ui.base.ClickableViewHolder;

public final class CardViewHolder extends WalletViewHolder {
    private final TextView countView;
    private WalletCard card;

    public CardViewHolder(
            View itemView,
            ClickableViewHolder.OnViewHolderClickListener<WalletViewHolder> onClickListener
    ) {
        super(itemView, onClickListener);
        // The item layout must hold a TextView with id txt_count: another view type fails the
        // cast, and a missing view leaves countView null, so the first bind fails.
        View v = itemView.findViewById(R.id.txt_count);
        countView = (TextView) v;
    }

    @Override
    public void bindItem$gardeno_prodRelease(WalletItem item) {
        super.bindItem$gardeno_prodRelease(item);
        WalletCard card = item instanceof WalletCard ? (WalletCard) item : null;
        this.card = card;
        if (card == null) {
            countView.setText(null);
        } else {
            countView.setText(countView.getResources().getString(R.string.wallet_stamp_count, card.getStamps(), card.getStampsCount()));
        }
    }

    public final WalletCard getCard$gardeno_prodRelease() {
        return card;
    }
}
