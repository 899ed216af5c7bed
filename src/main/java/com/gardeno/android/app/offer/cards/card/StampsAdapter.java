/*
 * Adapter showing a card's stamps as a diffed list. StampItemCallback matches stamps by their
 * position and compares their visible fields. The same position also serves as the stable item id.
 * Every bind shares one Formatter that writes into a reused StringBuilder. The enabled flag lives
 * on the adapter, and setEnabled pushes it to rows through a payload, so a toggle rebinds only
 * that flag instead of the whole row.
 */
package com.gardeno.android.app.offer.cards.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ui.base.ClickableViewHolder;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * The Adapter for list of stamps.
 */
public final class StampsAdapter extends ListAdapter<CardStamp, StampViewHolder> {

  /**
   * Matched by identity in the payload list; it marks a change to the enabled state alone.
   */
  private static final Object PAYLOAD_ENABLE_CHANGED = new Object();

  private final ClickableViewHolder.OnViewHolderClickListener<StampViewHolder> onClickListener;

  private boolean isEnabled;

  /**
   * Backing buffer for dateFormatter, which appends to it rather than replacing its text.
   */
  private final StringBuilder stringBuilder;
  private final Formatter dateFormatter;

  public StampsAdapter(ClickableViewHolder.OnViewHolderClickListener<StampViewHolder> onClickListener) {
    super(new StampItemCallback());
    this.onClickListener = onClickListener;

    stringBuilder = new StringBuilder(30);
    dateFormatter = new Formatter(stringBuilder, Locale.getDefault());

    isEnabled = true;

    // Ids come from stamp positions, so positions must be unique within a submitted list.
    setHasStableIds(true);
  }

  @Override
  public long getItemId(int position) {
    return getItem(position).getPosition();
  }

  @Override
  public void onBindViewHolder(@NonNull StampViewHolder holder, int position) {
    CardStamp stamp = getItem(position);
    // Clears text the formatter wrote for the previously bound stamp, since Formatter keeps
    // appending to the same builder.
    stringBuilder.setLength(0);
    holder.bindStamp$gardeno_prodRelease(stamp, dateFormatter);
    holder.bindEnabled$gardeno_prodRelease(isEnabled);
  }

  @Override
  public void onBindViewHolder(@NonNull StampViewHolder holder, int position,
      @NonNull List<Object> payloads) {

    // A toggle from setEnabled only updates the enabled look. Any other payload or an empty list
    // falls back to the base call, which runs the full two-argument bind.
    if (payloads.contains(PAYLOAD_ENABLE_CHANGED)) {
      holder.bindEnabled$gardeno_prodRelease(isEnabled);
    } else {
      super.onBindViewHolder(holder, position, payloads);
    }
  }

  @NonNull
  @Override
  public StampViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_stamp, parent, false);
    return new StampViewHolder(view, onClickListener);
  }

  /**
   * Set enabled state.
   *
   * @param isEnabled Enabled state of list items
   */
  public final void setEnabled(boolean isEnabled) {
    // Does nothing when the state is unchanged, so repeated calls cause no extra rebinds.
    if (this.isEnabled != isEnabled) {
      this.isEnabled = isEnabled;

      // rebind items starting from the first enabled one
      int firstEnabledItem = 0;
      // If no stamp is enabled, the start stays 0 and every item is rebound. For five items where
      // index 2 is the first enabled one, items 2 through 4 (count 3) are notified.
      for (int i = 0; i < getItemCount(); i++) {
        if (getItem(i).isEnabled()) {
          firstEnabledItem = i;
          break;
        }
      }
      notifyItemRangeChanged(firstEnabledItem, getItemCount() - firstEnabledItem,
          PAYLOAD_ENABLE_CHANGED);
    }
  }

  private static final class StampItemCallback extends DiffUtil.ItemCallback<CardStamp> {

    @Override
    public boolean areItemsTheSame(@NonNull CardStamp oldItem, @NonNull CardStamp newItem) {
      // items are the same if the stamp positions are identical
      return oldItem.getPosition() == newItem.getPosition();
    }

    @Override
    public boolean areContentsTheSame(@NonNull CardStamp oldItem, @NonNull CardStamp newItem) {
      // Any difference in these five fields makes DiffUtil rebind the row.
      return (oldItem.isEnabled() == newItem.isEnabled()
          && oldItem.getIconRes() == newItem.getIconRes()
          && oldItem.getTextRes() == newItem.getTextRes()
          && oldItem.getCreateTime() == newItem.getCreateTime()
          && oldItem.getCount() == newItem.getCount());
    }
  }

  public static final class Companion {
    private Companion() {
    }
  }

  public static final Companion Companion = new Companion();

}
