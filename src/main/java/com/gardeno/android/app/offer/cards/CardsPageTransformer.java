package com.gardeno.android.app.offer.cards;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Paging transform for a ViewPager: a page shrinks from full size at the centre to MIN_SCALE one
 * page width away and is shifted toward the centre. CardView pages also get an elevation that runs
 * from their maximum at the centre down to their base elevation. Each page's offset is worked out
 * from its layout position and the pager's scroll, so the position argument is not read. The
 * elevation pair is captured once from the first CardView seen and shared by all pages.
 */
class CardsPageTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 1f;
    private static final float MIN_SCALE = 0.9f;

    private final ViewPager mViewPager;

    /**
     * -1 marks the elevations as not yet captured; a captured elevation is never negative.
     */
    private float mMaxElevation;
    private float mElevation;

    CardsPageTransformer(ViewPager viewPager) {
        mViewPager = viewPager;
        mMaxElevation = -1f;
        mElevation = -1f;
    }

    @Override
    public void transformPage(View page, float position) {

        int width = page.getWidth();
        // An unmeasured page waits for its first layout with a non-zero width and then runs the
        // transform again once.
        if (width == 0) {
            /**
             * 测量状态变化时，回调的page的`width`和`height`可能为0, 此时检查是否为有效的大小 <br/>
             * (The `width` and `height` of the page passed to the callback may be 0 when the
             * measurement status changes. At this time, check if the size is valid.)
             */

            /**
             * 检查 page 是否已经完成测量:<br/>
             * (Check if the page has completed measurement:)
             */
            page.addOnLayoutChangeListener(
                            new View.OnLayoutChangeListener(){

                                @Override
                                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                                           int oldBottom) {
                                    if (view.getWidth() != 0) {
                                        // The listener removes itself first so that later layout
                                        // passes do not apply the transform again.
                                        view.removeOnLayoutChangeListener(this);
                                        transformPage(view, 0.0f);
                                    }
                                }
                            }
            );

            return;
        }

        int paddingLeft = mViewPager.getPaddingLeft();
        int paddingRight = mViewPager.getPaddingRight();
        // Page offset in page widths from the content start, e.g. left 1000, scroll 0, paddings
        // 100 each, measured width 1000: (1000-0-100)/800 = 1.125.
        float currentPageOffset = (page.getLeft() - mViewPager.getScrollX() - paddingLeft) * 1.0f / (mViewPager.getMeasuredWidth() - paddingLeft - paddingRight);

        // Set scale.
        float currentScale;
        // The negated test also catches NaN, which comes from a zero-width content area (0/0), so
        // such pages get the minimum scale.
        if (currentPageOffset < -1 || !(currentPageOffset <= 1)) {
            currentScale = MIN_SCALE;
        } else {
            // Linear between the two scales, e.g. offset 0.5 gives 1 - 0.5*0.1 = 0.95.
            currentScale = MAX_SCALE - Math.abs(currentPageOffset) * (MAX_SCALE - MIN_SCALE);
        }
        page.setScaleX(currentScale);
        page.setScaleY(currentScale);

        // A 400px page at scale 0.95 gives 400*0.05/2.5 = 8px; pages to the left move right and
        // the others move left, closing the gaps left by shrinking.
        float gap = page.getWidth() * (MAX_SCALE - currentScale) / 2.5f;
        page.setTranslationX(currentPageOffset < 0 ? gap : -gap);

        if (page instanceof CardView) {
            CardView cardView = (CardView) page;
            // Elevations are read only from the first CardView, before any change is made, so
            // later pages reuse those values.
            if (mElevation < 0) {
                mElevation = cardView.getCardElevation();
                mMaxElevation = cardView.getMaxCardElevation();
            }
            if (currentPageOffset < -1 || !(currentPageOffset <= 1)) {
                // show smallest elevation in end pages
                cardView.setCardElevation(mElevation);
            } else {
                // dynamic show elevation in scroll pages
                float dynamicElevation = mMaxElevation - (mMaxElevation - mElevation) * Math.abs(currentPageOffset);
                cardView.setCardElevation(dynamicElevation);
            }
        }
    }
}
