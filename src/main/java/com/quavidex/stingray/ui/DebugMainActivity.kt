package com.quavidex.stingray.ui

import com.quavidex.stingray.ui.local.MainActivity
import com.webascender.callerid.R
import tf.HomeTabFragment

/**
 * MainActivity with a HomeTabFragment tab added; the inherited tabs keep their order after it.
 */
class DebugMainActivity : MainActivity() {

    // Debug tab placed before the regular tabs; made on first use, once the home screen has its tabs
    private val tabs by lazy {
        arrayOf(
            TabItem(R.drawable.local_main_tab_home, HomeTabFragment::class.java, R.drawable.local_main_tab_home, R.string.local_main_tab_home)
        ) + super.tabs()
    }

    override fun tabs(): Array<TabItem> = tabs
}
