/*
 * Supplies the offers list for OffersFragment. The base class receives the repositories, session,
 * preferences and router, while this class chooses the sort order, the empty-state content, and
 * what happens on a tap or a refresh. Sorting reads the location flag on every call, so toggling
 * location changes the order the next time items are sorted. A refresh first starts a sync and the
 * chained distance work, then runs the base refresh.
 */
package com.gardeno.android.app.offers;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.R;
import com.gardeno.android.app.Screens;
import com.gardeno.android.app.core.model.CompanyOffer;
import com.gardeno.android.app.core.model.DetailOffer;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.CompaniesRepository;
import com.gardeno.android.app.domain.repository.OffersRepository;
import com.gardeno.android.app.model.EmptyState;
import com.gardeno.android.app.service.CalculateDistancesWorker;
import com.gardeno.android.app.service.UpdOfferDistancesWorker;
import com.gardeno.android.app.sync.SyncUtils;
import com.gardeno.android.app.ui.base.ItemsViewModel;
import com.gardeno.common.ResourceString;

import ru.terrakok.cicerone.Router;

import java.util.Comparator;
import java.util.List;

/**
 * A simple {@link ItemsViewModel ItemsViewModel} to show a list of {@link CompanyOffer CompanyOffer}.
 * They are sorted by distance and then title when location is enabled, otherwise by title.
 */
public final class OffersViewModel extends ItemsViewModel<CompanyOffer> {

    private static final String TAG = "OffersViewModel";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    private final AppPreferences appPrefs;
    private final Router router;

    /**
     * The shared TitleSelector is cast here so it can feed both comparators below.
     */
    private final Function1<CompanyOffer, Comparable<String>> titleSelector =
            (Function1) TitleSelector.INSTANCE;

    /**
     * Title-only order, used while location is off. compareValues puts a null title before any
     * non-null one.
     */
    private final Comparator<CompanyOffer> comparator = new SelectorComparator<>(titleSelector);
    /**
     * Sorts by distance ascending, then by title for equal distances. For example, offers at 300
     * "B", 300 "A" and 120 "C" sort as C, A, B.
     */
    private final Comparator<CompanyOffer> locationComparator = ComparisonsKt.compareBy(
            DistanceSelector.INSTANCE, titleSelector);

    /**
     * Returned to the base class for an empty list. It shows the offers_empty text with the
     * ic_loyalty icon.
     */
    private final EmptyState defaultEmptyState = new EmptyState(
            new ResourceString(R.string.offers_empty),
            null,
            R.drawable.ic_loyalty,
            null);
    private final int emptyQueryDescription = R.string.offers_empty_query_description;

    public OffersViewModel(
            AppPreferences appPrefs,
            Router router,
            OffersRepository offersRepo,
            CompaniesRepository companiesRepo,
            Session session) {
        super(offersRepo, companiesRepo, appPrefs, session, router);
        Intrinsics.checkParameterIsNotNull(appPrefs, "appPrefs");
        Intrinsics.checkParameterIsNotNull(router, "router");
        Intrinsics.checkParameterIsNotNull(offersRepo, "offersRepo");
        Intrinsics.checkParameterIsNotNull(companiesRepo, "companiesRepo");
        Intrinsics.checkParameterIsNotNull(session, "session");
        this.appPrefs = appPrefs;
        this.router = router;
    }

    public final void clickOnOffer$gardeno_prodRelease(CompanyOffer offer) {
        // A null offer does nothing. Otherwise the detail screen opens with a DetailOffer built
        // only from list data, and fields the list item does not carry are passed as 0 or null.
        if (offer != null) {
            DetailOffer detailOffer = new DetailOffer(offer.getId(), 0L, offer.getTitle(), null,
                    offer.getPromo(), offer.getType(), null, null, 0, offer.getDateExpiry(), 0,
                    true, false, offer.getDistance(), offer.getCompanyName(), offer.getCompanyLogo());
            router.navigateTo(new Screens.OfferDetails(detailOffer, null));
        }
    }

    @Override
    protected EmptyState getDefaultEmptyState() {
        return defaultEmptyState;
    }

    @Override
    protected int getEmptyQueryDescription() {
        return emptyQueryDescription;
    }

    @Override
    public void refresh() {
        SyncUtils.requestManualSync(false);
        // The calculation is unique work named "calculate_distances" with the KEEP policy, so
        // another refresh enqueues nothing new while that chain is still pending or running. It
        // uses the device location read at this moment. The offer-distance update is chained after
        // it and runs only once the calculation has succeeded.
        WorkManager.getInstance()
                .beginUniqueWork("calculate_distances",
                        ExistingWorkPolicy.KEEP,
                        CalculateDistancesWorker.Companion.build(
                                appPrefs.getDeviceLocation()))
                .then(new OneTimeWorkRequest.Builder(UpdOfferDistancesWorker.class).build()).enqueue();
        super.refresh();
    }

    @Override
    protected List<CompanyOffer> sortItems(List<? extends CompanyOffer> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        // The comparator is chosen on each call from the current location flag. sortedWith returns
        // a new list and is stable, so offers with equal keys keep their incoming order.
        Comparator comparator = appPrefs.isLocationEnabled()
                ? locationComparator
                : this.comparator;
        return CollectionsKt.sortedWith((Iterable) items, comparator);
    }
}
