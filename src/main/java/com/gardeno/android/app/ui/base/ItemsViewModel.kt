/*
 * Keeps a list screen's filters (country or distance, category ids, search query) in LiveData and
 * reloads items and categories from the repositories whenever a filter changes. The preference
 * listener registered in init seeds country or distance, and those fields feed MediatorLiveData
 * observers that swap the repository LiveData they follow. The empty state comes from the query
 * and network connectivity, and refreshing follows the session's sync flag. Subclasses supply the
 * default empty state and the item order, and onCleared unregisters the listener.
 */
package com.gardeno.android.app.ui.base

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.gardeno.android.app.R
import com.gardeno.android.app.core.model.DetailCategory
import com.gardeno.android.app.core.pref.AppPreferences
import com.gardeno.android.app.core.pref.Session
import com.gardeno.android.app.core.pref.Shareable
import com.gardeno.android.app.domain.repository.CompaniesRepository
import com.gardeno.android.app.domain.repository.ItemsRepository
import com.gardeno.android.app.model.EmptyState
import com.gardeno.common.ResourceString
import com.gardeno.common.SnackbarMessage
import com.gardeno.livedata.Event
import com.gardeno.livedata.InitialValueLiveData
import com.gardeno.util.DebugLog
import ru.terrakok.cicerone.Router

/**
 * Subclasses implement getDefaultEmptyState and sortItems. getDefaultEmptyState can be called from
 * this init through onSharedPreferenceChanged, which runs before any subclass property is
 * initialised.
 */
abstract class ItemsViewModel<T>(
        private val itemsRepo: ItemsRepository<T>,
        private val companiesRepo: CompaniesRepository,
        private val appPrefs: AppPreferences,
        private val session: Session,
        private val router: Router
) : ViewModel(), SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        const val TAG = "ItemsViewModel"
    }

    private val emptyQueryDescription: Int = R.string.search_empty_query_description

    /**
     * Read only once, when queryEmptyState is first built, so an override must not depend on state
     * that changes later.
     */
    protected open fun getEmptyQueryDescription(): Int = emptyQueryDescription

    /**
     * Built lazily on its first use in updateEmptyState. The same instance is returned for every
     * non-blank query, and its one-slot description args are overwritten with the current query
     * each time.
     */
    private val queryEmptyState: EmptyState by lazy(LazyThreadSafetyMode.NONE) {
        EmptyState(
                title = ResourceString(
                        R.string.search_empty_query_title
                ),
                description = ResourceString(
                        getEmptyQueryDescription(),
                        arrayOf("")
                ),
                iconRes = R.drawable.ic_search_no_results,
                action= null
        )
    }

    /**
     * Shown only while the query is blank and the session reports no connection.
     */
    private val offlineEmptyState = EmptyState(
            title = ResourceString(R.string.search_empty_offline_title),
            description = ResourceString(R.string.search_empty_offline_description),
            iconRes = R.drawable.ic_no_connection,
            action = ResourceString(R.string.search_empty_offline_action)
    )

    private val _loading = MutableLiveData<Boolean>()
    /**
     * Holds sorted items. The observer set up in init swaps the single repository LiveData that
     * feeds it.
     */
    private val _items = MediatorLiveData<List<T>>()
    private val _country = MutableLiveData<String>()
    private val _distance = MutableLiveData<Int>() //NOTE: != null - use distance feature, == null not restore value from preferences
    private val _categoryIds = MutableLiveData<Set<Long>>()
    /**
     * Follows session.isSyncActive, but refresh() also sets it to false directly while offline.
     */
    private val _refreshing = MediatorLiveData<Boolean>()
    private val _query = MutableLiveData<String>()
    private val _emptyState = object : MediatorLiveData<EmptyState>() {
        // The seeding in init runs before a subclass has its default empty state, so a state
        // still missing is worked out once the screen observes it.
        override fun onActive() {
            super.onActive()
            if (value == null) value = updateEmptyState(query.value, session.isNetworkConnected.value)
        }
    }
    private val _snackbarMessage = MutableLiveData<Event<SnackbarMessage>>()
    private val _categories = MediatorLiveData<List<DetailCategory>>()

    init {
        // Only Shareable preferences expose SharedPreferences. Otherwise country and distance are
        // set only through setCountry or setDistance.
        if (appPrefs is Shareable) {
            appPrefs.shared?.also { prefs ->
                prefs.registerOnSharedPreferenceChangeListener(this)
                DebugLog.debug(TAG, "init: call onSharedPreferenceChanged")
                // Registering a listener does not report existing values, so calling it by hand
                // with the location key seeds country or distance from the current preferences.
                onSharedPreferenceChanged(prefs, "pref_is_location")
            }
        }

        _refreshing.addSource(session.isSyncActive) { isActive ->
            DebugLog.debug(TAG, "onChanged(sync): isActive = $isActive")
            _refreshing.value = isActive
        }

        // One observer serves both sources, so a change in either connectivity or query recomputes
        // the state from both current values.
        Observer<Any> { value ->
            DebugLog.debug(TAG, "onChange(emptyStateSource): $value")
            _emptyState.value = updateEmptyState(query.value, session.isNetworkConnected.value)
        }.let { observer ->
            _emptyState.addSource(session.isNetworkConnected, observer)
            _emptyState.addSource(query, observer)
        }

        ({ categories: List<DetailCategory> ->
            DebugLog.debug(TAG, "onChanged(categories): $categories")
            // Only a different list is posted, so observers are not notified again for identical
            // data.
            if (_categories.value != categories) {
                _categories.value = categories
            }
        }).let { categoriesObserver ->
            object : Observer<Any> {
                // categories source currently plugged into the mediator
                private var source: LiveData<List<DetailCategory>>? = null

                override fun onChanged(value: Any?) {
                    DebugLog.debug(TAG, "onChanged(categoriesSource): $value")

                    // Location mode loads by distance, with null taken as 0. Otherwise it loads by
                    // country, with null taken as blank.
                    val categoriesLD: LiveData<List<DetailCategory>> = if (appPrefs.isLocationEnabled) {
                        companiesRepo.loadCategories(distance.value ?: 0)
                    } else {
                        companiesRepo.loadCategories(country.value ?: "")
                    }

                    // The previous repository LiveData is removed before the new one is added, so
                    // a load for an older distance or country cannot overwrite a newer one.
                    source?.also(_categories::removeSource)
                    source = categoriesLD
                    source?.also { _categories.addSource(it) { categoriesObserver(it) } }
                }
            }.also { observer ->
                _categories.addSource(distance, observer)
                _categories.addSource(country, observer)
            }
        }

        ({ items: List<T> ->
            DebugLog.debug(TAG, "onChanged(items): $items")
            // Each emission of the current source ends the loading flag that loadItems raised.
            _loading.value = false
            // sortItems may return null, and a null result is posted as null when it differs from
            // the current value.
            val sorted = sortItems(items)
            if (_items.value != sorted) {
                _items.value = sorted
            }
        }).let { itemsObserver ->
            object : Observer<Any> {
                // items source currently plugged into the mediator
                private var source: LiveData<List<T>>? = null

                override fun onChanged(value: Any?) {
                    DebugLog.debug(TAG, "onChanged(itemsSource): $value")

                    // loadItems may set loading to true before this observer attaches to the
                    // returned LiveData.
                    val itemsLD = loadItems()

                    // The swap keeps only the latest filter combination feeding _items.
                    source?.also(_items::removeSource)
                    source = itemsLD
                    source?.also { _items.addSource(it) { itemsObserver(it) } }
                }
            }.also { observer ->
                _items.addSource(distance, observer)
                _items.addSource(country, observer)
                _items.addSource(categoryIds, observer)
                _items.addSource(query, observer)
            }
        }
    }

    val loading: LiveData<Boolean> get() = _loading

    val categories: LiveData<List<DetailCategory>> get() = _categories

    val items: LiveData<List<T>> get() = _items
    /**
     * Picks one repository call from the current filter values, with nulls read as blank. Example:
     * location on, distance 500000, query "a", categories {3}. The query is too short, so this
     * calls loadCategorizedItems(500000, {3}).
     */
    private fun loadItems(): LiveData<List<T>> = run {
        val localCountry: String = country.value ?: "" // NOTE: ignore null as blank
        val localDistance: Int = distance.value ?: 0 // NOTE: ignore null as blank
        val localCategoriesIds: Set<Long> = categoryIds.value ?: emptySet() // NOTE: ignore null as blank
        val localQuery: String = query.value ?: "" // NOTE: ignore null as blank

        val isUsingLocation = appPrefs.isLocationEnabled
        if (isUsingLocation) {
            DebugLog.debug(TAG, "loadItems: by distance - $localDistance")
        } else {
            DebugLog.debug(TAG, "loadItems: by country - $localCountry")
        }
        DebugLog.debug(TAG, "loadItems: categoryIds = ${localCategoriesIds.joinToString()}, query = $localQuery")

        when {
            // && binds tighter than ||, so this reads (location and no positive distance) or
            // (country mode and blank country).
            isUsingLocation && localDistance <= 0 || !isUsingLocation && localCountry.isBlank() -> {
                // No repository call is made here, and loading is not set to true on this path.
                InitialValueLiveData<List<T>>(emptyList())
            }
            else -> {
                _loading.value = true

                when  {
                    // A query of two or more characters wins over categories. A single character
                    // such as "a" falls through.
                    localQuery.isNotBlank() && localQuery.length > 1 -> {
                        if (isUsingLocation) {
                            itemsRepo.loadQueriedItems(localDistance, localQuery)
                        } else {
                            itemsRepo.loadQueriedItems(localCountry, localQuery)
                        }
                    }
                    localCategoriesIds.isNotEmpty() -> {
                        if (isUsingLocation) {
                            itemsRepo.loadCategorizedItems(localDistance, localCategoriesIds)
                        } else {
                            itemsRepo.loadCategorizedItems(localCountry, localCategoriesIds)
                        }
                    }
                    else -> {
                        if (isUsingLocation) {
                            itemsRepo.loadItems(localDistance)
                        } else {
                            itemsRepo.loadItems(localCountry)
                        }
                    }
                }
            }
        }
    }

    val country: LiveData<String> get() = _country
    /**
     * The equality check matters because every change to country triggers both an items reload and
     * a categories reload.
     */
    fun setCountry(country: String) {
        if (_country.value != country) {
            _country.value = country
        }
    }

    val distance: LiveData<Int> get() = _distance
    fun setDistance(distance: Int) {
        if (_distance.value != distance) {
            _distance.value = distance
        }
    }

    val categoryIds: LiveData<Set<Long>> get() = _categoryIds
    /**
     * Set equality ignores order, so [3, 1, 3] after a previous [1, 3] gives an equal set and
     * triggers no reload.
     */
    fun setCategoryIds(ids: List<Long>) {
        val uniqueSet = ids.distinct().toSet()
        if (_categoryIds.value != uniqueSet) {
            _categoryIds.value = uniqueSet
        }
    }

    val query: LiveData<String> get() = _query
    /**
     * Returns true when the query changed to something of two or more characters, that is, when a
     * search load will run. Example: "a" to "ab" gives true, and "ab" to "a" gives false. If the
     * query is unchanged, it returns isContinuousUpdate. A null clears the query.
     */
    open fun setQuery(query: String?, isContinuousUpdate: Boolean = false): Boolean {
        return if (_query.value != query) {
            _query.value = query
            !query.isNullOrBlank() && query.length > 1
        } else {
            isContinuousUpdate
        }
    }

    val refreshing: LiveData<Boolean>
        get() = _refreshing

    /**
     * Handles only the offline case. When connected or when connectivity is unknown (null),
     * nothing happens here unless a subclass overrides it.
     */
    open fun refresh() {
        if (session.isNetworkConnected.value == false) {
            _refreshing.value = false
            _snackbarMessage.value = Event(SnackbarMessage(ResourceString(R.string.no_connection_message)))
        }
    }

    val emptyState: LiveData<EmptyState> get() = _emptyState
    /**
     * Order matters: a non-blank query beats offline, and only an explicit false counts as
     * offline.
     */
    private fun updateEmptyState(query: String?, isConnected: Boolean?): EmptyState {
        return when {
            !query.isNullOrBlank() ->
                queryEmptyState.apply {
                    // Fills slot 0 of the existing args arrays in place. A part without args is
                    // skipped by let.
                    title?.formatArgs?.let { it[0] = query }
                    description?.formatArgs?.let { it[0] = query }
                }
            isConnected == false -> offlineEmptyState
            else -> getDefaultEmptyState()
        }
    }
    protected abstract fun getDefaultEmptyState(): EmptyState

    val snackbarMessage: LiveData<Event<SnackbarMessage>>
        get() = _snackbarMessage

    /**
     * Returns true to report the back press as handled.
     */
    fun clickOnBack(): Boolean {
        router.exit()
        return true
    }

    /**
     * Unregisters the same listener that init registered, so the preferences stop calling into
     * this view model after it is cleared.
     */
    override fun onCleared() {
        if (appPrefs is Shareable) {
            appPrefs.shared?.also {
                it.unregisterOnSharedPreferenceChangeListener(this)
            }
        }
        super.onCleared()
    }

    /**
     * Receives each emitted list and decides the order shown in items.
     */
    protected abstract fun sortItems(items: List<T>?): List<T>?

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String) {
        // Only these three keys are acted on.
        when (key) {
            "pref_is_location" -> {
                DebugLog.debug(TAG, "onSharedPrefsChanged: isLocationEnabled = ${appPrefs.isLocationEnabled}")
                if (appPrefs.isLocationEnabled) {
                    DebugLog.debug(TAG, "onSharedPrefsChanged: distanceLocation = ${appPrefs.distanceLocation}")
                    // With location on and no stored distance, the default empty state is shown
                    // and distance stays unset, so no item load starts.
                    if (appPrefs.distanceLocation == null) {
                        _emptyState.value = getDefaultEmptyState()
                    } else {
                        // The stored distanceLocation is only checked for null; the value set is
                        // always 500000.
                        _distance.value = 500000
                    }
                } else {
                    DebugLog.debug(TAG, "onSharedPrefsChanged: country = ${appPrefs.country}")
                    if (appPrefs.country.isNullOrBlank()) {
                        _emptyState.value = getDefaultEmptyState()
                    } else {
                        // Set without an equality check, so re-enabling country mode reloads even
                        // if the country is unchanged.
                        _country.value = appPrefs.country
                    }
                }
            }
            "country" -> {
                DebugLog.debug(TAG, "onSharedPrefsChanged: country = ${appPrefs.country}")
                // Country changes apply only in country mode. A blank country makes loadItems
                // return an empty list.
                if (!appPrefs.isLocationEnabled) {
                    _country.value = appPrefs.country
                }
            }
            "distance_location" -> {
                DebugLog.debug(TAG, "onSharedPrefsChanged: distanceLocation = ${appPrefs.distanceLocation}")
                if (appPrefs.isLocationEnabled) {
                    // A distance_location change only seeds distance when it is still unset; later
                    // changes leave the current value.
                    if (_distance.value == null) {
                        _distance.value = 500000
                    }
                }
            }
        } // NOTE: missing other preferences
    }
}
