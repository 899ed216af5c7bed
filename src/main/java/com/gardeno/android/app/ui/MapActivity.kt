package com.gardeno.android.app.ui

import com.gardeno.android.app.ui.base.BaseActivity

/**
 * The map screen: a plain BaseActivity (injection, location tracking) under the screen name "map".
 */
class MapActivity : BaseActivity() {

    override val screenName = "map"
}
