/*
 * A RecyclerView adapter for IAddon lists that sends each item to the AdapterDelegates it is given
 * and compares list updates with DiffCallback. Item ids come from each addon's getId(), which lets
 * the adapter use stable ids. Two marker objects, reachable through Companion, serve as payload
 * constants. Each marker is a separate new Object, so only reference identity tells them apart.
 */
package com.gardeno.android.app.product;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.gardeno.common.diff.DiffCallback;

import java.util.Arrays;
import java.util.List;

public final class AddonAdapter extends AsyncListDifferDelegationAdapter<IAddon> {

    /**
     * A unique marker, created once in the static block and shared by every adapter instance.
     */
    static final Object PAYLOAD_CHECKED_CHANGED;

    static final Object PAYLOAD_CURRENCY_CHANGED;

    public static final AddonAdapter.Companion Companion;

    /**
     * Looks up the item at the position and returns its own id. For example, position 5 in a
     * 3-item list has no item, so the superclass id is returned instead of an exception being
     * thrown.
     */
    @Override
    public long getItemId(int position) {
        List<IAddon> items = this.getItems();
        // item at the position, or null if there is none
        IAddon it = kotlin.collections.CollectionsKt.getOrNull(items, position);
        return it != null?it.getId():super.getItemId(position);
    }

    public AddonAdapter(AdapterDelegate<List<IAddon>>... delegates) {
        // Passes a copy of the delegate array, so later changes to the caller's array do not reach
        // the adapter.
        super(new DiffCallback(), Arrays.copyOf(delegates, delegates.length));
        // Stable ids keep RecyclerView views tied to item ids across updates. This works only if
        // getItemId returns the same id for the same addon.
        this.setHasStableIds(true);
    }

    static {
        // Creates Companion and the two markers when the class is first loaded, before any adapter
        // uses them.
        Companion = new AddonAdapter.Companion();
        PAYLOAD_CHECKED_CHANGED = new Object();
        PAYLOAD_CURRENCY_CHANGED = new Object();
    }

    /**
     * Exposes the two payload markers through getters. Its private constructor leaves the static
     * field as the only instance.
     */
    public static final class Companion {

        public final Object getPAYLOAD_CHECKED_CHANGED$gardeno_prodRelease() {
            return AddonAdapter.PAYLOAD_CHECKED_CHANGED;
        }

        public final Object getPAYLOAD_CURRENCY_CHANGED$gardeno_prodRelease() {
            return AddonAdapter.PAYLOAD_CURRENCY_CHANGED;
        }

        private Companion() {
        }
    }
}
