/*
 * Shows SettingsFragment in R.id.container below a toolbar whose navigation icon runs
 * onBackPressed. screenName gives BaseActivity the value "settings".
 */
package com.gardeno.android.app.settings

import android.os.Bundle
import com.gardeno.android.app.R
import com.gardeno.android.app.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_settings.*

/**
 * The app settings (Screens.Settings): a toolbar over [SettingsFragment] in the container.
 */
class SettingsActivity : BaseActivity() {

    override val screenName = "settings"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // After a recreation the fragment manager restores SettingsFragment itself. Replacing it
        // again would discard that restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, SettingsFragment()).commit()
        }
    }
}
