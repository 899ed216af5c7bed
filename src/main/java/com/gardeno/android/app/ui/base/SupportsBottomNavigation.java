/*
 * Lets an implementer receive a navigation height and choose whether content offsets and scrolling
 * respond.
 */
package com.gardeno.android.app.ui.base;

public interface SupportsBottomNavigation {
    void onApplyNavigationHeight(int i);

    boolean shouldNavigationOffsetContent();

    boolean shouldNavigationResponsiveOnScroll();
}
