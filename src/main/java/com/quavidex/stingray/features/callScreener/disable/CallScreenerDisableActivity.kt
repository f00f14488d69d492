/*
 * Hosts the call-screener disable screen: the activity only inflates its layout and shows it, and
 * callers start it with the intent that newIntent builds.
 */
package com.quavidex.stingray.features.callScreener.disable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavidex.stingray.ui.common.BaseActivity
import app.ui.binding.CallScreenerDisableBinding

class CallScreenerDisableActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, CallScreenerDisableActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = CallScreenerDisableBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
    }

}
