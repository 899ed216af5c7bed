package com.gardeno.android.app.ui.base;

/**
 * The returned value decides whether the back press counts as handled.
 */
public interface OnBackPressListener {

    /**
     * Callback on back pressed.
     *
     * @return {@code true} if you want to receive this event otherwise return {@code false}
     */
    boolean onBackPressed();
}
