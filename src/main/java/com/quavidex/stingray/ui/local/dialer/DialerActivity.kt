/*
 * Hosts the dial pad screen: onCreate inflates the activity_dialer layout, then installs its
 * toolbar as the action bar with a back icon and a title.
 */
package com.quavidex.stingray.ui.local.dialer

import android.os.Bundle
import com.quavidex.stingray.ui.common.BaseActivity
import com.webascender.callerid.R
import kotlinx.android.synthetic.main.activity_dialer.*

class DialerActivity : BaseActivity() {

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_24_dp)
        toolbar.setNavigationContentDescription(R.string.toolbar_back_description)
        toolbar.setNavigationOnClickListener { finish() }
        setTitle(getString(R.string.dialer_title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialer)
        // Must come after setContentView, because toolbar is found in the inflated layout.
        setupToolbar()
    }
}
