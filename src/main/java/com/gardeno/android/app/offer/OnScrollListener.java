/*
 * Callback for a view's vertical scroll moving from one offset to another.
 */
package com.gardeno.android.app.offer;

import android.view.View;

public interface OnScrollListener {
    void onScrolled(View view, int oldScrollY, int newScrollY);
}
