package com.gardeno.android.app.ui.base;

import android.view.View;

/**
 * Listener for callback when you receive view in Fragment.
 */
public interface OnViewCreateListener {

    void onViewCreated(View view);
}
