/*
 * ViewPager adapter that creates pages through getItem and keeps both the live fragments and their
 * saved states keyed by getItemId rather than by position, so a page keeps its state if its
 * position moves. Adds and removes from instantiateItem and destroyItem go into one transaction
 * that is begun lazily and committed synchronously in finishUpdate. setPrimaryItem makes only the
 * current page's menu and user-visible hint active. saveState and restoreState carry both maps
 * through a Bundle so pages survive recreation.
 */
package com.gardeno.android.app.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Fragment state pager adapter that keeps its fragments and their saved states keyed by item id.
 */
public abstract class FixedFragmentStatePagerAdapter extends PagerAdapter {
  private static final String TAG = "FixFragStPagerAdapter";
  private static final boolean DEBUG = false;

  private final FragmentManager mFragmentManager;
  private FragmentTransaction mCurTransaction = null;

  /**
   * Fragments currently instantiated, by item id; destroyItem removes an entry and moves its state
   * into mSavedState.
   */
  private LongSparseArray<Fragment> mFragments = new LongSparseArray<Fragment>();
  /**
   * Saved states by item id; an entry can be null when the fragment was not added at the time it
   * was destroyed.
   */
  private LongSparseArray<Fragment.SavedState> mSavedState = new LongSparseArray<Fragment.SavedState>();
  private Fragment mCurrentPrimaryItem = null;

  public FixedFragmentStatePagerAdapter(FragmentManager fm) {
    mFragmentManager = fm;
  }

  /**
   * Return the Fragment associated with a specified position.
   */
  public abstract Fragment getItem(int position);

  /**
   * Return a unique identifier for the item at the given position.
   *
   * <p>The default implementation returns the given position.
   * Subclasses should override this method if the positions of items can change.</p>
   *
   * @param position Position within this adapter
   * @return Unique identifier for the item at position
   */
  public long getItemId(int position) {
    // The default ties identity to position, so states stay correct only while items never move.
    return position;
  }

  @Override
  public void startUpdate(ViewGroup container) {
    // Fragments are added to the container by its id, so a pager without an id cannot host them.
    if (container.getId() == View.NO_ID) {
      throw new IllegalStateException("ViewPager with adapter " + this
          + " requires a view id");
    }
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // If we already have this item instantiated, there is nothing
    // to do.  This can happen when we are restoring the entire pager
    // from its saved state, where the fragment manager has already
    // taken care of restoring the fragments we previously had instantiated.
    long itemId = getItemId(position);
    Fragment f = mFragments.get(itemId);
    if (f != null) {
      return f;
    }

    if (mCurTransaction == null) {
      mCurTransaction = mFragmentManager.beginTransaction();
    }

    Fragment fragment = getItem(position);
    // An id of -1 means the page is not tracked: no saved state is applied and it is not put in
    // mFragments, so destroyItem cannot find it and its state is dropped.
    if (itemId != -1) {
      Fragment.SavedState fss = mSavedState.get(itemId);
      if (fss != null) {
        fragment.setInitialSavedState(fss);
      }
      mFragments.put(itemId, fragment);
    }
    // New pages start with menu and hint off; setPrimaryItem turns them on only for the current
    // page.
    fragment.setMenuVisibility(false);
    fragment.setUserVisibleHint(false);
    mCurTransaction.add(container.getId(), fragment);

    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    Fragment fragment = (Fragment) object;
    long itemId;
    // Reverse lookup of the item id from the fragment, by a scan of the map's values.
    int index = mFragments.indexOfValue(fragment);
    if (index >= 0) {
      itemId = mFragments.keyAt(index);
    } else {
      itemId = -1;
    }

    if (mCurTransaction == null) {
      mCurTransaction = mFragmentManager.beginTransaction();
    }

    if (itemId != -1) {
      // saveFragmentInstanceState needs the fragment to be attached to this manager, so a fragment
      // that is not added stores null and is recreated later without initial state.
      mSavedState.put(itemId, fragment.isAdded() ? mFragmentManager.saveFragmentInstanceState(fragment) : null);
      mFragments.remove(itemId);
    }

    mCurTransaction.remove(fragment);
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    Fragment fragment = (Fragment) object;
    // Toggles only on a change, so repeated calls for the same page do nothing; a null object
    // clears the current primary.
    if (fragment != mCurrentPrimaryItem) {
      if (mCurrentPrimaryItem != null) {
        mCurrentPrimaryItem.setMenuVisibility(false);
        mCurrentPrimaryItem.setUserVisibleHint(false);
      }
      if (fragment != null) {
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
      }
      mCurrentPrimaryItem = fragment;
    }
  }

  @Override
  public void finishUpdate(ViewGroup container) {
    if (mCurTransaction != null) {
      // Committing synchronously lets the pages' views exist as soon as the update finishes, and
      // allowing state loss avoids an exception when this runs after the host has saved its state.
      mCurTransaction.commitNowAllowingStateLoss();
      mCurTransaction = null;
    }
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return ((Fragment) object).getView() == view;
  }

  @Override
  public Parcelable saveState() {
    Bundle state = null;
    // Layout: "ids" and "states" are parallel arrays, and each added live fragment is stored by
    // the manager under "frag" plus its id, for example "frag7"; null is returned when there is
    // nothing to save.
    if (mSavedState.size() > 0) {
      state = new Bundle();
      int keysLength = mSavedState.size();
      long[] keys = new long[keysLength];
      Fragment.SavedState[] values = new Fragment.SavedState[keysLength];
      for (int i = 0; i < mSavedState.size(); i++) {
        keys[i] = mSavedState.keyAt(i);
        values[i] = mSavedState.valueAt(i);
      }
      state.putLongArray("ids", keys);
      state.putParcelableArray("states", values);
    }
    for (int i = 0; i < mFragments.size(); i++) {
      Fragment f = mFragments.valueAt(i);
      if (f != null && f.isAdded()) {
        if (state == null) {
          state = new Bundle();
        }
        String key = "frag" + mFragments.keyAt(i);
        mFragmentManager.putFragment(state, key, f);
      }
    }
    return state;
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
    if (state != null) {
      Bundle bundle = (Bundle) state;
      bundle.setClassLoader(loader);
      long[] ids = bundle.getLongArray("ids");
      Parcelable[] fss = bundle.getParcelableArray("states");
      // Both maps are rebuilt from scratch; the loop relies on "ids" and "states" having the same
      // length, as saveState writes them.
      mSavedState.clear();
      mFragments.clear();
      if (fss != null) {
        for (int i = 0; i < fss.length; i++) {
          mSavedState.put(ids[i], (Fragment.SavedState) fss[i]);
        }
      }
      Iterable<String> keys = bundle.keySet();
      for (String key : keys) {
        if (key.startsWith("frag")) {
          // Strips the four-character "frag" prefix, so "frag7" parses back to item id 7.
          long itemId = Long.parseLong(key.substring(4));
          Fragment f = mFragmentManager.getFragment(bundle, key);
          if (f != null) {
            // Restored pages start with their menu hidden until setPrimaryItem selects one.
            f.setMenuVisibility(false);
            mFragments.put(itemId, f);
          } else {
            Log.w(TAG, "Bad fragment at key " + key);
          }
        }
      }
    }
  }
}
