/*
 * Gson-populated page of one chat: the chat itself, a slice of its messages, and the count, limit
 * and offset that place that slice. These match the limit and offset sent by the chat fetch
 * endpoint.
 */
package com.gardeno.android.app.core.network;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChatData {

    private SyncChat chat;

    /**
     * Starts as an empty list, so a payload without messages still yields a non-null list. The
     * setter throws on null.
     */
    private List<Message> messages = CollectionsKt.emptyList();

    private int count;

    private int limit;

    private int offset;

    public final SyncChat getChat() {
        return chat;
    }

    public final List<Message> getMessages() {
        return messages;
    }

    public final int getCount() {
        return count;
    }

    public final int getLimit() {
        return limit;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setChat(SyncChat chat) {
        this.chat = chat;
    }

    public final void setMessages(List<Message> messages) {
        Intrinsics.checkParameterIsNotNull(messages, "<set-?>");
        this.messages = messages;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

}
