/*
 * Each method passes its arguments unchanged to the card and plastic repositories, then merges the
 * two resulting LiveData streams with LiveDataKt.combineWith. The combiner copies all cards and
 * then all plastics into a new list, so cards come before plastics in every result and each source
 * keeps its own order. The six methods cover three lookups: all items, items by category set, and
 * items by search query. Each lookup comes in two forms, one taking an int country id and one
 * taking a String ISO country.
 */
package com.gardeno.android.app.wallet;

import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function2;

import com.gardeno.android.app.core.model.WalletCard;
import com.gardeno.android.app.core.model.WalletItem;
import com.gardeno.android.app.core.model.WalletPlastic;
import com.gardeno.android.app.domain.repository.ItemsRepository;
import com.gardeno.livedata.LiveDataKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Wallet repository: loads different types of similarly-shaped items via separate repositories as
 * a single list of items.
 */
public final class WalletRepository implements ItemsRepository<WalletItem> {
    /**
     * Both child repositories are fixed at construction, and every method queries each of them
     * exactly once.
     */
    private final ItemsRepository<WalletCard> cardsRepo;
    private final ItemsRepository<WalletPlastic> plasticsRepo;

    public WalletRepository(
            ItemsRepository<WalletCard> cardsRepo,
            ItemsRepository<WalletPlastic> plasticsRepo
    ) {
        this.cardsRepo = cardsRepo;
        this.plasticsRepo = plasticsRepo;
    }

    @Override
    public LiveData<List<WalletItem>> loadCategorizedItems(int countryId, Set<Long> categoryIds) {
        // Both repositories receive the same category set and so filter by the same ids. How often
        // the merged LiveData emits is decided by combineWith.
        return LiveDataKt.combineWith(
                cardsRepo.loadCategorizedItems(countryId, categoryIds),
                plasticsRepo.loadCategorizedItems(countryId, categoryIds),
                (Function2<List<WalletCard>, List<WalletPlastic>, List<WalletItem>>) (cards, plastics) -> {
                    // A new list is built on every call, so results stay independent. Example:
                    // cards [A, B] and plastics [P] give [A, B, P], and two empty lists give an
                    // empty list. Both inputs must be non-null, since the loops do not check.
                    List<WalletItem> list = new ArrayList<>();
                    for (WalletCard card : cards) {
                        list.add(card);
                    }
                    for (WalletPlastic plastic : plastics) {
                        list.add(plastic);
                    }
                    return list;
                }
        );
    }

    @Override
    public LiveData<List<WalletItem>> loadCategorizedItems(String isoCountry, Set<Long> categoryIds) {
        return LiveDataKt.combineWith(
                cardsRepo.loadCategorizedItems(isoCountry, categoryIds),
                plasticsRepo.loadCategorizedItems(isoCountry, categoryIds),
                (Function2<List<WalletCard>, List<WalletPlastic>, List<WalletItem>>) (cards, plastics) -> {
                    List<WalletItem> list = new ArrayList<>();
                    for (WalletCard card : cards) {
                        list.add(card);
                    }
                    for (WalletPlastic plastic : plastics) {
                        list.add(plastic);
                    }
                    return list;
                }
        );
    }

    @Override
    public LiveData<List<WalletItem>> loadItems(int countryId) {
        return LiveDataKt.combineWith(
                cardsRepo.loadItems(countryId),
                plasticsRepo.loadItems(countryId),
                (Function2<List<WalletCard>, List<WalletPlastic>, List<WalletItem>>) (cards, plastics) -> {
                    List<WalletItem> list = new ArrayList<>();
                    for (WalletCard card : cards) {
                        list.add(card);
                    }
                    for (WalletPlastic plastic : plastics) {
                        list.add(plastic);
                    }
                    return list;
                }
        );
    }

    @Override
    public LiveData<List<WalletItem>> loadItems(String isoCountry) {
        return LiveDataKt.combineWith(
                cardsRepo.loadItems(isoCountry),
                plasticsRepo.loadItems(isoCountry),
                (Function2<List<WalletCard>, List<WalletPlastic>, List<WalletItem>>) (cards, plastics) -> {
                    List<WalletItem> list = new ArrayList<>();
                    for (WalletCard card : cards) {
                        list.add(card);
                    }
                    for (WalletPlastic plastic : plastics) {
                        list.add(plastic);
                    }
                    return list;
                }
        );
    }

    @Override
    public LiveData<List<WalletItem>> loadQueriedItems(int countryId, String query) {
        return LiveDataKt.combineWith(
                cardsRepo.loadQueriedItems(countryId, query),
                plasticsRepo.loadQueriedItems(countryId, query),
                (Function2<List<WalletCard>, List<WalletPlastic>, List<WalletItem>>) (cards, plastics) -> {
                    List<WalletItem> list = new ArrayList<>();
                    for (WalletCard card : cards) {
                        list.add(card);
                    }
                    for (WalletPlastic plastic : plastics) {
                        list.add(plastic);
                    }
                    return list;
                }
        );
    }

    @Override
    public LiveData<List<WalletItem>> loadQueriedItems(String isoCountry, String query) {
        return LiveDataKt.combineWith(
                cardsRepo.loadQueriedItems(isoCountry, query),
                plasticsRepo.loadQueriedItems(isoCountry, query),
                (Function2<List<WalletCard>, List<WalletPlastic>, List<WalletItem>>) (cards, plastics) -> {
                    List<WalletItem> list = new ArrayList<>();
                    for (WalletCard card : cards) {
                        list.add(card);
                    }
                    for (WalletPlastic plastic : plastics) {
                        list.add(plastic);
                    }
                    return list;
                }
        );
    }
}
