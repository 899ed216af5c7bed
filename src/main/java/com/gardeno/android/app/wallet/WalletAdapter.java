/*
 * Shows wallet items, both cards and plastics, in a RecyclerView through ListAdapter, which works
 * out list changes with the SimpleItemCallback passed in. Each item's type selects a view type
 * equal to its layout resource. onCreateViewHolder inflates that layout into the matching holder
 * with the shared click listener, and onBindViewHolder hands the item to that holder. Any other
 * WalletItem subtype throws in both lookups.
 */
package com.gardeno.android.app.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.SimpleItemCallback;
import com.gardeno.android.app.core.model.WalletCard;
import com.gardeno.android.app.core.model.WalletItem;
import com.gardeno.android.app.core.model.WalletPlastic;
import com.gardeno.android.app.ui.base.ClickableViewHolder;

public final class WalletAdapter extends ListAdapter<WalletItem, WalletViewHolder> {
    private final ClickableViewHolder.OnViewHolderClickListener<WalletViewHolder> onClickListener;

    public WalletAdapter(ClickableViewHolder.OnViewHolderClickListener<WalletViewHolder> onClickListener) {
        super(new SimpleItemCallback());
        this.onClickListener = onClickListener;
        // With stable ids on, the ids from getItemId must be unique across cards and plastics
        // together, because both share one id space here.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the layout id as the view type lets onCreateViewHolder pass viewType straight to
        // inflate; for example, a WalletCard yields item_wallet_card.
        WalletItem item = getItem(position);
        if (item instanceof WalletCard) {
            return R.layout.item_wallet_card;
        }
        if (item instanceof WalletPlastic) {
            return R.layout.item_wallet_plastic;
        }
        throw new UnsupportedOperationException("Unknown wallet item");
    }

    @Override
    public WalletViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        switch (viewType) {
            case R.layout.item_wallet_card: {
                View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new CardViewHolder(view, onClickListener);
            }
            case R.layout.item_wallet_plastic: {
                View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new PlasticViewHolder(view, onClickListener);
            }
            default:
                throw new UnsupportedOperationException("Unknown wallet item");
        }
    }

    @Override
    public void onBindViewHolder(
            WalletViewHolder holder,
            int position
    ) {
        holder.bindItem$gardeno_prodRelease(getItem(position));
    }
}
