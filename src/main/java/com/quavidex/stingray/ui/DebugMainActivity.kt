package com.quavidex.stingray.ui

import com.quavidex.stingray.ui.local.MainActivity
import com.webascender.callerid.R
import tf.HomeTabFragment

/**
 * MainActivity with a HomeTabFragment tab added; the inherited tabs keep their order after it.
 */
class DebugMainActivity : MainActivity() {

    // Debug tab placed before the regular tabs
    override var tabs = arrayOf(
            Tab(R.drawable.local_main_tab_home, HomeTabFragment::class.java)
    ) + super.tabs
}
