/*
 * Declares LiveData reads of chats (all chats, a text search, or one chat by id) on top of
 * BaseDao's insert, update and delete.
 */
package com.gardeno.android.app.core.db;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ChatsDao extends BaseDao<Chat> {

    public LiveData<List<Chat>> loadChats();

    public LiveData<List<Chat>> loadChats(String query);

    public LiveData<Chat> loadChat(long chatId);
}
