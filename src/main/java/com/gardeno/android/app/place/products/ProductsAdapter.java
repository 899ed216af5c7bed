/*
 * Shows place products in a RecyclerView list: each row is inflated from the product item layout,
 * given the shared click listener, and bound to the product at its position. ListAdapter diffs
 * submitted lists with SimpleItemCallback, and stable ids come from product ids.
 */
package com.gardeno.android.app.place.products;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import com.gardeno.android.app.R;
import com.gardeno.android.app.core.SimpleItemCallback;
import com.gardeno.android.app.core.model.PlaceProduct;
import com.gardeno.android.app.ui.base.ClickableViewHolder;

public final class ProductsAdapter extends ListAdapter<PlaceProduct, ProductViewHolder> {
  private final ClickableViewHolder.OnViewHolderClickListener<ProductViewHolder> onClickListener;

  public ProductsAdapter(ClickableViewHolder.OnViewHolderClickListener<ProductViewHolder> onClickListener) {
    super(new SimpleItemCallback());
    this.onClickListener = onClickListener;
    // Stable ids tell RecyclerView that the same id means the same row across updates, so
    // getItemId must return a value unique to each product.
    setHasStableIds(true);
  }

  @Override
  public long getItemId(int position) {
    return getItem(position).getId();
  }

  @Override
  public int getItemViewType(int position) {
    return R.layout.item_place_offer;
  }

  @Override
  public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_place_product, parent, false);
    return new ProductViewHolder(view, onClickListener);
  }

  @Override
  public void onBindViewHolder(ProductViewHolder holder, int position) {
    holder.bindProduct$gardeno_prodRelease(getItem(position));
  }
}
