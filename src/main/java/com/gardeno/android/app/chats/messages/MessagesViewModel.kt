/*
 * Drives a chat screen: the chat id is the single input, and each value set on it builds a new
 * message listing of page size 20 through chatsRepo, whose paged list, load state and refresh
 * state are exposed through switchMap. setChat must be called first; until a chat id exists, send,
 * attachment, refresh and retry do nothing. While the chat is observed, a five-second timer
 * re-sets the same id, which rebuilds the listing and reloads the chat. Send, attachment and mute
 * calls return LiveData that is attached to _sending for one emission and then detached.
 */
package com.gardeno.android.app.chats.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.gardeno.android.app.R
import com.gardeno.android.app.core.model.LastMessageChat
import com.gardeno.android.app.core.pref.Session
import com.gardeno.android.app.domain.repository.ChatsRepository
import com.gardeno.android.app.model.EmptyState
import com.gardeno.common.ResourceString
import com.gardeno.livedata.Event
import com.gardeno.util.DebugLog
import ru.terrakok.cicerone.Router
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessagesViewModel(
    private val chatsRepo: ChatsRepository,
    private val router: Router,
    private val session: Session,
) : ViewModel() {

    private val chatId = MutableLiveData<Long>()

    /**
     * Runs on every chatId assignment, even an equal one, so each re-set creates a fresh listing
     * and the three switchMap fields below move to its streams.
     */
    private val listingMessages = chatId.map { id -> chatsRepo.loadMessages(id, 20) }
    internal val pagedMessages = listingMessages.switchMap { listing -> listing.pagedList }
    internal val loadState = listingMessages.switchMap { listing -> listing.loadState }
    internal val refreshState = listingMessages.switchMap { listing -> listing.refreshState }

    private val _sending = MediatorLiveData<Boolean>()

    private val _message = MutableLiveData<String?>(null)

    // Auto refresh loop
    private val autoRefresh = liveData {
        // The liveData block runs only while _chat has active observers and is cancelled after
        // they go inactive, so this endless loop ticks only while the chat is watched.
        while (true) {
            delay(5000L)
            emit(Unit)
        }
    }

    private val _chat = MediatorLiveData<LastMessageChat>().apply {
        val lastMessageChat = chatId.switchMap { id ->
            chatsRepo.loadChat(id)
        }
        addSource(lastMessageChat) {
            // Skips equal values so observers are not notified when a reload returns the same
            // chat.
            if (value != it) {
                value = it
            }
        }
        // Subscribe for auto refresh
        addSource(autoRefresh) {
            // Ignored until setChat has given an id.
            chatId.value?.let {
                // Re-setting current value to trigger every listener
                chatId.value = it
            }
        }
    }

    /**
     * Emits changes for [LastMessageChat]
     */
    internal val chat: LiveData<LastMessageChat>
        get() = _chat

    /**
     * Empty state shown when there are no messages
     */
    private val defaultEmptyState =
        EmptyState(
            title = ResourceString(R.string.messages_empty), description = null, iconRes = R.drawable.ic_chats, action = null
        )

    /**
     * Define empty state to define if there is no connectivity
     */
    private val offlineEmptyState = EmptyState(ResourceString(R.string.search_empty_offline_title), ResourceString(R.string.search_empty_offline_description), R.drawable.ic_no_connection, ResourceString(R.string.search_empty_offline_action))

    /**
     * Emits changes for [EmptyState]
     */
    private val _emptyState = MediatorLiveData<EmptyState>().apply {
        // Set before any connectivity value arrives, so observers start with the normal empty
        // state.
        value = defaultEmptyState

        // Check connectivity to show dedicated empty state
        addSource(session.isNetworkConnected) {
            value = if (it) defaultEmptyState else offlineEmptyState
        }
    }
    val emptyState: LiveData<EmptyState>
        get() = _emptyState

    /**
     * Emits changes for text message
     */
    internal val message: LiveData<String?>
        get() = _message

    /**
     * Emits changes for loading state
     */
    internal val sending: LiveData<Boolean>
        get() = _sending

    private val _navigateToPickImageEvent = MutableLiveData<Event<Unit>>()
    internal val navigateToPickImageEvent: LiveData<Event<Unit>>
        get() = _navigateToPickImageEvent

    fun clickOnBack(): Boolean {
        router.exit()
        return true
    }

    fun clickOnAttach() {
        // A new Event is created on every click, so each click produces its own emission.
        _navigateToPickImageEvent.value = Event(Unit)
    }

    /**
     * Action on chat mute icon
     */
    fun clickOnMute() {
        chat.value?.let { chat ->
            val response = chatsRepo.muteChat(chat.id, !chat.isMuted)
            // Removing the source inside its own callback limits handling to the first result of
            // this request.
            _sending.addSource(response) { either ->
                _sending.removeSource(response)
                either.isRight()
            }
        }
    }

    /**
     * Action on button retry in error state
     */
    fun clickOnRetry() {
        listingMessages.value?.let { listing ->
            viewModelScope.launch {
                listing.retry()
            }
        }
    }

    /**
     * Send current message
     */
    fun clickOnSend() {
        val chatId = chatId.value
        val currentMessage = message.value
        // Example: with chat 7 and a null message, nothing is sent and the sending flag stays
        // unchanged.
        if (chatId != null && currentMessage != null) {
            val response = chatsRepo.sendMessage(chatId, currentMessage)
            _sending.value = true
            // Refresh runs after both success and failure; only success clears the typed text.
            _sending.addSource(response) { either ->
                _sending.removeSource(response)
                _sending.value = false
                if (either.isRight()) {
                    _message.value = null
                }
                refresh()
            }
        }
    }

    /**
     * Send picked attachment
     */
    fun onPickAttachment(path: String) {
        val chatId = chatId.value
        if (chatId != null) {
            val attachment = File(path)
            val response = chatsRepo.sendAttachment(chatId, attachment)
            _sending.value = true
            _sending.addSource(response) { either ->
                _sending.removeSource(response)
                _sending.value = false
                if (either.isRight()) {
                    // A successful attachment upload also clears any typed text.
                    _message.value = null
                }
                refresh()
            }
        }
    }

    /**
     * Perform a refresh of pages
     */
    fun refresh() {
        // Before any chat id is set there is no listing, so this does nothing.
        listingMessages.value?.refresh?.invoke()
    }

    /**
     * Set current observed [chat]
     */
    fun setChat(chat: LastMessageChat?) {
        if (this.chat.value != chat) {
            // _chat is set directly; a null chat clears it but leaves chatId, so the last listing
            // stays.
            this._chat.value = chat
            chat?.let {
                // Writing an equal id would rebuild the listing, so only a different id is
                // written.
                if (chatId.value == null || chatId.value != chat.id) {
                    // Only update chat id live data if not the same that current one
                    this.chatId.value = chat.id
                }
            }
        }
    }

    /**
     * Set current message
     */
    fun setMessage(message: String?) {
        // Equal text is neither logged nor re-emitted.
        if (_message.value != message) {
            DebugLog.debug(TAG, "setMessage: old=${_message.value}, new=$message")
            _message.value = message
        }
    }

    companion object {
        private const val TAG = "MessagesViewModel"
    }
}
