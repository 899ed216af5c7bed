/*
 * Drives the wallet screen on top of ItemsViewModel. It supplies the wallet's empty state, its
 * empty-search text and a newest-first sort, and turns item taps into detail screens through the
 * Cicerone router. It exposes a LiveData of pre-orders taken once from PreOrdersRepository, and it
 * also sends search text to that repository, so the pre-order requests follow the query.
 * Construction may request a one-time manual sync, and refresh always requests one before the base
 * refresh.
 */
package com.gardeno.android.app.wallet;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.gardeno.logging.Logger;
import com.gardeno.android.app.R;
import com.gardeno.android.app.Screens;
import com.gardeno.android.app.core.db.Image;
import com.gardeno.android.app.core.db.Plastic;
import com.gardeno.android.app.core.model.DetailOffer;
import com.gardeno.android.app.core.model.WalletCard;
import com.gardeno.android.app.core.model.WalletItem;
import com.gardeno.android.app.core.model.WalletPlastic;
import com.gardeno.android.app.core.network.PreOrder;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.core.pref.UserPreferences;
import com.gardeno.android.app.domain.repository.CompaniesRepository;
import com.gardeno.android.app.domain.repository.ItemsRepository;
import com.gardeno.android.app.domain.repository.PreOrdersRepository;
import com.gardeno.android.app.model.EmptyState;
import com.gardeno.android.app.sync.SyncUtils;
import com.gardeno.android.app.ui.base.ItemsViewModel;
import com.gardeno.common.ResourceString;

import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

import java.util.Comparator;
import java.util.List;

public final class WalletViewModel extends ItemsViewModel<WalletItem> {

    @SuppressWarnings("unused")
    public static final class Companion {
        private Companion() {
        }
    }

    public static final WalletViewModel.Companion Companion = new WalletViewModel.Companion();
    private static final String TAG = "WalletViewModel";

    private final Router router;
    private final PreOrdersRepository preOrdersRepository;
    private final Session session;

    @NonNull
    private final LiveData<List<PreOrder>> preOrders;
    @NonNull
    private final EmptyState defaultEmptyState;
    @StringRes
    private final int emptyQueryDescription;


    @Inject
    public WalletViewModel(
            final Router router,
            final ItemsRepository<WalletItem> itemsRepo, CompaniesRepository companiesRepo,
            final PreOrdersRepository preOrdersRepository,
            final AppPreferences appPrefs,
            final UserPreferences userPrefs, final Session session) {
        //noinspection ConstantConditions
        super(itemsRepo, companiesRepo, appPrefs, session, router);
        this.router = router;

        this.preOrdersRepository = preOrdersRepository;
        this.session = session;
        // The LiveData is fetched once here; the repository calls in loadPreOrders and setQuery
        // never replace this final reference.
        this.preOrders = this.preOrdersRepository.getPreOrders();

        Logger.log(TAG,"init");
        // Signed-in users get one manual sync. The flag is saved before the request, so later
        // constructions skip it while the flag stays set.
        if (!this.session.isGuestMode() && !userPrefs.isStampsSynced()) {
            userPrefs.setStampsSynced(true);

            SyncUtils.requestManualSync(true);
        }

        // Built once and returned by getDefaultEmptyState on every call.
        this.defaultEmptyState = new EmptyState(
                new ResourceString(R.string.wallet_empty),
                new ResourceString(R.string.wallet_empty_description),
                R.drawable.ic_wallet, null);
        this.emptyQueryDescription = R.string.wallet_empty_query_description;


    }

    public final void clickOnAdd() {
        router.navigateTo(new Screens.PlasticEdit(null));
    }

    /**
     * A WalletCard opens offer details and a WalletPlastic opens plastic details; null or any
     * other subtype leaves the router untouched.
     */
    public final void clickOnItem(@Nullable WalletItem item) {
        SupportAppScreen screen = null;
        if (item instanceof WalletCard) {
            WalletCard card = (WalletCard) item;
            // Only the card's own fields carry over: offer id, description, type, stamps count,
            // expiry date, company name and logo. The rest are zero, null, false or true constants
            // and an empty Image.
            DetailOffer o = new DetailOffer(
                    card.getOfferId(),
                    0L,
                    item.getDescription(),
                    null,
                    new Image(null, 0, 0, 0),
                    item.getType(),
                    null,
                    null,
                    card.getStampsCount(),
                    card.getDateExpiry(),
                    0,
                    true,
                    false,
                    0,
                    item.getCompanyName(),
                    item.getCompanyLogo());

            // The card's sync hash goes along with the offer.
            screen = new Screens.OfferDetails(o, card.getSyncHash());
        }else if (item instanceof WalletPlastic)
        {
            WalletPlastic plastic = (WalletPlastic)item;


            String companyName = item.getCompanyName();

            // A missing company name becomes an empty string before the Plastic is built.
            if (companyName == null) {
                //noinspection ConstantConditions
                companyName = "";
            }

            // Built from the entry's sync hash, company name, description and update time; the
            // other fields stay null, false or empty.
            Plastic p = new Plastic(
                    plastic.getSyncHash(),
                    null,
                    null,
                    companyName,
                    "",
                    item.getDescription(),
                    null,
                    null,
                    null,
                    false,
                    false,
                    item.getUpdateTime());

            screen = new Screens.PlasticDetails(p);
        }

        if (screen != null) {
            router.navigateTo(screen);
        }
    }

    public final void clickOnPreOrder(long id) {
        // Navigation waits until the pre-order LiveData holds a list; the id itself is not looked
        // up in that list.
        if (preOrders.getValue() != null) {
            router.navigateTo(new Screens.OrderDetail(id));
        }
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    protected EmptyState getDefaultEmptyState() {
        return defaultEmptyState;
    }

    @StringRes
    @SuppressWarnings("WeakerAccess")
    @Override
    protected int getEmptyQueryDescription() {
        return emptyQueryDescription;
    }

    @NonNull
    public final LiveData<List<PreOrder>> getPreOrders() {
        return preOrders;
    }

    /**
     * Requests pre-orders for the session's user id, the same call setQuery makes for a blank
     * query.
     */
    public final void loadPreOrders() {
        preOrdersRepository.getPreOrders(session.getUserId());
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public void refresh() {
        // A manual sync is requested before the base class reloads.
        SyncUtils.requestManualSync(true);
        super.refresh();
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public boolean setQuery(String query, boolean submit) {

        // Null, empty or whitespace-only queries load the session user's full pre-order list.
        if (query == null || StringsKt.isBlank(query) || Intrinsics.areEqual(query, ""))
        {
            preOrdersRepository.getPreOrders(session.getUserId());
        }else {
            // Numeric queries, with any '#' removed, look up pre-orders by id.
            String plasticQuery = (StringsKt.contains(query,"#", false) ? StringsKt.replace(query, "#", "", false) : query);

            // Digits only search by id, e.g. "123" calls loadPreOrdersContainingId(user, 123).
            // Otherwise, e.g. "abc", pre-orders load for 0 instead of the session user. A digit
            // string beyond the long range is handled the same way.
            if(StringsKt.isBlank(plasticQuery) || !TextUtils.isDigitsOnly(plasticQuery))
            { preOrdersRepository.getPreOrders(0); }
            else
            {
                // After the '#' is stripped, "#42" parses to 42 here; a lone "#" leaves an empty
                // string and takes the getPreOrders(0) branch above.
                try { preOrdersRepository.loadPreOrdersContainingId(session.getUserId(), Long.parseLong(plasticQuery)); }
                catch (NumberFormatException e) { preOrdersRepository.getPreOrders(0); }
            }
        }

        // The base class receives the original query, '#' included, and its result is returned
        // unchanged.
        return super.setQuery(query, submit);
    }

    @Override
    protected List<WalletItem> sortItems(List<? extends  WalletItem> items) {
        // The arguments are swapped so later update times sort first, e.g. 200 before 100.
        // sortedWith is stable, so equal times keep their order, and it returns a new list.
        return CollectionsKt.sortedWith(items,
                new Comparator<WalletItem>() {
                    @Override
                    public int compare(WalletItem o, WalletItem o1) {
                        // compareValues ranks null below any value, so with the swap, entries
                        // without an update time end up last.
                        return ComparisonsKt.compareValues(o1.getUpdateTime(), o.getUpdateTime());
                    }
                });
    }
}
