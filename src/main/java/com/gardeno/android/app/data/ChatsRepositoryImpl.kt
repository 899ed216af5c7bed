/*
 * Serves chat data to the app by joining locally stored chat rows with their participant rows and
 * by calling the messenger API for messages and chat changes. For chat lists, each chat's
 * participants are split into the signed-in user, found by the session's user id, and one other
 * participant; LastMessageChat is built from that split. Messages are paged straight from the
 * network: a factory makes one positional source at a time and posts it, so load state, refresh
 * and retry always act on the current source. Writes go to the server first and then patch local
 * rows on the disk executor, while refreshChats runs the sync manager and reduces its failure
 * counts to one Failure.
 */
package com.gardeno.android.app.data

import android.database.sqlite.SQLiteException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.Config
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import androidx.paging.toLiveData
import com.gardeno.android.app.core.db.Chat
import com.gardeno.android.app.core.db.ChatParticipant
import com.gardeno.android.app.core.db.ChatsDao
import com.gardeno.android.app.core.db.Message
import com.gardeno.android.app.core.db.GardeNoDb
import com.gardeno.android.app.core.model.ChatMessage
import com.gardeno.android.app.core.model.DetailParticipant
import com.gardeno.android.app.core.model.LastMessageChat
import com.gardeno.android.app.core.model.Listing
import com.gardeno.android.app.core.network.ChatData
import com.gardeno.android.app.core.network.MessengerApi
import com.gardeno.android.app.core.network.SyncChat
import com.gardeno.android.app.core.pref.Session
import com.gardeno.android.app.domain.repository.ChatsRepository
import com.gardeno.android.app.sync.ChatsSyncRepositoryKt
import com.gardeno.android.app.utils.toFailure
import com.gardeno.common.ConflictFailure
import com.gardeno.common.EMPTY_BODY_HTTP_ERROR
import com.gardeno.common.Either
import com.gardeno.common.Failure
import com.gardeno.common.IOFailure
import com.gardeno.common.LoadState
import com.gardeno.util.livedata.combineWith
import com.gardeno.synchronization.SyncManager
import com.gardeno.util.AppExecutors
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.HttpException
import java.io.File
import java.util.Locale

/**
 * Bridged repository exposing chats-oriented data with the application model.
 */
class ChatsRepositoryImpl(
        private val gardeNoDb: GardeNoDb,
        private val messengerApi: MessengerApi,
        private val session: Session,
        private val executorProvider: AppExecutors,
        private val syncManager: SyncManager
) : ChatsRepository {

    /**
     * Each create() call, made whenever paging starts or an earlier source is invalidated, builds
     * a fresh source and posts it to sourceLiveData, so observers move to the new source's state.
     */
    private class MessagesDataSourceFactory(
            private val api: MessengerApi,
            private val chatId: Long,
            private val userId: Long,
            private val chatsDao: ChatsDao,
            private val executorProvider: AppExecutors
    ) : DataSource.Factory<Int, ChatMessage>() {

        /**
         * Set through postValue, so its value can trail create() by a moment, and refresh or retry
         * may briefly reach the previous source.
         */
        val sourceLiveData = MutableLiveData<MessagesPositionalDataSource>()

        override fun create(): DataSource<Int, ChatMessage> {
            val source = MessagesPositionalDataSource(api, chatId, userId, chatsDao, executorProvider)
            sourceLiveData.postValue(source)
            return source
        }
    }

    /**
     * Loads pages with blocking execute() calls on the paging fetch executor, and on each
     * successful page also writes the chat header it returns to the local chats table.
     */
    private class MessagesPositionalDataSource(
            private val api: MessengerApi,
            private val chatId: Long,
            private val userId: Long,
            private val chatsDao: ChatsDao,
            private val executorProvider: AppExecutors
    ) : PositionalDataSource<ChatMessage>() {

        /**
         * loadState reports every load, initial or range; initialLoadState below reports only
         * loadInitial.
         */
        val loadState = MutableLiveData<LoadState>()
        val initialLoadState = MutableLiveData<LoadState>()
        /**
         * Holds the most recent failed load as a closure with its original params and callback;
         * each new failure overwrites it.
         */
        private var retry: (() -> Any)? = null

        /**
         * Returns null when the chat or its participant list is missing. Otherwise drops messages
         * of an unknown type or whose participantId matches no participant, turns createTime from
         * seconds to milliseconds (12 becomes 12000), uses 0 for a missing image size, and parses
         * the color string as a decimal Int, falling back to 0 when that fails.
         */
        private fun toMessages(data: ChatData, userId: Long): List<ChatMessage>? {
            val c = data.chat ?: return null
            val ps = c.participants ?: return null

            return data.messages.mapNotNull { item ->
                val type = Message.Type.fromString(item.type) ?: return@mapNotNull null
                // Linear search over the participants for each message; the sender's entity id and
                // image come from the matched participant.
                ps.find { it.id == item.participantId }?.let {
                    ChatMessage(
                            item.id,
                            it.entityId,
                            it.entityImage,
                            type,
                            item.content,
                            item.createTime * 1000L,
                            item.image?.width ?: 0,
                            item.image?.height ?: 0,
                            item.image?.color?.toIntOrNull() ?: 0
                    )
                }
            }
        }

        /**
         * Requests requestedLoadSize items from requestedStartPosition and hands the page to
         * paging at the server's offset, with the server's count as the total.
         */
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ChatMessage>) {
            loadState.postValue(LoadState.InProgress)
            initialLoadState.postValue(LoadState.InProgress)

            try {
                val response = api.getChat(chatId, params.requestedLoadSize, params.requestedStartPosition).execute()
                val data = response.body()

                if (response.isSuccessful && data != null) {
                    // The chat update runs on the disk executor and its errors are ignored, so a
                    // failed local write never holds up or fails the page.
                    data.chat?.let { ChatsSyncRepositoryKt.toChat(it, userId) }?.let {
                        executorProvider.diskIO().execute {
                            try {
                                chatsDao.update(it)
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // A response lacking chat or participants still completes the load, with an
                    // empty page.
                    callback.onResult(toMessages(data, userId) ?: emptyList(), data.offset, data.count)
                    loadState.postValue(LoadState.Succeed)
                    initialLoadState.postValue(LoadState.Succeed)
                } else {
                    // A non-success status or a null body both count as HTTP errors, using the
                    // response's code and message.
                    retry = { loadInitial(params, callback) }
                    val requestError = LoadState.Failed(IOFailure.HttpError(response.code(), response.message()))
                    loadState.postValue(requestError)
                    initialLoadState.postValue(requestError)
                }
            } catch (e: Exception) {
                // Any exception here, a parse error included, is reported as NetworkError.
                retry = { loadInitial(params, callback) }
                loadState.postValue(LoadState.Failed(IOFailure.NetworkError))
                initialLoadState.postValue(LoadState.Failed(IOFailure.NetworkError))
            }
        }

        /**
         * Same flow as loadInitial for later pages, except that the result carries no position or
         * total and initialLoadState is left alone.
         */
        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ChatMessage>) {
            loadState.postValue(LoadState.InProgress)

            try {
                val response = api.getChat(chatId, params.loadSize, params.startPosition).execute()
                val data = response.body()

                if (response.isSuccessful && data != null) {
                    data.chat?.let { ChatsSyncRepositoryKt.toChat(it, userId) }?.let {
                        executorProvider.diskIO().execute {
                            try {
                                chatsDao.update(it)
                            } catch (e: Exception) {
                            }
                        }
                    }
                    callback.onResult(toMessages(data, userId) ?: emptyList())
                    loadState.postValue(LoadState.Succeed)
                } else {
                    retry = { loadRange(params, callback) }
                    val requestError = LoadState.Failed(IOFailure.HttpError(response.code(), response.message()))
                    loadState.postValue(requestError)
                }
            } catch (e: Exception) {
                retry = { loadRange(params, callback) }
                loadState.postValue(LoadState.Failed(IOFailure.NetworkError))
            }
        }

        /**
         * Clears retry before dispatching, so a second call before the rerun finishes does
         * nothing; if the rerun fails again it stores a new retry.
         */
        fun retryAllFailed() {
            retry?.let {
                retry = null

                executorProvider.networkIO().execute {
                    it.invoke()
                }
            }
        }
    }

    /**
     * Fills gaps with defaults: an unknown last-message type becomes TEXT, and a chat with no row
     * for the user counts as read and not muted. A missing other participant leaves logo and name
     * null.
     */
    private fun toLastMessageChat(chat: Chat, participant: DetailParticipant?, user: DetailParticipant?): LastMessageChat {
        return LastMessageChat(
                chat.id,
                participant?.logo,
                participant?.name,
                Message.Type.fromString(chat.lastMessageType) ?: Message.Type.TEXT,
                chat.lastMessageContent,
                user?.isRead ?: true,
                user?.isMuted ?: false,
                chat.updateTime
        )
    }

    /**
     * Runs on the disk executor and posts one result. The three tables are emptied, then VACUUM
     * rebuilds the database file to give back the freed space; only SQLiteException is turned into
     * StorageError.
     */
    override fun deleteAllChats(): LiveData<Either<Failure, Unit>> {
        return MutableLiveData<Either<Failure, Unit>>().also { liveData ->
            executorProvider.diskIO().execute {
                try {
                    gardeNoDb.openHelper.writableDatabase.apply {
                        execSQL("DELETE FROM chat_participants")
                        execSQL("DELETE FROM entity_participants")
                        execSQL("DELETE FROM chats")
                        execSQL("VACUUM")
                    }
                    liveData.postValue(Either.right(Unit))
                } catch (exception: SQLiteException) {
                    liveData.postValue(Either.left(IOFailure.StorageError))
                }
            }
        }
    }

    /**
     * The result updates whenever either the chat or its participants change; a null chat gives
     * null.
     */
    override fun loadChat(chatId: Long): LiveData<LastMessageChat?> {
        return gardeNoDb.chatsDao().loadChat(chatId).combineWith(
                gardeNoDb.entityParticipantsDao().loadParticipants(chatId)
        ) { c, ps ->
            if (c == null) {
                null
            } else {
                val userId = session.getUserId()
                var user: DetailParticipant? = null
                var participant: DetailParticipant? = null

                // If several participants are not the user, the last one in list order is kept.
                ps.forEach {
                    if (it.entityId == userId) {
                        user = it
                    } else {
                        participant = it
                    }
                }
                toLastMessageChat(c, participant, user)
            }
        }
    }

    /**
     * Works on a mutable copy of all participants and removes each chat's rows once matched. Later
     * chats then scan a shorter list, and no participant row is used for more than one chat. For
     * each role the last matching row wins.
     */
    override fun loadChats(): LiveData<List<LastMessageChat>> {
        return gardeNoDb.chatsDao().loadChats()
                .combineWith(
                gardeNoDb.entityParticipantsDao().loadParticipants()
        ) { chats, participants ->
            val ps = participants.toMutableList()
            val userId = session.getUserId()

            chats.map { c ->
                var user: DetailParticipant? = null
                var participant: DetailParticipant? = null
                ps.removeAll {
                    if (c.id == it.chatId) {
                        if (it.entityId == userId) {
                            user = it
                        } else {
                            participant = it
                        }
                        true
                    } else false
                }
                toLastMessageChat(c, participant, user)
            }
        }
    }

    /**
     * The first load asks for twice the page size (pageSize 20 gives 40), and placeholders are
     * off, so the list holds only loaded items.
     */
    override fun loadMessages(chatId: Long, pageSize: Int): Listing<ChatMessage> {
        val dataSourceFactory =
                MessagesDataSourceFactory(messengerApi, chatId, session.getUserId(), gardeNoDb.chatsDao(), executorProvider)

        return Listing(
                dataSourceFactory.toLiveData(
                        Config(
                                pageSize = pageSize,
                                enablePlaceholders = false,
                                initialLoadSizeHint = pageSize * 2
                        ),
                        fetchExecutor = executorProvider.networkIO()
                ),
                dataSourceFactory.sourceLiveData.switchMap {
                    // switchMap moves the state stream to each new source that the factory posts
                    // after an invalidation.
                    it.loadState
                },
                dataSourceFactory.sourceLiveData.switchMap {
                    it.initialLoadState
                },
                { dataSourceFactory.sourceLiveData.value?.invalidate() },
                { dataSourceFactory.sourceLiveData.value?.retryAllFailed() }
        )
    }

    /**
     * Wraps the query in % on both sides, so "ann" becomes "%ann%", the form SQL LIKE uses for a
     * substring match. It then joins participants the same way loadChats does.
     */
    override fun loadQueriedChats(query: String): LiveData<List<LastMessageChat>> {
        return gardeNoDb.chatsDao().loadChats("%$query%")
                .combineWith(
                gardeNoDb.entityParticipantsDao().loadParticipants()
        ) { chats, participants ->
            val ps = participants.toMutableList()
            val userId = session.getUserId()

            chats.map { c ->
                var user: DetailParticipant? = null
                var participant: DetailParticipant? = null
                ps.removeAll {
                    if (c.id == it.chatId) {
                        if (it.entityId == userId) {
                            user = it
                        } else {
                            participant = it
                        }
                        true
                    } else false
                }
                toLastMessageChat(c, participant, user)
            }
        }
    }

    /**
     * Sends is_muted as "1" or "0". On a success with a body, Right is emitted at once, and the
     * local update for the user's participant row runs later on the disk executor, with errors
     * ignored. A success with no body returns EMPTY_BODY_HTTP_ERROR and changes nothing locally.
     */
    override fun muteChat(chatId: Long, isMuted: Boolean): LiveData<Either<Failure, Unit>> {
        return messengerApi.updateChat(chatId, mutableMapOf("is_muted" to if (isMuted) "1" else "0")).map { response ->
            if (response.isSuccessful) {
                if (response.body() != null) {
                    executorProvider.diskIO().execute {
                        try {
                            val userId = session.getUserId()

                            gardeNoDb.entityParticipantsDao().getParticipants(chatId).find {
                                it.entityId == userId
                            }?.let {
                                // Rebuilds the row from the stored values, so only isMuted changes
                                // while isRead and isBlocked are kept.
                                gardeNoDb.chatParticipantsDao().update(
                                        ChatParticipant(
                                                it.participantId,
                                                it.chatId,
                                                isMuted,
                                                it.isRead,
                                                it.isBlocked
                                        )
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }
                    Either.right(Unit)
                } else {
                    Either.left(EMPTY_BODY_HTTP_ERROR)
                }
            } else {
                Either.left(HttpException(response).toFailure())
            }
        }
    }

    override fun refreshChat(chatId: Long): LiveData<Either<Failure, Unit>> {
        TODO("not implemented")
    }

    /**
     * Runs the chat sync on the IO dispatcher and emits one result.
     */
    override fun refreshChats(): LiveData<Either<Failure, Unit>> {
        return liveData(Dispatchers.IO) {
            try {
                val reports = syncManager.sync(SyncChat::class.java).failures

                // Picks the first non-zero counter in the order network, auth, storage, parse; for
                // example 0 network, 2 auth and 1 storage errors give AuthError.
                val failure = when {
                    reports.networkErrors > 0 -> IOFailure.NetworkError
                    reports.authErrors > 0 -> IOFailure.AuthError
                    reports.storageErrors > 0 -> IOFailure.StorageError
                    reports.parseErrors > 0 -> IOFailure.ParseError
                    else -> null
                }

                if (failure != null) {
                    emit(Either.Left(failure))
                } else {
                    emit(Either.Right(Unit))
                }
            } catch (e: Exception) {
                // Any exception thrown by the sync becomes a RuntimeError holding only the
                // exception's message.
                emit(Either.Left(Failure.RuntimeError(e.message)))
            }
        }
    }

    /**
     * Builds the multipart body on the IO dispatcher. A path that is missing or is not a regular
     * file yields null, which becomes ConflictFailure.Invalid with no network call.
     */
    override fun sendAttachment(chatId: Long, file: File): LiveData<Either<Failure, Unit>> {
        return liveData<MultipartBody.Part?>(Dispatchers.IO) {
            emit(
                    if (file.isFile && file.exists()) {
                        // Takes the text after the last dot of the lowercased path, so "photo.JPG"
                        // gives "jpg" and image/jpeg. A path with no dot yields the whole path,
                        // which matches no case.
                        val extension = file.path.toLowerCase(Locale.US).split(".").last()
                        var contentType: String? = null

                        when (extension) {
                            "png" -> contentType = "image/png"
                            "jpg", "jpeg" -> contentType = "image/jpeg"
                            "pdf" -> contentType = "application/pdf"
                        }

                        // Extensions other than png, jpg, jpeg and pdf leave contentType null, and
                        // the file is sent with no media type.
                        MultipartBody.Part.createFormData(
                                "attachment",
                                file.name,
                                RequestBody.create(contentType?.let { MediaType.parse(it) }, file)
                        )
                    } else null
            )
        }.switchMap {
            // A 404 from the server becomes ConflictFailure.Invalid; every other error status goes
            // through toFailure.
            if (it != null) {
                messengerApi.sendAttachment(chatId, it).map { response ->
                    if (response.isSuccessful) {
                        Either.right(Unit)
                    } else {
                        val error = HttpException(response)

                        if (error.code() != 404) {
                            Either.left(error.toFailure())
                        } else {
                            Either.left(ConflictFailure.Invalid.INSTANCE)
                        }
                    }
                }
            } else {
                MutableLiveData<Either<Failure, Unit>>(Either.left(ConflictFailure.Invalid.INSTANCE))
            }
        }
    }

    /**
     * Maps the response like sendAttachment does, a 404 becoming ConflictFailure.Invalid, and
     * stores nothing locally on success.
     */
    override fun sendMessage(chatId: Long, message: String): LiveData<Either<Failure, Unit>> {
        return messengerApi.sendMessage(chatId, message).map { response ->
            if (response.isSuccessful) {
                Either.right(Unit)
            } else {
                val error = HttpException(response)

                if (error.code() != 404) {
                    Either.left(error.toFailure())
                } else {
                    Either.left(ConflictFailure.Invalid.INSTANCE)
                }
            }
        }
    }
}
