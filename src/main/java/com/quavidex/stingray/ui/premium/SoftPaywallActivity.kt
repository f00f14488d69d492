/*
 * Hosts the injected paywall view and, on dismissal, swaps in the winback fragment on the back
 * stack. Back with an empty stack goes to the paywall's own onPaywallDismissed, and this activity
 * implements the same callback to show the winback.
 */
package com.quavidex.stingray.ui.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quavidex.stingray.ui.common.BaseActivity
import com.webascender.callerid.R
import javax.inject.Inject

class SoftPaywallActivity : BaseActivity(), SoftPaywallFragmentImpl2.SoftPaywallCallback {

    @Inject
    lateinit var softPaywallFragment: PaywallView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        component.inject(this)

        setContentView(R.layout.activity_single_panel)
        // The cast requires the injected PaywallView to be a Fragment; otherwise it throws
        // ClassCastException.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, softPaywallFragment as Fragment)
                .commit()
    }

    override fun onBackPressed() {
        // Leaving the paywall itself brings up the winback offer; back from the offer returns to it.
        if (supportFragmentManager.backStackEntryCount == 0) softPaywallFragment.onPaywallDismissed() else super.onBackPressed()
    }

    override fun onPaywallDismissed() {
        // Each call adds one back stack entry, and replace takes the paywall out of the container
        // until that entry is popped.
        supportFragmentManager.beginTransaction().replace(R.id.container, SoftPaywallWinbackFragment())
                .addToBackStack(null)
                .commit()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SoftPaywallActivity::class.java)
        }
    }
}
