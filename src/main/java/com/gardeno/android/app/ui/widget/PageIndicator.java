package com.gardeno.android.app.ui.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * An indicator is itself a ViewPager.OnPageChangeListener and passes events on to the listener given to
 * setOnPageChangeListener. The start page must be chosen through setCurrentItem before the first
 * draw.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     *
     * <p>This <strong>must</strong> be used if you need to set the page before
     * the views are drawn on screen (e.g., default start page).</p>
     *
     * @param pItem the item to show.
     */
    void setCurrentItem(int pItem);

    /**
     * Set a page change listener which will receive forwarded events.
     *
     * @param pListener listener receiving the events.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener pListener);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param pViewPager the ViewPager.
     */
    void setViewPager(ViewPager pViewPager);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param pViewPager the ViewPager.
     * @param pInitialPosition the initial position in the viewpager.
     */
    void setViewPager(ViewPager pViewPager, int pInitialPosition);
}
