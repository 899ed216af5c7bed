/*
 * Card queries layered on BaseDao's writes. Methods returning LiveData suit observed lists and
 * single cards, while the plain-returning ones give immediate results for sync hashes, stamp
 * calculations and cards without an id.
 */
package com.gardeno.android.app.core.db;

import androidx.lifecycle.LiveData;

import com.gardeno.android.app.core.model.CardSyncHash;
import com.gardeno.android.app.core.model.WalletCard;

import java.util.List;
import java.util.Set;

public interface CardsDao extends BaseDao<Card> {

    LiveData<List<WalletCard>> loadCards();

    LiveData<List<WalletCard>> loadCards(String name);

    LiveData<List<Card>> loadIncompleteCards(long minimumStamps);

    /**
     * Plain-returning counterpart to loadCard, which gives a LiveData for a uid instead.
     */
    Card getCard(String uid);

    LiveData<Card> loadCard(String uid);

    List<CardSyncHash> getCardSyncHashes(List<Long> ids);

    List<Card> getCardsWithCalculatedStamps(Set<String> dates);

    List<Card> getEmptyCardsWithoutId();

    LiveData<List<WalletCard>> loadCards(Set<Long> ids);
}
