/*
 * Hosts SelectExpireFragment alone in a single-panel layout and leaves the activity result to that
 * fragment.
 */
package com.quavidex.stingray.ui.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavidex.stingray.ui.common.BaseActivity
import com.webascender.callerid.R

class SelectExpireActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        setContentView(R.layout.activity_single_panel)
        // Runs on each create, recreation included, so a new fragment replaces any restored one.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, SelectExpireFragment())
                .commit()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SelectExpireActivity::class.java)
        }
    }
}
