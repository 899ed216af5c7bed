/*
 * Pager adapter that shows one CardFragment per Card in a list that setCards replaces. Items are
 * identified by each card's syncHash: getItemId hashes it, and getItemPosition looks up a live
 * fragment's syncHash in the current list. It answers -1 when the fragment's index is unchanged,
 * -2 when the fragment's card is gone, or the new index after telling the fragment where it now
 * sits. setCards calls notifyDataSetChanged, which makes the ViewPager ask getItemPosition for
 * each fragment it already holds, so pages follow their cards when the list is reordered.
 */
package com.gardeno.android.app.offer.cards;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.core.db.Card;
import com.gardeno.android.app.offer.cards.card.CardFragment;
import com.gardeno.android.app.ui.FixedFragmentStatePagerAdapter;
import com.gardeno.util.DebugLog;

import java.util.Iterator;
import java.util.List;

public final class CardsPagerAdapter extends FixedFragmentStatePagerAdapter {
    private static final String TAG = "CardsPagerAdapter";

    public static final class Companion {
        private Companion() {}

    }

    /**
     * Companion holds no members.
     */
    public final static CardsPagerAdapter.Companion Companion = new CardsPagerAdapter.Companion();

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(obj, "obj");
        // Other object types are kept as null, and the log then shows -2 and null in place of
        // position and syncHash.
        CardFragment objectFragment = obj instanceof CardFragment ? (CardFragment) obj : null;
        DebugLog.debug(TAG, "destroyItem: position = " + 
                                position + ", objectPosition = " +
                                (objectFragment != null ? objectFragment.getPosition() : -2) + ", objectSyncHash = " + 
                                (objectFragment != null ? objectFragment.getSyncHash() : null)
        );
        super.destroyItem(container, position, obj);
    }

    /**
     * This is 0 until setCards supplies a list, because the field starts empty.
     */
    public int getCount() {
        return this.cards.size();
    }

    public Fragment getItem(int position) {
        DebugLog.debug("CardsPagerAdapter", "getItem: position = " + position + ", card = " + this.cards.get(position));
        // Each fragment is created knowing its position and card; getItemPosition later reads and
        // updates that stored position.
        return (Fragment)CardFragment.Companion.create(position, (Card)this.cards.get(position));
    }

    public long getItemId(int position) {
        DebugLog.debug("CardsPagerAdapter", "getItemId: position = " + position + ", card = " + this.cards.get(position) + ", itemId = " + ((Card)this.cards.get(position)).getSyncHash().hashCode());
        // The int hash is widened to long, so cards whose syncHash strings are equal get the same
        // id.
        return (long)((Card)this.cards.get(position)).getSyncHash().hashCode();
    }

    public int getItemPosition(Object obj) {
        Intrinsics.checkParameterIsNotNull(obj, "obj");
        CardFragment objectFragment = obj instanceof CardFragment ? (CardFragment) obj : null;

        String syncHash = objectFragment != null ? objectFragment.getSyncHash() : null;
        DebugLog.debug("CardsPagerAdapter", "getItemPosition: syncHash = " + syncHash);
        if (syncHash == null) {
            // -2 is PagerAdapter's POSITION_NONE, so the pager removes this item.
            DebugLog.debug("CardsPagerAdapter", "getItemPosition: return -2");
            // If `syncHash == null` that means `objectFragment` is not CardFragment, or its `syncHash` is null. 
            return -2; 
        }else {
            List<Card> cards = this.cards;
            
            // Linear search that stops at the first card with a matching syncHash; index stays -1
            // when no card matches.
            int index = 0;
            Iterator<Card> iterator_cards = cards.iterator();

            while(true) {
                if (!iterator_cards.hasNext()) {
                    index = -1;
                    break;
                } else if (Intrinsics.areEqual(iterator_cards.next().getSyncHash(), syncHash)) {
                    break;
                } else {
                    ++index;
                }
            }
            
            DebugLog.debug("CardsPagerAdapter", "getItemPosition: index of card = " + index);
            // The fragment's card is no longer in the list, so the page is dropped.
            if (index == -1) {
                DebugLog.debug("CardsPagerAdapter", "getItemPosition: return -2");
                return -2;
            } else {
                int position = objectFragment.getPosition();
                DebugLog.debug("CardsPagerAdapter", "getItemPosition: position = " + position);
                if (index == position) {
                    DebugLog.debug("CardsPagerAdapter", "getItemPosition: return -1");
                    // -1 is PagerAdapter's POSITION_UNCHANGED, so the page stays where it is.
                    return -1;
                } else {
                    // The fragment's stored position is updated before the new index is returned,
                    // so the next comparison sees it already in place. For example, a fragment
                    // stored at 2 whose card is now at 0 is set to 0 and returns 0.
                    objectFragment.updatePosition(index);
                    DebugLog.debug("CardsPagerAdapter", "getItemPosition: return " + index);
                    return index;
                }
            }
        }
    }

    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        DebugLog.debug(TAG, "instantiateItem: position = " + position);
        Object item = super.instantiateItem(container, position);
        Intrinsics.checkExpressionValueIsNotNull(item, "super.instantiateItem(container, position)");
        return item;
    }

    public final void setCards(List<Card> cards) {
        DebugLog.debug("CardsPagerAdapter", "setCards: cards = " + cards);
        // A null list becomes an empty one, so getCount and getItem never have to deal with null.
        this.cards = cards == null ? CollectionsKt.<Card>emptyList() : cards;
        // This call makes the pager run getItemPosition on the existing fragments against the new
        // list.
        this.notifyDataSetChanged();
    }

    public CardsPagerAdapter(FragmentManager fm) {
        super(fm);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
    }

    /**
     * Starts empty so the adapter shows no pages until setCards is called.
     */
    private List<Card> cards = CollectionsKt.emptyList();
}
