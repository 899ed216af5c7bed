/*
 * Shows order line items in a RecyclerView. The adapter holds a list reference, inflates
 * item_order for each row, and lets OrderViewHolder fill in the title, the quantity and a plus
 * icon for add-ons. setData and submitItems both just replace the list reference and call no
 * notify method, so redrawing is left to the caller.
 */
package com.gardeno.android.app.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import com.gardeno.android.app.R;

import java.util.List;

public final class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 until data is set.
     */
    private List<OrderListItem> data = CollectionsKt.emptyList();

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public final List<OrderListItem> getData() {
        return this.data;
    }

    /**
     * Stores the given list reference as is. Passing null would make getItemCount throw when
     * size() is called.
     */
    public final void setData(List<OrderListItem> m) {
        this.data = m;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout params be resolved against it.
        final View newView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return (new OrderViewHolder(newView));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // The position indexes straight into the current list, so the list must not shrink between
        // getItemCount and binding.
        holder.bind(data.get(position));
    }

    public final void submitItems(List<OrderListItem> items) {
        this.data = items;
    }

    public static final class OrderViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        /**
         * Looks up its child views on every bind instead of caching them. For example, an add-on
         * item with count 2 gets the body style, a visible plus icon and the text "2".
         */
        public final void bind(final OrderListItem value) {
            final ImageView plusView = this.view.findViewById(R.id.img_order_plus);
            // Add-ons use the body style and show the plus icon; main items use the subtitle style
            int visibility;
            if (value.isAddon()) {
                ((TextView) this.view.findViewById(R.id.txt_order_title))
                        .setTextAppearance(this.view.getContext(), R.style.TextAppearance_AppTheme_Body);
                visibility = View.VISIBLE;
            } else {
                ((TextView) this.view.findViewById(R.id.txt_order_title))
                        .setTextAppearance(this.view.getContext(), R.style.TextAppearance_AppTheme_Subtitle);
                visibility = View.GONE;
            }
            // GONE removes the icon from the layout, so for a main item the title takes up its
            // space.
            plusView.setVisibility(visibility);
            final TextView textView = this.view.findViewById(R.id.txt_order_title);
            TextView quantityView;
            textView.setText(value.getTitle());
            quantityView = this.view.findViewById(R.id.txt_order_quantity);
            // Converting with String.valueOf keeps the int from being passed to the setText(int)
            // overload, which would treat it as a string resource id.
            quantityView.setText(String.valueOf(value.getCount()));
        }

        public final View getView() {
            return this.view;
        }

        public OrderViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }
}
