/*
 * Callback that receives content padding for each side, with every side defaulting to 0.
 */
package com.gardeno.android.app.ui.base

interface OnApplyContentPaddingListener {

    fun onApplyContentPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0)
}
