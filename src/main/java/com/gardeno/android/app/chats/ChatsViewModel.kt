/*
 * Backs the chat list screen: it exposes the chats, loading and refreshing flags, an empty-state
 * description and one-shot snackbar events as LiveData, and turns clicks into router navigation.
 * The query drives both the chat source and the empty state: each query emission swaps the
 * repository source feeding the chat list and recomputes which empty state applies. A five-second
 * timer calls refreshChats while the chat list is observed. A run of failed refreshes yields a
 * single snackbar until one succeeds. Sync activity reported by the session is mirrored into the
 * refreshing flag.
 */
package com.gardeno.android.app.chats

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.gardeno.android.app.R
import com.gardeno.android.app.Screens
import com.gardeno.android.app.core.model.LastMessageChat
import com.gardeno.android.app.core.pref.Session
import com.gardeno.android.app.domain.repository.ChatsRepository
import com.gardeno.android.app.model.EmptyState
import com.gardeno.android.app.sync.SyncUtils
import com.gardeno.common.Either
import com.gardeno.common.Failure
import com.gardeno.common.IOFailure
import com.gardeno.common.ResourceString
import com.gardeno.common.SnackbarMessage
import com.gardeno.livedata.Event
import com.gardeno.util.DebugLog
import ru.terrakok.cicerone.Router
import kotlinx.coroutines.delay

class ChatsViewModel constructor(
  private val router: Router,
  private val chatsRepo: ChatsRepository,
  private val session: Session)
  : ViewModel() {

  private val defaultEmptyState = EmptyState(
    title = ResourceString(R.string.chats_empty),
    description = null,
    iconRes = R.drawable.ic_chats,
    action = null
  )
  /**
   * Built on first use; updateEmptyState writes the current query into the first format argument
   * of this same instance each time.
   */
  private val queryEmptyState: EmptyState by lazy(LazyThreadSafetyMode.NONE) {
    val word = ""
    EmptyState(
      title = ResourceString(R.string.search_empty_query_title),
      description = ResourceString(
        R.string.chats_empty_query_description, word),
      iconRes = R.drawable.ic_search_no_results,
      action = null)
  }
  private val offlineEmptyState =
    EmptyState(
      title = ResourceString(R.string.search_empty_offline_title),
      description = ResourceString(R.string.search_empty_offline_description),
      iconRes = R.drawable.ic_no_connection,
      action = ResourceString(R.string.search_empty_offline_action))

  private val _loading = MutableLiveData<Boolean>()
  /**
   * Fed by two sources: the current repository list, which is swapped on each query emission, and
   * the auto-refresh results, which only raise snackbars.
   */
  private val _chats = MediatorLiveData<List<LastMessageChat>>()
  private val _refreshing = MediatorLiveData<Boolean>()
  private val _query = MutableLiveData<String?>(null)
  private val _emptyState = MediatorLiveData<EmptyState>()
  private val _snackbarMessage = MutableLiveData<Event<SnackbarMessage>>()

  // Emits immediately and then every 5 seconds, refreshing chats on each tick
  private val autoRefresh = Transformations.switchMap(
    liveData {
      while (true) {
        emit(Unit)
        delay(5_000L)
      }
    }) {
    DebugLog.debug(TAG, "onChanged(autoRefresh): ")
    chatsRepo.refreshChats()
  }

  init {
    _refreshing.addSource(session.isSyncActive()) { isActive ->
      DebugLog.debug(TAG, "onChanged(sync): isActive = $isActive")
      _refreshing.value = isActive
    }

    _emptyState.value = defaultEmptyState
    // Network and query changes both recompute the empty state from the latest values of both.
    val emptyStateObserver = Observer<Any?> {
      DebugLog.debug(TAG, "onChange(emptyStateSource): $it")
      _emptyState.value = updateEmptyState(_query.value, session.isNetworkConnected().value)
    }
    _emptyState.addSource(session.isNetworkConnected(), emptyStateObserver)
    _emptyState.addSource(query, emptyStateObserver)

    val chatsObserver = { chats: List<LastMessageChat> ->
      DebugLog.debug(TAG, "onChanged(chats): $chats")
      _loading.value = false
      val sortedChats = sortChats(chats)
      if (_chats.value != sortedChats) {
        _chats.value = sortedChats
      }
    }

    // Swaps the chats source whenever the query changes
    val chatsSourceObserver = object : Observer<Any?> {
      private var source: LiveData<List<LastMessageChat>>? = null

      override fun onChanged(t: Any?) {
        DebugLog.debug(TAG, "onChanged(chatsSource): $t")
        // Removing the old source before adding the new one keeps only one repository list feeding
        // _chats at a time.
        val newSource = loadChats()
        source?.let { _chats.removeSource(it) }
        source = newSource
        source?.let { _chats.addSource(it, chatsObserver) }
      }
    }

    // Setting _query to its current value still re-triggers this observer and reloads the source,
    // which the refresh snackbar action relies on.
    _chats.addSource(query, chatsSourceObserver)

    _chats.addSource(autoRefresh) { result ->
      if (result is Either.Left) {
        val err  = result.value
        // A run of failures shows one snackbar until a success clears the flag: Left, Left, Right,
        // Left gives two snackbars.
        if (!isSnackbarShown) {
          isSnackbarShown = true
          _snackbarMessage.value = Event(err.toSnackbarMessage())
        }
      }
      if (result is Either.Right) {
        result.value
        isSnackbarShown = false
      }
    }
  }

  private var isSnackbarShown = false

  val loading: LiveData<Boolean>
    get() = _loading

  val chats: LiveData<List<LastMessageChat>>
    get() = _chats

  val refreshing: LiveData<Boolean>
    get() = _refreshing

  val query: LiveData<String?>
    get() = _query

  val emptyState: LiveData<EmptyState>
    get() = _emptyState

  val snackbarMessage: LiveData<Event<SnackbarMessage>>
    get() = _snackbarMessage

  /**
   * Returns true only when the query changes to a non-blank value of two or more characters; "a"
   * gives false, "ab" gives true, and repeating "ab" returns isSent.
   */
  fun setQuery(query: String?, isSent: Boolean = false): Boolean {
    return if (_query.value != query) {
      _query.value = query
      !query.isNullOrBlank() && query.length > 1
    } else {
      isSent
    }
  }

  private fun loadChats(): LiveData<List<LastMessageChat>> {
    _loading.value = true
    val query = _query.value.orEmpty()
    // Uses the same two-character threshold as setQuery, so a one-character query lists all chats.
    return if (query.isNotBlank() && query.length > 1) {
      chatsRepo.loadQueriedChats(query)
    } else {
      chatsRepo.loadChats()
    }
  }

  private fun sortChats(chats: List<LastMessageChat>): List<LastMessageChat> {
    return chats
  }

  fun refresh() {
    SyncUtils.requestChatsSync()
    // Only a known offline state (false) stops the refreshing indicator; a null connection value
    // leaves it to the sync status.
    if (session.isNetworkConnected().value == false) {
      _refreshing.value = false
      _snackbarMessage.value =
        Event(SnackbarMessage(ResourceString(R.string.no_connection_message)))
    }
  }

  fun clickOnBack(): Boolean {
    router.exit()
    return true
  }

  fun clickOnChat(chat: LastMessageChat) {
    router.navigateTo(Screens.Messages(chat))
  }

  /**
   * The code is compared with string resource ids that match the action titles set by
   * toSnackbarMessage, so each failure kind maps to its own action.
   */
  fun clickOnSnackbarAction(code: Int) {
    when (code) {
      R.string.action_refresh -> _query.value = _query.value
      R.string.action_retry -> refresh()
      R.string.action_login -> router.navigateTo(Screens.Auth(false))
    }
  }

  /**
   * Failures other than the three IOFailure kinds get a generic message and no action button.
   */
  private fun Failure.toSnackbarMessage(): SnackbarMessage {
    val userMessage = when {
      this is IOFailure.NetworkError -> R.string.msg_network_error
      this is IOFailure.StorageError -> R.string.msg_storage_error
      this is IOFailure.AuthError -> R.string.msg_auth_required
      else -> R.string.msg_unknown_error
    }
    val actionTitle = when {
      this is IOFailure.NetworkError -> ResourceString(R.string.action_retry)
      this is IOFailure.StorageError -> ResourceString(R.string.action_refresh)
      this is IOFailure.AuthError -> ResourceString(R.string.action_login)
      else -> null
    }
    return SnackbarMessage(ResourceString(userMessage), actionTitle, false)
  }

  private fun updateEmptyState(query: String?, isConnected: Boolean?): EmptyState {
    return when {
      // A non-blank query takes precedence over being offline; a null connection value falls
      // through to the default state.
      !query.isNullOrBlank() -> {
        queryEmptyState
          .apply {
            title?.formatArgs?.set(0, query)
            description?.formatArgs?.set(0, query)
          }
      }
      isConnected == false -> offlineEmptyState
      else -> defaultEmptyState
    }
  }

  companion object {
    const val TAG = "ChatsViewModel"
  }
}
