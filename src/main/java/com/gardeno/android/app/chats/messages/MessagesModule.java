/*
 * Declares, without bodies, that MessagesFragment is contributed for injection and that
 * MessagesViewModel is bound as a ViewModel.
 */
package com.gardeno.android.app.chats.messages;

import androidx.lifecycle.ViewModel;

public abstract class MessagesModule {

    public abstract MessagesFragment contributeMessagesFragment$gardeno_prodRelease();

    public abstract ViewModel bindMessagesViewModel$gardeno_prodRelease(MessagesViewModel viewModel);
}
