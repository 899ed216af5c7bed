/*
 * Declares chat access: chat lists and single chats are observed as LiveData, while messages come
 * as a Listing paged by limitPerPage. Every refresh, send, attachment, mute or delete action
 * reports its outcome as LiveData of Either, with a Failure on one side and Unit on success.
 */
package com.gardeno.android.app.domain.repository;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import com.gardeno.android.app.core.model.ChatMessage;
import com.gardeno.android.app.core.model.LastMessageChat;
import com.gardeno.android.app.core.model.Listing;
import com.gardeno.common.Either;
import com.gardeno.common.Failure;

import java.io.File;
import java.util.List;

public interface ChatsRepository {

    LiveData<List<LastMessageChat>> loadChats();

    LiveData<List<LastMessageChat>> loadQueriedChats(String query);

    Listing<ChatMessage> loadMessages(long chatId, int limitPerPage);

    LiveData<LastMessageChat> loadChat(long chatId);

    LiveData<Either<Failure, Unit>> refreshChats();

    LiveData<Either<Failure, Unit>> refreshChat(long chatId);

    LiveData<Either<Failure, Unit>> sendMessage(long chatId, String message);

    LiveData<Either<Failure, Unit>> sendAttachment(long chatId, File file);

    LiveData<Either<Failure, Unit>> muteChat(long chatId, boolean isMute);

    LiveData<Either<Failure, Unit>> deleteAllChats();
}
