/*
 * Shows one CardStamp slot in a StampView that is itself the item view. bindStamp should run
 * before bindEnabled. It stores the slot, marks the view activated when the slot has a
 * transaction, sets its icon and enlarges the text by 1.3 when the slot has neither an icon nor a
 * text resource. bindEnabled then combines the caller's flag with the slot's own enabled state,
 * and the view stays disabled before any slot is bound.
 */
package com.gardeno.android.app.offer.cards.card;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import com.gardeno.android.app.R;
import com.gardeno.android.app.stamp.StampView;
import com.gardeno.android.app.ui.base.ClickableViewHolder;

import java.util.Formatter;

public final class StampViewHolder extends ClickableViewHolder<StampViewHolder> {
    private final StampView stampView;
    private CardStamp stamp;
    public final CardStamp getStamp() {
        return this.stamp;
    }

    public final void bindStamp$gardeno_prodRelease(CardStamp stamp, Formatter dateFormatter) {
        this.stamp = stamp;
        View itemView = this.itemView;
        Context context = itemView.getContext();
        View activatedView = this.itemView;
        activatedView.setActivated(stamp.getTransaction() != null);
        this.stampView.setImageResource(stamp.getIconRes());
        StampView view = this.stampView;
        float textSizeMultiplier;
        if (stamp.getIconRes() == 0 && stamp.getTextRes() == 0) {
            textSizeMultiplier = 1.3F;
        } else {
            textSizeMultiplier = 1.0F;
        }

        view.setTextSizeMultiplier(textSizeMultiplier);
        // Label priority: a formatted date when createTime is positive, a single space for a slot
        // with a transaction but no time, the text resource, the count string for icon-less slots
        // with a count above 0, else no text.
        this.stampView.setText((CharSequence) (stamp.getCreateTime() > 0L ? (DateUtils.formatDateRange(context, dateFormatter, stamp.getCreateTime(), stamp.getCreateTime(), 524312)).toString() : (stamp.getTransaction() != null ? " " : (stamp.getTextRes() != 0 ? context.getString(stamp.getTextRes()) : (stamp.getIconRes() == 0 && stamp.getCount() > 0 ? (CharSequence) context.getString(R.string.stamp_count, stamp.getCount()) : (CharSequence) null)))));
    }

    public final void bindEnabled$gardeno_prodRelease(boolean enabled) {
        View itemView = this.itemView;
        CardStamp currentStamp = this.stamp;
        boolean isEnabled;
        if (currentStamp != null && enabled && currentStamp.isEnabled()) {
            isEnabled = true;
        } else {
            isEnabled = false;
        }

        itemView.setEnabled(isEnabled);
    }

    public StampViewHolder(View itemView, ClickableViewHolder.OnViewHolderClickListener<StampViewHolder> clickListener) {
        super(itemView, clickListener);
        this.stampView = (StampView) itemView;
    }
}
