/*
 * Backs the screen that lists company places, filling in the hooks that ItemsViewModel leaves
 * open: the empty-state text, the sort order and what a tap on a place does. refresh() first asks
 * for a manual sync, then queues background work to recompute distances, and only then runs the
 * base refresh. The sort order depends on the location preference, which is read again on every
 * sort.
 */
package com.gardeno.android.app.places;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

import com.gardeno.android.app.R;
import com.gardeno.android.app.Screens;
import com.gardeno.android.app.core.model.CompanyPlace;
import com.gardeno.android.app.core.model.DetailPlace;
import com.gardeno.android.app.core.pref.AppPreferences;
import com.gardeno.android.app.core.pref.Session;
import com.gardeno.android.app.domain.repository.CompaniesRepository;
import com.gardeno.android.app.domain.repository.PlacesRepository;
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
 * Merchant (Places)
 * =================
 *
 */
public final class PlacesViewModel extends ItemsViewModel {
    private static final String TAG = "PlacesViewModel";
    public static final Companion Companion = new Companion();

    private final AppPreferences appPrefs;
    private final Router router;

    public PlacesViewModel(AppPreferences appPrefs,
                    Router router,
                    PlacesRepository placesRepo,
                    CompaniesRepository companiesRepo,
                    Session session) {
        super(placesRepo, companiesRepo, appPrefs, session, router);
        this.appPrefs = appPrefs;
        this.router = router;
    }

    /**
     * A null selection is ignored. Otherwise the place is wrapped in a DetailPlace and the router
     * opens the details screen with it.
     */
    public final void clickOnPlace(CompanyPlace selectedPlace) {
        if (selectedPlace != null) {
            router.navigateTo(new Screens.PlaceDetails(new DetailPlace(selectedPlace)));
        }
    }

    @Override
    protected EmptyState getDefaultEmptyState() {
        return defaultEmptyState;
    }

    @Override
    protected int getEmptyQueryDescription() {
        return R.string.places_empty_query_description;
    }

    @Override
    public void refresh() {
        // Runs before the distance work is queued and before the base refresh, so a sync has been
        // requested by the time the list reloads.
        SyncUtils.requestManualSync(false);

        // Recalculate place distances once, then update the offer distances
        WorkManager
            .getInstance()
            .beginUniqueWork(
                "calculate_distances",
                ExistingWorkPolicy.KEEP,
                CalculateDistancesWorker.Companion.build(appPrefs.getDeviceLocation())
            )
            .then(
                new OneTimeWorkRequest.Builder(UpdOfferDistancesWorker.class).build()
            )
            .enqueue();

        // Runs after the work is queued, not after it completes, so the reloaded list may still
        // show the old distances.
        super.refresh();
    }

    @Override
    protected List sortItems(List items) {
        // sortedWith returns a new sorted list and leaves the input as it is. Turning location on
        // or off changes which comparator the next call uses.
        return CollectionsKt.sortedWith(items, (appPrefs.isLocationEnabled()) ? locationComparator : comparator);
    }

    /**
     * Uses the place name, falling back to the company name when the name is null. For example, an
     * unnamed place of company "Alpha" sorts as "Alpha".
     */
    private final Function1<CompanyPlace, Comparable<String>> nameSelector = place -> {
        String name = place.getName();
        return (name != null) ? name : place.getCompanyName();
    };

    private final Function1<CompanyPlace, Comparable<String>> addressSelector = place -> place.getAddress();

    /**
     * Compares by distance first; ties go to the name and then the address. Kotlin's compareBy
     * puts null keys first, so places with no distance come before all others. Example: two places
     * at distance 2.0, "Beta" and an unnamed one of company "Alpha", end up ordered "Alpha",
     * "Beta".
     */
    private final Comparator<CompanyPlace> locationComparator = ComparisonsKt.compareBy(
        place -> place.getDistance(),
        nameSelector,
        addressSelector
    );

    /**
     * Used when location is off. It compares by name, then address, and ignores distance.
     */
    private final Comparator<CompanyPlace> comparator = ComparisonsKt.compareBy(
        nameSelector,
        addressSelector
    );

    private final EmptyState defaultEmptyState = new EmptyState(
        new ResourceString(R.string.places_empty),
        null,
        R.drawable.ic_merchats,
        null
    );

    /**
     * An empty holder whose only instance is the static Companion field, since its constructor is
     * private.
     */
    public static final class Companion {
        private Companion() {}
    }
}
