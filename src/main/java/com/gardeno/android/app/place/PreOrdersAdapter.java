/*
 * Shows a list of pre-orders in a RecyclerView and reports the id of a tapped order. The adapter
 * creates two US-locale date formats once and shares them with every view holder it inflates. Each
 * holder's bind fills the order number, a localized status, a pick-up time line and an item count,
 * and enlarges and recolors parts of the last two texts with spans. The click listener is fixed
 * per holder and reads whichever order was bound last.
 */
package com.gardeno.android.app.place;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.network.PreOrder;
import com.gardeno.util.ContextKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Adapter responsible for displaying and clicking orders.
 */
public final class PreOrdersAdapter extends RecyclerView.Adapter<PreOrdersAdapter.PreOrdersViewHolder> {

    private final Function1<Long, Unit> onClickListener;
    /**
     * Parses the joined pick-up date and time; the pattern must match the date, a space and the
     * time as bind builds them.
     */
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    /**
     * Formats today's date as the fallback when an order has no pick-up date.
     */
    private final SimpleDateFormat dateFormat =  new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Starts empty so getItemCount returns 0 before the first submitList.
     */
    private List<PreOrder> data = CollectionsKt.emptyList();

    public PreOrdersAdapter(Function1<? super Long, Unit> onClickListener) {
        super();
        this.onClickListener = (Function1<Long, Unit>) onClickListener;
    }

    @Override public int getItemCount() {
        return data.size();
    }

    @Override public void onBindViewHolder(PreOrdersViewHolder holder, int i) {
        holder.bind(data.get(i));
    }

    @Override public PreOrdersViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wallet_order, viewGroup, false);
        return new PreOrdersViewHolder(view, dateTimeFormat, dateFormat, onClickListener);
    }

    /**
     * Swaps the list reference read by getItemCount and onBindViewHolder; the list is stored as
     * given.
     */
    public final void submitList(List<PreOrder> order) {
        data = order;
    }

    public static final class PreOrdersViewHolder extends RecyclerView.ViewHolder {

        private final DateFormat dateTimeFormat;
        private final DateFormat dateFormat;
        private final Function1<Long, Unit> onClickListener;
        /**
         * Last bound order, null until bind runs.
         */
        private PreOrder preOrder;

        public PreOrdersViewHolder(View view, DateFormat dateTimeFormat, DateFormat dateFormat, Function1<? super Long, Unit> onClickListener) {
            super(view);
            this.dateTimeFormat = dateTimeFormat;
            this.dateFormat = dateFormat;
            this.onClickListener = (Function1<Long, Unit>) onClickListener;
            // Registered once per holder; it reads preOrder at click time, so a recycled row
            // reports the order bound now, and a click before any bind does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public final void onClick(View it) {
                    PreOrder preOrder = PreOrdersViewHolder.this.preOrder;
                    if (preOrder != null) {
                        PreOrdersViewHolder.this.onClickListener.invoke(preOrder.getId());
                    }
                }
            });
        }

        /**
         * Parses the joined date and time into epoch millis; on any parse error the calendar keeps
         * the current time it got from Calendar.getInstance().
         */
        private long getTimeDifferenceFromString(String dateTime){
            Calendar cal = Calendar.getInstance();
            try {
                cal.setTime(dateTimeFormat.parse(dateTime));
            } catch (Exception e) {
            }
            return cal.getTimeInMillis();
        }

        public final void bind(PreOrder preOrder) {
            this.preOrder = preOrder;
            TextView txtNumber = itemView.findViewById(R.id.txt_number);
            txtNumber.setText(itemView.getContext().getString(R.string.order_number_status, preOrder.getId()));
            TextView txtStatus = itemView.findViewById(R.id.txt_status);
            CharSequence status;

            // Known status strings map to resources; any other status leaves res null, so the
            // status text is cleared.
            @StringRes Integer res = null;
            switch (preOrder.getStatus()) {
                case "new":
                    res = R.string.pre_orders_status_new;
                    break;
                case "approved":
                    res = R.string.pre_orders_status_approved;
                    break;
                case "preparing":
                    res = R.string.pre_orders_status_preparing;
                    break;
                case "ready":
                    res = R.string.pre_orders_status_ready;
                    break;
                case "collected":
                    res = R.string.pre_orders_status_collected;
                    break;
                case "declined":
                    res = R.string.pre_orders_status_declined;
                    break;
                case "paid":
                    res = R.string.pre_orders_status_paid;
                    break;
            }

            status = res != null?
                        itemView.getContext().getString(res) : null;
            txtStatus.setText(status);


            String pickUpDate;
            String pickUpDateTime;
            // Without a pick-up date the order is treated as due today, joining today's date and
            // the pick-up time in the shape dateTimeFormat parses.
            if (preOrder.getPickUpDate() != null) {
                pickUpDate = preOrder.getPickUpDate();
                pickUpDateTime = pickUpDate + " " + preOrder.getPickUpTime();
            } else {
                pickUpDate = dateFormat.format(System.currentTimeMillis());
                pickUpDateTime = pickUpDate + " " + preOrder.getPickUpTime();
            }

            long orderDiffTime = getTimeDifferenceFromString(pickUpDateTime);
            // A pick-up today shows only the clock time; other days add the date.
            String pickUpTime = DateUtils.formatDateTime(itemView.getContext(), orderDiffTime,
                                DateUtils.isToday(orderDiffTime) ? DateUtils.FORMAT_SHOW_TIME: (DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
            // Relative phrase for the pick-up moment measured against now, with a minimum
            // resolution of 0.
            String pickUpDateInWords = DateUtils.getRelativeTimeSpanString(
                    orderDiffTime,
                    System.currentTimeMillis(),
                    0).toString();
            CharSequence order_time_desc = itemView.getContext().getString(R.string.pick_up_time_desc, pickUpTime, pickUpDateInWords);
            final SpannableString spannableTime = new SpannableString(order_time_desc);
            // Color and size for time and date in pick up date.
            final int textColorPrimary = ContextKt.fetchColorAttribute(itemView.getContext(), android.R.attr.textColorPrimary);
            // Finds the first occurrence of the formatted time in the message; if the message
            // lacks it, no spans are added.
            int start = StringsKt.indexOf(order_time_desc, pickUpTime, 0, false);
            if (start >= 0) {
                int end = start + pickUpTime.length();
                spannableTime.setSpan(new RelativeSizeSpan(1.17f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableTime.setSpan(new ForegroundColorSpan(textColorPrimary), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The accent span starts one character before the relative phrase and ends one
                // after it: a phrase of length 8 found at index 20 gives startDate 19 and endDate
                // 29. A phrase at index 0 or not found gives a negative start and is skipped.
                int startDate = StringsKt.indexOf(order_time_desc, pickUpDateInWords, 0, false) - 1;
                if (startDate >= 0) {
                    int endDate = pickUpDateInWords.length() + startDate + 2;
                    spannableTime.setSpan(new RelativeSizeSpan(1.17f), startDate, endDate, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int colorAccent = ContextKt.fetchColorAttribute(itemView.getContext(), R.attr.colorAccent);
                    spannableTime.setSpan(new ForegroundColorSpan(colorAccent), startDate, endDate, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            TextView txtTime = itemView.findViewById(R.id.txt_time);
            txtTime.setText(spannableTime);


            // The count is searched as text, so for 3 items the first "3" in the message is
            // enlarged and recolored with the primary text color.
            CharSequence description = itemView.getContext().getString(R.string.order_status_item_count, preOrder.getItems().size());
            final SpannableString spannableString = new SpannableString(description);
            final String num = String.valueOf(preOrder.getItems().size());
            int numStart = StringsKt.indexOf(description, num, 0, false);
            if (numStart >= 0) {
                int numEnd = numStart + num.length();
                spannableString.setSpan(new RelativeSizeSpan(1.17f), numStart, numEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(textColorPrimary), numStart, numEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView txtDescription = itemView.findViewById(R.id.txt_description);
            txtDescription.setText(spannableString);
        }
    }
}
