/*
 * Shows a paged list of chat messages. Each message gets the own or plain message layout,
 * depending on whether its entity id matches ownEntityId. One extra load-state row is added after
 * the messages whenever a non-success load state is set. Layout ids serve as view types, so
 * onCreateViewHolder and onBindViewHolder switch on the same values. setLoadState() keeps the
 * trailing row in step with RecyclerView.
 */
package com.gardeno.android.app.chats.messages;

import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.SimpleItemCallback;
import com.gardeno.android.app.core.model.ChatMessage;
import com.gardeno.common.LoadState;

public final class MessagesPagedAdapter extends PagedListAdapter<ChatMessage, RecyclerView.ViewHolder> {

  private final long ownEntityId;

  private final Function0<Unit> retryCallback;

  private LoadState loadState;

  public MessagesPagedAdapter(
    long ownEntityId,
    Function0<Unit> retryCallback
  ) {
    super(new SimpleItemCallback<ChatMessage>());
    this.ownEntityId = ownEntityId;
    this.retryCallback = retryCallback;
  }

  /**
   * A null state, before any setLoadState call, and Succeed both mean no extra row.
   */
  private boolean hasExtraRow() {
    return loadState != null && !Intrinsics.areEqual(loadState, LoadState.Succeed.INSTANCE);
  }

  @Override
  public int getItemCount() {
    return super.getItemCount() + (hasExtraRow() ? 1 : 0);
  }

  @Override
  public int getItemViewType(int position) {
    if (hasExtraRow() && position == getItemCount() - 1) {
      return R.layout.item_load_state;
    } else {
      ChatMessage message = getItem(position);
      // A null item, such as a paged placeholder, falls through to the plain message layout.
      if (message != null && message.getEntityId() == ownEntityId) {
        return R.layout.item_message_own;
      } else {
        return R.layout.item_message;
      }
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    ChatMessage message;
    switch (getItemViewType(position)) {
      case R.layout.item_message:
          // Each message is bound together with the item after it, and the last message gets null.
          // super.getItemCount() leaves out the load-state row. For example, with 3 messages
          // position 2 gets null.
          message = (position < super.getItemCount() - 1) ? getItem(position + 1) : null;
          ((MessageViewHolder) holder).bindMessage(getItem(position), message);
          break;
      case R.layout.item_load_state:
          ((LoadStateViewHolder) holder).bindTo(loadState);
          break;
      case R.layout.item_message_own:
          message = (position < super.getItemCount() - 1) ? getItem(position + 1) : null;
          ((MessageOwnViewHolder) holder).bindMessage(getItem(position), message);
          break;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
          ViewGroup parent,
          int viewType) {
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    switch (viewType) {
      case R.layout.item_message:
        return MessageViewHolder.Companion.create(parent);
      case R.layout.item_message_own:
        return MessageOwnViewHolder.Companion.create(parent);
      case R.layout.item_load_state:
        return LoadStateViewHolder.Companion.create(parent, retryCallback);
      default:
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }
  }

  public final void setLoadState(LoadState loadState) {
    LoadState previousState = this.loadState;
    boolean previousExtraRow = hasExtraRow();
    this.loadState = loadState;
    boolean hasExtraRow = hasExtraRow();
    if (previousExtraRow != hasExtraRow) {
      if (previousExtraRow) {
        // super.getItemCount() is the index just past the messages, where the extra row sits. With
        // 10 messages, the row at index 10 is removed or inserted.
        notifyItemRemoved(super.getItemCount());
      } else {
        notifyItemInserted(super.getItemCount());
      }
    } else if (hasExtraRow && !Intrinsics.areEqual(previousState, loadState)) {
      // The row stayed but its state changed, so only that last row is rebound.
      notifyItemChanged(getItemCount() - 1);
    }
  }
}
