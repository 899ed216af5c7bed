/*
 * Pages place categories in a ViewPager2: each page is a CategoryProductsFragment created for the
 * place passed in and the category id at that position. setData swaps in the whole list and
 * redraws, and item ids derive from category ids so saved fragments follow their category.
 */
package com.gardeno.android.app.place.products;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.gardeno.android.app.core.model.DetailPlace;
import com.gardeno.android.app.core.network.Category;
import com.gardeno.android.app.place.CategoryProductsFragment;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * Adapter to provide a {@link CategoryProductsFragment} for
 * each {@link Category} of the place.
 */
public final class ProductsCategoryAdapter extends FragmentStateAdapter {
  private final DetailPlace place;
  private List<Category> data;

  public ProductsCategoryAdapter(Fragment fragment, DetailPlace place) {
    super(fragment);
    this.place = place;
    data = CollectionsKt.emptyList();
  }

  public final List<Category> getData() {
    return data;
  }

  public final void setData(List<Category> data) {
    this.data = data;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  @Override
  public long getItemId(int position) {
    // The id is the hash of the category id, and containsItem below must use the same formula,
    // since FragmentStateAdapter keeps a page fragment only while its id is still contained; a
    // null id hashes to 0.
    return Objects.hashCode(data.get(position).getId());
  }

  @Override
  public boolean containsItem(long itemId) {
    for (Category category : data) {
      if (Objects.hashCode(category.getId()) == itemId) {
        return true;
      }
    }
    return false;
  }

  @Override
  public CategoryProductsFragment createFragment(int position) {
    return CategoryProductsFragment.Companion.newInstance(place, data.get(position).getId());
  }
}
